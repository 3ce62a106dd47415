/*
 * Listens for the system broadcast that closes system dialogs and turns its reason extra into one
 * of two callbacks, home key or recent-apps key. A caller sets the callback, registers with a
 * context and later unregisters with the same context; broadcasts that arrive before a callback is
 * set are dropped.
 */
package com.teldavia.colorpaper.module.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Home 键和最近任务键：系统关闭对话框的广播带 reason homekey / recentapps。
 */
public class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {
    private static final String SYSTEM_REASON = "reason";
    private static final String SYSTEM_HOME_KEY = "homekey";
    private static final String SYSTEM_RECENT_APPS = "recentapps";

    private HomeKeyCallBack homeKeyCallBack;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions and a missing callback end here; a reason other than the two known values,
        // or no reason at all, calls nothing.
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()) || homeKeyCallBack == null) {
            return;
        }
        String reason = intent.getStringExtra(SYSTEM_REASON);
        if (SYSTEM_HOME_KEY.equals(reason)) {
            homeKeyCallBack.onHomeKey();
        } else if (SYSTEM_RECENT_APPS.equals(reason)) {
            homeKeyCallBack.onRecentKey();
        }
    }

    public void setHomeKeyCallBack(HomeKeyCallBack homeKeyCallBack) {
        this.homeKeyCallBack = homeKeyCallBack;
    }

    public void registerReceiver(Context context) {
        // A system broadcast, so no export flag is needed.
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void unRegisterReceiver(Context context) {
        context.unregisterReceiver(this);
    }

    public interface HomeKeyCallBack {
        void onHomeKey();

        void onRecentKey();
    }
}
