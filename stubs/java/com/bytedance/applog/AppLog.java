// Stand-in for Bytedance AppLog (Ocean Engine conversion SDK): init is recorded, nothing is reported.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {
    private static final AppLog INSTANCE = new AppLog();
    private static boolean encryptAndCompress;
    private static InitConfig config;

    public static AppLog getInstance() {
        return INSTANCE;
    }

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    /**
     * Only keeps the config; no events are sent.
     */
    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
    }
}
