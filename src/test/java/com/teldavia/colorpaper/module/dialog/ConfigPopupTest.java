package com.teldavia.colorpaper.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.mivalio.libcommon.widget.webview.HWebViewActivity;
import com.mivalio.libcommon.widget.webview.OpenUrlHelper;
import com.teldavia.colorpaper.R;
import com.teldavia.colorpaper.module.main.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import apistub.ApiServer;
import host.AppHost;

/** Popups from the app-open config (appPops) on the page they name; the URL router to the web page. */
@RunWith(RobolectricTestRunner.class)
public class ConfigPopupTest {
    private final AppHost host = new AppHost();

    private static JSONObject cfg(String key, String value) {
        JSONObject c = new JSONObject();
        c.put("cfgKey", key);
        c.put("cfgValue", value);
        return c;
    }

    /** The shipped data without ads, with one image popup for the main page: every second, once. */
    private static ApiServer serverWithPopup() throws Exception {
        Path shipped = Paths.get(ApiServer.DEFAULT_DATA).toAbsolutePath();
        JSONObject db = JSON.parseObject(Files.readString(shipped), Feature.OrderedField);
        JSONObject open = db.getJSONObject("appOpenSet");
        open.getJSONObject("appGlobalSet").put("adList", new JSONArray());
        JSONObject pop = new JSONObject();
        pop.put("id", 1); pop.put("popName", "限时福利"); pop.put("popTitle", "限时福利"); pop.put("popClass", 1); pop.put("popType", 2);
        pop.put("triggerPopPage", "首页"); pop.put("popContainerWidth", 0.8); pop.put("popContainerHeight", 0.5);
        pop.put("popContainerX", 0.5); pop.put("popContainerY", 0.5); pop.put("popContainerColor", "#FFFFFF");
        JSONObject showInfo = new JSONObject();
        showInfo.put("appCfgModelList", new JSONArray(java.util.List.of(cfg("intervalTime", "1"), cfg("showCount", "1"))));
        pop.put("showInfo", showInfo);
        open.put("appPops", new JSONArray(java.util.List.of(pop)));
        Path dir = Files.createTempDirectory("popup-data");
        Files.createSymbolicLink(dir.resolve("files"), shipped.getParent().resolve("files"));
        Path data = dir.resolve("api-data.json");
        Files.writeString(data, db.toJSONString());
        return ApiServer.start(0, data.toString());
    }

    @Test public void configPopupShowsOnItsPageClosesWithItsButtonAndStopsAfterItsCount() throws Exception {
        ApiServer server = serverWithPopup();
        try {
            AppHost.pointAppAt(server);
            host.launch();
            host.run(300);
            AppHost.popup().findViewById(R.id.tv_ok).performClick();
            Activity top = null;
            for (int i = 0; i < 40 && !(top instanceof MainActivity); i++) top = host.run(250);
            assertTrue("reached " + top, top instanceof MainActivity);
            View popup = null;
            for (int i = 0; i < 20 && (popup == null || popup.findViewById(R.id.iv_close) == null); i++) {
                host.run(250);
                popup = AppHost.popup();
            }
            assertTrue("config popup shown", popup != null && popup.findViewById(R.id.iv_close) != null);
            assertTrue(AppHost.visibleTexts(popup).toString(), AppHost.visibleTexts(popup).contains("限时福利"));
            popup.findViewById(R.id.iv_close).performClick();
            host.run(1500); // past the 1 s interval: a count of 1 is spent, so it does not come back
            assertNull(AppHost.popup());
        } finally {
            server.stop();
        }
    }

    @Test public void openUrlOpensPlainUrlsAndOpenWebUrlActionsInTheWebPage() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        OpenUrlHelper.INSTANCE.openUrl(app, "http://127.0.0.1:1/a.html", "A");
        Intent plain = shadowOf(app).getNextStartedActivity();
        assertEquals(HWebViewActivity.class.getName(), plain.getComponent().getClassName());
        assertTrue(plain.getStringExtra("url"), plain.getStringExtra("url").startsWith("http://127.0.0.1:1/a.html?ts="));
        assertEquals("A", plain.getStringExtra("title"));

        OpenUrlHelper.INSTANCE.openUrl(app, OpenUrlHelper.SCHEME_HOST + "openWebUrl?url=http%3A%2F%2F127.0.0.1%3A1%2Fb.html%3Fx%3D1", "B");
        Intent action = shadowOf(app).getNextStartedActivity();
        assertEquals(HWebViewActivity.class.getName(), action.getComponent().getClassName());
        assertTrue(action.getStringExtra("url"), action.getStringExtra("url").startsWith("http://127.0.0.1:1/b.html?x=1&ts="));
        assertEquals("B", action.getStringExtra("title"));
    }
}
