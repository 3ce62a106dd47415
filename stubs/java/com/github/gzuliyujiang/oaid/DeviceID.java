// Stand-in for Android_CN_OAID (com.github.gzuliyujiang:oaid): no vendor OAID service is present
// here, so the getter is told at once that OAID is unsupported, as the library does on such devices.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {
    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("OAID unsupported on this device"));
    }
}
