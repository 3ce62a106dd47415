package com.teldavia.colorpaper.module.skin;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.telecom.InCallService;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivalio.libpermission.module.view.PermissionFixActivity;
import com.mivalio.libpersonalcenter.constant.UserInfoCache;
import com.teldavia.colorpaper.R;
import com.teldavia.colorpaper.db.LaiDianDatabase;
import com.teldavia.colorpaper.module.home.model.WallpaperModel;
import com.teldavia.colorpaper.module.main.view.MainActivity;
import com.teldavia.colorpaper.module.mine.view.MemberDetailsActivity;
import com.teldavia.colorpaper.module.service.CallService;
import com.teldavia.colorpaper.module.service.MyJobService;
import com.teldavia.colorpaper.module.service.RemoteService;
import com.teldavia.colorpaper.module.skin.db.SkinConfigEntity;
import com.teldavia.colorpaper.module.skin.vfloat.SkinFloat;
import com.teldavia.colorpaper.module.skin.view.SkinDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;
import host.AppHost;

/** Permission fix list, the skin page and its overlay service, and the background services' start chain. */
@RunWith(RobolectricTestRunner.class)
public class SkinAndServicesTest {
    private ApiServer server;
    private Application app;

    @Before public void setUp() throws Exception {
        server = ApiServer.start(0, null);
        AppHost.pointAppAt(server);
        app = RuntimeEnvironment.getApplication();
    }

    @After public void tearDown() {
        server.stop();
    }

    /** The user has granted "display over other apps" and usage access. */
    private void grantSkinPermissions() {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    private void foreground(String pkg) {
        shadowOf(app.getSystemService(UsageStatsManager.class))
                .addEvent(pkg, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
    }

    /** Opens the skin page the way the wallpaper screens do and ticks WeChat. */
    private SkinDetailActivity openSkinPage() {
        WallpaperModel item = new WallpaperModel();
        item.setUrl(server.baseUrl() + "files/wp_blue.png");
        SkinDetailActivity.Companion.startActivity(app, item);
        Intent intent = shadowOf(app).getNextStartedActivity();
        SkinDetailActivity page = Robolectric.buildActivity(SkinDetailActivity.class, intent).setup().get();
        ((CheckBox) page.findViewById(R.id.cb_vx_skin)).setChecked(true);
        ((CheckBox) page.findViewById(R.id.cb_qq_skin)).setChecked(false);
        return page;
    }

    private boolean skinSwitchBroadcastSent() {
        return shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "ACTION_SKIN_SWITCH_STATE".equals(i.getAction()));
    }

    @Test public void permissionFixListShowsEachRowsStateAndARowOpensItsSettings() {
        ShadowSettings.setCanDrawOverlays(true);
        PermissionFixActivity page = Robolectric.buildActivity(PermissionFixActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView often = page.findViewById(com.mivalio.libpermission.R.id.recycler1);
        // rows from MyApplication's delegate: overlay (granted), notification listener, system write, battery
        assertEquals(4, often.getAdapter().getItemCount());
        TextView overlay = often.getChildAt(0).findViewById(com.mivalio.libpermission.R.id.checkTv);
        TextView notification = often.getChildAt(1).findViewById(com.mivalio.libpermission.R.id.checkTv);
        assertEquals("已开启", overlay.getText().toString());
        assertEquals("去开启", notification.getText().toString());
        notification.performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test public void aMembersSkinIsSavedAndTheServiceShowsItOverWeChatOnly() throws Exception {
        grantSkinPermissions();
        UserInfoCache.INSTANCE.updateVip(1);
        foreground("com.tencent.mm");
        CallService service = Robolectric.buildService(CallService.class).create().get();
        // the telecom system binds the in-call service; RemoteService binds its own interface
        assertFalse(service.onBind(new Intent(InCallService.SERVICE_INTERFACE)) instanceof CallService.MyBinder);
        assertTrue(service.onBind(new Intent(app, CallService.class)) instanceof CallService.MyBinder);
        openSkinPage().findViewById(R.id.btn_set).performClick();
        // the first save shows over WeChat as soon as the service hears the page
        waitFor(() -> SkinFloat.INSTANCE.isCreated() && SkinFloat.INSTANCE.isShow());
        assertTrue(skinSwitchBroadcastSent());
        List<SkinConfigEntity> saved = LaiDianDatabase.getInstance(app).getSkinConfigDao().getUsedSkinConfig().blockingGet();
        assertEquals(1, saved.size());
        assertTrue(saved.get(0).vxSwitch);
        assertFalse(saved.get(0).qqSwitch);
        foreground("com.android.launcher3");
        waitFor(() -> !SkinFloat.INSTANCE.isShow());
        service.skinSwitchState(false);
    }

    @Test public void aNonMemberIsSentToTheMemberPageAndNothingIsSaved() {
        grantSkinPermissions();
        UserInfoCache.INSTANCE.updateVip(0);
        openSkinPage().findViewById(R.id.btn_set).performClick();
        assertEquals(MemberDetailsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(skinSwitchBroadcastSent());
    }

    private List<String> startedServices() {
        List<String> names = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) names.add(next.getComponent().getClassName());
        return names;
    }

    @Test public void mainStartsTheServicesAndTheirJobTheJobStartsThemAgainAndSoDoesABoot() {
        Robolectric.buildActivity(MainActivity.class).setup();
        startedServices();
        // on first open the services start after three minutes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertFalse(startedServices().contains(CallService.class.getName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        List<String> started = startedServices();
        assertTrue(started.toString(), started.contains(CallService.class.getName()));
        assertTrue(started.contains(RemoteService.class.getName()));
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(10);
        assertEquals(MyJobService.class.getName(), job.getService().getClassName());

        MyJobService jobService = Robolectric.buildService(MyJobService.class).create().get();
        jobService.onStartJob(null);
        started = startedServices();
        assertTrue(started.contains(CallService.class.getName()));
        assertTrue(started.contains(RemoteService.class.getName()));

        // after a reboot the manifest's PhoneStateReceiver starts the call service
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(startedServices().contains(CallService.class.getName()));

        // each start of RemoteService keeps its one binding to CallService, and destroy lets it go
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        int bound = shadowOf(app).getBoundServiceConnections().size();
        ServiceController<RemoteService> remote = Robolectric.buildService(RemoteService.class).create().startCommand(0, 1).startCommand(0, 2);
        assertEquals(bound + 1, shadowOf(app).getBoundServiceConnections().size());
        remote.destroy();
        assertEquals(bound, shadowOf(app).getBoundServiceConnections().size());
    }
}
