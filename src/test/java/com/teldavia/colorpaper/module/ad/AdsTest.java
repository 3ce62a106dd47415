/*
 * Boots the whole app through AppHost against a local API stub whose config is edited before
 * start, and checks when splash ad pages, interstitial dialogs and reward ads appear. reachMain
 * drives the cold start to MainActivity while noting which splash ad pages showed ad content;
 * host.run advances time and returns the activity then on top, and host.started lists every
 * started activity class in order. Ads are recognised by the text their views show, dialogs
 * through the list Robolectric keeps of shown dialogs. Static ad state and the user session
 * outlive a method, so stop() resets them before the next one.
 */
package com.teldavia.colorpaper.module.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.mivalio.libpersonalcenter.constant.UserInfoCache;
import com.teldavia.colorpaper.R;
import com.teldavia.colorpaper.module.main.view.MainActivity;
import com.teldavia.colorpaper.module.home.model.WallpaperModel;
import com.teldavia.colorpaper.module.home.view.WallpaperDetailsListActivity;
import com.teldavia.colorpaper.module.mine.view.MemberDetailsActivity;
import com.teldavia.colorpaper.module.splash.view.SplashAdFirstActivity;
import com.teldavia.colorpaper.module.splash.view.SplashAdSecondActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;
import host.AppHost;

/** Ads: the two splash ad nodes of the start chain, the reward-ad unlock in the detail pager, the tab-change interstitial interval, the main-screen interstitial's first-show time and the member gate. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private ApiServer server;
    private final AppHost host = new AppHost();

    /** The shipped server data with the splash page order "1,2" (both splash ad pages) and WeChat login off (locked items go to the member page). */
    @Before public void start() throws Exception {
        // 100000 s keeps the main-screen interstitials out of every test except the one that calls
        // serve again with a short time.
        serve(100000);
    }

    /** Serves that data with the main-screen interstitials (spaces 8, 9) due mainFirstShowTime s after the first main screen. */
    private void serve(int mainFirstShowTime) throws Exception {
        server = AppHost.serverWith(db -> {
            AppHost.setConfig(db, "splashPageOrder", "1,2");
            AppHost.setConfig(db, "wechat_login", "0");
            // Interstitials: the main-screen ones (8, 9) due after mainFirstShowTime; the tab-change one (10) every 3 s.
            for (Object ad : db.getJSONObject("appOpenSet").getJSONObject("appGlobalSet").getJSONArray("adList")) {
                int space = ((JSONObject) ad).getIntValue("adSpaceId");
                if (space == 8 || space == 9) ((JSONObject) ad).put("firstShowTime", mainFirstShowTime);
                if (space == 10) ((JSONObject) ad).put("triggerFrequency", 3);
            }
        });
        AppHost.pointAppAt(server);
    }

    @After public void stop() {
        // The reward flag is static on the ad class; resetting it makes a later method's reward
        // videos count as not watched unless it sets the flag itself.
        TTRewardVideoAd.testRewardValid = false;
        // Statics outlive the method: the next method's server knows no user, so start as a new device;
        // the host never destroys finished activities, so the preloaded splash ad is not cleared by onDestroy.
        UserInfoCache.INSTANCE.deleteUser();
        SplashAdSecondActivity.Companion.setSplashAdInfoWrapper(null);
        InterstitialAdHelper.Companion.setShowing(false); // the interstitials' shared showing flag and interval clock
        InterstitialAdHelper.Companion.setPreviousShowTime(0);
        server.stop();
    }

    /**
     * Depth-first search for a Button whose text equals text exactly; returns the first match in
     * view order, or null when none matches.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = button(((ViewGroup) view).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    /** Waits for the reward ad the app shows, closes it with the ad's close button. */
    private void closeRewardAd() throws Exception {
        Dialog ad = null;
        // Polls up to 20 steps of 100 ms of host time; when several showing dialogs match, the
        // last one in the shown list is kept.
        for (int i = 0; i < 20 && ad == null; i++) {
            host.run(100);
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && AppHost.visibleTexts(d.getWindow().getDecorView()).contains("激励视频（占位）")) ad = d;
            }
        }
        assertNotNull("reward ad shown", ad);
        button(ad.getWindow().getDecorView(), "关闭").performClick();
        host.run(300);
    }

    /**
     * Filled by reachMain with each splash ad page class once, in the order its ad content was
     * seen; JUnit makes a new instance per method, so the list starts empty in each test.
     */
    private final List<Class<?>> splashAdShownIn = new ArrayList<>();

    /** Cold start (accepting the consent popup if asked; it is asked once per JVM) to the main screen. */
    private MainActivity reachMain() throws Exception {
        host.launch();
        host.run(300);
        View consent = AppHost.popup();
        // When the consent popup was already answered earlier in this JVM no popup is up and this
        // step is skipped.
        if (consent != null) consent.findViewById(R.id.tv_ok).performClick();
        Activity top = null;
        // Up to 60 steps of 100 ms, 6 s of host time, for the start chain to reach MainActivity.
        for (int i = 0; i < 60 && !(top instanceof MainActivity); i++) {
            top = host.run(100);
            // A splash page counts only once its ad container shows the ad text, so just passing
            // through a page is not recorded.
            if ((top instanceof SplashAdFirstActivity || top instanceof SplashAdSecondActivity) && !splashAdShownIn.contains(top.getClass())
                    && AppHost.visibleTexts(top.findViewById(R.id.adContainer)).contains("开屏广告（占位）")) splashAdShownIn.add(top.getClass());
        }
        assertTrue("reached " + top, top instanceof MainActivity);
        return (MainActivity) top;
    }

    /** The tab-change interstitial dialogs showing now. */
    private static List<Dialog> interstitials() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && AppHost.visibleTexts(d.getWindow().getDecorView()).contains("插屏广告（占位）")) shown.add(d);
        }
        return shown;
    }

    @Test public void tabChangeInterstitialShowsOnceThenWaitsForItsInterval() throws Exception {
        MainActivity main = reachMain();
        // 1.5 s is well past the tab-change ad's first-show time, so the absence checked next
        // shows it needs a tab change.
        host.run(1500); // past the ad's first-show time (0 s after the main screen)
        assertEquals(0, interstitials().size());
        main.findViewById(R.id.radioBtnMine).performClick();
        host.run(300);
        assertEquals(1, interstitials().size());
        button(interstitials().get(0).getWindow().getDecorView(), "关闭").performClick();
        host.run(300);
        main.findViewById(R.id.radioBtnHome).performClick();
        host.run(300);
        assertEquals("within the interval", 0, interstitials().size());
        // 4.5 s plus the 300 ms steps is more than the 3 s triggerFrequency that serve sets for
        // space 10.
        host.run(4500);
        main.findViewById(R.id.radioBtnMine).performClick();
        host.run(300);
        assertEquals("after the interval", 1, interstitials().size());
    }

    /** The main-screen interstitial (space 9, 500 ms into each main screen, no tab change) waits for its first-show time, counted from the first main screen. */
    @Test public void mainInterstitialWaitsForItsFirstShowTimeThenShowsOnTheNextMainScreen() throws Exception {
        server.stop();
        // Restarts the stub with a first-show time of 3 s for spaces 8 and 9.
        serve(3);
        MainActivity main = reachMain();
        // 1.5 s into the first main screen is still short of the 3 s first-show time.
        host.run(1500);
        assertEquals("before its first-show time", 0, interstitials().size());
        // Now 4.5 s have passed; starting MainActivity again gives a new main screen, whose
        // space-9 check at 500 ms falls inside the following 1 s run.
        host.run(3000);
        MainActivity.Companion.startActivity(main);
        host.run(1000);
        assertEquals(1, interstitials().size());
    }

    @Test public void adsStayOffForAMemberWhenVipShowAdIsZero() throws Exception {
        MainActivity main = reachMain();
        host.run(1500);
        UserInfoCache.INSTANCE.updateVip(1);
        // Counting started activities first lets the test see that neither the splash ad call nor
        // the tab change starts anything for a member.
        int started = host.started.size();
        assertFalse(SplashAdFirstActivity.Companion.startActivity(main, "test"));
        main.findViewById(R.id.radioBtnMine).performClick();
        host.run(300);
        assertEquals(started, host.started.size());
        assertEquals(0, interstitials().size());
    }

    @Test public void splashOrderOneTwoShowsBothSplashAdPagesThenMain() throws Exception {
        reachMain();
        // indexOf gives -1 for a class never started; first >= 0 with first < second requires both
        // pages, and the last check requires MainActivity after them.
        int first = host.started.indexOf(SplashAdFirstActivity.class), second = host.started.indexOf(SplashAdSecondActivity.class);
        assertTrue(first >= 0);
        assertTrue(first < second);
        assertTrue(second < host.started.indexOf(MainActivity.class));
        // Both pages must also have shown ad content, first page before second.
        assertEquals(List.of(SplashAdFirstActivity.class, SplashAdSecondActivity.class), splashAdShownIn);
    }

    /** Taps "set wallpaper" in the pager; true when the lock sent the user to the member page. */
    private boolean setWallpaperIsLocked(WallpaperDetailsListActivity pager) throws Exception {
        // Only activities started after this tap are looked at.
        int before = host.started.size();
        pager.findViewById(R.id.btn_set_wallpaper).performClick();
        host.run(300);
        return host.started.subList(before, host.started.size()).contains(MemberDetailsActivity.class);
    }

    /** From the member page: close its stay dialog (ColseBackVipEvent), then watch the video the pager's UnlockDialog offers. */
    private void leaveMemberPageAndWatchTheUnlockVideo() throws Exception {
        Activity member = host.top();
        assertTrue("on " + member, member instanceof MemberDetailsActivity);
        // Going back from the member page raises its stay dialog; closing that returns to the
        // pager, which then offers the unlock dialog.
        member.findViewById(R.id.iv_back).performClick();
        host.run(500);
        AppHost.popup().findViewById(R.id.iv_dialog_close).performClick();
        host.run(600);
        assertTrue(host.top() instanceof WallpaperDetailsListActivity);
        View unlock = AppHost.popup();
        assertNotNull("unlock dialog", unlock);
        unlock.findViewById(R.id.tv_look_video).performClick();
        closeRewardAd();
    }

    @Test public void aWatchedRewardVideoFromTheUnlockDialogUnlocksTheWallpaperAndAnUnwatchedOneDoesNot() throws Exception {
        MainActivity main = reachMain();
        WallpaperModel wallpaper = new WallpaperModel();
        wallpaper.setId(1);
        // A file the stub serves, so the pager can load the image.
        wallpaper.setUrl(server.baseUrl() + "files/wp_blue.png");
        WallpaperDetailsListActivity.Companion.startActivity(main, new ArrayList<>(List.of(wallpaper)), 2, 0, "1", null, false, false);
        // host.run returns the pager, now on top.
        WallpaperDetailsListActivity pager = (WallpaperDetailsListActivity) host.run(300);

        // Before any video, the set button sends a non-member to the member page.
        assertTrue(setWallpaperIsLocked(pager));
        leaveMemberPageAndWatchTheUnlockVideo(); // reward not valid
        // With testRewardValid false, as stop() leaves it, the app shows this toast and keeps the
        // lock.
        assertEquals("请坚持观看完整的视频，才能免费使用一次哟~", ShadowToast.getTextOfLatestToast());
        assertTrue("still locked", setWallpaperIsLocked(pager));

        // Makes the next reward video count as fully watched.
        TTRewardVideoAd.testRewardValid = true;
        leaveMemberPageAndWatchTheUnlockVideo();
        assertFalse("unlocked", setWallpaperIsLocked(pager));
        closeRewardAd(); // the set button's own reward ad, then the set-wallpaper dialog
        AppHost.popup().findViewById(R.id.iv_close).performClick(); // the set-wallpaper dialog
        // The unlock from the watched video still holds on a second set in the same pager.
        assertFalse("not locked again", setWallpaperIsLocked(pager));
    }
}
