package com.teldavia.colorpaper.module.mine;

import static com.mivalio.libpersonalcenter.PersonalCentreTest.codeLogin;
import static com.mivalio.libpersonalcenter.PersonalCentreTest.started;
import static com.mivalio.libpersonalcenter.PersonalCentreTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.mivalio.libpersonalcenter.constant.UserInfoCache;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;
import host.AppHost;

/** Member page: the server's plans are shown; an order for the chosen plan is created and, unpaid, makes no member. */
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
}
