// Stand-in for the Umeng common SDK (com.umeng.umsdk:common): analytics init, which does nothing here, and an empty UMID.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** No analytics service here, so there is no Umeng device id. */
    public static String getUMIDString(Context context) {
        return "";
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        if (logEnabled) {
            Log.i("UMConfigure", "init appKey=" + appKey + " channel=" + channel);
        }
    }
}
