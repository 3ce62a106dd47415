/*
 * Sends real HTTP requests from RequestData subclasses through HttpManager to a local ApiServer
 * under Robolectric, and checks what reaches the ResultCallback. The server starts once per class.
 * Before each test, NetConfig is pointed at the server and given a header config whose token reads
 * and writes the static token field, so a test picks the credentials of its next request by
 * assigning token. Every test goes through send, which attaches a callback, fires the request and
 * pumps the main looper until a success or a failure code arrives.
 */
package com.mivalio.libcommon.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.mivalio.libcommon.base.HXYQApplication;
import com.mivalio.libcommon.net.api.NetConfig;
import com.mivalio.libcommon.net.api.NetHeaderConfig;
import com.mivalio.libcommon.net.cons.MethodType;
import com.mivalio.libcommon.net.model.RequestData;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import apistub.ApiServer;

/** A request through RequestData -> HttpManager -> OKHttpClientImpl to the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HttpManagerTest.App.class)
public class HttpManagerTest {
    public static class App extends HXYQApplication {
        @Override public String getAppName() { return "test"; }
    }

    /**
     * A POST whose public androidId field is expected to end up under device.androidId of the user
     * the server stores, as the first test checks.
     */
    public static class Register extends RequestData {
        public String androidId = "android-7";
        @Override public MethodType getMethodType() { return MethodType.POST; }
        @Override public String getPath() { return "/api/user/auth/loginByAppStart"; }
    }

    public static class UserInfo extends RequestData {
        @Override public MethodType getMethodType() { return MethodType.GET; }
        /**
         * Unlike Register's path, this one has no leading slash. The first test still expects it
         * to reach the server and return the logged-in user.
         */
        @Override public String getPath() { return "p/api/user/getUserInfo"; }
    }

    public static class Image extends RequestData {
        @Override public MethodType getMethodType() { return MethodType.GET; }
        /**
         * Returns a full URL to a file rather than a path. It reads the static server, so it only
         * works after startServer has run, and bodyThatIsNotJsonFails expects the code "99999" for
         * it.
         */
        @Override public String getPath() { return server.baseUrl() + "files/cover.png"; }
    }

    public static class User {
        public long id;
        public String accessToken;
    }

    /**
     * Shared by all tests in the class. It is started and stopped once, and Image.getPath reads
     * it.
     */
    static ApiServer server;
    /**
     * Backs getApiToken and refreshToken of the header config. It is reset to empty before each
     * test so that no test inherits another's session.
     */
    static String token = "";

    @BeforeClass public static void startServer() throws Exception {
        // 0 is passed as the port, and every test reads the real address back through baseUrl
        // instead of assuming one.
        server = ApiServer.start(0, null);
    }

    @AfterClass public static void stopServer() {
        server.stop();
    }

    @Before public void pointAtServer() {
        token = "";
        // NetConfig.INSTANCE is shared state, so its URL and header config are reassigned before
        // every test.
        NetConfig.INSTANCE.setRequestUrl(server.baseUrl());
        NetConfig.INSTANCE.setHeaderConfig(new NetHeaderConfig() {
            @Override public String getAppName() { return "test"; }
            @Override public String getApiToken() { return token; }
            @Override public String getUid() { return "0"; }
            @Override public String getChannel() { return "test"; }
            // Writes into the static token, so a token the client refreshes becomes the one sent
            // on later requests in the same test.
            @Override public void refreshToken(String t) { token = t; }
        });
    }

    /** Sends the request and waits on the main looper for the callback: "ok" or the failure code. */
    private static <T> String send(RequestData request, AtomicReference<T> result, Class<T> type) throws Exception {
        AtomicReference<String> outcome = new AtomicReference<>();
        // Only User and String are told apart. Any other type gets the String callback, whose
        // success branch casts the received string to type.
        HttpManager.ResultCallback<?> callback;
        if (type == User.class) {
            callback = new HttpManager.ResultCallback<User>() {
                @Override public void onSuccess(User r) { result.set(type.cast(r)); outcome.set("ok"); }
                @Override public void onFailure(String code, String msg) { outcome.set(code); }
            };
        } else {
            callback = new HttpManager.ResultCallback<String>() {
                @Override public void onSuccess(String r) { result.set(type.cast(r)); outcome.set("ok"); }
                @Override public void onFailure(String code, String msg) { outcome.set(code); }
            };
        }
        request.request(callback);
        // Waits at most 15 seconds. If neither callback fires, send returns null and the caller's
        // assertEquals fails on null instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        while (outcome.get() == null && System.currentTimeMillis() < end) {
            // idle runs everything posted to the main looper so far, which includes a callback
            // posted from another thread. The 10 ms sleep gives that thread time to post.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return outcome.get();
    }

    @Test public void successEnvelopeIsParsedIntoTheCallbackTypeAndTheTokenIsSentBack() throws Exception {
        AtomicReference<User> user = new AtomicReference<>();
        assertEquals("ok", send(new Register(), user, User.class));
        assertFalse(user.get().accessToken.isEmpty());
        JSONObject stored = server.userByToken(user.get().accessToken);
        assertEquals("android-7", stored.getJSONObject("device").getString("androidId"));

        // Assigning the static token makes the header config send it with the UserInfo request.
        // The reply is kept as a raw string, and its id must match the one registration returned.
        token = user.get().accessToken;
        AtomicReference<String> info = new AtomicReference<>();
        assertEquals("ok", send(new UserInfo(), info, String.class));
        assertEquals(user.get().id, JSONObject.parseObject(info.get()).getLongValue("id"));
    }

    @Test public void failureCodeReachesOnFailure() throws Exception {
        token = "not-a-token";
        // The server does not know this token, and its code "A0230" must arrive unchanged as
        // onFailure's code.
        assertEquals("A0230", send(new UserInfo(), new AtomicReference<>(), String.class));
    }

    @Test public void bodyThatIsNotJsonFails() throws Exception {
        assertEquals("99999", send(new Image(), new AtomicReference<>(), String.class));
    }

    @Test public void noNetworkSendsNothing() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the request must fail with "99998". The unchanged user count on
        // the server shows that nothing was sent.
        shadowOf(cm).setActiveNetworkInfo(null);
        int before = server.state().getJSONArray("users").size();
        assertEquals("99998", send(new Register(), new AtomicReference<>(), User.class));
        assertEquals(before, server.state().getJSONArray("users").size());
    }
}
