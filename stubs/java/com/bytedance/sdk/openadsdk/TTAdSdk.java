// Stand-in for the Pangle/CSJ ad SDK (com.pangle.cn:mediation-sdk), which is not served here.
// init keeps the config; start reports success on the main thread, after which the SDK is ready.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.manager.IMediationManager;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static boolean ready;
    private static final IMediationManager mediationManager = new IMediationManager();
    private static final TTAdManager adManager = new TTAdManager();

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /**
     * Succeeds whenever init was called, with no check of the config; the failure code and message
     * belong to this stub only.
     */
    public static void start(Callback callback) {
        StandInAds.post(() -> {
            if (config == null) {
                callback.fail(4000, "TTAdSdk.init was not called");
                return;
            }
            ready = true;
            callback.success();
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static boolean isInitSuccess() {
        return ready;
    }

    public static IMediationManager getMediationManager() {
        return mediationManager;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
