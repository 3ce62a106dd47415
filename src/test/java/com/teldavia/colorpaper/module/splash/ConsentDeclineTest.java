/*
 * Launches the app through AppHost without starting an ApiServer, taps the consent popup's decline
 * button, and checks that the splash is finishing and that the agreement flag was never stored as
 * true.
 */
package com.teldavia.colorpaper.module.splash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;

import com.teldavia.colorpaper.R;
import com.teldavia.colorpaper.constant.DefaultCache;
import com.teldavia.colorpaper.module.splash.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ConsentDeclineTest {
    @Test public void declineFinishesTheSplash() throws Exception {
        AppHost host = new AppHost();
        Activity splash = host.launch();
        // 300 ms of looper time lets the splash show its consent popup before the latest popup is
        // read.
        host.run(300);
        PopupWindow consent = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(consent);
        consent.getContentView().findViewById(R.id.tv_cancel).performClick();
        host.run(300);
        assertTrue(splash instanceof SplashActivity);
        assertTrue(splash.isFinishing());
        // Reading with a false default means an absent key passes, as well as a stored false.
        assertFalse(DefaultCache.INSTANCE.getMmkv().decodeBool(DefaultCache.PROTOCOL_AGREED, false));
    }
}
