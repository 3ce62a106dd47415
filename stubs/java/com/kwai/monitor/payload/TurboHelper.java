// Stand-in for Kuaishou TurboHelper (ad channel written into the APK): no channel here.
package com.kwai.monitor.payload;

import android.content.Context;

public class TurboHelper {
    public static String getChannel(Context context) {
        return "";
    }
}
