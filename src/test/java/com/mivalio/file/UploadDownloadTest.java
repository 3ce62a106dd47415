/*
 * Robolectric tests that drive the app's own pages and helpers against a local API server started
 * from a temporary copy of the shipped data, then check what reached the server or the disk.
 * Uploads are covered through the feedback page, for both upload types, and through the avatar
 * picker; downloads through the skin detail page, for success with progress and for a missing
 * file; and a pay order for a carrier user whose carrier SDK is not set up. Helpers register the
 * device, build the feedback page with a picked image and run a download to its end.
 */
package com.mivalio.file;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivalio.libcommon.base.BaseActivity;
import com.mivalio.libcommon.widget.dialog.LoadingProgressView;
import com.mivalio.libpay.LibPayApi;
import com.mivalio.libpay.order.const_.LibPayConst;
import com.mivalio.libpay.order.model.PayConfigModel;
import com.mivalio.libpay.order.util.OrderVipPayHelper;
import com.teldavia.colorpaper.constant.AppConfigConst;
import com.teldavia.colorpaper.module.splash.task.AppConfigTask;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.mivalio.libpersonalcenter.module.userinfo.view.UserInfoActivity;

import com.android.download.DownloadLibrary;
import com.mivalio.file.LibFileApi;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import apistub.ApiServer;
import host.AppHost;

import static com.mivalio.libpersonalcenter.PersonalCentreTest.codeLogin;
import static com.mivalio.libpersonalcenter.PersonalCentreTest.started;

/** Upload to the app's own server, download to disk through the download library, and the carrier SDK's licence check. */
@RunWith(RobolectricTestRunner.class)
public class UploadDownloadTest {
    /**
     * Added to the data's accepted carrier app keys in data() and set as the app's carrier key in
     * the pay test, so both sides hold the same key.
     */
    private static final String WO_APP_KEY = "wo-app-key";
    private ApiServer server;

    /** The shipped data plus a carrier app key the pay server accepts, a picture big enough to download in steps and the given app-open config values. */
    private static String data(Map<String, String> config) throws Exception {
        // Each call copies into a fresh temporary directory, so the shipped data file is only
        // read.
        Path dir = Files.createTempDirectory("apidata"), shipped = Paths.get(ApiServer.DEFAULT_DATA);
        JSONObject db = JSON.parseObject(Files.readString(shipped));
        db.getJSONObject("isp").getJSONArray("appKeys").add(WO_APP_KEY);
        // Each config entry is set on the parsed data before it is written, which is how a test
        // changes the app-open config the server serves.
        config.forEach((k, v) -> AppHost.setConfig(db, k, v));
        Files.writeString(dir.resolve("api-data.json"), db.toJSONString());
        Path files = Files.createDirectories(dir.resolve("files"));
        try (var list = Files.list(shipped.getParent().resolve("files"))) {
            for (Path f : (Iterable<Path>) list::iterator) Files.copy(f, files.resolve(f.getFileName()));
        }
        // Seeded with 7, so the bytes are the same on every run.
        byte[] big = new byte[200_000];
        new java.util.Random(7).nextBytes(big);
        Files.write(files.resolve("wp_big.png"), big);
        return dir.resolve("api-data.json").toString();
    }

    @Before public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; the app is then pointed at whatever address
        // the server got.
        server = ApiServer.start(0, data(Map.of()));
        AppHost.pointAppAt(server);
    }

    @After public void tearDown() {
        LibFileApi.INSTANCE.setUploadType(1); // statics outlive the method
        server.stop();
    }

    private static byte[] fetch(String url) throws Exception {
        // Reads the whole response, used both to get expected bytes and to read back what the
        // server stored.
        try (InputStream in = new URL(url).openStream()) { return in.readAllBytes(); }
    }

    /** The device's registration, as the app does at start. */
    private static void register() throws InterruptedException {
        // Clearing the cached user first makes the start-up login register anew instead of reusing
        // an earlier test's user.
        UserInfoCache.INSTANCE.deleteUser();
        boolean[] registered = {false};
        new LoginByAppStartRequest().request(new HttpManager.ResultCallback<UserInfoModel>() {
            @Override public void onSuccess(UserInfoModel user) { UserInfoCache.INSTANCE.update(user, true); registered[0] = true; }
            // A failure sets nothing, so a refused registration shows up as waitFor never seeing
            // the flag.
            @Override public void onFailure(String code, String msg) { }
        });
        waitFor(() -> registered[0]);
    }

    private static File picked(byte[] picture) throws Exception {
        // A temporary .png file holding the given bytes, as a picked gallery image would be.
        File file = File.createTempFile("picked", ".png");
        Files.write(file.toPath(), picture);
        return file;
    }

    /** The feedback page with a typed text and a picked image. */
    private static FeedBackActivity feedbackWith(File file) throws Exception {
        // setup() takes the page through create, start and resume before its fields are touched.
        FeedBackActivity page = Robolectric.buildActivity(FeedBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class).putExtra("uploadImage", true)).setup().get();
        // what the picture picker hands back: the path goes before the "add" tile
        Field images = FeedBackActivity.class.getDeclaredField("mImageList");
        // mImageList is private, so it is reached by reflection.
        images.setAccessible(true);
        ((List<String>) images.get(page)).add(0, file.getPath());
        ((EditText) page.findViewById(R.id.etn_feedback)).setText("壁纸加载慢");
        return page;
    }

    @Test public void feedbackWithAnImageUploadsItAndStoresItsUrl() throws Exception {
        register();
        // The expected bytes come from the server's own copy of the picture.
        byte[] picture = fetch(server.baseUrl() + "files/wp_green.png");
        File file = picked(picture);
        FeedBackActivity page = feedbackWith(file);
        page.findViewById(R.id.btn_submit_feedback).performClick();

        // The submit is asynchronous; the test waits for exactly one stored feedback entry.
        waitFor(() -> server.state().getJSONArray("feedback").size() == 1);
        String imgs = server.state().getJSONArray("feedback").getJSONObject(0).getString("imgs");
        // imgs must point under this server's base URL and serve the very bytes that were picked.
        assertTrue(imgs, imgs.startsWith(server.baseUrl()));
        assertArrayEquals(picture, fetch(imgs));
    }

    /** App-open config uploadType 0: the image goes up through the cloud SDK with a signature the server issues; a refused signature fails the upload. */
    @Test public void withUploadTypeZeroAFeedbackImageGoesUpThroughTheCloudWithTheServersSignature() throws Exception {
        // The server from setUp is replaced by one whose data sets uploadType to 0 and a cosAppId,
        // and the app is pointed at the new address.
        server.stop();
        server = ApiServer.start(0, data(Map.of("uploadType", "0", "cosAppId", "cos-app-7")));
        AppHost.pointAppAt(server);
        Boolean[] loaded = {null};
        // Loads the app-open config from the new server; the Kotlin callback must return Unit, and
        // waitFor holds until it reports either outcome.
        AppConfigTask.INSTANCE.start(null, "", ok -> { loaded[0] = ok; return kotlin.Unit.INSTANCE; });
        waitFor(() -> loaded[0] != null);
        UserInfoCache.INSTANCE.deleteUser(); // not logged in: the server refuses the signature
        byte[] picture = fetch(server.baseUrl() + "files/wp_green.png");
        FeedBackActivity page = feedbackWith(picked(picture));
        page.findViewById(R.id.btn_submit_feedback).performClick();
        // The failure shows only as the toast text, found among the visible texts of the latest
        // toast's view.
        waitFor(() -> ShadowToast.getLatestToast() != null
                && AppHost.visibleTexts(ShadowToast.getLatestToast().getView()).contains("图片上传失败，请稍后重试"));
        File cloud = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ugc_upload");
        // The refused signature leaves the upload folder under filesDir uncreated and the server
        // without feedback.
        assertFalse(cloud.exists());
        assertEquals(0, server.state().getJSONArray("feedback").size());

        // After registering, a second tap on the same page must succeed without rebuilding it.
        register();
        page.findViewById(R.id.btn_submit_feedback).performClick();
        waitFor(() -> server.state().getJSONArray("feedback").size() == 1);
        JSONArray signs = server.state().getJSONArray("cosSigns");
        // Only one signature is on record after both taps, and it carries the appId from the
        // config.
        assertEquals(1, signs.size());
        assertTrue(signs.getString(0), signs.getString(0).startsWith("secretId=stand-in&appId=cos-app-7&userId="));
        // imgs here is a file URI: the uploaded copy lies in the upload folder checked above and
        // holds the picked bytes.
        File sent = new File(URI.create(server.state().getJSONArray("feedback").getJSONObject(0).getString("imgs")));
        assertEquals(cloud, sent.getParentFile());
        assertArrayEquals(picture, Files.readAllBytes(sent.toPath()));
    }

    @Test public void aPickedAvatarIsUploadedAndBecomesTheUsersAvatarOnTheServer() throws Exception {
        register();
        byte[] picture = fetch(server.baseUrl() + "files/wp_orange.png");
        File file = picked(picture);
        // Camera and media permissions are granted up front so the picker opens without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity page = started(c -> UserInfoActivity.Companion.startActivity(c, true, true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker drops a tap within 0.6 s of start as a double tap
        page.findViewById(R.id.sdv_head_img).performClick();
        // Waits for the tap to reach the picker, which is when the selector config holds the
        // page's result listener.
        waitFor(() -> SelectorProviders.getInstance().getSelectorConfig().onResultCallListener != null);
        // the picker hands its choice back through the listener the page gave forResult
        LocalMedia chosen = new LocalMedia();
        chosen.setPath(file.getPath());
        chosen.setRealPath(file.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>(List.of(chosen));
        OnResultCallbackListener<LocalMedia> picker = SelectorProviders.getInstance().getSelectorConfig().onResultCallListener;
        picker.onResult(result);

        // The token is read after the login to look the user up on the server; the upload is done
        // once headImg points into the server's files/up/ folder.
        String token = UserInfoCache.INSTANCE.getToken();
        waitFor(() -> server.userByToken(token).getString("headImg").startsWith(server.baseUrl() + "files/up/"));
        assertArrayEquals(picture, fetch(server.userByToken(token).getString("headImg")));
    }

    /**
     * Starts a picture download from a fresh skin detail page and waits until the callback ends
     * it: index 0 gets the finished path, index 1 is set when the library reports cancel.
     */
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

    @Test public void aPictureDownloadsIntoThePictureFolderShowingItsProgress() throws Exception {
        // wp_big.png is the 200 000-byte file written by data().
        String url = server.baseUrl() + "files/wp_big.png";
        SkinDetailActivity page = Robolectric.buildActivity(SkinDetailActivity.class).setup().get();
        String[] path = {null};
        page.startDownloadRes(url, LoadVideoFileUtils.PICTURE, new LoadProgressCallback() {
            @Override public void onLoadFinished(String p) { path[0] = p; }
            @Override public void cancel() { }
        });
        // the download thread queues its progress on the main looper: run it a message at a time, reading the popup's ring
        List<Integer> shown = new ArrayList<>();
        // The progress ring keeps its value in a private field, read by reflection after each
        // main-looper task.
        Field progress = LoadingProgressView.class.getDeclaredField("progress");
        progress.setAccessible(true);
        // A 15-second wall-clock limit; the loop goes on until a path has arrived and the main
        // looper has nothing left queued.
        long end = System.currentTimeMillis() + 15000;
        while ((path[0] == null || !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < end) {
            // Idle means the download thread has posted nothing yet, so the test sleeps briefly
            // rather than spin.
            if (shadowOf(Looper.getMainLooper()).isIdle()) { Thread.sleep(10); continue; }
            shadowOf(Looper.getMainLooper()).runOneTask();
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // Sampled only while a popup is showing; its pv_load view is the ring.
            if (pop != null) shown.add((Integer) progress.get(pop.getContentView().findViewById(com.mivalio.libcommon.R.id.pv_load)));
        }
        // At least one sampled value strictly between 0 and 100 shows that progress was displayed
        // mid-download.
        assertTrue(shown.toString(), shown.stream().anyMatch(p -> p > 0 && p < 100));
        // The file lands under the library's picture path with the .png extension and equals what
        // the server serves.
        assertTrue(path[0], path[0].startsWith(DownloadLibrary.PICTURE_PATH) && path[0].endsWith(".png"));
        assertArrayEquals(fetch(url), Files.readAllBytes(new File(path[0]).toPath()));
    }

    @Test public void aFailedDownloadIsReportedAndLeavesNoFile() throws Exception {
        // The data holds no missing.png, so the server cannot serve it.
        String url = server.baseUrl() + "files/missing.png";
        String[] result = download(url);
        // Failure comes back through cancel, never through onLoadFinished.
        assertEquals("cancelled", result[1]);
        assertEquals(null, result[0]);
        // The path built from the URL's MD5 and .png, where the picture would have been saved,
        // must not exist.
        assertFalse(new File(DownloadLibrary.PICTURE_PATH + LoadVideoFileUtils.getMD5String(url) + ".png").exists());
    }

    @Test public void aUnicomUserWhoseCarrierSdkRefusesItsLicenceFallsBackToAnSdkPayOrder() throws Exception {
        codeLogin(server, "18600186011"); // a Unicom number
        Activity host = Robolectric.buildActivity(SkinDetailActivity.class).setup().get();
        // Pay requests go to the local server too.
        LibPayApi.INSTANCE.setPayServerUrl(server.baseUrl());
        LibPayConst.INSTANCE.setIspAppKey(WO_APP_KEY); // the app never sets a carrier key
        // The VIP order config with phone payment enabled, which sends a carrier user down the
        // carrier check.
        PayConfigModel config = AppConfigConst.PayProgrammeConfig.VIP_ORDER.createPayConfigModel();
        config.setPayPhoneOpenVipEnable(true);
        Boolean[] paid = {null};
        new OrderVipPayHelper((BaseActivity) host, "测试", null).setPayConfig(config)
                .order(ok -> { paid[0] = ok; return kotlin.Unit.INSTANCE; });

        // One order reaches the server: the fallback SDK order.
        waitFor(() -> server.state().getJSONArray("orders").size() == 1);
        assertEquals("中国联通", LibPayConst.INSTANCE.getIspName()); // the carrier check did take the Unicom path
        // The carrier SDK ends up uninitialised, which is the refused licence.
        assertFalse(WoOpenSdk.Companion.isInit());
        assertEquals(0, server.state().getJSONArray("payServerLog").size()); // no carrier order was created
        waitFor(() -> paid[0] != null);
        assertFalse(paid[0]); // the SDK payment answered unpaid
    }
}
