package com.teldavia.colorpaper.module.mine;

import static com.mivalio.libpersonalcenter.PersonalCentreTest.codeLogin;
import static com.mivalio.libpersonalcenter.PersonalCentreTest.started;
import static com.mivalio.libpersonalcenter.PersonalCentreTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.mivalio.libpay.order.util.PayHelper;
import com.mivalio.libpay.order.util.h5.H5PayActivity;
import com.mivalio.libpersonalcenter.constant.UserInfoCache;
import com.mivalio.libpersonalcenter.module.login.view.CodeLoginActivity;
import com.mivalio.libpersonalcenter.module.login.view.OneKeyLoginActivity;
import com.teldavia.colorpaper.constant.AppConfigConst;
import com.teldavia.colorpaper.module.splash.view.GuideUserOrderActivity;
import com.teldavia.colorpaper.MyApplication;
import com.teldavia.colorpaper.R;
import com.teldavia.colorpaper.module.mine.view.ColseBackVipEvent;
import com.teldavia.colorpaper.module.mine.view.MemberDetailsActivity;
import com.teldavia.colorpaper.module.mine.view.PaySuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;
import host.AppHost;

/** Member page: the server's plans are shown; an order for the chosen plan is created and, unpaid, makes no member. The splash guide's OrderVipPayHelper: login gate, member gate, pay priority. */
@RunWith(RobolectricTestRunner.class)
public class MemberPurchaseTest {
    private ApiServer server;
    private final List<Object> events = new ArrayList<>();

    @Subscribe public void onEvent(PaySuccess e) { events.add(e); }
    @Subscribe public void onEvent(ColseBackVipEvent e) { events.add(e); }

    @Before public void setUp() throws Exception {
        server = ApiServer.start(0, null);
        AppHost.pointAppAt(server);
        MyApplication.Companion.setAppIsActive(true);
        EventBus.getDefault().register(this);
    }

    @After public void tearDown() {
        EventBus.getDefault().unregister(this);
        PayTask.testResultStatus = "4000";
        AppConfigConst.INSTANCE.setOrderGuideOpenVipPayPriority(1);
        server.stop();
    }

    @Test public void choosingAPlanAndPayingCreatesAnOrderThatUnpaidMakesNoMember() throws Exception {
        codeLogin(server, "13900139000");
        Activity a = started(c -> MemberDetailsActivity.Companion.startActivity(c));
        JSONArray plans = server.state().getJSONObject("priceProgrammes").getJSONArray("vipDefault");
        TextView third = a.findViewById(R.id.tv_member_type_1 + 2);
        waitFor(() -> plans.getJSONObject(2).getString("name").equals(third.getText().toString()));
        assertEquals(plans.getJSONObject(1).getString("name"), ((TextView) a.findViewById(R.id.tv_member_type_1 + 1)).getText().toString());

        a.findViewById(R.id.layout_member_03).performClick();
        a.findViewById(R.id.layout_alipay).performClick();
        a.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> server.state().getJSONArray("orders").size() == 1);
        JSONObject order = server.state().getJSONArray("orders").getJSONObject(0);
        assertEquals(plans.getJSONObject(2).getIntValue("id"), order.getIntValue("productId"));
        assertEquals(2, order.getIntValue("payment"));

        for (int i = 0; i < 40; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10); }
        assertEquals(0, server.state().getJSONArray("orders").getJSONObject(0).getIntValue("state"));
        assertEquals(0L, server.userByToken(UserInfoCache.INSTANCE.getToken()).getLongValue("vipExpireTime"));
        assertFalse(UserInfoCache.INSTANCE.isVip());
        assertFalse(a.isFinishing());
    }

    @Test public void anOrderMarkedPaidOnTheServerClosesThePageWithPaySuccess() throws Exception {
        codeLogin(server, "13900139001");
        Activity a = started(c -> MemberDetailsActivity.Companion.startActivity(c));
        TextView first = a.findViewById(R.id.tv_member_type_1);
        waitFor(() -> first.getText().length() > 0);
        PayTask.testResultStatus = "9000"; // Alipay reports paid; the app must still confirm the order with the server
        a.findViewById(R.id.layout_alipay).performClick();
        a.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> server.state().getJSONArray("orders").size() == 1);
        server.markOrderPaid(server.state().getJSONArray("orders").getJSONObject(0).getString("orderNo"));

        waitFor(a::isFinishing);
        assertTrue(events.get(0) instanceof PaySuccess);
        assertTrue(server.userByToken(UserInfoCache.INSTANCE.getToken()).getLongValue("vipExpireTime") > System.currentTimeMillis());
    }

    @Test public void backKeyShowsTheStayDialogWhoseCloseLeavesThePage() throws Exception {
        Activity a = started(c -> MemberDetailsActivity.Companion.startActivity(c));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(dialog.isShowing());
        assertFalse(a.isFinishing());

        dialog.getContentView().findViewById(R.id.iv_dialog_close).performClick();
        assertTrue(a.isFinishing());
        assertTrue(events.get(0) instanceof ColseBackVipEvent);
    }

    /** The splash member guide; its 立即开启 runs OrderVipPayHelper with the VIP_ORDER config. */
    private static Activity guide() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideUserOrderActivity.class).putExtra("pagePath", "启动");
        Activity g = Robolectric.buildActivity(GuideUserOrderActivity.class, intent).setup().get();
        while (shadowOf(g).getNextStartedActivity() != null) { }
        return g;
    }

    private static Intent tapOpenAndWaitForStart(Activity g) throws Exception {
        g.findViewById(R.id.iv_open_order).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(g).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test public void aLoggedOutUserIsSentToLoginThenTheOrderGoesOnAndAMemberGetsNoNewOrder() throws Exception {
        UserInfoCache.INSTANCE.deleteUser();
        Activity g = guide();
        Intent oneKey = tapOpenAndWaitForStart(g);
        assertEquals(OneKeyLoginActivity.class.getName(), oneKey.getComponent().getClassName());
        assertEquals(0, server.state().getJSONArray("orders").size());

        // the operator stand-in has no number: one-key login falls back to code login, keeping the pay origin
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Activity k = Robolectric.buildActivity(OneKeyLoginActivity.class, oneKey).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity a = Robolectric.buildActivity(CodeLoginActivity.class, shadowOf(k).getNextStartedActivity()).setup().get();
        ((EditText) a.findViewById(R.id.et_phone)).setText("13900139002");
        a.findViewById(R.id.tv_code).performClick();
        waitFor(() -> server.lastSmsCode("13900139002") != null);
        ((EditText) a.findViewById(R.id.et_code)).setText(server.lastSmsCode("13900139002"));
        ((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(true);
        Thread.sleep(1000); // a person takes longer than the helper's 1 s double-tap guard
        a.findViewById(R.id.loginTv).performClick();
        waitFor(() -> server.state().getJSONArray("orders").size() == 1); // the order resumes after login
        waitFor(() -> !PayHelper.Companion.isPayLoading()); // Alipay answered unpaid
        assertFalse(g.isFinishing());

        server.markOrderPaid(server.state().getJSONArray("orders").getJSONObject(0).getString("orderNo"));
        g.findViewById(R.id.iv_open_order).performClick();
        waitFor(g::isFinishing); // a member: the guide moves on
        assertEquals(1, server.state().getJSONArray("orders").size());
        assertTrue(UserInfoCache.INSTANCE.isVip());
    }

    @Test public void theConfiguredPayPriorityPicksThePayWay() throws Exception {
        codeLogin(server, "13900139003");
        for (String pkg : new String[] {"com.tencent.mm", "com.eg.android.AlipayGphone"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = pkg;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
        }
        Activity g = guide(); // with both apps installed, priority 1 orders with WeChat (payment 1), 2 with Alipay (2)
        for (int priority = 1; priority <= 2; priority++) {
            AppConfigConst.INSTANCE.setOrderGuideOpenVipPayPriority(priority);
            g.findViewById(R.id.iv_open_order).performClick();
            int n = priority;
            waitFor(() -> server.state().getJSONArray("orders").size() == n);
            assertEquals(priority, server.state().getJSONArray("orders").getJSONObject(n - 1).getIntValue("payment"));
            waitFor(() -> !PayHelper.Companion.isPayLoading());
        }
        AppConfigConst.INSTANCE.setOrderGuideOpenVipPayPriority(3);
        assertEquals(H5PayActivity.class.getName(), tapOpenAndWaitForStart(g).getComponent().getClassName());
        assertEquals(2, server.state().getJSONArray("orders").size());
    }
}
