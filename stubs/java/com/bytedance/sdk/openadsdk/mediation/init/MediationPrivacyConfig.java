// Stand-in for the Pangle/CSJ ad SDK (com.pangle.cn:mediation-sdk), which is not served here.
package com.bytedance.sdk.openadsdk.mediation.init;

import java.util.List;

public abstract class MediationPrivacyConfig {
    public boolean isLimitPersonalAds() {
        return true;
    }

    public List<String> getCustomAppList() {
        return null;
    }

    public boolean isCanUseOaid() {
        return false;
    }
}
