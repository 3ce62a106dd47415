/*
 * Drives the personal-centre screens end to end under Robolectric, against a new ApiServer for
 * every test. AppHost points the app at that server. Each screen is created from the intent its
 * own start method sends, its views are filled in and clicked, and outcomes are read from both the
 * server's state and UserInfoCache. Server replies arrive asynchronously, so every result is
 * awaited with AppHost.waitFor. Most tests log in first with codeLogin, and the helpers sendCode,
 * refusedCodeLogin, bindAttempt, deviceUserOnInfoPage and refusedBind build the longer login and
 * binding flows on top of it.
 */
package com.mivalio.libpersonalcenter;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.fastjson.JSONObject;
import com.mivalio.libpersonalcenter.LibPCApi;
import com.mivalio.libpersonalcenter.PersonalCenterDelegate;
import com.mivalio.libpersonalcenter.constant.UserInfoCache;
import com.mivalio.libpersonalcenter.module.login.dialog.FindPhonePop;
import com.mivalio.libpersonalcenter.module.feedback.view.FeedBackActivity;
import com.mivalio.libpersonalcenter.module.helper.view.CustomerServiceCenterActivity;
import com.mivalio.libpersonalcenter.module.login.view.ChangePhoneActivity;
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

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import apistub.ApiServer;
import host.AppHost;

/** Personal centre: SMS-code login and its refusals, binding, finding and changing the phone, nickname, sex and age edits, log-out, feedback, messages with read state, the help centre's FAQ. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {
    /**
     * PHONE is the number logged in with first. OTHER_PHONE is never logged in with, and serves as
     * the target for binding and changing.
     */
    private static final String PHONE = "13800138000", OTHER_PHONE = "13900139000";
    private ApiServer server;

    @Before public void setUp() throws Exception {
        // A new server for every test, so nothing on the server side carries over between tests.
        server = ApiServer.start(0, null);
        AppHost.pointAppAt(server);
        MyApplication.Companion.setAppIsActive(true);
    }

    @After public void tearDown() {
        server.stop();
    }

    /** Runs a screen's own start call and creates the activity from the intent it sent. */
    public static Activity started(Consumer<Activity> startCall) throws Exception {
        // This bare activity only serves as the context whose startActivity the start call uses.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The empty body is intended: each call removes one queued intent, so afterwards the next
        // lookup returns only what startCall sends.
        while (shadowOf(caller).getNextStartedActivity() != null) { } // earlier screens' starts
        startCall.accept(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // The screen class is loaded by the name in the intent's component, so this works for any
        // screen. If startCall started nothing, intent is null and this throws
        // NullPointerException.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Logs in through CodeLoginActivity with the code the server sent. */
    public static void codeLogin(ApiServer server, String phone) throws Exception {
        Activity a = started(c -> CodeLoginActivity.Companion.startActivity(c, 0));
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        a.findViewById(R.id.tv_code).performClick();
        // The code is read back from the server, so the login is only submitted once the server
        // has recorded a code for this phone.
        waitFor(() -> server.lastSmsCode(phone) != null);
        ((EditText) a.findViewById(R.id.et_code)).setText(server.lastSmsCode(phone));
        ((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(true);
        a.findViewById(R.id.loginTv).performClick();
        // Waits for a phone login, not just any login. A silent device user would also count as
        // logged in, as the log-out test shows.
        waitFor(UserInfoCache.INSTANCE::isPhoneLogin);
    }

    @Test public void smsCodeLoginLogsInWithThePhone() throws Exception {
        codeLogin(server, PHONE);
        assertEquals(PHONE, UserInfoCache.INSTANCE.getPhone());
        // The phone must match in both places: in the local cache and on the user the server links
        // to the cached token.
        assertEquals(PHONE, server.userByToken(UserInfoCache.INSTANCE.getToken()).getString("phone"));
    }

    @Test public void nicknameEditReachesTheServer() throws Exception {
        codeLogin(server, PHONE);
        Activity a = started(c -> UserInfoActivity.Companion.startActivity(c, true, true));
        a.findViewById(R.id.et_nickname).performClick();
        // The nickname editor is a popup, reached through AppHost.popup once it is shown.
        waitFor(() -> AppHost.popup() != null);
        ((EditText) AppHost.popup().findViewById(R.id.mEditEt)).setText("小壁");
        // Clicking mCountTv submits the edit. The test then waits for the server, not the screen,
        // to hold the new nickname.
        AppHost.popup().findViewById(R.id.mCountTv).performClick();
        waitFor(() -> "小壁".equals(server.userByToken(UserInfoCache.INSTANCE.getToken()).getString("nickName")));
    }

    @Test public void sexAndAgeReachTheServer() throws Exception {
        codeLogin(server, PHONE);
        int id = server.userByToken(UserInfoCache.INSTANCE.getToken()).getIntValue("id");
        Activity a = started(c -> UserInfoActivity.Companion.startActivity(c, true, true));
        waitFor(() -> ("ID." + id).contentEquals(((TextView) a.findViewById(R.id.tv_id)).getText())); // loaded: a new user is sex "0", shown female
        a.findViewById(R.id.rb_male).performClick();
        // The server stores sex as a string, and a male choice must become "1".
        waitFor(() -> "1".equals(server.userByToken(UserInfoCache.INSTANCE.getToken()).getString("sex")));
        a.findViewById(R.id.rb_female).performClick();
        waitFor(() -> "2".equals(server.userByToken(UserInfoCache.INSTANCE.getToken()).getString("sex"))); // 2 = 女士
        waitFor(() -> ((RadioButton) a.findViewById(R.id.rb_female)).isChecked()); // after the male answer, which may land late, redraws
        a.findViewById(R.id.tv_age).performClick();
        // The age choice is a list AlertDialog, and the chosen item must show up both as the
        // integer 40 on the server and as the label "40-49岁" on the screen.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(2); // "40-49岁"
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.userByToken(UserInfoCache.INSTANCE.getToken()).getIntValue("age") == 40);
        waitFor(() -> "40-49岁".contentEquals(((TextView) a.findViewById(R.id.tv_age_text)).getText()));
    }

    @Test public void logOutDropsTheSessionAndReRegistersTheDevice() throws Exception {
        codeLogin(server, PHONE);
        String token = UserInfoCache.INSTANCE.getToken(), uid = UserInfoCache.INSTANCE.getUid();
        // A one-element array, so the proxy's lambda can record that clearTask was called.
        boolean[] cleared = {false};
        PersonalCenterDelegate app = LibPCApi.INSTANCE.getPersonalCenterDelegate();
        // A dynamic proxy wraps the app's own delegate. Every call passes through unchanged and
        // clearTask is only noted, so log-out still runs the app's handling.
        LibPCApi.INSTANCE.setPersonalCenterDelegate((PersonalCenterDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PersonalCenterDelegate.class}, (proxy, m, args) -> {
                    if (m.getName().equals("clearTask")) cleared[0] = true;
                    // For methods without parameters the proxy receives null args, and invoke
                    // accepts null for a method that takes none.
                    return m.invoke(app, args);
                }));
        try {
            Activity a = started(c -> UserInfoActivity.Companion.startActivity(c, true, true));
            waitFor(() -> a.findViewById(R.id.btn_logout).getVisibility() == View.VISIBLE); // a phone is bound
            a.findViewById(R.id.btn_logout).performClick();
            waitFor(() -> AppHost.popup() != null);
            AppHost.popup().findViewById(R.id.tv_ok).performClick();
            // Checked right after the confirm click with no wait, so clearTask must have run
            // synchronously within that click.
            assertTrue(cleared[0]);
            waitFor(a::isFinishing); // loginSuccess after the silent re-register
            // The old token is gone on the server and the uid has changed. The device came back as
            // a new user that is logged in but has no phone.
            assertNull(server.userByToken(token));
            assertNotEquals(uid, UserInfoCache.INSTANCE.getUid());
            assertTrue(UserInfoCache.INSTANCE.isLogin());
            assertFalse(UserInfoCache.INSTANCE.isPhoneLogin());
            assertEquals("com.teldavia.colorpaper.module.main.view.MainActivity",
                    shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Restored in finally, so later tests get the app's own delegate even when an
            // assertion fails.
            LibPCApi.INSTANCE.setPersonalCenterDelegate(app);
        }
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
        // The adapter must hold the row first. The RecyclerView is then measured and laid out at
        // 1000 by 2000 pixels so that view holders are bound for the rows in that area, and a row
        // outside it could still come back null.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() > position);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    @Test public void openingAMessageMarksItReadOnTheServer() throws Exception {
        codeLogin(server, PHONE);
        Activity a = started(c -> MessageActivity.Companion.startActivity(c));
        RecyclerView rv = a.findViewById(R.id.mMessageListRv);
        // Drains whatever the message screen started while opening, so the next lookup sees only
        // what the row click starts.
        while (shadowOf(a).getNextStartedActivity() != null) { }
        // The new user starts with no messages marked read.
        assertEquals(0, server.userByToken(UserInfoCache.INSTANCE.getToken()).getJSONArray("readMessages").size());
        row(rv, 0).itemView.performClick();
        assertEquals(MessageDetailActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Marking as read happens on the server after the tap, so it is awaited rather than
        // checked at once.
        waitFor(() -> {
            JSONArray read = server.userByToken(UserInfoCache.INSTANCE.getToken()).getJSONArray("readMessages");
            return read.size() == 1;
        });
    }

    @Test public void helpCentreShowsTheServersQuestions() throws Exception {
        codeLogin(server, PHONE); // the session is kept between methods; a new server does not know it
        Activity a = started(c -> CustomerServiceCenterActivity.Companion.startActivity(c));
        RecyclerView rv = a.findViewById(R.id.question_rv);
        // Waits until the adapter holds exactly as many questions as the server's faq list.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == server.state().getJSONArray("faq").size());
        assertTrue(AppHost.visibleTexts(row(rv, 0).itemView).contains("如何设置壁纸？"));
    }

    /** Taps the screen's send-code button and returns the new code the server sent to the phone. */
    private String sendCode(View button, String phone) throws InterruptedException {
        // Compared with the previous code, so a second send to the same phone is noticed. before
        // is null when no code has been sent yet.
        String before = server.lastSmsCode(phone);
        button.performClick();
        // The new code must be non-null and differ from before, which rules out reading a code
        // left from an earlier send.
        waitFor(() -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(before));
        return server.lastSmsCode(phone);
    }

    /** A logged-out code login with the code {@code typed} makes of the one sent; returns the toast shown. */
    private String refusedCodeLogin(UnaryOperator<String> typed) throws Exception {
        UserInfoCache.INSTANCE.deleteUser(); // logged out, as after the app's own log-out
        Activity a = started(c -> CodeLoginActivity.Companion.startActivity(c, 0));
        ((EditText) a.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) a.findViewById(R.id.et_code)).setText(typed.apply(sendCode(a.findViewById(R.id.tv_code), PHONE)));
        ((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(true);
        a.findViewById(R.id.loginTv).performClick();
        waitFor(() -> a.findViewById(R.id.loginTv).isEnabled()); // loginFail turns the button back on
        assertFalse(UserInfoCache.INSTANCE.isRegister()); // no user cached
        assertFalse(a.isFinishing());
        // Joins every visible text of the latest toast's view with "|", so a toast holding several
        // texts comes back as one string.
        return String.join("|", AppHost.visibleTexts(ShadowToast.getLatestToast().getView()));
    }

    @Test public void smsLoginRefusesAWrongOrExpiredCodeAndAFrozenAccount() throws Exception {
        codeLogin(server, PHONE);
        int id = server.userByToken(UserInfoCache.INSTANCE.getToken()).getIntValue("id");
        // The typed code always differs from the one sent: it is "000000", or "111111" when
        // "000000" was the code sent.
        assertEquals("验证码错误或已过期", refusedCodeLogin(code -> code.equals("000000") ? "111111" : "000000"));
        // The server clock moves 6 minutes after the code is sent and before it is typed, so the
        // right code is too old by the time it is used.
        assertEquals("验证码错误或已过期", refusedCodeLogin(code -> { server.advanceClock(Duration.ofMinutes(6).toMillis()); return code; }));
        // The account is frozen only after the first two refusals. The last attempt types the
        // real, fresh code, so only the frozen state can refuse it.
        server.freezeUser(id);
        assertEquals("账号已冻结，请联系客服", refusedCodeLogin(code -> code));
    }

    /** One bind attempt in the user page's BindPhonePop; returns the popup once {@code done} holds. */
    private View bindAttempt(Activity info, String phone, BooleanSupplier done) throws Exception {
        info.findViewById(R.id.phoneTv).performClick();
        waitFor(() -> AppHost.popup() != null);
        View p = AppHost.popup();
        ((EditText) p.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) p.findViewById(R.id.et_code)).setText(sendCode(p.findViewById(R.id.tv_code), phone));
        p.findViewById(R.id.tv_ok).performClick();
        // The caller's done decides when the attempt is over, because success and refusal leave
        // different traces.
        waitFor(done);
        return p;
    }

    /** Logs PHONE's owner in, then out to a phoneless device user (code login's back), and opens its user page. */
    private Activity deviceUserOnInfoPage() throws Exception {
        codeLogin(server, PHONE); // PHONE belongs to this user
        // Clears the cache so the code-login screen opens as logged out.
        UserInfoCache.INSTANCE.deleteUser();
        Activity login = started(c -> CodeLoginActivity.Companion.startActivity(c, 0));
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // back: the silent device login
        waitFor(UserInfoCache.INSTANCE::isLogin);
        return started(c -> UserInfoActivity.Companion.startActivity(c, true, true));
    }

    /** Tries to bind PHONE, which another user owns; returns the popup showing its login/find buttons. */
    private View refusedBind(Activity info) throws Exception {
        // A refusal is recognised by the popup's loginTv becoming visible.
        return bindAttempt(info, PHONE, () -> AppHost.popup() != null
                && AppHost.popup().findViewById(R.id.loginTv).getVisibility() == View.VISIBLE);
    }

    @Test public void bindPhoneBindsTheDeviceUserButNotToAnotherUsersPhone() throws Exception {
        Activity info = deviceUserOnInfoPage();
        int device = server.userByToken(UserInfoCache.INSTANCE.getToken()).getIntValue("id");

        View refused = refusedBind(info);
        // After the refusal, the device user's phone is still empty on the server.
        assertEquals("", server.userByToken(UserInfoCache.INSTANCE.getToken()).getString("phone"));
        assertTrue(AppHost.visibleTexts(ShadowToast.getLatestToast().getView()).contains("您的手机号已存在\n去登录或找回"));
        // Closed before the second attempt, so that AppHost.popup then finds the new bind popup.
        refused.findViewById(R.id.iv_close).performClick();

        bindAttempt(info, OTHER_PHONE, () -> OTHER_PHONE.equals(UserInfoCache.INSTANCE.getPhone()));
        JSONObject u = server.userByToken(UserInfoCache.INSTANCE.getToken());
        // Same id: the phone was attached to the device user rather than to a new account.
        assertEquals(device, u.getIntValue("id"));
        assertEquals(OTHER_PHONE, u.getString("phone"));
    }

    @Test public void findPhoneAfterARefusedBindLogsIntoThePhonesAccount() throws Exception {
        Activity info = deviceUserOnInfoPage();
        String deviceToken = UserInfoCache.INSTANCE.getToken();
        // tv_find in the refused popup leads to the find-phone flow.
        refusedBind(info).findViewById(R.id.tv_find).performClick();
        View find = AppHost.popup(); // FindPhonePop, shown by UserInfoActivity.showFindPhonePop
        assertTrue(find != null && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof FindPhonePop);
        ((EditText) find.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) find.findViewById(R.id.et_code)).setText(sendCode(find.findViewById(R.id.tv_code), PHONE));
        find.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> PHONE.equals(UserInfoCache.INSTANCE.getPhone()));
        JSONObject owner = server.userByToken(UserInfoCache.INSTANCE.getToken());
        assertEquals(PHONE, owner.getString("phone"));
        // The cached uid is now the phone owner's id and no longer the device user's, so the app
        // switched accounts.
        assertEquals(owner.getString("id"), UserInfoCache.INSTANCE.getUid());
        assertNotEquals(server.userByToken(deviceToken).getString("id"), UserInfoCache.INSTANCE.getUid());
        // Every popup must be closed once the find succeeds.
        assertNull(AppHost.popup());
    }

    @Test public void changePhoneMovesTheUserToTheNewNumber() throws Exception {
        codeLogin(server, PHONE);
        String token = UserInfoCache.INSTANCE.getToken();
        Activity a = started(c -> ChangePhoneActivity.Companion.startActivity(c));
        TextView button = a.findViewById(R.id.tv_btn);
        ((EditText) a.findViewById(R.id.et_code)).setText(sendCode(a.findViewById(R.id.tv_code), PHONE)); // the masked current number
        // The first click checks the code for the current number. The button text then changes to
        // "确认更换", which marks the second step.
        button.performClick();
        waitFor(() -> "确认更换".contentEquals(button.getText()));
        ((EditText) a.findViewById(R.id.et_phone)).setText(OTHER_PHONE);
        ((EditText) a.findViewById(R.id.et_code)).setText(sendCode(a.findViewById(R.id.tv_code), OTHER_PHONE));
        // The second click submits the new number with its own code, and the screen finishes when
        // that succeeds.
        button.performClick();
        waitFor(a::isFinishing);
        // The original token now carries the new number, so the same user was moved rather than a
        // new one created.
        assertEquals(OTHER_PHONE, server.userByToken(token).getString("phone"));
        assertEquals(OTHER_PHONE, UserInfoCache.INSTANCE.getPhone());
    }

    @Test public void oneKeyLoginFallsBackToCodeLogin() throws Exception {
        codeLogin(server, PHONE);
        // The permission is granted before the screen opens, so the one-key attempt goes ahead to
        // its failure dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Activity a = started(c -> OneKeyLoginActivity.Companion.startActivityForce(c, 0));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog(); // the operator stand-in has no number
        // The failure dialog's message must start with "一键登录失败".
        assertTrue(shadowOf(failed).getMessage().toString().startsWith("一键登录失败"));
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog's button posted before the started intent is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CodeLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
