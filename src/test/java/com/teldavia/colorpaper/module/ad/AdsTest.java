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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.mivalio.libpersonalcenter.constant.UserInfoCache;
import com.teldavia.colorpaper.R;
import com.teldavia.colorpaper.module.main.view.MainActivity;
import com.teldavia.colorpaper.module.splash.view.SplashAdFirstActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;
import host.AppHost;
import kotlin.Unit;

/** Ads: the splash ad node of the start chain, a reward ad through the app's own helper, the tab-change interstitial interval and the member gate. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private ApiServer server;
    private final AppHost host = new AppHost();

    /** The shipped server data with the splash page order set to node 1 (the first splash ad page). */
    @Before public void start() throws Exception {
        Path shipped = Paths.get(ApiServer.DEFAULT_DATA).toAbsolutePath();
        JSONObject db = JSON.parseObject(Files.readString(shipped), Feature.OrderedField);
        for (Object cfg : db.getJSONObject("appOpenSet").getJSONArray("appSwitchUses").getJSONObject(0).getJSONArray("appCfgModelList")) {
            if ("splashPageOrder".equals(((JSONObject) cfg).getString("cfgKey"))) ((JSONObject) cfg).put("cfgValue", "1");
        }
        // Interstitials: the main-screen ones (8, 9) never due; the tab-change one (10) every 3 s.
        for (Object ad : db.getJSONObject("appOpenSet").getJSONObject("appGlobalSet").getJSONArray("adList")) {
            int space = ((JSONObject) ad).getIntValue("adSpaceId");
            if (space == 8 || space == 9) ((JSONObject) ad).put("firstShowTime", 100000);
            if (space == 10) ((JSONObject) ad).put("triggerFrequency", 3);
        }
        Path dir = Files.createTempDirectory("ads-data");
        Files.createSymbolicLink(dir.resolve("files"), shipped.getParent().resolve("files"));
        Path data = dir.resolve("api-data.json");
        Files.writeString(data, db.toJSONString());
        server = ApiServer.start(0, data.toString());
        AppHost.pointAppAt(server);
    }

    @After public void stop() {
        TTRewardVideoAd.testRewardValid = false;
        UserInfoCache.INSTANCE.updateVip(0); // the stored user outlives the method
        server.stop();
    }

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

    /** Shows a reward ad through RewardAdHelper, closes it with the ad's close button and returns the reward result. */
    private Boolean watchRewardAd(MainActivity main) throws Exception {
        Boolean[] result = {null};
        RewardAdHelper.INSTANCE.loadRewardAd(main, AdConfig.INSTANCE.getFreePetRewardAd(), r -> { result[0] = r; return Unit.INSTANCE; });
        Dialog ad = null;
        for (int i = 0; i < 20 && ad == null; i++) {
            host.run(100);
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && AppHost.visibleTexts(d.getWindow().getDecorView()).contains("激励视频（占位）")) ad = d;
            }
        }
        assertNotNull("reward ad shown", ad);
        button(ad.getWindow().getDecorView(), "关闭").performClick();
        host.run(300);
        return result[0];
    }

    private boolean splashAdShown;

    /** Cold start (accepting the consent popup if asked; it is asked once per JVM) to the main screen. */
    private MainActivity reachMain() throws Exception {
        host.launch();
        host.run(300);
        View consent = AppHost.popup();
        if (consent != null) consent.findViewById(R.id.tv_ok).performClick();
        Activity top = null;
        for (int i = 0; i < 60 && !(top instanceof MainActivity); i++) {
            top = host.run(100);
            if (top instanceof SplashAdFirstActivity) {
                splashAdShown |= AppHost.visibleTexts(top.findViewById(R.id.adContainer)).contains("开屏广告（占位）");
            }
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
        host.run(4500);
        main.findViewById(R.id.radioBtnMine).performClick();
        host.run(300);
        assertEquals("after the interval", 1, interstitials().size());
    }

    @Test public void adsStayOffForAMemberWhenVipShowAdIsZero() throws Exception {
        MainActivity main = reachMain();
        host.run(1500);
        UserInfoCache.INSTANCE.updateVip(1);
        int started = host.started.size();
        assertFalse(SplashAdFirstActivity.Companion.startActivity(main, "test"));
        main.findViewById(R.id.radioBtnMine).performClick();
        host.run(300);
        assertEquals(started, host.started.size());
        assertEquals(0, interstitials().size());
    }

    @Test public void splashAdNodeShowsTheAdThenMainAndARewardAdRewardsOnlyAWatchedVideo() throws Exception {
        MainActivity top = reachMain();
        assertTrue(host.started.indexOf(SplashAdFirstActivity.class) >= 0);
        assertTrue(host.started.indexOf(SplashAdFirstActivity.class) < host.started.indexOf(MainActivity.class));
        assertTrue("splash ad view shown", splashAdShown);

        assertNotNull(AdConfig.INSTANCE.getFreePetRewardAd());
        assertEquals(Boolean.FALSE, watchRewardAd(top));
        TTRewardVideoAd.testRewardValid = true;
        assertEquals(Boolean.TRUE, watchRewardAd(top));
    }
}
