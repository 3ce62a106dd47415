package com.mivalio.libcommon.widget.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.mivalio.libcommon.R;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HWebViewActivityTest {

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void opensPageWithTitleBar() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HWebViewActivity.class)
                .putExtra("url", "http://127.0.0.1:1/p/protocol?type=1")
                .putExtra("title", "用户协议");
        ActivityController<HWebViewActivity> controller = Robolectric.buildActivity(HWebViewActivity.class, intent).setup();
        HWebViewActivity activity = controller.get();
        assertNotNull(activity.findViewById(R.id.titleBarLayout));
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        HWebView webView = activity.findViewById(R.id.mWebView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("http://127.0.0.1:1/p/protocol?type=1", shadowOf(webView).getLastLoadedUrl());
        controller.pause().stop().destroy();
    }

    @Test
    public void noTitleHidesTitleBar() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HWebViewActivity.class)
                .putExtra("url", "http://127.0.0.1:1/pay?noTitle=true");
        HWebViewActivity activity = Robolectric.buildActivity(HWebViewActivity.class, intent).setup().get();
        assertEquals(null, activity.findViewById(R.id.titleBarLayout));
    }
}
