/*
 * Opens HWebViewActivity from an intent carrying url and title extras under Robolectric. It checks
 * that the WebView was asked to load that URL and that the page title came from the intent. It
 * then hands the WebViewClient a weixin: pay link and checks that an activity intent carrying that
 * link was started from the application context.
 */
package com.mivalio.libcommon.widget.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.mivalio.libcommon.R;
import com.mivalio.libcommon.base.HXYQApplication;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = HWebViewActivityTest.App.class)
public class HWebViewActivityTest {
    public static class App extends HXYQApplication {
        @Override public String getAppName() { return "test"; }

        @Override public void onCreate() {
            super.onCreate();
            // Runs in the application's onCreate, so MMKV is initialised before any activity in
            // the test is built.
            MMKV.initialize(this);
        }
    }

    @Test public void opensThePageWithItsTitleAndHandsAWeChatPayLinkToWeChat() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HWebViewActivity.class)
                .putExtra("url", "http://127.0.0.1:1/page.html")
                .putExtra("title", "About");
        HWebViewActivity activity = Robolectric.buildActivity(HWebViewActivity.class, intent).setup().get();
        // Lets 600 ms of posted main-looper work run before the checks. The URL on port 1 is only
        // compared with the last requested URL; no page content is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        WebView webView = activity.findViewById(R.id.mWebView);
        assertEquals("http://127.0.0.1:1/page.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("About", activity.getPageTitle());
        // a pay page that hands over to the WeChat app opens it from the application context
        Uri pay = Uri.parse("weixin://wap/pay?prepayid=1");
        // The request is passed straight to the client the activity installed, as if the page had
        // navigated to the pay link in the main frame after a tap.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, new WebResourceRequest() {
            @Override public Uri getUrl() { return pay; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
        // The start is looked for on the application, not on the activity. If nothing was started,
        // started is null and the comparison fails on null instead of throwing.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(pay, started == null ? null : started.getData());
    }
}
