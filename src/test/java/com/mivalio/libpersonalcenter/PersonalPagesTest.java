/*
 * Drives the personal-centre screens end to end under Robolectric against a local API stub that is
 * started fresh for each test method and stopped after it. Screens are opened through their own
 * static start helpers via started(), follow-on screens are created from the recorded intents by
 * next(), and taps go through tap() so the app's click debounce and posted main-thread work are
 * honoured. Tests that need a session call codeLogin() first, which reads back the SMS code the
 * stub recorded. Assertions then check both the views and the stub's stored users, switches and
 * served files.
 */
package com.mivalio.libpersonalcenter;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.download.DownloadLibrary;
import com.android.download.service.DownloadService;
import com.mivalio.libcommon.widget.webview.HWebViewActivity;
import com.mivalio.libpersonalcenter.constant.UserInfoCache;
import com.mivalio.libpersonalcenter.module.helper.view.AboutUsActivity;
import com.mivalio.libpersonalcenter.module.helper.view.PrivacyManagementActivity;
import com.mivalio.libpersonalcenter.module.login.view.CodeLoginActivity;
import com.mivalio.libpersonalcenter.module.userinfo.view.LogoutAccountActivity;
import com.mivalio.libpersonalcenter.module.userinfo.view.LogoutAccountCodeActivity;
import com.teldavia.colorpaper.MyApplication;
import com.teldavia.colorpaper.R;
import com.teldavia.colorpaper.module.main.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Consumer;

import apistub.ApiServer;
import host.AppHost;

/** Personal centre pages: about us, version update download, privacy switches, account cancellation. */
@RunWith(RobolectricTestRunner.class)
public class PersonalPagesTest {
    private static final String PHONE = "13900139000";
    /**
     * Replaced inside newerVersionOffersTheUpdateAndDownloadsIt by a server with its own version
     * record, so tearDown always stops whichever server is current.
     */
    private ApiServer server;

    @Before public void setUp() throws Exception {
        // Port 0 lets the stub pick a free port, and the app is then pointed at it, so every
        // method talks to its own server with no sessions.
        server = ApiServer.start(0, null);
        AppHost.pointAppAt(server);
        MyApplication.Companion.setAppIsActive(true);
        UserInfoCache.INSTANCE.deleteUser(); // a fresh server knows no session kept from an earlier method
    }

    @After public void tearDown() {
        server.stop();
    }

    /** singleClick ignores a tap within 800 ms (wall clock) of the previous one. */
    private static void tap(View v) throws InterruptedException {
        // 850 ms clears the 800 ms window with 50 ms to spare, so back-to-back taps in one test
        // each count.
        Thread.sleep(850);
        v.performClick();
        // Runs everything the click posted to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates the activity the app asked for last, as the system would. */
    private static Activity next() {
        // Pops the most recent recorded start; when nothing was started the intent is null and the
        // next line fails with a NullPointerException.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // setup() takes the new activity through create, start and resume, so its views exist
            // and its start-up requests are sent before it is returned.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity started(Consumer<Activity> startCall) {
        // A bare activity serves only as the Context to start the screen from.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Drains start intents left from earlier steps, so next() picks up only the one startCall
        // records.
        while (shadowOf(caller).getNextStartedActivity() != null) { }
        startCall.accept(caller);
        return next();
    }

    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    private void codeLogin() throws Exception {
        // Logs in through the code-login screen the way a user would: request a code for PHONE,
        // read it back from the stub, accept the agreement and submit.
        Activity a = started(c -> CodeLoginActivity.Companion.startActivity(c, 0));
        ((EditText) a.findViewById(R.id.et_phone)).setText(PHONE);
        tap(a.findViewById(R.id.tv_code));
        // The code request runs asynchronously, so poll the stub until it has recorded a code for
        // this number.
        waitFor(() -> server.lastSmsCode(PHONE) != null);
        ((EditText) a.findViewById(R.id.et_code)).setText(server.lastSmsCode(PHONE));
        ((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(true);
        tap(a.findViewById(R.id.loginTv));
        // Login is done once the local cache reports a phone session; later getToken() reads
        // depend on this wait.
        waitFor(UserInfoCache.INSTANCE::isPhoneLogin);
    }

    @Test public void aboutUsShowsVersionCacheAboutTextAndProtocols() throws Exception {
        // A 4 KB file in the cache directory makes sure a non-zero cache size is shown before
        // clearing.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        Files.write(junk.toPath(), new byte[4096]);
        Activity a = started(c -> AboutUsActivity.Companion.startActivity(c, true));
        assertEquals("Version 1.0.0", text(a, R.id.banben));
        assertNotEquals("0.00 KB", text(a, R.id.tv_clear_cache));
        waitFor(() -> text(a, R.id.aboutus).contains("壁纸与聊天皮肤应用。")); // protocol type 3 from the server
        // Clearing must both reset the size label and remove the file from disk.
        tap(a.findViewById(R.id.clearCacheFl));
        assertEquals("0.00 KB", text(a, R.id.tv_clear_cache));
        assertFalse(junk.exists());
        // The user policy entry opens the shared web page with a URL on the stub server.
        tap(a.findViewById(R.id.userPolicyFl));
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(HWebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        assertTrue(url, url.startsWith(server.baseUrl()));
        // Fetches the policy page over HTTP from the stub to check that the link really serves the
        // policy text.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("欢迎使用本应用"));
        }
    }

    @Test public void newerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
        server.stop();
        // The version record has vcode 2 and a url pointing at one of the stub's files, so the
        // about page offers an update and the download fetches that file.
        server = AppHost.serverWith(db -> db.put("version", JSON.parseObject("{\"vcode\":2,\"versions\":\"2.0.0\",\"url\":\"files/wp_red.png\",\"mark\":\"修复问题\",\"state\":1}")));
        AppHost.pointAppAt(server);

        Activity a = started(c -> AboutUsActivity.Companion.startActivity(c, true));
        // The version check is a network call; poll until the label shows the offer.
        waitFor(() -> text(a, R.id.tv_version_code).equals("新版本发布,立即更新"));
        tap(a.findViewById(R.id.updateVersionFl));
        waitFor(() -> AppHost.popup() != null);
        View popup = AppHost.popup();
        assertTrue(AppHost.visibleTexts(popup).toString(), AppHost.visibleTexts(popup).contains("发现新版本V2.0.0"));
        popup.findViewById(R.id.btn_update).performClick();
        // Clicking update switches the popup to its progress bar at once, before any bytes arrive.
        assertEquals(View.VISIBLE, popup.findViewById(R.id.progress).getVisibility());
        // Robolectric records started services without running them, so the test builds
        // DownloadService from the recorded intent and starts it by hand with flags 0 and start id
        // 1.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        waitFor(() -> popup.findViewById(R.id.btn_update).getVisibility() == View.VISIBLE); // progress 100
        assertEquals(View.GONE, popup.findViewById(R.id.progress).getVisibility());
        // The download must end up as exactly one .apk file whose bytes match the served file.
        File[] apks = new File(DownloadLibrary.getApkPath()).listFiles((d, n) -> n.endsWith(".apk"));
        assertEquals(1, apks.length);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/wp_red.png")), Files.readAllBytes(apks[0].toPath()));
    }

    @Test public void recommendSwitchIsSavedOnTheServerAndAdSwitchLocally() throws Exception {
        codeLogin();
        // Kept so the stub's user record can be looked up after the switches change.
        String token = UserInfoCache.INSTANCE.getToken();
        Activity pm = started(c -> PrivacyManagementActivity.Companion.startActivity(c));
        pm.findViewById(R.id.tv_recommend_management).performClick();
        // Each management page opened by next() carries its switch under the same id, floatSwitch.
        CompoundButton recommend = next().findViewById(R.id.floatSwitch);
        waitFor(recommend::isChecked); // the server's switch is on
        recommend.performClick();
        // Turning the recommend switch off is sent to the server; poll until the stored user's
        // personalSwitch reads 0.
        waitFor(() -> server.userByToken(token).getIntValue("personalSwitch") == 0);

        pm.findViewById(R.id.tv_ad_management).performClick();
        CompoundButton ad = next().findViewById(R.id.floatSwitch);
        assertTrue(ad.isChecked());
        ad.performClick();
        // Lets the switch change finish on the main thread before the ad page is reopened.
        shadowOf(Looper.getMainLooper()).idle();
        // Reopening builds a new page, so its switch state comes from what was stored, not from
        // the old view.
        pm.findViewById(R.id.tv_ad_management).performClick();
        assertFalse(((CompoundButton) next().findViewById(R.id.floatSwitch)).isChecked()); // kept on the device
        // The ad switch leaves the server value where the recommend switch put it.
        assertEquals(0, server.userByToken(token).getIntValue("personalSwitch"));
    }

    @Test public void cancellingTheAccountDeletesItOnTheServerAndLogsOut() throws Exception {
        codeLogin();
        String token = UserInfoCache.INSTANCE.getToken();
        Activity first = started(c -> LogoutAccountActivity.Companion.startActivity(c));
        // The first confirm raises a popup whose OK leads on to the code page.
        tap(first.findViewById(R.id.card_sure_logout));
        waitFor(() -> AppHost.popup() != null);
        tap(AppHost.popup().findViewById(R.id.tv_ok));
        Activity code = next();
        assertEquals(LogoutAccountCodeActivity.class, code.getClass());
        waitFor(() -> server.lastSmsCode(PHONE) != null); // sent when the page opens
        ((EditText) code.findViewById(R.id.etn_code)).setText(server.lastSmsCode(PHONE));
        // Submitting the code raises a final confirmation popup before the request is sent.
        code.findViewById(R.id.btn_sure_logout_account).performClick();
        waitFor(() -> AppHost.popup() != null);
        AppHost.popup().findViewById(R.id.tv_ok).performClick();
        // Deletion runs asynchronously; wait until the token no longer resolves to a user.
        waitFor(() -> server.userByToken(token) == null);
        assertTrue(server.state().getJSONArray("users").stream().noneMatch(u -> PHONE.equals(((JSONObject) u).getString("phone"))));
        // On success the code page finishes, the local session is cleared so the token differs,
        // and MainActivity is started.
        waitFor(code::isFinishing);
        assertFalse(UserInfoCache.INSTANCE.isPhoneLogin());
        assertNotEquals(token, UserInfoCache.INSTANCE.getToken());
        assertEquals(MainActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
    }
}
