// Stand-in for the Pangle/CSJ ad SDK (com.pangle.cn:mediation-sdk), which is not served here.
// eCPM details of a shown ad; the stand-in reports none.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {
    public String getSlotId() {
        return "";
    }

    public String getSdkName() {
        return "";
    }

    public String getEcpm() {
        return "";
    }

    public int getReqBiddingType() {
        return 0;
    }

    public String getRequestId() {
        return "";
    }
}
