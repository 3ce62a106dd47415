package com.teldavia.colorpaper.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivalio.libcommon.base.HXYQApplication;
import com.mivalio.libcommon.net.HttpManager;
import com.mivalio.libcommon.net.api.NetConfig;
import com.mivalio.libcommon.net.api.NetHeaderConfig;
import com.mivalio.libcommon.net.cons.MethodType;
import com.mivalio.libcommon.net.model.RequestData;
import com.teldavia.colorpaper.R;
import com.teldavia.colorpaper.db.LaiDianDatabase;
import com.teldavia.colorpaper.module.ad.AdConfig;
import com.teldavia.colorpaper.module.home.model.WallpaperModel;
import com.teldavia.colorpaper.module.home.view.AlbumWallpaperListActivity;
import com.teldavia.colorpaper.module.home.view.TypeWallpaperListActivity;
import com.teldavia.colorpaper.module.home.view.WallpaperDetailsListActivity;
import com.teldavia.colorpaper.module.mine.view.MemberDetailsActivity;
import com.teldavia.colorpaper.module.mine.view.MyDownloadWallpaperListActivity;
import com.teldavia.colorpaper.module.skin.db.WallpaperDao;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

/** The wallpaper screens against the API server stand-in: category and album lists, the detail pager, my downloads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WallpaperScreensTest.App.class)
public class WallpaperScreensTest {
    public static class App extends HXYQApplication {
        @Override public String getAppName() { return "test"; }
    }

    public static class Register extends RequestData {
        public String androidId = "android-screens";
        @Override public MethodType getMethodType() { return MethodType.POST; }
        @Override public String getPath() { return "api/user/auth/loginByAppStart"; }
    }

    public static class User {
        public long id;
        public String accessToken;
    }

    private ApiServer server;
    private String token = "";
    private String uid = "0";

    /** Runs the main looper (its clock too) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    @Before public void setUp() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        server = ApiServer.start(0, null);
        NetConfig.INSTANCE.setRequestUrl(server.baseUrl());
        NetConfig.INSTANCE.setHeaderConfig(new NetHeaderConfig() {
            @Override public String getAppName() { return "test"; }
            @Override public String getApiToken() { return token; }
            @Override public String getUid() { return uid; }
            @Override public String getChannel() { return "test"; }
            @Override public void refreshToken(String t) { token = t; }
        });
        User[] user = {null};
        new Register().request(new HttpManager.ResultCallback<User>() {
            @Override public void onSuccess(User u) { user[0] = u; }
            @Override public void onFailure(String code, String msg) { }
        });
        waitFor(() -> user[0] != null);
        token = user[0].accessToken;
        uid = String.valueOf(user[0].id);
        AdConfig.INSTANCE.setMember(false);
        AdConfig.INSTANCE.setWechatLogin(false);
    }

    @After public void tearDown() {
        server.stop();
    }

    private List<WallpaperModel> wallpapers() {
        List<WallpaperModel> list = new ArrayList<>();
        for (int id = 1; id <= 3; id++) {
            WallpaperModel m = new WallpaperModel();
            m.setId(id);
            m.setName("w" + id);
            m.setUrl(server.baseUrl() + "files/wp_blue.png");
            list.add(m);
        }
        return list;
    }

    private WallpaperDetailsListActivity openPager(List<WallpaperModel> list) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WallpaperDetailsListActivity.Companion.startActivity(host, list, 2, 0, "1", null, false, false);
        return Robolectric.buildActivity(WallpaperDetailsListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test public void categoryListShowsTheFirstPageThenTheNext() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TypeWallpaperListActivity.class)
                .putExtra("type_name", "风景").putExtra("type_id", "1");
        TypeWallpaperListActivity activity = Robolectric.buildActivity(TypeWallpaperListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> !data(list).isEmpty());
        assertEquals(20, data(list).size());
        activity.onLoadMore(activity.findViewById(R.id.mSmartRefreshLayout));
        waitFor(() -> data(list).size() > 20);
        assertEquals(30, data(list).size());
    }

    @Test public void albumListShowsTheAlbumsWallpapers() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumWallpaperListActivity.class)
                .putExtra("album_name", "夏日清凉").putExtra("album_id", "51");
        AlbumWallpaperListActivity activity = Robolectric.buildActivity(AlbumWallpaperListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> !data(list).isEmpty());
        assertEquals(12, data(list).size());
    }

    @Test public void likeThenUnlikeInThePager() {
        List<WallpaperModel> list = wallpapers();
        WallpaperDetailsListActivity activity = openPager(list);
        RecyclerView pager = activity.findViewById(R.id.mRecyclerView);
        pager.measure(0, 0);
        pager.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        pager.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_video_like_num).performClick();
        waitFor(() -> list.get(0).getIsLike() == 1);
        assertTrue(server.userByToken(token).getJSONArray("likes").contains(1));
        pager.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_video_like_num).performClick();
        waitFor(() -> list.get(0).getIsLike() == 0);
    }

    @Test public void aNonMemberIsSentToTheMemberPage() {
        AdConfig.INSTANCE.setMember(true);
        WallpaperDetailsListActivity activity = openPager(wallpapers());
        activity.findViewById(R.id.btn_set_wallpaper).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test public void myDownloadsListFromRoomAndOpenThePagerOnTheTappedItem() {
        LaiDianDatabase db = LaiDianDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM WallpaperModel");
        WallpaperDao dao = db.getWallpaperDao();
        for (WallpaperModel m : wallpapers()) {
            m.setUpdateTime(System.currentTimeMillis());
            dao.insertWallpaperModel(m).blockingAwait();
        }
        MyDownloadWallpaperListActivity activity = Robolectric.buildActivity(MyDownloadWallpaperListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> data(list).size() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperDetailsListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("key_my_download", false));
        assertEquals(1, next.getIntExtra("key_position", -1));
        WallpaperDetailsListActivity pager = Robolectric.buildActivity(WallpaperDetailsListActivity.class, next).setup().get();
        assertEquals(3, ((RecyclerView) pager.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
    }
}
