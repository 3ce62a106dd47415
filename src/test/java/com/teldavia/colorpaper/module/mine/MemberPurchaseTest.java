/*
 * Tests buying membership against a fresh ApiServer in each test. The class registers itself on
 * the default EventBus from setUp to tearDown and records PaySuccess, ColseBackVipEvent and
 * OrderH5PayResultEvent in arrival order; assertions then read events by index. The tests cover
 * four paths: MemberDetailsActivity's plan list and pay button; GuideUserOrderActivity's open
 * button, whose helper gates on login and membership and picks a pay way from AppConfigConst's
 * priority; WeChat's reply delivered through MMessageActV2 to WXPayEntryActivity; and the H5 pay
 * page's JavaScript interface. PayTask.testResultStatus and the pay priority are statics, so
 * tearDown restores them to "4000" and 1 for the next test.
 */
package com.teldavia.colorpaper.module.mine;

import static com.mivalio.libpersonalcenter.PersonalCentreTest.codeLogin;
import static com.mivalio.libpersonalcenter.PersonalCentreTest.started;
import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.mivalio.libpay.order.const_.OrderH5PayResultEvent;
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
import com.teldavia.colorpaper.constant.AppThirdConstant;
import com.teldavia.colorpaper.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;
import host.AppHost;

/** Member page: the server's plans are shown; an order for the chosen plan is created and, unpaid, makes no member. The splash guide's OrderVipPayHelper: login gate, member gate, pay priority;
 *  WeChat's answer at WXPayEntryActivity; the H5 pay page's JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class MemberPurchaseTest {
    private ApiServer server;
    /**
     * Filled by the onEvent methods only while registered; tests read events.get(0) as the first
     * event posted after setUp.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe public void onEvent(PaySuccess e) { events.add(e); }
    @Subscribe public void onEvent(ColseBackVipEvent e) { events.add(e); }
    @Subscribe public void onEvent(OrderH5PayResultEvent e) { events.add(e); }

    @Before public void setUp() throws Exception {
        server = ApiServer.start(0, null);
        AppHost.pointAppAt(server);
        MyApplication.Companion.setAppIsActive(true);
        // Without this registration the three @Subscribe methods receive nothing and the events
        // assertions fail.
        EventBus.getDefault().register(this);
    }

    @After public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Tests that set "9000" would otherwise leave Alipay reporting paid for the next test,
        // which expects it to report unpaid.
        PayTask.testResultStatus = "4000";
        // Priority 1 is what guide tests that set no priority rely on.
        AppConfigConst.INSTANCE.setOrderGuideOpenVipPayPriority(1);
        server.stop();
    }

    @Test public void choosingAPlanAndPayingCreatesAnOrderThatUnpaidMakesNoMember() throws Exception {
        codeLogin(server, "13900139000");
        Activity a = started(c -> MemberDetailsActivity.Companion.startActivity(c));
        JSONArray plans = server.state().getJSONObject("priceProgrammes").getJSONArray("vipDefault");
        // The plan views have consecutive resource ids, so tv_member_type_1 + 2 is the third
        // plan's name view.
        TextView third = a.findViewById(R.id.tv_member_type_1 + 2);
        // The page is filled asynchronously; the third name matching the server's third plan shows
        // the list has loaded.
        waitFor(() -> plans.getJSONObject(2).getString("name").equals(third.getText().toString()));
        assertEquals(plans.getJSONObject(1).getString("name"), ((TextView) a.findViewById(R.id.tv_member_type_1 + 1)).getText().toString());
        // The day price is the first plan's nowPrice passed through String.valueOf(double), so 9.9
        // shows as "9.9" and 10 as "10.0".
        assertEquals(String.valueOf(plans.getJSONObject(0).getDoubleValue("nowPrice")), ((TextView) a.findViewById(R.id.tv_day_price)).getText().toString());

        // layout_member_03 picks the third plan, so the order must carry plans[2]'s id; Alipay
        // gives payment 2.
        a.findViewById(R.id.layout_member_03).performClick();
        a.findViewById(R.id.layout_alipay).performClick();
        a.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> server.state().getJSONArray("orders").size() == 1);
        JSONObject order = server.state().getJSONArray("orders").getJSONObject(0);
        assertEquals(plans.getJSONObject(2).getIntValue("id"), order.getIntValue("productId"));
        assertEquals(2, order.getIntValue("payment"));

        // About 2 s of main-looper time, in 50 ms steps, with short real sleeps so background
        // replies can arrive; after that the order must still be unpaid (state 0).
        for (int i = 0; i < 40; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10); }
        assertEquals(0, server.state().getJSONArray("orders").getJSONObject(0).getIntValue("state"));
        // The server never extended the user's membership, and the local cache agrees.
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
        // The order is paid only on the server; the page's own check of the order is what has to
        // find this.
        server.markOrderPaid(server.state().getJSONArray("orders").getJSONObject(0).getString("orderNo"));

        // The page closes itself, and the first recorded event is PaySuccess.
        waitFor(a::isFinishing);
        assertTrue(events.get(0) instanceof PaySuccess);
        // The server moved vipExpireTime past the current time when it marked the order paid.
        assertTrue(server.userByToken(UserInfoCache.INSTANCE.getToken()).getLongValue("vipExpireTime") > System.currentTimeMillis());
    }

    @Test public void backKeyShowsTheStayDialogWhoseCloseLeavesThePage() throws Exception {
        Activity a = started(c -> MemberDetailsActivity.Companion.startActivity(c));
        // Only ACTION_DOWN is dispatched; that alone must bring up the dialog.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The dialog appears after a delay; 400 ms of looper time covers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(dialog.isShowing());
        assertFalse(a.isFinishing());

        dialog.getContentView().findViewById(R.id.iv_dialog_close).performClick();
        // Checked with no idle after the click, so closing finishes the page synchronously and
        // posts ColseBackVipEvent first.
        assertTrue(a.isFinishing());
        assertTrue(events.get(0) instanceof ColseBackVipEvent);
    }

    /** The splash member guide; its 立即开启 runs OrderVipPayHelper with the VIP_ORDER config. */
    private static Activity guide() {
        // The "启动" pagePath tells the guide it was opened from the splash flow.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideUserOrderActivity.class).putExtra("pagePath", "启动");
        // setup() runs create, start and resume.
        Activity g = Robolectric.buildActivity(GuideUserOrderActivity.class, intent).setup().get();
        // Each call removes one queued start; draining the starts made during setup means
        // tapOpenAndWaitForStart sees only the tap's start.
        while (shadowOf(g).getNextStartedActivity() != null) { }
        return g;
    }

    private static Intent tapOpenAndWaitForStart(Activity g) throws Exception {
        g.findViewById(R.id.iv_open_order).performClick();
        Intent[] next = new Intent[1];
        // The array lets the lambda keep the intent; once it is set, the short-circuit stops
        // further polling, so a second intent is not consumed.
        waitFor(() -> next[0] != null || (next[0] = shadowOf(g).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test public void aLoggedOutUserIsSentToLoginThenTheOrderGoesOnAndAMemberGetsNoNewOrder() throws Exception {
        // Forces the logged-out state even if an earlier test left a user cached.
        UserInfoCache.INSTANCE.deleteUser();
        Activity g = guide();
        Intent oneKey = tapOpenAndWaitForStart(g);
        assertEquals(OneKeyLoginActivity.class.getName(), oneKey.getComponent().getClassName());
        // The login gate stops the purchase before any order reaches the server.
        assertEquals(0, server.state().getJSONArray("orders").size());

        // the operator stand-in has no number: one-key login falls back to code login, keeping the pay origin
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        // Built from the intent the guide started, so the extras carrying the pay origin reach the
        // login page.
        Activity k = Robolectric.buildActivity(OneKeyLoginActivity.class, oneKey).setup().get();
        // Waits until the alert is showing; its positive button leads on to code login.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Built from the intent the one-key page started, so the pay origin passes on again.
        Activity a = Robolectric.buildActivity(CodeLoginActivity.class, shadowOf(k).getNextStartedActivity()).setup().get();
        ((EditText) a.findViewById(R.id.et_phone)).setText("13900139002");
        a.findViewById(R.id.tv_code).performClick();
        // The server keeps the last code sent to each phone; polling waits until the send reaches
        // it.
        waitFor(() -> server.lastSmsCode("13900139002") != null);
        ((EditText) a.findViewById(R.id.et_code)).setText(server.lastSmsCode("13900139002"));
        ((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(true);
        Thread.sleep(1000); // a person takes longer than the helper's 1 s double-tap guard
        a.findViewById(R.id.loginTv).performClick();
        waitFor(() -> server.state().getJSONArray("orders").size() == 1); // the order resumes after login
        waitFor(() -> !PayHelper.Companion.isPayLoading()); // Alipay answered unpaid
        // With Alipay reporting unpaid, the guide stays.
        assertFalse(g.isFinishing());

        // Marking the order paid makes this user a member, which the second tap of the same button
        // must detect.
        server.markOrderPaid(server.state().getJSONArray("orders").getJSONObject(0).getString("orderNo"));
        g.findViewById(R.id.iv_open_order).performClick();
        waitFor(g::isFinishing); // a member: the guide moves on
        // Still one order: a member is not sent to pay again.
        assertEquals(1, server.state().getJSONArray("orders").size());
        assertTrue(UserInfoCache.INSTANCE.isVip());
    }

    @Test public void theConfiguredPayPriorityPicksThePayWay() throws Exception {
        codeLogin(server, "13900139003");
        // Bare PackageInfo entries are enough for the app to see both WeChat and Alipay installed.
        for (String pkg : new String[] {"com.tencent.mm", "com.eg.android.AlipayGphone"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = pkg;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
        }
        Activity g = guide(); // with both apps installed, priority 1 orders with WeChat (payment 1), 2 with Alipay (2)
        for (int priority = 1; priority <= 2; priority++) {
            // Set before each tap; the nth order's payment must equal the priority used for that
            // tap.
            AppConfigConst.INSTANCE.setOrderGuideOpenVipPayPriority(priority);
            g.findViewById(R.id.iv_open_order).performClick();
            // The lambda needs an effectively final copy of the loop variable.
            int n = priority;
            waitFor(() -> server.state().getJSONArray("orders").size() == n);
            assertEquals(priority, server.state().getJSONArray("orders").getJSONObject(n - 1).getIntValue("payment"));
            // The next tap waits until the current payment has stopped loading.
            waitFor(() -> !PayHelper.Companion.isPayLoading());
        }
        // Priority 3 opens the H5 pay page instead of ordering in the app, so the order count
        // stays at 2.
        AppConfigConst.INSTANCE.setOrderGuideOpenVipPayPriority(3);
        assertEquals(H5PayActivity.class.getName(), tapOpenAndWaitForStart(g).getComponent().getClassName());
        assertEquals(2, server.state().getJSONArray("orders").size());
    }

    /** A stand-in WeChat app as the SDK's sendReq checks it: WeChat's signing certificate (read from the SDK's own check) and its pay entry. */
    private static void installWeChat() throws Exception {
        // Reads the bytes of the SDK's own class WXApiImplComm as a resource from the SDK's
        // package.
        byte[] cls = WXAPIFactory.class.getResourceAsStream("WXApiImplComm.class").readAllBytes();
        // ISO-8859-1 maps each byte to exactly one char, so indexes in text equal byte offsets in
        // cls.
        String text = new String(cls, StandardCharsets.ISO_8859_1);
        // The two bytes before the marker are read as an unsigned big-endian 16-bit length; for
        // example 0x02 0x10 gives 528 characters to take from the marker on.
        int at = text.indexOf("308202eb"), length = (cls[at - 2] & 0xff) << 8 | (cls[at - 1] & 0xff);
        PackageInfo p = new PackageInfo();
        p.packageName = "com.tencent.mm";
        // Signature(String) takes hex text, so the cut-out substring becomes the signing
        // certificate the SDK compares against.
        p.signatures = new Signature[] {new Signature(text.substring(at, at + length))};
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = p.packageName;
        p.applicationInfo.metaData = new Bundle(); // where WeChat names its pay entry, which the SDK starts
        // The SDK starts this class inside com.tencent.mm, which is why the tap yields an intent
        // to that package.
        p.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    /** Priority 1 with WeChat installed: the guide's 立即开启 orders with WeChat and hands the order to the WeChat app. */
    private String weChatOrderFromGuide(Activity g) throws Exception {
        installWeChat();
        // Priority 1 is left from tearDown's reset, so the tap goes to WeChat.
        Intent toWeChat = tapOpenAndWaitForStart(g);
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        JSONObject order = server.state().getJSONArray("orders").getJSONObject(0);
        // Payment 1 is WeChat's code in the server's orders.
        assertEquals(1, order.getIntValue("payment"));
        return order.getString("orderNo");
    }

    /** WeChat's answer, sent through the SDK's own message channel as the WeChat app does; it lands on WXPayEntryActivity. */
    private static Activity weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        // The only field set; tests vary it between success and user cancel.
        resp.errCode = errCode;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.bundle = new Bundle();
        // Writes the response, errCode included, into the bundle the entry activity reads.
        resp.toBundle(answer.bundle);
        // The token value marks the bundle as a message response.
        answer.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        answer.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        answer.targetClassName = WXPayEntryActivity.class.getName();
        // The content names the app's WeChat app id, as a reply from WeChat would.
        answer.content = "weixin://sendresp?appid=" + AppThirdConstant.WX_APPID;
        // Drains earlier starts so that the next getNextStartedActivity returns the one send()
        // makes.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), answer));
        Intent arrived = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() hands the arrived intent to WXPayEntryActivity, which handles the response on
        // create.
        return Robolectric.buildActivity(WXPayEntryActivity.class, arrived).setup().get();
    }

    @Test public void weChatsSuccessAnswerForAnOrderTheServerHasPaidMakesAMember() throws Exception {
        codeLogin(server, "13900139004");
        Activity g = guide();
        server.markOrderPaid(weChatOrderFromGuide(g));
        // The entry page finishes itself after handling the answer, and the guide finishes once
        // membership is granted.
        assertTrue(weChatAnswers(BaseResp.ErrCode.ERR_OK).isFinishing());
        waitFor(g::isFinishing);
        assertTrue(UserInfoCache.INSTANCE.isVip());
    }

    @Test public void aCancelledWeChatAnswerMakesNoMemberEvenWhenTheServerHasThePaidOrder() throws Exception {
        codeLogin(server, "13900139005");
        Activity g = guide();
        server.markOrderPaid(weChatOrderFromGuide(g)); // the app goes by WeChat's answer and does not ask the server
        assertTrue(weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        // The same 2 s settle as the unpaid Alipay test, so any late reaction would have shown.
        for (int i = 0; i < 40; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10); }
        assertFalse(g.isFinishing());
        assertFalse(UserInfoCache.INSTANCE.isVip());
    }

    @Test public void thePagesPayCallOnTheH5BridgeOrdersAndThePaidPageReportsSuccessToTheGuide() throws Exception {
        codeLogin(server, "13900139006");
        // Set before the guide is built, so the tap opens H5PayActivity.
        AppConfigConst.INSTANCE.setOrderGuideOpenVipPayPriority(3);
        Activity g = guide();
        ActivityController<H5PayActivity> h5 = Robolectric.buildActivity(H5PayActivity.class, tapOpenAndWaitForStart(g)).setup();
        WebView web = h5.get().findViewById(com.mivalio.libpay.R.id.mWebView);
        // The page registers its bridge object under the JavaScript name "android".
        H5PayActivity.PayInterface js = (H5PayActivity.PayInterface) shadowOf(web).getJavascriptInterface("android");
        int planId = server.state().getJSONObject("priceProgrammes").getJSONArray("vipDefault").getJSONObject(0).getIntValue("id");
        PayTask.testResultStatus = "9000";
        // payType 2 is Alipay, matching payment 2 on the created order; productId is the first
        // vipDefault plan.
        js.payFromH5("{\"payType\":2,\"productType\":1,\"productId\":" + planId + ",\"payProgrammeCode\":\"vipDefault\"}");
        waitFor(() -> server.state().getJSONArray("orders").size() == 1);
        JSONObject order = server.state().getJSONArray("orders").getJSONObject(0);
        assertEquals(2, order.getIntValue("payment"));
        server.markOrderPaid(order.getString("orderNo"));

        // The page closes once the paid order is confirmed.
        waitFor(h5.get()::isFinishing);
        h5.destroy(); // the system destroys the finished page, which reports its result
        OrderH5PayResultEvent result = (OrderH5PayResultEvent) events.get(0);
        assertTrue(result.isSuccess());
        // The result says it came from the H5 page.
        assertEquals(H5PayActivity.PAGE_TYPE_H5, result.getPageType());
        waitFor(g::isFinishing);
        assertTrue(UserInfoCache.INSTANCE.isVip());
    }
}
