/*
 * Runs the app's request classes against one local ApiServer, started on a free port for the whole
 * class, and checks the request paths, the parameters and the parsed rows. Before each test,
 * NetConfig is pointed at the server and given a header config that reads the static token and uid
 * fields when each request is built. Because of that, a later reassignment of those fields changes
 * the headers of every following request. Each test goes through send, which drives one request to
 * its callback and hands back either the parsed result or the failure code. The test then casts
 * that value, so a failure code surfaces as a ClassCastException rather than a clean assertion.
 */
package com.teldavia.colorpaper.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mivalio.libcommon.base.HXYQApplication;
import com.mivalio.libcommon.net.HttpManager;
import com.mivalio.libcommon.net.api.NetConfig;
import com.mivalio.libcommon.net.api.NetHeaderConfig;
import com.mivalio.libcommon.net.model.RequestData;
import com.mivalio.libpersonalcenter.module.login.model.request.LoginByAppStartRequest;
import com.tencent.mmkv.MMKV;
import com.mivalio.libpersonalcenter.module.userinfo.model.UserInfoModel;
import com.teldavia.colorpaper.module.home.model.HomeAlbumModel;
import com.teldavia.colorpaper.module.home.model.WallpaperModel;
import com.teldavia.colorpaper.module.home.request.HomeAlbumRequest;
import com.teldavia.colorpaper.module.home.request.WallpaperLiveRequest;
import com.teldavia.colorpaper.module.mine.request.MyLikeWallpaperRequest;
import com.teldavia.colorpaper.module.recommend.request.RecommendWallpaperRequest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import apistub.ApiServer;

/** The wallpaper request classes against the API server stand-in: paths, parameters and parsed rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WallpaperRequestsTest.App.class)
public class WallpaperRequestsTest {
    public static class App extends HXYQApplication {
        @Override public String getAppName() { return "test"; }

        @Override public void onCreate() {
            super.onCreate();
            MMKV.initialize(this);
        }
    }

    static ApiServer server;
    /**
     * Empty token and uid "0" are the header values until the like test logs in or refreshToken
     * overwrites them.
     */
    static String token = "";
    static String uid = "0";

    @BeforeClass public static void startServer() throws Exception {
        // Port 0 lets the server pick a free port; tests reach it only through server.baseUrl().
        server = ApiServer.start(0, null);
    }

    @AfterClass public static void stopServer() {
        server.stop();
    }

    /**
     * NetConfig.INSTANCE is a singleton, so it is pointed at the server before every test; the
     * anonymous config reads the fields on each call instead of copying them.
     */
    @Before public void pointAtServer() {
        NetConfig.INSTANCE.setRequestUrl(server.baseUrl());
        NetConfig.INSTANCE.setHeaderConfig(new NetHeaderConfig() {
            @Override public String getAppName() { return "test"; }
            @Override public String getApiToken() { return token; }
            @Override public String getUid() { return uid; }
            @Override public String getChannel() { return "test"; }
            @Override public void refreshToken(String t) { token = t; }
        });
    }

    /** Sends the request and runs the main looper until the callback: the result, or the failure code. */
    private static <T> Object send(RequestData request, HttpManager.ResultCallback<T> typed, AtomicReference<Object> out)
            throws Exception {
        // The response callback is delivered on the main looper, which Robolectric holds paused,
        // so it runs only while the loop below idles it.
        request.request(typed);
        long end = System.currentTimeMillis() + 15000;
        // The loop idles the looper, then sleeps 10 ms to give the network thread time, and stops
        // after 15 s. On a timeout it returns null, and the caller then fails with a
        // NullPointerException. A success that delivers null keeps the loop waiting for the full
        // timeout.
        while (out.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return out.get();
    }

    /**
     * Every album the server returns must carry type "3" and parentId "5", and an empty result
     * fails too.
     */
    @Test public void homeAlbumsAreTheType3ClassesUnderParent5() throws Exception {
        AtomicReference<Object> out = new AtomicReference<>();
        Object r = send(new HomeAlbumRequest(), new HttpManager.ResultCallback<List<HomeAlbumModel>>() {
            @Override public void onSuccess(List<HomeAlbumModel> list) { out.set(list); }
            @Override public void onFailure(String code, String msg) { out.set(code); }
        }, out);
        List<?> albums = (List<?>) r;
        assertFalse(albums.isEmpty());
        for (Object o : albums) {
            HomeAlbumModel album = (HomeAlbumModel) o;
            assertEquals("3", album.getType());
            assertEquals("5", album.getParentId());
        }
    }

    @Test public void recommendFirstPageHolds20AndTheNextPageMore() throws Exception {
        AtomicReference<Object> first = new AtomicReference<>();
        RecommendWallpaperRequest request = new RecommendWallpaperRequest();
        send(request, new HttpManager.ResultCallback<List<WallpaperModel>>() {
            @Override public void onSuccess(List<WallpaperModel> list) { first.set(list); }
            @Override public void onFailure(String code, String msg) { first.set(code); }
        }, first);
        List<?> page1 = (List<?>) first.get();
        assertEquals(20, page1.size());
        // Wallpaper URLs must come back absolute, prefixed with the server's base URL.
        assertTrue(((WallpaperModel) page1.get(0)).getUrl().startsWith(server.baseUrl()));

        AtomicReference<Object> second = new AtomicReference<>();
        // A fresh request object is used for page 2, so only the page number set here differs from
        // the first call.
        request = new RecommendWallpaperRequest();
        request.setPageNum(2);
        send(request, new HttpManager.ResultCallback<List<WallpaperModel>>() {
            @Override public void onSuccess(List<WallpaperModel> list) { second.set(list); }
            @Override public void onFailure(String code, String msg) { second.set(code); }
        }, second);
        List<?> page2 = (List<?>) second.get();
        assertFalse(page2.isEmpty());
        assertFalse(((WallpaperModel) page2.get(0)).getId() == ((WallpaperModel) page1.get(0)).getId());
    }

    /**
     * Logs in first so that the like and my-likes calls run as a real user. It then likes
     * wallpaper 5, checks it is the only liked row with isLike 1, unlikes it and expects an empty
     * list.
     */
    @Test public void aLikedWallpaperIsListedInMyLikesUntilUnliked() throws Exception {
        AtomicReference<Object> user = new AtomicReference<>();
        send(new LoginByAppStartRequest(), new HttpManager.ResultCallback<UserInfoModel>() {
            @Override public void onSuccess(UserInfoModel u) { user.set(u); }
            @Override public void onFailure(String code, String msg) { user.set(code); }
        }, user);
        // Assigning the static fields is enough to authenticate the later calls, because the
        // header config reads them per request.
        token = ((UserInfoModel) user.get()).getAccessToken();
        uid = String.valueOf(((UserInfoModel) user.get()).getId());

        assertEquals(1, like(5, 1));
        List<?> liked = myLikes();
        assertEquals(1, liked.size());
        assertEquals(5, ((WallpaperModel) liked.get(0)).getId());
        assertEquals(1, ((WallpaperModel) liked.get(0)).getIsLike());

        like(5, 0);
        assertTrue(myLikes().isEmpty());
    }

    /**
     * Returns the like argument unchanged, so assertEquals(1, like(5, 1)) holds whenever the
     * request succeeded; the real check is the "ok" assertion below.
     */
    private int like(int videoId, int like) throws Exception {
        AtomicReference<Object> out = new AtomicReference<>();
        WallpaperLiveRequest request = new WallpaperLiveRequest();
        request.setVideoId(videoId);
        request.setLike(like);
        Object r = send(request, new HttpManager.ResultCallback<String>() {
            // A fixed "ok" marks success, keeping it distinct from a failure code.
            @Override public void onSuccess(String s) { out.set("ok"); }
            @Override public void onFailure(String code, String msg) { out.set(code); }
        }, out);
        assertEquals("ok", r);
        return like;
    }

    /**
     * Fetches page 1 of the current user's liked wallpapers, or null if no callback arrives in
     * time.
     */
    private List<?> myLikes() throws Exception {
        AtomicReference<Object> out = new AtomicReference<>();
        MyLikeWallpaperRequest request = new MyLikeWallpaperRequest();
        request.setPageNum(1);
        send(request, new HttpManager.ResultCallback<List<WallpaperModel>>() {
            @Override public void onSuccess(List<WallpaperModel> list) { out.set(list); }
            @Override public void onFailure(String code, String msg) { out.set(code); }
        }, out);
        return (List<?>) out.get();
    }
}
