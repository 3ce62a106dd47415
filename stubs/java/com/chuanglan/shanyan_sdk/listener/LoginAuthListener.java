// Stand-in for the ShanYan one-key login SDK: operator token result (code 1000 = OK; result is JSON
// with token).
package com.chuanglan.shanyan_sdk.listener;

public interface LoginAuthListener {
    void getLoginTokenStatus(int code, String result);
}
