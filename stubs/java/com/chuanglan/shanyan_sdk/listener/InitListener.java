// Stand-in for the ShanYan one-key login SDK: init result (code 1022 = OK).
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
