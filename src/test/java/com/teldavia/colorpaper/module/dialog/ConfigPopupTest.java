/*
 * Starts the whole app against a local API stub whose app-open config carries hand-built popups
 * (appPops) and no ads, then checks which popup the app shows on the main screen and what its
 * content, buttons, shake sensor and timers do. pop() and landing() build the popup JSON,
 * serverWith() installs it, openMain() clears the static popup state earlier methods leave and
 * drives the cold start to MainActivity, and awaitPopup() polls for a popup that has the config
 * close button. Tests inspect popup views, recorded start intents and the stub's stored orders,
 * and stop the server in finally. The last test calls OpenUrlHelper directly, without starting the
 * app.
 */
package com.teldavia.colorpaper.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivalio.libcommon.widget.BasePopupWindow;
import com.mivalio.libcommon.widget.webview.HWebViewActivity;
import com.mivalio.libcommon.widget.webview.OpenUrlHelper;
import com.mivalio.libpay.order.util.h5.H5PayActivity;
import com.mivalio.libpersonalcenter.constant.UserInfoCache;
import com.teldavia.colorpaper.R;
import com.teldavia.colorpaper.module.main.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;


import apistub.ApiServer;
import com.tencent.mmkv.MMKV;
import xyz.doikki.videoplayer.player.VideoView;
import host.AppHost;

/** Popups from the app-open config (appPops) on the page they name; the URL router to the web page. */
@RunWith(RobolectricTestRunner.class)
public class ConfigPopupTest {
    private final AppHost host = new AppHost();

    /**
     * One showInfo entry in the cfgKey/cfgValue shape the popup config uses.
     */
    private static JSONObject cfg(String key, String value) {
        JSONObject c = new JSONObject();
        c.put("cfgKey", key);
        c.put("cfgValue", value);
        return c;
    }

    /** An image popup for the main page with the given showInfo entries (key, value, key, value...). */
    private static JSONObject pop(int id, String name, String... cfgs) {
        // Fixes popClass 1, popType 2, the trigger page and a centred container of 0.8 by 0.5;
        // tests override popClass and add resources or buttons as they need.
        JSONObject pop = new JSONObject();
        pop.put("id", id); pop.put("popName", name); pop.put("popTitle", name); pop.put("popClass", 1); pop.put("popType", 2);
        pop.put("triggerPopPage", "首页"); pop.put("popContainerWidth", 0.8); pop.put("popContainerHeight", 0.5);
        pop.put("popContainerX", 0.5); pop.put("popContainerY", 0.5); pop.put("popContainerColor", "#FFFFFF");
        JSONArray list = new JSONArray();
        // Strings are read two at a time; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < cfgs.length; i += 2) list.add(cfg(cfgs[i], cfgs[i + 1]));
        JSONObject showInfo = new JSONObject();
        showInfo.put("appCfgModelList", list);
        pop.put("showInfo", showInfo);
        return pop;
    }

    /** The shipped data without ads, with the given popups in the app-open config. */
    private static ApiServer serverWith(JSONObject... pops) throws Exception {
        return AppHost.serverWith(db -> {
            JSONObject open = db.getJSONObject("appOpenSet");
            // Emptying the ad list keeps ad screens and ad dialogs out of the popup checks.
            open.getJSONObject("appGlobalSet").put("adList", new JSONArray());
            // The cast hands the array itself to List.of as its varargs, so each popup becomes one
            // element.
            open.put("appPops", new JSONArray(java.util.List.of((Object[]) pops)));
        });
    }

    /** The shipped data without ads, with one image popup for the main page: every second, once. */
    private static ApiServer serverWithPopup() throws Exception {
        return serverWith(pop(1, "限时福利", "intervalTime", "1", "showCount", "1"));
    }

    /** Starts the app against the server (agreeing to the terms if asked) and waits for the main screen. */
    private Activity openMain(ApiServer server) throws Exception {
        // popups of an earlier method of this class live on in these statics
        DialogConfig.INSTANCE.getDialogList().clear();
        LastShowDialogMessage.INSTANCE.setLastShowDialogMessage(0, 0);
        BasePopupWindow.isShowing = false;
        UserInfoCache.INSTANCE.deleteUser(); // an earlier method's user is unknown to this server
        AppHost.pointAppAt(server);
        host.launch();
        host.run(300);
        View consent = AppHost.popup();
        // Only the popup with tv_ok is treated as the consent popup and accepted.
        if (consent != null && consent.findViewById(R.id.tv_ok) != null) consent.findViewById(R.id.tv_ok).performClick();
        Activity top = null;
        // Up to 40 steps of 250 ms, 10 s of host time.
        for (int i = 0; i < 40 && !(top instanceof MainActivity); i++) top = host.run(250);
        assertTrue("reached " + top, top instanceof MainActivity);
        return top;
    }

    /** Waits for a config popup (one with the close button in its layout). */
    private View awaitPopup() throws Exception {
        // Up to 60 steps of 250 ms, 15 s; popups without iv_close, such as the consent popup, are
        // passed over, and null is returned on timeout.
        for (int i = 0; i < 60; i++) {
            View popup = AppHost.popup();
            if (popup != null && popup.findViewById(R.id.iv_close) != null) return popup;
            host.run(250);
        }
        return null;
    }

    private static JSONObject landing(String type, String url) {
        JSONObject page = new JSONObject();
        // url and xjUrl carry the same value, and vipShow is 0.
        page.put("type", type); page.put("url", url); page.put("xjUrl", url); page.put("vipShow", 0);
        return page;
    }

    @Test public void configPopupShowsOnItsPageClosesWithItsButtonAndStopsAfterItsCount() throws Exception {
        ApiServer server = serverWithPopup();
        try {
            openMain(server);
            View popup = null;
            // Polls up to 20 steps of 250 ms for the config popup rather than calling awaitPopup.
            for (int i = 0; i < 20 && (popup == null || popup.findViewById(R.id.iv_close) == null); i++) {
                host.run(250);
                popup = AppHost.popup();
            }
            assertTrue("config popup shown", popup != null && popup.findViewById(R.id.iv_close) != null);
            assertTrue(AppHost.visibleTexts(popup).toString(), AppHost.visibleTexts(popup).contains("限时福利"));
            popup.findViewById(R.id.iv_close).performClick();
            host.run(1500); // past the 1 s interval: a count of 1 is spent, so it does not come back
            // On failure the message lists the texts of whatever is showing and the activities
            // started.
            assertNull(AppHost.popup() == null ? "" : AppHost.visibleTexts(AppHost.popup()) + " " + host.started, AppHost.popup());
        } finally {
            server.stop();
        }
    }

    /** Video (dkplayer), web (WebView with the user's token; popClass 11 at the bottom), banner-ad and splash-ad popups each show their content. */
    @Test public void videoWebAndAdPopupsEachShowTheirContent() throws Exception {
        JSONObject video = pop(2, "视频弹窗", "intervalTime", "1", "showCount", "1");
        // popResourceType 1 with popContainerVideo turns this into a video popup.
        video.put("popResourceType", 1); video.put("popContainerVideo", "http://127.0.0.1:1/v.mp4");
        JSONObject web = pop(3, "网页弹窗", "intervalTime", "1", "showCount", "1");
        web.put("popClass", 10); web.put("tlBtnLandingPage", landing("H5", "http://127.0.0.1:1/pop.html"));
        JSONObject sheet = pop(9, "底部网页弹窗", "intervalTime", "1", "showCount", "1");
        // popClass 11 differs from the popClass 10 popup only in where its web card sits.
        sheet.put("popClass", 11); sheet.put("tlBtnLandingPage", landing("H5", "http://127.0.0.1:1/sheet.html"));
        JSONObject ad = pop(4, "广告弹窗", "intervalTime", "1", "showCount", "3");
        JSONObject adInfo = new JSONObject();
        adInfo.put("id", "2"); adInfo.put("adId", "standin-2"); adInfo.put("adFromClass", 1); adInfo.put("adSpaceId", 2); adInfo.put("adSwitch", 1);
        ad.put("popClass", 3); ad.put("adSpaceId", 2); ad.put("adUnionInfo", adInfo);
        JSONObject splash = pop(6, "开屏广告弹窗", "intervalTime", "1", "showCount", "1");
        JSONObject splashInfo = new JSONObject(adInfo);
        splashInfo.put("adId", "standin-1"); splashInfo.put("adSpaceId", 1);
        splash.put("popClass", 3); splash.put("adSpaceId", 1); splash.put("adUnionInfo", splashInfo);
        // Registers a 1000 ms duration for the video URL with Robolectric's media player, which
        // otherwise has no info for that data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/v.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ApiServer server = serverWith(video, web, ad, sheet, splash);
        try {
            openMain(server);
            java.util.Set<String> seen = new java.util.HashSet<>();
            // Up to 8 rounds to see all five kinds: each round takes the next popup, lets its
            // content load for 300 ms, records what it holds and dismisses it so the next can
            // show.
            for (int i = 0; i < 8 && seen.size() < 5; i++) {
                View popup = awaitPopup();
                assertNotNull("popup " + i + " after " + seen, popup);
                host.run(300);
                ViewGroup fl = popup.findViewById(R.id.fl_video), web1 = popup.findViewById(R.id.ll_web);
                if (fl.getChildCount() > 0 && fl.getChildAt(0) instanceof VideoView) seen.add("video");
                if (web1.getChildCount() > 0 && web1.getChildAt(0) instanceof WebView) {
                    String url = shadowOf((WebView) web1.getChildAt(0)).getLastLoadedUrl();
                    boolean bottom = url.startsWith("http://127.0.0.1:1/sheet.html?"); // popClass 11 sits at the bottom
                    // The loaded URL must be one of the two popup pages with the user's token
                    // added as a query parameter.
                    assertTrue(url, (bottom || url.startsWith("http://127.0.0.1:1/pop.html?")) && url.contains("token=" + UserInfoCache.INSTANCE.getToken()));
                    // Vertical bias 1 pins the popClass 11 card to the bottom; the popClass 10 one
                    // stays centred at 0.5.
                    assertEquals(bottom ? 1f : 0.5f, ((ConstraintLayout.LayoutParams) popup.findViewById(R.id.cv_web).getLayoutParams()).verticalBias, 0f);
                    seen.add(bottom ? "sheet" : "web");
                }
                if (AppHost.visibleTexts(popup).contains("Banner广告（占位）")) seen.add("ad");
                if (AppHost.visibleTexts(popup).contains("开屏广告（占位）")) seen.add("splash");
                // Dismissing the newest popup window lets the app move on to the next popup.
                shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
            }
            assertEquals(java.util.Set.of("video", "web", "ad", "sheet", "splash"), seen);
        } finally {
            server.stop();
        }
    }

    /** Custom buttons: landing page -> H5PayActivity with its URL; member pay and coin recharge create their orders. */
    @Test public void popupButtonsOpenTheLandingPageTheMemberOrderAndTheCoinRecharge() throws Exception {
        // showCount 3 lets the popup come back once for each of its three buttons; member pay and
        // coin recharge both use programme code vipDefault with no extra dialog.
        JSONObject p = pop(5, "按钮弹窗", "intervalTime", "1", "showCount", "3",
                "customBtnOpenVipUseDialog", "0", "customBtnOpenVipProgrammeCode", "vipDefault",
                "customBtnRechargeCoinUseDialog", "0", "customBtnRechargeCoinProgrammeCode", "vipDefault");
        p.put("btnStyle", 0);
        // Button 1 opens its landing page (logic type 2), button 2 pays for membership (3) and
        // button 3 recharges coins (4).
        p.put("tlBtnImgUrl", "http://127.0.0.1:1/1.png"); p.put("tlBtnLogicType", 2); p.put("tlBtnLandingPage", landing("H5", "http://127.0.0.1:1/land.html"));
        p.put("drBtnImgUrl", "http://127.0.0.1:1/2.png"); p.put("drBtnLogicType", 3);
        p.put("btn3ImgUrl", "http://127.0.0.1:1/3.png"); p.put("btn3LogicType", 4);
        ApiServer server = serverWith(p);
        try {
            openMain(server);
            awaitPopup().findViewById(R.id.dialogBtn1).performClick();
            Intent landing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(H5PayActivity.class.getName(), landing.getComponent().getClassName());
            assertEquals("http://127.0.0.1:1/land.html", landing.getStringExtra("url"));
            // Opening the landing page also closes the popup.
            assertNull(AppHost.popup());

            awaitPopup().findViewById(R.id.dialogBtn2).performClick();
            // Orders are created asynchronously; poll the stub's order list up to 20 steps of 250
            // ms.
            for (int i = 0; i < 20 && server.state().getJSONArray("orders").isEmpty(); i++) host.run(250);
            JSONArray orders = server.state().getJSONArray("orders");
            assertEquals(orders.toJSONString(), 1, orders.size());
            // The member order is stored with productType 1.
            assertEquals(1, orders.getJSONObject(0).getIntValue("productType"));

            host.run(1200); // past the pay helpers' 1 s repeat guard
            awaitPopup().findViewById(R.id.dialogBtn3).performClick();
            for (int i = 0; i < 20 && server.state().getJSONArray("orders").size() < 2; i++) host.run(250);
            orders = server.state().getJSONArray("orders");
            assertEquals(orders.toJSONString(), 2, orders.size());
            // The coin recharge is the second order, with productType 2 and productId 1.
            assertEquals(2, orders.getJSONObject(1).getIntValue("productType"));
            assertEquals(1, orders.getJSONObject(1).getIntValue("productId"));
        } finally {
            server.stop();
        }
    }

    /** Shake to click: a reading above the popup's sensitivity performs its first button (an "app设置" landing page, opened by its actionType); a weak one does nothing. */
    @Test public void shakingThePhoneClicksThePopupsFirstButtonOnlyAboveItsSensitivity() throws Exception {
        // Robolectric's sensor manager has no accelerometer until one is added, so the popup's
        // shake listener gets one to register with.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accel);
        JSONObject p = pop(10, "摇一摇弹窗", "intervalTime", "1", "showCount", "1", "shakeToClickBtn1Sensitivity", "5");
        p.put("tlBtnLogicType", 2); p.put("tlBtnLandingPage", landing("app设置", OpenUrlHelper.SCHEME_HOST + "openWebUrl?url=http%3A%2F%2F127.0.0.1%3A1%2Fshake.html"));
        ApiServer server = serverWith(p);
        try {
            openMain(server);
            assertNotNull(awaitPopup());
            // Drops intents recorded during start-up, so only an activity started by a shake can
            // appear.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            float g = SensorManager.GRAVITY_EARTH;
            // The weak reading, 3 on x and one above gravity on z, must neither start an activity
            // nor close the popup.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, new float[] {3f, 0f, g + 1f}).build());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertNotNull(AppHost.popup());
            // The strong reading, 12 on x with plain gravity on z, must click button 1.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, new float[] {12f, 0f, g}).build());
            Intent landing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(HWebViewActivity.class.getName(), landing.getComponent().getClassName());
            // The encoded url parameter arrives decoded, with a ts query parameter added.
            assertTrue(landing.getStringExtra("url"), landing.getStringExtra("url").startsWith("http://127.0.0.1:1/shake.html?ts="));
            assertNull(AppHost.popup());
        } finally {
            server.stop();
        }
    }

    /**
     * Timers: a popup waits intervalTimeWithOtherDialog after another one closed, comes back only after its own
     * intervalTime, and is held back until the app's total use time passes satisfiedValidDuration.
     */
    @Test public void popupsWaitTheirGapAfterAnotherTheirIntervalAndTheUseTimeTheyNeed() throws Exception {
        // The stored total use time starts at 500, above the 100 that 乙 needs and below the 100000
        // that 丙 needs.
        MMKV.defaultMMKV().putLong("KEY_APP_TOTAL_USE_TIME", 500);
        ApiServer server = serverWith(
                pop(6, "甲", "intervalTime", "1", "showCount", "1"),
                pop(7, "乙", "intervalTime", "2", "showCount", "2", "intervalTimeWithOtherDialog", "5", "satisfiedValidDuration", "100"),
                pop(8, "丙", "intervalTime", "1", "showCount", "1", "satisfiedValidDuration", "100000"));
        try {
            openMain(server);
            View popup = awaitPopup();
            assertTrue(AppHost.visibleTexts(popup).toString(), AppHost.visibleTexts(popup).contains("甲"));
            popup.findViewById(R.id.iv_close).performClick();
            // 1.5 s after 甲 closed is still inside 乙's 5 s gap.
            host.run(1500);
            assertNull("乙 waits its gap after 甲, 丙 its use time", AppHost.popup());

            popup = awaitPopup();
            assertTrue(AppHost.visibleTexts(popup).toString(), AppHost.visibleTexts(popup).contains("乙"));
            popup.findViewById(R.id.iv_close).performClick();
            // 200 ms is inside 乙's own 2 s interval.
            host.run(200);
            assertNull("乙 waits its interval", AppHost.popup());
            // 乙's showCount of 2 lets it show once more.
            popup = awaitPopup();
            assertTrue(AppHost.visibleTexts(popup).toString(), AppHost.visibleTexts(popup).contains("乙"));
            popup.findViewById(R.id.iv_close).performClick();
            // 甲 and 乙 have now spent their counts, leaving only 丙, which the use time holds back.
            host.run(3000);
            assertNull("丙 never reaches its use time", AppHost.popup());
        } finally {
            server.stop();
            // Resets the stored use time so later methods start from 0.
            MMKV.defaultMMKV().putLong("KEY_APP_TOTAL_USE_TIME", 0);
        }
    }

    @Test public void openUrlOpensPlainUrlsAndOpenWebUrlActionsInTheWebPage() {
        // A bare activity is enough for OpenUrlHelper to start the web page from.
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        OpenUrlHelper.INSTANCE.openUrl(app, "http://127.0.0.1:1/a.html", "A");
        Intent plain = shadowOf(app).getNextStartedActivity();
        assertEquals(HWebViewActivity.class.getName(), plain.getComponent().getClassName());
        // A plain URL gets a ts parameter after "?".
        assertTrue(plain.getStringExtra("url"), plain.getStringExtra("url").startsWith("http://127.0.0.1:1/a.html?ts="));
        assertEquals("A", plain.getStringExtra("title"));

        // The decoded url already has a query, so ts is appended after x=1 with "&".
        OpenUrlHelper.INSTANCE.openUrl(app, OpenUrlHelper.SCHEME_HOST + "openWebUrl?url=http%3A%2F%2F127.0.0.1%3A1%2Fb.html%3Fx%3D1", "B");
        Intent action = shadowOf(app).getNextStartedActivity();
        assertEquals(HWebViewActivity.class.getName(), action.getComponent().getClassName());
        assertTrue(action.getStringExtra("url"), action.getStringExtra("url").startsWith("http://127.0.0.1:1/b.html?x=1&ts="));
        assertEquals("B", action.getStringExtra("title"));
    }
}
