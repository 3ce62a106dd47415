/*
 * Drives the app's start chain end to end under Robolectric through AppHost, which launches the
 * manifest's launcher activity and starts each activity the app asks for while the main looper
 * runs. Each test first clears process-wide state (AppManager's activities, the MMKV store and the
 * cached user), then starts a fresh ApiServer and points the app at it. Screens are reached by
 * running the looper in 250 ms slices until the wanted activity is on top or 40 slices, about 10
 * s, have passed. One test covers consent, registration, a second start and a session the server
 * no longer knows; the other covers a server config that makes phone login a must.
 */
package com.teldavia.colorpaper.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.mivalio.libcommon.utils.AppManager;
import com.mivalio.libpersonalcenter.constant.UserInfoCache;
import com.mivalio.libpersonalcenter.module.login.view.CodeLoginActivity;
import com.mivalio.libpersonalcenter.module.login.view.OneKeyLoginActivity;
import com.teldavia.colorpaper.R;
import com.teldavia.colorpaper.constant.DefaultCache;
import com.teldavia.colorpaper.module.main.view.MainActivity;
import com.teldavia.colorpaper.module.splash.view.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import apistub.ApiServer;
import host.AppHost;

/** Program start: MyApplication -> SplashActivity -> consent -> registration and config -> MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    private ApiServer server;
    /**
     * One host serves the whole method: its started list keeps growing across launches, and the
     * session check slices that list from an index taken before the third launch.
     */
    private final AppHost host = new AppHost();

    @Before public void start() throws Exception {
        AppManager.INSTANCE.killAllExcept(); // a first run each time: statics outlive a test method
        DefaultCache.INSTANCE.getMmkv().clearAll();
        UserInfoCache.INSTANCE.deleteUser();
        server = ApiServer.start(0, null);
        AppHost.pointAppAt(server);
    }

    @After public void stop() {
        server.stop();
    }

    private View consentButton(int id) throws Exception {
        // 300 ms gives the splash time to show the popup; the asserts then fail the test if no
        // consent popup is showing.
        host.run(300);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("consent dialog", popup);
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Activity agreeAndWaitForMain() throws Exception {
        host.launch();
        View ok = consentButton(R.id.tv_ok);
        // one language: the text asks for a tap on “同意并继续”, the agree button's own label
        View dialog = ok.getRootView();
        assertEquals("隐私协议", text(dialog, R.id.tv_title));
        assertEquals("同意并继续", text(dialog, R.id.tv_ok));
        assertEquals("不同意", text(dialog, R.id.tv_cancel));
        assertTrue(text(dialog, R.id.tv_msg), text(dialog, R.id.tv_msg).contains("“" + text(dialog, R.id.tv_ok) + "”"));
        ok.performClick();
        Activity top = null;
        // Runs up to 40 slices of 250 ms; the last top is returned even when it is not
        // MainActivity, so callers must assert on its type.
        for (int i = 0; i < 40 && !(top instanceof MainActivity); i++) top = host.run(250);
        return top;
    }

    /** One process: first run, consent, registration and config, main; a second start; an expired session. */
    @Test public void firstRunAgreeRegistersAndOpensMainThenASecondStartSkipsTheDialogUntilTheSessionExpires() throws Exception {
        Activity main = agreeAndWaitForMain();
        assertTrue("reached " + main, main instanceof MainActivity);
        assertTrue(DefaultCache.INSTANCE.getMmkv().decodeBool(DefaultCache.PROTOCOL_AGREED, false));
        String token = UserInfoCache.INSTANCE.getToken();
        // The token the app cached must belong to a user the server created, which is the
        // registration step.
        assertNotNull(server.userByToken(token));
        ViewPager2 pager = main.findViewById(R.id.mainViewPager);
        assertEquals(3, pager.getAdapter().getItemCount());

        // Keeps the popup from the first start: if the second start showed a consent dialog again,
        // the latest popup would be a different object and the equality check below would fail.
        PopupWindow consent = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The user count taken before the second start must not change, so the second start
        // registers nobody.
        int users = server.state().getJSONArray("users").size();
        host.launch();
        Activity top = null;
        for (int i = 0; i < 40 && !(top instanceof MainActivity); i++) top = host.run(250);
        assertTrue("reached " + top, top instanceof MainActivity);
        assertEquals(consent, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals(users, server.state().getJSONArray("users").size());

        // Restarting on the same port keeps the app's stored base URL valid, while the new server
        // starts from the default data, where the app's token has no user.
        int port = server.port();
        server.stop();
        server = ApiServer.start(port, null); // a new server state: the app's token is unknown there (A0230)
        int before = host.started.size();
        host.launch();
        // Runs 20 slices of 250 ms, about 5 s, without stopping early, so the whole expiry path
        // has time to finish.
        for (int i = 0; i < 20; i++) host.run(250);
        // the expired user is deleted and the splash started again, which registers the device anew
        assertTrue(Collections.frequency(host.started.subList(before, host.started.size()), SplashActivity.class) > 1);
        assertNotEquals(token, UserInfoCache.INSTANCE.getToken());
        assertNull(server.userByToken(token));
    }

    private static void back(Activity a) {
        // Only ACTION_DOWN is dispatched, with no matching ACTION_UP.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** appMustPhoneLogin=1: the first run goes to code login, which back can't leave; one-key login's back shows Tip2LoginPop; an SMS login opens main. */
    @Test public void whenPhoneLoginIsAMustOnlyAnSmsLoginReachesMain() throws Exception {
        server.stop();
        // The server from setUp is stopped first; the edited server replaces it in the field, so
        // tearDown stops this one instead.
        server = AppHost.serverWith(db -> AppHost.setConfig(db, "appMustPhoneLogin", "1"));
        AppHost.pointAppAt(server);

        host.launch();
        consentButton(R.id.tv_ok).performClick();
        Activity code = null;
        for (int i = 0; i < 40 && !(code instanceof CodeLoginActivity); i++) code = host.run(250);
        assertTrue("reached " + code, code instanceof CodeLoginActivity);
        back(code);
        assertSame(code, host.run(300)); // back can't leave code login

        ((ViewGroup) code.findViewById(R.id.rightLayout)).getChildAt(0).performClick(); // 一键登录
        Activity oneKey = host.run(500);
        assertTrue("reached " + oneKey, oneKey instanceof OneKeyLoginActivity);
        back(oneKey);
        assertSame(oneKey, host.run(300));
        // AppHost.popup gives the showing popup's root view, or null; after tv_know it must be
        // null, and main must still not have been started.
        View tip = AppHost.popup();
        assertNotNull("Tip2LoginPop", tip);
        tip.findViewById(R.id.tv_know).performClick();
        assertNull(AppHost.popup());
        assertFalse(host.started.contains(MainActivity.class));

        oneKey.findViewById(R.id.tv_login_code).performClick();
        code = host.run(500);
        assertTrue("reached " + code, code instanceof CodeLoginActivity);
        String phone = "13900139077";
        ((EditText) code.findViewById(R.id.et_phone)).setText(phone);
        code.findViewById(R.id.tv_code).performClick();
        // Polls up to 20 slices of 100 ms for the server to record the code sent to this phone,
        // then types that code into the code field.
        for (int i = 0; i < 20 && server.lastSmsCode(phone) == null; i++) host.run(100);
        ((EditText) code.findViewById(R.id.et_code)).setText(server.lastSmsCode(phone));
        ((CheckBox) code.findViewById(R.id.cb_agreement)).setChecked(true);
        host.run(1000); // past the 1 s double-tap guard
        code.findViewById(R.id.loginTv).performClick();
        Activity top = null;
        for (int i = 0; i < 40 && !(top instanceof MainActivity); i++) top = host.run(250);
        assertTrue("reached " + top, top instanceof MainActivity);
        // The user behind the token cached after login must carry the phone typed above, which
        // shows that the login went through the server.
        assertEquals(phone, server.userByToken(UserInfoCache.INSTANCE.getToken()).getString("phone"));
    }
}
