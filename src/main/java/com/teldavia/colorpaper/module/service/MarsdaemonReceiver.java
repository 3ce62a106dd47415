/*
 * Accepts broadcasts and ignores them, since onReceive has no body.
 */
package com.teldavia.colorpaper.module.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MarsdaemonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
