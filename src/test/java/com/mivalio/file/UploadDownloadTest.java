package com.mivalio.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.android.download.DownloadLibrary;
import com.mivalio.file.download.LoadProgressCallback;
import com.mivalio.file.download.LoadVideoFileUtils;
import com.mivalio.libcommon.net.HttpManager;
import com.mivalio.libpersonalcenter.R;
import com.mivalio.libpersonalcenter.constant.UserInfoCache;
import com.mivalio.libpersonalcenter.module.feedback.view.FeedBackActivity;
import com.mivalio.libpersonalcenter.module.userinfo.model.UserInfoModel;
import com.mivalio.libpersonalcenter.module.login.model.request.LoginByAppStartRequest;
import com.mivarix.network.WoOpenSdk;
import com.teldavia.colorpaper.module.skin.view.SkinDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;
import host.AppHost;

/** Upload to the app's own server, download to disk through the download library, and the carrier SDK's licence check. */
@RunWith(RobolectricTestRunner.class)
public class UploadDownloadTest {
    private ApiServer server;

    @Before public void setUp() throws Exception {
        server = ApiServer.start(0, null);
        AppHost.pointAppAt(server);
    }

    @After public void tearDown() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) { return in.readAllBytes(); }
    }

    @Test public void feedbackWithAnImageUploadsItAndStoresItsUrl() throws Exception {
        // the device's registration, as the app does at start
        boolean[] registered = {false};
        new LoginByAppStartRequest().request(new HttpManager.ResultCallback<UserInfoModel>() {
            @Override public void onSuccess(UserInfoModel user) { UserInfoCache.INSTANCE.update(user, true); registered[0] = true; }
            @Override public void onFailure(String code, String msg) { }
        });
        waitFor(() -> registered[0]);

        byte[] picture = fetch(server.baseUrl() + "files/wp_green.png");
        File file = File.createTempFile("picked", ".png");
        Files.write(file.toPath(), picture);
        FeedBackActivity page = Robolectric.buildActivity(FeedBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class).putExtra("uploadImage", true)).setup().get();
        // what the picture picker hands back: the path goes before the "add" tile
        Field images = FeedBackActivity.class.getDeclaredField("mImageList");
        images.setAccessible(true);
        ((List<String>) images.get(page)).add(0, file.getPath());
        ((EditText) page.findViewById(R.id.etn_feedback)).setText("壁纸加载慢");
        page.findViewById(R.id.btn_submit_feedback).performClick();

        waitFor(() -> server.state().getJSONArray("feedback").size() == 1);
        String imgs = server.state().getJSONArray("feedback").getJSONObject(0).getString("imgs");
        assertTrue(imgs, imgs.startsWith(server.baseUrl()));
        assertArrayEquals(picture, fetch(imgs));
    }

    private String[] download(String url) throws Exception {
        SkinDetailActivity page = Robolectric.buildActivity(SkinDetailActivity.class).setup().get();
        String[] result = {null, null};
        page.startDownloadRes(url, LoadVideoFileUtils.PICTURE, new LoadProgressCallback() {
            @Override public void onLoadFinished(String path) { result[0] = path; }
            @Override public void cancel() { result[1] = "cancelled"; }
        });
        waitFor(() -> result[0] != null || result[1] != null);
        return result;
    }

    @Test public void aPictureDownloadsIntoThePictureFolder() throws Exception {
        String url = server.baseUrl() + "files/wp_blue.png";
        String path = download(url)[0];
        assertTrue(path, path.startsWith(DownloadLibrary.PICTURE_PATH) && path.endsWith(".png"));
        assertArrayEquals(fetch(url), Files.readAllBytes(new File(path).toPath()));
    }

    @Test public void aFailedDownloadIsReportedAndLeavesNoFile() throws Exception {
        String url = server.baseUrl() + "files/missing.png";
        String[] result = download(url);
        assertEquals("cancelled", result[1]);
        assertEquals(null, result[0]);
        assertFalse(new File(DownloadLibrary.PICTURE_PATH + LoadVideoFileUtils.getMD5String(url) + ".png").exists());
    }

    @Test public void theCarrierSdkRefusesItsLicence() {
        int[] code = {0};
        WoOpenSdk.Companion.init("appKey", "licence", false, (c, msg) -> code[0] = c);
        assertEquals(-1, code[0]);
        assertFalse(WoOpenSdk.Companion.isInit());
    }
}
