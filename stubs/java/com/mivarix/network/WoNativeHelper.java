// Stand-in for the Unicom Wo open SDK's native licence helper (JNI into libnllvm1647332615097479817.so,
// not available here). It always refuses the appKey/licence, so WoOpenSdk never initialises and
// the carrier-pay flow falls back to SDK payment.
package com.mivarix.network;

public final class WoNativeHelper {
    private WoNativeHelper() {
    }

    public static boolean initNative(String appKey, String license) {
        return false;
    }

    public static String getOnlineAuthUrl(String appKey, String token) {
        return "";
    }

    public static String getOnlineAuthParam() {
        return "";
    }

    public static String getVersionName() {
        return "";
    }

    public static int getVersionCode() {
        return 0;
    }
}
