// Stand-in for Bytedance HumeSDK (sub-package channel written into the APK): no sub-channel here.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    public static String getChannel(Context context) {
        // Always empty, whatever the APK holds.
        return "";
    }
}
