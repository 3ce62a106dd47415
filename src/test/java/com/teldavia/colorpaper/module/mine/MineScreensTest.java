/*
 * Tests signing in with WeChat, leaving an account, the mine tab header, and the youth-mode
 * password, each against a fresh ApiServer. wechatLogin() makes a package named com.tencent.mm
 * visible and completes login on LoginActivity; the other tests build on it. leaveAccount() serves
 * both log out and delete through one path: it taps the given menu entry, confirms the popup, and
 * checks that the old token is gone and that a new, WeChat-less uid is cached. mineTab() builds
 * MainActivity directly and returns the mine fragment, which the header and youth-mode tests use.
 */
package com.teldavia.colorpaper.module.mine;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.mivalio.libpersonalcenter.constant.UserInfoCache;
import com.teldavia.colorpaper.MyApplication;
import com.teldavia.colorpaper.R;
import com.teldavia.colorpaper.constant.DefaultCache;
import com.teldavia.colorpaper.module.dialog.EditPasswordDialog;
import com.teldavia.colorpaper.module.main.view.MainActivity;
import com.teldavia.colorpaper.module.mine.view.MainMineFragment;
import com.teldavia.colorpaper.module.mine.view.AccountManageActivity;
import com.teldavia.colorpaper.module.mine.view.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import apistub.ApiServer;
import host.AppHost;

/** WeChat login through the sign-in stand-in; log out keeps the account, delete removes it; both re-register the device. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {
    private ApiServer server;

    @Before public void setUp() throws Exception {
        server = ApiServer.start(0, null);
        AppHost.pointAppAt(server);
        // As if the app had been started from the splash screen.
        MyApplication.Companion.setAppIsActive(true);
    }

    @After public void tearDown() {
        server.stop();
    }

    private void wechatLogin() throws InterruptedException {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Only the package name is set; that is enough for the login page to see WeChat installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.cb_agreement)).setChecked(true);
        activity.findViewById(R.id.llLogin).performClick();
        // The page finishing is the sign that the login round trip completed.
        waitFor(activity::isFinishing);
    }

    @Test public void wechatLoginStoresTheServersUser() throws Exception {
        wechatLogin();
        String wxId = UserInfoCache.INSTANCE.current().getWxId();
        // The locally cached user now carries a non-empty wxId.
        assertFalse(wxId.isEmpty());
        // The server's copy of the user, found by the cached token, must carry the same wxId.
        JSONObject stored = server.userByToken(UserInfoCache.INSTANCE.getToken());
        assertEquals(wxId, stored.getString("wxId"));
        assertEquals("微信用户", stored.getString("nickName"));
    }

    /**
     * entry is the id of the menu item: ll_logout for log out, ll_logoff for delete.
     */
    private String[] leaveAccount(int entry) throws Exception {
        wechatLogin();
        String oldToken = UserInfoCache.INSTANCE.getToken();
        String oldUid = UserInfoCache.INSTANCE.getUid();
        AccountManageActivity activity = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        activity.findViewById(entry).performClick();
        waitFor(() -> AppHost.popup() != null);
        AppHost.popup().findViewById(R.id.btn_sure).performClick();
        waitFor(activity::isFinishing);
        // For both entries the old token no longer resolves to a user on the server.
        assertNull(server.userByToken(oldToken));
        // A new uid means the device was registered again after leaving.
        assertNotEquals(oldUid, UserInfoCache.INSTANCE.getUid());
        assertTrue(UserInfoCache.INSTANCE.current().getWxId().isEmpty());
        // Only the old uid is returned; callers use it to check whether the account still exists.
        return new String[]{oldUid};
    }

    private boolean userExists(String uid) {
        return server.state().getJSONArray("users").stream()
                .anyMatch(u -> String.valueOf(((JSONObject) u).get("id")).equals(uid));
    }

    @Test public void logOutKeepsTheAccountAndReRegisters() throws Exception {
        assertTrue(userExists(leaveAccount(R.id.ll_logout)[0]));
    }

    @Test public void deleteAccountRemovesItAndReRegisters() throws Exception {
        assertFalse(userExists(leaveAccount(R.id.ll_logoff)[0]));
    }

    private Fragment mineTab() throws Exception {
        // Built directly with Robolectric, outside AppHost.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radioBtnMine).performClick();
        // Idling commits the fragment transaction the tab click started, so the fragment can be
        // found.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainMineFragment).findFirst().get();
    }

    @Test public void mineHeaderShowsTheServersUserAfterLogin() throws Exception {
        wechatLogin();
        String nick = server.userByToken(UserInfoCache.INSTANCE.getToken()).getString("nickName");
        TextView name = mineTab().requireView().findViewById(R.id.tv_show_name);
        // The header is filled asynchronously; polling waits until it shows the server's nickname.
        waitFor(() -> nick.equals(name.getText().toString()));
    }

    private void enterYouthPassword(Fragment mine, String password) throws Exception {
        mine.requireView().findViewById(R.id.ll_youth).performClick();
        // Idling shows the EditPasswordDialog as a child fragment of the mine fragment.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = mine.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EditPasswordDialog).findFirst().get();
        ((EditText) dialog.requireView().findViewById(R.id.edit_password)).setText(password);
        dialog.requireView().findViewById(R.id.btn_sure).performClick();
        // Idling lets the dialog finish handling the entered password before the caller reads the
        // flag.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void youthModePasswordSetThenClearedFromTheMineMenu() throws Exception {
        Fragment mine = mineTab();
        enterYouthPassword(mine, "1234");
        // The default is false here, so true can only come from a stored value.
        assertTrue(DefaultCache.INSTANCE.getMmkv().decodeBool(DefaultCache.YOUTH_MODE, false));
        // A password that differs from the one set must leave youth mode on.
        enterYouthPassword(mine, "9999");
        assertTrue(DefaultCache.INSTANCE.getMmkv().decodeBool(DefaultCache.YOUTH_MODE, false));
        enterYouthPassword(mine, "1234");
        // The default is true here, so false proves the flag was stored as off by entering the
        // matching password.
        assertFalse(DefaultCache.INSTANCE.getMmkv().decodeBool(DefaultCache.YOUTH_MODE, true));
    }
}
