// Stand-in for the ShanYan (创蓝闪验) one-key login SDK (com.chuanglan.shanyan_sdk): there is no
// operator sign-in service here, so init answers OK (1022) and every number prefetch and token
// request fails (1023), which sends the app to SMS-code login. Answers come on the main thread.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.LoginAuthListener;

public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private static final String NO_OPERATOR = "{\"innerCode\":\"1023\",\"innerDesc\":\"无可用的运营商网络\"}";

    private final Handler main = new Handler(Looper.getMainLooper());

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        // Only a null context or an empty appId fails; the real SDK also checks the appId with its
        // server.
        boolean ok = context != null && appId != null && !appId.isEmpty();
        main.post(() -> listener.getInitStatus(ok ? 1022 : 1023, ok ? "{\"innerDesc\":\"初始化成功\"}" : "{\"innerDesc\":\"appId为空\"}"));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        main.post(() -> listener.getPhoneInfoStatus(1023, NO_OPERATOR));
    }

    public void loginAuth(LoginAuthListener listener) {
        main.post(() -> listener.getLoginTokenStatus(1023, NO_OPERATOR));
    }
}
