/*
 * Relays an in-app broadcast carrying a boolean extra to a single callback. Callers set the
 * callback, register with registerReceiver, and call unRegisterReceiver with the same context when
 * done.
 */
package com.teldavia.colorpaper.module.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

public class SkinReceiver extends BroadcastReceiver {
    public static final String ACTION_SKIN_CHANGE = "ACTION_SKIN_CHANGE";
    public static final String ACTION_KEY = "ACTION_KEY";

    private SkinReceiver.SkinStateCallBack callBack;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Other actions are ignored, and with no callback set the broadcast is dropped. A missing
        // ACTION_KEY extra reads as false.
        if (action.equals(ACTION_SKIN_CHANGE)) {
            if (callBack != null) {
                boolean state = intent.getBooleanExtra(ACTION_KEY, false);
                callBack.state(state);
            }
        }
    }

    public void setCallBack(SkinReceiver.SkinStateCallBack callBack) {
        this.callBack = callBack;
    }

    public interface SkinStateCallBack {
        void state(boolean state);
    }

    /**
     * 注册广播
     */
    public void registerReceiver(Context context) {
        //注册广播
        ContextCompat.registerReceiver(context, this, new IntentFilter(ACTION_SKIN_CHANGE), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 注销广播
     */
    public void unRegisterReceiver(Context context) {
        //注销广播
        context.unregisterReceiver(this);
    }
}
