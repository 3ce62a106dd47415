/*
 * Robolectric UI tests for the wallpaper screens, each run against a local ApiServer started in
 * setUp and stopped in tearDown. setUp points NetConfig at that server and installs a header
 * config that reads the token and uid fields. It logs in through LoginByAppStartRequest to fill
 * them, and resets the setMember and setWechatLogin flags of AdConfig. Tests build activities or
 * MainActivity tabs and lay out RecyclerViews by hand so view holders exist, then click through
 * them. They poll with waitFor for network or database work, then assert on adapter data, started
 * Intents, the server's per-user state, Room rows or the flags recorded by WallpaperShadow.
 */
package com.teldavia.colorpaper.module.home;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivalio.libcommon.base.HXYQApplication;
import com.mivalio.libcommon.net.HttpManager;
import com.mivalio.libcommon.net.api.NetConfig;
import com.mivalio.libcommon.net.api.NetHeaderConfig;
import com.mivalio.libpersonalcenter.module.login.model.request.LoginByAppStartRequest;
import com.mivalio.libpersonalcenter.module.userinfo.model.UserInfoModel;
import com.teldavia.colorpaper.R;
import com.teldavia.colorpaper.db.LaiDianDatabase;
import com.teldavia.colorpaper.module.ad.AdConfig;
import com.teldavia.colorpaper.module.home.model.WallpaperModel;
import com.teldavia.colorpaper.module.home.view.AlbumWallpaperListActivity;
import com.teldavia.colorpaper.module.home.view.AllTypeListActivity;
import com.teldavia.colorpaper.module.home.view.HomeWallpaperListFragment;
import com.teldavia.colorpaper.module.home.view.MainHomeFragment;
import com.teldavia.colorpaper.module.home.view.TypeWallpaperListActivity;
import com.teldavia.colorpaper.module.home.view.WallpaperDetailsListActivity;
import com.teldavia.colorpaper.module.main.view.MainActivity;
import com.teldavia.colorpaper.module.mine.view.MemberDetailsActivity;
import com.teldavia.colorpaper.module.mine.view.MyDownloadWallpaperListActivity;
import com.teldavia.colorpaper.module.mine.view.MyLikeWallpaperListActivity;
import com.teldavia.colorpaper.module.recommend.view.MainRecommendFragment;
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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;
import host.AppHost;
import host.WallpaperShadow;

/** The wallpaper screens against the API server stand-in: category and album lists, the detail pager, my downloads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WallpaperScreensTest.App.class)
public class WallpaperScreensTest {
    public static class App extends HXYQApplication {
        @Override public String getAppName() { return "test"; }
    }

    private ApiServer server;
    /**
     * token and uid are read through the header config's getters. setUp fills them after login,
     * and refreshToken overwrites token.
     */
    private String token = "";
    private String uid = "0";

    /**
     * Assumes every list under test uses a BaseQuickAdapter. getData is the model list only, so an
     * empty view is not counted in it.
     */
    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    @Before public void setUp() throws Exception {
        // MMKV is initialized before any app code or screen is built.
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
        // A one-element array lets the anonymous callback hand the user out to the polling lambda.
        UserInfoModel[] user = {null};
        new LoginByAppStartRequest().request(new HttpManager.ResultCallback<UserInfoModel>() {
            @Override public void onSuccess(UserInfoModel u) { user[0] = u; }
            @Override public void onFailure(String code, String msg) { }
        });
        // onFailure does nothing, so a failed login never sets user[0] and the wait does not end
        // through it.
        waitFor(() -> user[0] != null);
        // Later requests carry this user's token and uid; the server keys likes to the user found
        // by token.
        token = user[0].getAccessToken();
        uid = String.valueOf(user[0].getId());
        // Reset for every test; aNonMemberIsSentToTheMemberPage sets member to true again on its
        // own.
        AdConfig.INSTANCE.setMember(false);
        AdConfig.INSTANCE.setWechatLogin(false);
    }

    @After public void tearDown() {
        server.stop();
    }

    /**
     * Three models with ids 1 to 3 and names w1..w3, all pointing at the same image on the server.
     */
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

    /**
     * Starts the pager the way the app does, through Companion.startActivity from a plain host
     * Activity, then builds WallpaperDetailsListActivity from the Intent that call fired, so the
     * extras are exactly what startActivity sets.
     */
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
        // a refresh that fails (nothing listens on port 1) keeps the list
        NetConfig.INSTANCE.setRequestUrl("http://127.0.0.1:1/");
        activity.onRefresh(activity.findViewById(R.id.mSmartRefreshLayout));
        // A fixed two-second wait, using waitFor as a sleep, gives the failed refresh time to
        // finish before the size is checked.
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(30, data(list).size());
    }

    @Test public void albumListShowsTheAlbumsWallpapers() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumWallpaperListActivity.class)
                .putExtra("album_name", "夏日清凉").putExtra("album_id", "51");
        AlbumWallpaperListActivity activity = Robolectric.buildActivity(AlbumWallpaperListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> !data(list).isEmpty());
        // Album 51 must list 12 wallpapers from the server's data.
        assertEquals(12, data(list).size());
    }

    @Test public void likeThenUnlikeInThePager() {
        List<WallpaperModel> list = wallpapers();
        WallpaperDetailsListActivity activity = openPager(list);
        RecyclerView pager = activity.findViewById(R.id.mRecyclerView);
        // Measuring and laying out at 1080x1920, then idling the main looper, makes the
        // RecyclerView create view holders; findViewHolderForAdapterPosition returns null before
        // that.
        pager.measure(0, 0);
        pager.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        pager.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_video_like_num).performClick();
        // The model objects handed to openPager are polled directly, so the wait ends only after
        // the like request's result is applied.
        waitFor(() -> list.get(0).getIsLike() == 1);
        // The server must have recorded wallpaper 1 in this user's likes.
        assertTrue(server.userByToken(token).getJSONArray("likes").contains(1));
        pager.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_video_like_num).performClick();
        waitFor(() -> list.get(0).getIsLike() == 0);
    }

    @Test public void aNonMemberIsSentToTheMemberPage() {
        // With member set to true, a tap on the set-wallpaper button must start
        // MemberDetailsActivity.
        AdConfig.INSTANCE.setMember(true);
        WallpaperDetailsListActivity activity = openPager(wallpapers());
        activity.findViewById(R.id.btn_set_wallpaper).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Same measure, layout and idle steps as above, so positions have view holders; returns the
     * list for chaining.
     */
    private RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test public void downloadInThePagerGoesToTheGalleryAndRoomAndListsInMyDownloads() {
        LaiDianDatabase db = LaiDianDatabase.getInstance(RuntimeEnvironment.getApplication());
        // The database is a process-wide singleton, so downloads left by other tests are cleared
        // first.
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM WallpaperModel");
        // Storage permissions are granted so the download can be written through the content
        // resolver, counted below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        WallpaperDetailsListActivity activity = openPager(wallpapers());
        laidOut(activity, R.id.mRecyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_download).performClick();
        // Polls Room until the download has stored wallpaper 1's row.
        waitFor(() -> !db.getWallpaperDao().getWallpaperListData().blockingGet().isEmpty());
        assertEquals(1, db.getWallpaperDao().getWallpaperListData().blockingGet().get(0).getId());
        // Exactly one insert went through the content resolver, the image saved for the gallery.
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        MyDownloadWallpaperListActivity downloads = Robolectric.buildActivity(MyDownloadWallpaperListActivity.class).setup().get();
        RecyclerView list = downloads.findViewById(R.id.recyclerView);
        // The downloads screen reads the same Room table, so it lists the one stored wallpaper.
        waitFor(() -> data(list).size() == 1);
    }

    @Test public void lockScreenAndHomeScreenFromTheDialogEachSetOnlyTheirScreen() {
        // flags is static, so entries from earlier tests are cleared first.
        WallpaperShadow.flags.clear();
        WallpaperDetailsListActivity activity = openPager(wallpapers());
        // ll_set_03 first, then ll_set_02; the final assert expects FLAG_LOCK and then
        // FLAG_SYSTEM, one flag per pass, in that order.
        for (int row : new int[] {R.id.ll_set_03, R.id.ll_set_02}) {
            // Taken per pass, so each iteration waits for its own new flag.
            int before = WallpaperShadow.flags.size();
            activity.findViewById(R.id.btn_set_wallpaper).performClick();
            // The dialog appears asynchronously; the clicks below need AppHost.popup to return it.
            waitFor(() -> AppHost.popup() != null);
            AppHost.popup().findViewById(row).performClick();
            AppHost.popup().findViewById(R.id.btn_set_wallpaper).performClick();
            waitFor(() -> WallpaperShadow.flags.size() > before);
        }
        assertEquals(List.of(WallpaperManager.FLAG_LOCK, WallpaperManager.FLAG_SYSTEM), WallpaperShadow.flags);
    }

    @Test public void myLikesListOpensThePagerOnTheTappedItem() {
        List<WallpaperModel> liked = wallpapers();
        // Likes wallpapers 1 and 2 by opening a one-item pager on each. subList views share the
        // model objects, so the wait sees the like land.
        for (int i = 0; i < 2; i++) {
            List<WallpaperModel> one = liked.subList(i, i + 1);
            laidOut(openPager(one), R.id.mRecyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_video_like_num).performClick();
            waitFor(() -> one.get(0).getIsLike() == 1);
        }
        MyLikeWallpaperListActivity activity = Robolectric.buildActivity(MyLikeWallpaperListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The server now holds two likes for this user, so the likes screen shows two items.
        waitFor(() -> data(list).size() == 2);
        laidOut(activity, R.id.recyclerView).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("key_my_like", false));
        assertEquals(1, next.getIntExtra("key_position", -1));
        // Wallpaper 1, liked first, sits at index 1 of the pager's list, so the later like comes
        // first.
        assertEquals(1, WallpaperDetailsListActivity.Companion.getMWallpaperList().get(1).getId());
    }

    @Test public void myDownloadsListFromRoomAndOpenThePagerOnTheTappedItem() {
        LaiDianDatabase db = LaiDianDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM WallpaperModel");
        WallpaperDao dao = db.getWallpaperDao();
        for (WallpaperModel m : wallpapers()) {
            // All three get nearly the same timestamp; the test relies only on the count and the
            // tapped position, not on the order.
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
        // The pager built from that Intent holds all three downloads, not only the tapped one.
        WallpaperDetailsListActivity pager = Robolectric.buildActivity(WallpaperDetailsListActivity.class, next).setup().get();
        assertEquals(3, ((RecyclerView) pager.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        // once every download is gone, a pull-to-refresh empties the list
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM WallpaperModel");
        activity.onRefresh(activity.findViewById(R.id.mSmartRefreshLayout));
        waitFor(() -> data(list).isEmpty());
    }

    /** MainActivity as the app starts it, on the tab behind radio button {@code radio}; returns that tab's fragment. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T mainTab(int radio, Class<T> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(radio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Finds the tab's fragment by class among MainActivity's fragments; get throws if the tab
        // did not attach it.
        return (T) main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    private static HomeWallpaperListFragment categoryPage(MainHomeFragment home, String classId) {
        // Each home category tab is a child HomeWallpaperListFragment; the page is found by its
        // class id.
        return home.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof HomeWallpaperListFragment)
                .map(f -> (HomeWallpaperListFragment) f).filter(f -> classId.equals(f.getClassId())).findFirst().get();
    }

    @Test public void homeTabShowsAlbumsCategoryTabsTheFirstGridAndEmptyViewForAnEmptyCategory() throws Exception {
        // The shipped data has no empty home category: add one to this server's in-memory state.
        Field db = ApiServer.class.getDeclaredField("db");
        // The private in-memory data is changed before MainActivity is built, so the first
        // category request already includes category 4.
        db.setAccessible(true);
        ((JSONObject) db.get(server)).getJSONArray("classes").add(JSON.parseObject(
                "{id:4,name:'空',sort:4,type:1,modelId:10,parentId:0,positionId:1}"));
        MainHomeFragment home = mainTab(R.id.radioBtnHome, MainHomeFragment.class);
        RecyclerView albums = home.requireView().findViewById(R.id.recyclerAlbum);
        // Three albums, and four tabs: three categories from the server data plus the one added
        // above.
        waitFor(() -> data(albums).size() == 3);
        TabLayout tabs = home.requireView().findViewById(R.id.tabLayout);
        waitFor(() -> tabs.getTabCount() == 4);
        assertEquals("风景", tabs.getTabAt(0).getText().toString());
        assertEquals("空", tabs.getTabAt(3).getText().toString());
        RecyclerView grid = categoryPage(home, "1").requireView().findViewById(R.id.recyclerView);
        waitFor(() -> data(grid).size() == 20);
        waitFor(() -> !data(categoryPage(home, "3").requireView().findViewById(R.id.recyclerView)).isEmpty());
        // Another 500 ms of main-looper time lets category 4's load and its switch to the empty
        // view finish before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView empty = categoryPage(home, "4").requireView().findViewById(R.id.recyclerView);
        assertTrue(data(empty).isEmpty());
        assertEquals(1, empty.getAdapter().getItemCount()); // the empty view
        assertEquals("暂无数据", ((TextView) ((BaseQuickAdapter<?, ?>) empty.getAdapter()).getEmptyLayout().findViewById(R.id.tv_show_desc)).getText().toString());
    }

    @Test public void allCategoriesFromTheHomeMenuOpenACategoryList() {
        MainHomeFragment home = mainTab(R.id.radioBtnHome, MainHomeFragment.class);
        home.requireView().findViewById(R.id.iv_menu).performClick();
        Intent open = shadowOf(home.requireActivity()).getNextStartedActivity();
        AllTypeListActivity all = Robolectric.buildActivity(AllTypeListActivity.class, open).setup().get();
        RecyclerView list = all.findViewById(R.id.recyclerView);
        waitFor(() -> data(list).size() == 3);
        // Row 1 of the all-categories list has two children; tapping child 1 must open
        // TypeWallpaperListActivity for category 22.
        RecyclerView children = laidOut(all, R.id.recyclerView).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.childrenRecyclerView);
        assertEquals(2, children.getAdapter().getItemCount());
        children.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(all).getNextStartedActivity();
        assertEquals(TypeWallpaperListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("22", next.getStringExtra("type_id"));
        assertEquals("场景", next.getStringExtra("type_name"));
    }

    @Test public void recommendTabShowsTheRecommendedListAndLikesReachTheServer() {
        MainRecommendFragment recommend = mainTab(R.id.radioBtnRecommend, MainRecommendFragment.class);
        RecyclerView list = recommend.requireView().findViewById(R.id.mRecyclerView);
        // Waits for a full page of 20 in which every item has isRecommend 1, so a partial or
        // unfiltered list keeps the wait going.
        waitFor(() -> data(list).size() == 20
                && data(list).stream().allMatch(w -> ((WallpaperModel) w).getIsRecommend() == 1));
        // The model object is kept so the like can be observed on it after the click.
        WallpaperModel first = (WallpaperModel) data(list).get(0);
        laidOut(recommend.requireActivity(), R.id.mRecyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_video_like_num).performClick();
        waitFor(() -> first.getIsLike() == 1);
        assertTrue(server.userByToken(token).getJSONArray("likes").contains(first.getId()));
    }
}
