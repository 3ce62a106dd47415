/*
 * Started service that only logs its creation. onBind returns null, so clients that bind to it
 * receive no interface.
 */
package com.teldavia.colorpaper.module.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class MarsdaemonService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("TAG", "启动服务 MarsdaemonService");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
