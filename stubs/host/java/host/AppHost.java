/*
 * Stand-in for the Android system's part in running the app under Robolectric: starts the API server
 * stand-in, points the app's cached host at it, launches the launcher activity the manifest declares
 * and starts each activity the app asks for, as the system would. It taps nothing.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.teldavia.colorpaper.MyApplication;
import com.teldavia.colorpaper.constant.DefaultCache;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;

public class AppHost {
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /** The classes of the activities started so far, in order. */
    public final List<Class<?>> started = new ArrayList<>();

    /** Writes the server's address into the app's own setting and lets the app read it again. */
    public static void pointAppAt(ApiServer server) {
        DefaultCache.INSTANCE.getMmkv().encode(DefaultCache.PRODUCT_HOST_URL, server.baseUrl());
        MyApplication.Companion.getInstance().resetNetUrl();
    }

    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent);
        return top();
    }

    /** Runs the main looper for the given time, starting every activity the app asks for. */
    public Activity run(long millis) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                start(next);
            }
            Thread.sleep(10);
        }
        return top();
    }

    /** The API server on a temp copy of the shipped data that edit changes (its files folder linked). */
    public static ApiServer serverWith(java.util.function.Consumer<JSONObject> edit) throws IOException {
        Path shipped = Paths.get(ApiServer.DEFAULT_DATA).toAbsolutePath(), dir = Files.createTempDirectory("apidata");
        JSONObject db = JSON.parseObject(Files.readString(shipped), Feature.OrderedField);
        edit.accept(db);
        Files.writeString(dir.resolve("api-data.json"), db.toJSONString());
        Files.createSymbolicLink(dir.resolve("files"), shipped.getParent().resolve("files"));
        return ApiServer.start(0, dir.resolve("api-data.json").toString());
    }

    /** Sets an app-open config value in that data, adding the key when the data has none. */
    public static void setConfig(JSONObject db, String key, String value) {
        JSONArray cfgs = db.getJSONObject("appOpenSet").getJSONArray("appSwitchUses").getJSONObject(0).getJSONArray("appCfgModelList");
        for (Object c : cfgs) {
            if (key.equals(((JSONObject) c).getString("cfgKey"))) { ((JSONObject) c).put("cfgValue", value); return; }
        }
        cfgs.add(new JSONObject(java.util.Map.of("cfgKey", key, "cfgValue", value)));
    }

    /** Runs the main looper (its clock too) until the condition holds; fails after 15 s. Starts no activity. */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /**
     * Every intent becomes a new activity that is built and set up at once, whatever its launch
     * mode or flags, and the activity being left is never paused or stopped; Android instead
     * applies those flags to its task stack and pauses the activity it leaves. An intent with no
     * component fails here, where Android would resolve it through the package manager.
     */
    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            started.add(type);
            activities.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity for " + intent, e);
        }
    }

    /** The newest activity that is not finishing, or null when all have finished. */
    public Activity top() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return null;
    }

    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** The popup window showing over the screen, if any (the system draws it in its own window). */
    public static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView().getRootView() : null;
    }

    /** Draws the screen and the popup showing over it. */
    public static void screenshot(View view, String file) throws IOException {
        int w = view.getWidth() > 0 ? view.getWidth() : 1080, h = view.getHeight() > 0 ? view.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        if (popup() != null) popup().draw(canvas);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
