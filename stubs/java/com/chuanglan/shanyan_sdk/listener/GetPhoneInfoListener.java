// Stand-in for the ShanYan one-key login SDK: number prefetch result (code 1022 = OK; result is
// JSON with number, protocolName, protocolUrl).
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
