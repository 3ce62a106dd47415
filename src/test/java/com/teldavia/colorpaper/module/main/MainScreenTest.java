/*
 * Drives the app under Robolectric through AppHost against a local ApiServer seeded by serve(),
 * and checks three things: the back-from-background node pages, the page log posted when the "我的"
 * tab opens, and the update popup shown on start. Each test cold-starts to MainActivity with
 * reachMain(). After that, stopAndResume() pushes the main screen through the Instrumentation
 * lifecycle calls while faking the process importance that ActivityManager reports. host.started
 * is shared across a test, so callers snapshot its size and compare only the pages started after
 * that point. Statics that outlive a test are reset in stop().
 */
package com.teldavia.colorpaper.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.os.Process;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivalio.libpersonalcenter.constant.UserInfoCache;
import com.teldavia.colorpaper.R;
import com.teldavia.colorpaper.module.main.view.MainActivity;
import com.teldavia.colorpaper.module.splash.view.BackInGuideUserOrderActivity;
import com.teldavia.colorpaper.module.splash.view.BackInSplashAdFirstActivity;
import com.teldavia.colorpaper.module.splash.view.BackInSplashAdSecondActivity;
import com.teldavia.colorpaper.module.splash.view.SplashAdSecondActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;
import host.AppHost;

/** Main screen: back-from-background node sequence, burial-point logs, the version check it runs on start. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Set by serve(); the update test stops the server that start() created and serves again
     * before any page is launched, so the app never sees the first server's data.
     */
    private ApiServer server;
    /**
     * host.started records every page started during the test, in order; callers take its size
     * first so later slices hold only new starts.
     */
    private final AppHost host = new AppHost();

    /** The shipped data with the back-in node order "1,2,3", and optionally a newer version on the server. */
    private void serve(boolean newerVersion) throws Exception {
        // The lambda seeds the server's data before the app is pointed at it;
        // "backInSplashPageOrder" is the node order the back-from-background test expects, first
        // ad, second ad, then guide.
        server = AppHost.serverWith(db -> {
            AppHost.setConfig(db, "backInSplashPageOrder", "1,2,3");
            // Only the update test adds this entry; its versions value "2.0.0" is what that test
            // later looks for in the popup text.
            if (newerVersion) db.put("version", JSON.parseObject("{\"vcode\":2,\"versions\":\"2.0.0\",\"url\":\"files/wp_red.png\",\"mark\":\"修复问题\",\"state\":1}"));
        });
        // Must come after the server exists so that every request the app makes during the test
        // goes to this server.
        AppHost.pointAppAt(server);
    }

    @Before public void start() throws Exception {
        // Every test begins with the plain data; only the update test replaces it.
        serve(false);
    }

    @After public void stop() {
        // Statics outlive the method: the next server knows no user; the host never destroys finished pages.
        UserInfoCache.INSTANCE.deleteUser();
        SplashAdSecondActivity.Companion.setSplashAdInfoWrapper(null);
        BackInSplashAdSecondActivity.Companion.setSplashAdInfoWrapper(null);
        // A test that faked a background process would otherwise leave the next test's app seeing
        // itself as cached.
        setForeground(true);
        server.stop();
    }

    /** Cold start (accepting the consent popup if asked; it is asked once per JVM) to the main screen. */
    private MainActivity reachMain() throws Exception {
        host.launch();
        host.run(300);
        // popup() may be null when the consent was already accepted earlier in the same JVM; then
        // nothing is clicked.
        View consent = AppHost.popup() == null ? null : AppHost.popup().findViewById(R.id.tv_ok);
        if (consent != null) consent.performClick();
        Activity top = null;
        // Polls in 100 ms steps, at most 60 times (about 6 s of host time), keeping the top page
        // each step and stopping as soon as it is MainActivity.
        for (int i = 0; i < 60 && !(top instanceof MainActivity); i++) top = host.run(100);
        assertTrue("reached " + top, top instanceof MainActivity);
        // Gives the main screen 500 ms to finish its start-up work, such as the version request
        // the update test waits on.
        host.run(500);
        return (MainActivity) top;
    }

    /** What ActivityManager reports for the app's process: foreground, or cached (in the background). */
    private static void setForeground(boolean foreground) {
        Application app = RuntimeEnvironment.getApplication();
        // setProcesses replaces the whole list, so the app sees exactly one process entry: its own
        // pid and package.
        RunningAppProcessInfo info = new RunningAppProcessInfo(app.getPackageName(), Process.myPid(), new String[]{app.getPackageName()});
        // IMPORTANCE_CACHED is what marks the app as being in the background; the foreground value
        // makes the same check report visible.
        info.importance = foreground ? RunningAppProcessInfo.IMPORTANCE_FOREGROUND : RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(info));
    }

    /** The main screen is stopped (the app in the background or not, as given), then shown again; returns the pages started since. */
    private List<Class<?>> stopAndResume(MainActivity main, boolean appInBackground) throws Exception {
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // Snapshot taken before anything changes, so the returned slice holds only pages started
        // by this stop and resume.
        int before = host.started.size();
        // Set before pause and stop so the app's check after the stop already sees the requested
        // state.
        setForeground(!appInBackground);
        system.callActivityOnPause(main);
        system.callActivityOnStop(main);
        host.run(500); // past the helper's 100 ms look at the foreground state
        // Restored before the restart so the resumed screen and any node pages see a foreground
        // process.
        setForeground(true);
        system.callActivityOnRestart(main);
        system.callActivityOnStart(main);
        system.callActivityOnResume(main);
        host.run(1000);
        // Only in the background case: waits up to 80 × 100 ms for the guide, the last node, to be
        // on top; with the app in the foreground the loop never runs.
        for (int i = 0; i < 80 && appInBackground && !(host.top() instanceof BackInGuideUserOrderActivity); i++) host.run(100);
        // Copied because subList is a view over host.started, which later starts would change.
        return new ArrayList<>(host.started.subList(before, host.started.size()));
    }

    @Test public void backFromBackgroundRunsTheConfiguredNodesInOrderThenReturnsToMain() throws Exception {
        MainActivity main = reachMain();
        int before = host.started.size();
        // The three pages follow the configured "1,2,3" order, one start each.
        assertEquals(List.of(BackInSplashAdFirstActivity.class, BackInSplashAdSecondActivity.class, BackInGuideUserOrderActivity.class), stopAndResume(main, true));
        host.top().findViewById(R.id.iv_close).performClick();
        host.run(500);
        assertSame(main, host.top());
        // Exactly three starts since the snapshot: closing the guide started nothing and brought
        // back the same main instance, not a new one.
        assertEquals("nothing after the last node", before + 3, host.started.size());
    }

    @Test public void aStopWhileTheAppStaysInTheForegroundOpensNoNode() throws Exception {
        MainActivity main = reachMain();
        // An empty list means no node page was started when the stop happened without the app
        // going to the background.
        assertEquals(List.of(), stopAndResume(main, false));
        assertSame(main, host.top());
    }

    @Test public void openingTheMineTabPostsItsPageLog() throws Exception {
        MainActivity main = reachMain();
        // Logs already posted are skipped, so a "我的" log from start-up could not satisfy the
        // search.
        int before = server.burialLogs().size();
        main.findViewById(R.id.radioBtnMine).performClick();
        JSONObject log = null;
        // Polls up to 50 × 100 ms for a log with operateContent "我的" and operateType "打开页面".
        for (int i = 0; i < 50 && log == null; i++) {
            host.run(100);
            log = server.burialLogs().stream().skip(before)
                    .filter(l -> "我的".equals(l.getString("operateContent")) && "打开页面".equals(l.getString("operateType")))
                    .findFirst().orElse(null);
        }
        assertNotNull("page log", log);
        assertEquals(UserInfoCache.INSTANCE.getUid(), log.getString("userId"));
        // Only the suffix of pageName is fixed; whatever comes before "我的" is not checked.
        assertTrue(log.getString("pageName"), log.getString("pageName").endsWith("我的"));
    }

    @Test public void aNewerVersionOnTheServerShowsTheUpdatePopupOnStartAndBackIsIgnoredWhileItShows() throws Exception {
        // The server from start() is stopped first, so serve(true) gives the app only the data
        // that contains a newer version.
        server.stop();
        serve(true);
        MainActivity main = reachMain();
        View popup = null;
        // Polls up to 30 × 100 ms and accepts only a popup whose visible texts include
        // "发现新版本V2.0.0", built from the seeded versions value.
        for (int i = 0; i < 30 && popup == null; i++) {
            host.run(100);
            View p = AppHost.popup();
            if (p != null && AppHost.visibleTexts(p).contains("发现新版本V2.0.0")) popup = p;
        }
        assertNotNull("update popup", popup);
        // Two presses in a row, so that neither a single back nor a double back may close the
        // screen while the popup shows.
        main.onBackPressed();
        main.onBackPressed();
        assertFalse(main.isFinishing());
    }
}
