package com.mivalio.libcommon.widget.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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

@RunWith(RobolectricTestRunner.class)
@Config(application = HWebViewActivityTest.App.class)
public class HWebViewActivityTest {
    public static class App extends HXYQApplication {
        @Override public String getAppName() { return "test"; }

        @Override public void onCreate() {
            super.onCreate();
            MMKV.initialize(this);
        }
    }

    @Test public void opensThePageWithItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HWebViewActivity.class)
                .putExtra("url", "http://127.0.0.1:1/page.html")
                .putExtra("title", "About");
        HWebViewActivity activity = Robolectric.buildActivity(HWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        WebView webView = activity.findViewById(R.id.mWebView);
        assertEquals("http://127.0.0.1:1/page.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("About", activity.getPageTitle());
    }
}
