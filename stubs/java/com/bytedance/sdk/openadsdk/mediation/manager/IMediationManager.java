// Stand-in for the Pangle/CSJ ad SDK (com.pangle.cn:mediation-sdk), which is not served here.
// Privacy updates are kept; preload does nothing (ads are made on request).
package com.bytedance.sdk.openadsdk.mediation.manager;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo;

import java.util.List;

public class IMediationManager {
    private TTCustomController privacyConfig;

    public void updatePrivacyConfig(TTCustomController controller) {
        privacyConfig = controller;
    }

    public void preload(Activity activity, List<IMediationPreloadRequestInfo> requests, int parallelNum, int requestIntervalS) {
    }
}
