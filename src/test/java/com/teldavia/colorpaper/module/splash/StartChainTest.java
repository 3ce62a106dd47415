package com.teldavia.colorpaper.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.viewpager2.widget.ViewPager2;

import com.mivalio.libpersonalcenter.constant.UserInfoCache;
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
    private final AppHost host = new AppHost();

    @Before public void start() throws Exception {
        server = ApiServer.start(0, null);
        AppHost.pointAppAt(server);
    }

    @After public void stop() {
        server.stop();
    }

    private View consentButton(int id) throws Exception {
        host.run(300);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("consent dialog", popup);
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    private Activity agreeAndWaitForMain() throws Exception {
        host.launch();
        consentButton(R.id.tv_ok).performClick();
        Activity top = null;
        for (int i = 0; i < 40 && !(top instanceof MainActivity); i++) top = host.run(250);
        return top;
    }

    /** One process: first run, consent, registration and config, main; a second start; an expired session. */
    @Test public void firstRunAgreeRegistersAndOpensMainThenASecondStartSkipsTheDialogUntilTheSessionExpires() throws Exception {
        Activity main = agreeAndWaitForMain();
        assertTrue("reached " + main, main instanceof MainActivity);
        assertTrue(DefaultCache.INSTANCE.getMmkv().decodeBool(DefaultCache.PROTOCOL_AGREED, false));
        String token = UserInfoCache.INSTANCE.getToken();
        assertNotNull(server.userByToken(token));
        ViewPager2 pager = main.findViewById(R.id.mainViewPager);
        assertEquals(3, pager.getAdapter().getItemCount());

        PopupWindow consent = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        int users = server.state().getJSONArray("users").size();
        host.launch();
        Activity top = null;
        for (int i = 0; i < 40 && !(top instanceof MainActivity); i++) top = host.run(250);
        assertTrue("reached " + top, top instanceof MainActivity);
        assertEquals(consent, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals(users, server.state().getJSONArray("users").size());

        int port = server.port();
        server.stop();
        server = ApiServer.start(port, null); // a new server state: the app's token is unknown there (A0230)
        int before = host.started.size();
        host.launch();
        for (int i = 0; i < 20; i++) host.run(250);
        // the expired user is deleted and the splash started again, which registers the device anew
        assertTrue(Collections.frequency(host.started.subList(before, host.started.size()), SplashActivity.class) > 1);
        assertNotEquals(token, UserInfoCache.INSTANCE.getToken());
        assertNull(server.userByToken(token));
    }
}
