package com.mivalio.libpersonalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.fastjson.JSONObject;
import com.mivalio.libpersonalcenter.constant.UserInfoCache;
import com.mivalio.libpersonalcenter.module.feedback.view.FeedBackActivity;
import com.mivalio.libpersonalcenter.module.helper.view.CustomerServiceCenterActivity;
import com.mivalio.libpersonalcenter.module.login.view.CodeLoginActivity;
import com.mivalio.libpersonalcenter.module.login.view.OneKeyLoginActivity;
import com.mivalio.libpersonalcenter.module.message.view.MessageActivity;
import com.mivalio.libpersonalcenter.module.message.view.MessageDetailActivity;
import com.mivalio.libpersonalcenter.module.userinfo.view.UserInfoActivity;
import com.teldavia.colorpaper.MyApplication;
import com.teldavia.colorpaper.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import apistub.ApiServer;
import host.AppHost;

/** Personal centre: SMS-code login, nickname edit, feedback, messages with read state, the help centre's FAQ. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {
    private static final String PHONE = "13800138000";
    private ApiServer server;

    @Before public void setUp() throws Exception {
        server = ApiServer.start(0, null);
        AppHost.pointAppAt(server);
        MyApplication.Companion.setAppIsActive(true);
    }

    @After public void tearDown() {
        server.stop();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Runs a screen's own start call and creates the activity from the intent it sent. */
    public static Activity started(Consumer<Activity> startCall) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        while (shadowOf(caller).getNextStartedActivity() != null) { } // earlier screens' starts
        startCall.accept(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Logs in through CodeLoginActivity with the code the server sent. */
    public static void codeLogin(ApiServer server, String phone) throws Exception {
        Activity a = started(c -> CodeLoginActivity.Companion.startActivity(c, 0));
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        a.findViewById(R.id.tv_code).performClick();
        waitFor(() -> server.lastSmsCode(phone) != null);
        ((EditText) a.findViewById(R.id.et_code)).setText(server.lastSmsCode(phone));
        ((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(true);
        a.findViewById(R.id.loginTv).performClick();
        waitFor(UserInfoCache.INSTANCE::isPhoneLogin);
    }

    @Test public void smsCodeLoginLogsInWithThePhone() throws Exception {
        codeLogin(server, PHONE);
        assertEquals(PHONE, UserInfoCache.INSTANCE.getPhone());
        assertEquals(PHONE, server.userByToken(UserInfoCache.INSTANCE.getToken()).getString("phone"));
    }

    @Test public void nicknameEditReachesTheServer() throws Exception {
        codeLogin(server, PHONE);
        Activity a = started(c -> UserInfoActivity.Companion.startActivity(c, true, true));
        a.findViewById(R.id.et_nickname).performClick();
        waitFor(() -> AppHost.popup() != null);
        ((EditText) AppHost.popup().findViewById(R.id.mEditEt)).setText("小壁");
        AppHost.popup().findViewById(R.id.mCountTv).performClick();
        waitFor(() -> "小壁".equals(server.userByToken(UserInfoCache.INSTANCE.getToken()).getString("nickName")));
    }

    @Test public void feedbackReachesTheServer() throws Exception {
        codeLogin(server, PHONE);
        Activity a = started(c -> FeedBackActivity.Companion.startActivity(c, true));
        ((EditText) a.findViewById(R.id.etn_feedback)).setText("  壁纸太少  ");
        a.findViewById(R.id.btn_submit_feedback).performClick();
        waitFor(() -> server.state().getJSONArray("feedback").size() == 1);
        JSONObject f = server.state().getJSONArray("feedback").getJSONObject(0);
        assertEquals("壁纸太少", f.getString("content"));
    }

    private static RecyclerView.ViewHolder row(RecyclerView rv, int position) throws InterruptedException {
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() > position);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    @Test public void openingAMessageMarksItReadOnTheServer() throws Exception {
        codeLogin(server, PHONE);
        Activity a = started(c -> MessageActivity.Companion.startActivity(c));
        RecyclerView rv = a.findViewById(R.id.mMessageListRv);
        while (shadowOf(a).getNextStartedActivity() != null) { }
        assertEquals(0, server.userByToken(UserInfoCache.INSTANCE.getToken()).getJSONArray("readMessages").size());
        row(rv, 0).itemView.performClick();
        assertEquals(MessageDetailActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> {
            JSONArray read = server.userByToken(UserInfoCache.INSTANCE.getToken()).getJSONArray("readMessages");
            return read.size() == 1;
        });
    }

    @Test public void helpCentreShowsTheServersQuestions() throws Exception {
        codeLogin(server, PHONE); // the session is kept between methods; a new server does not know it
        Activity a = started(c -> CustomerServiceCenterActivity.Companion.startActivity(c));
        RecyclerView rv = a.findViewById(R.id.question_rv);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == server.state().getJSONArray("faq").size());
        assertTrue(AppHost.visibleTexts(row(rv, 0).itemView).contains("如何设置壁纸？"));
    }

    @Test public void wrongSmsCodeIsRefused() throws Exception {
        codeLogin(server, PHONE);
        UserInfoCache.INSTANCE.deleteUser(); // logged out, as after the app's own log-out
        Activity a = started(c -> CodeLoginActivity.Companion.startActivity(c, 0));
        ((EditText) a.findViewById(R.id.et_phone)).setText(PHONE);
        a.findViewById(R.id.tv_code).performClick();
        waitFor(() -> server.lastSmsCode(PHONE) != null);
        String wrong = server.lastSmsCode(PHONE).equals("000000") ? "111111" : "000000";
        ((EditText) a.findViewById(R.id.et_code)).setText(wrong);
        ((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(true);
        a.findViewById(R.id.loginTv).performClick();
        waitFor(() -> a.findViewById(R.id.loginTv).isEnabled()); // loginFail turns the button back on
        assertFalse(UserInfoCache.INSTANCE.isLogin());
        assertFalse(a.isFinishing());
        assertTrue(AppHost.visibleTexts(ShadowToast.getLatestToast().getView()).contains("验证码错误或已过期"));
    }

    @Test public void oneKeyLoginFallsBackToCodeLogin() throws Exception {
        codeLogin(server, PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Activity a = started(c -> OneKeyLoginActivity.Companion.startActivityForce(c, 0));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog(); // the operator stand-in has no number
        assertTrue(shadowOf(failed).getMessage().toString().startsWith("一键登录失败"));
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CodeLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
