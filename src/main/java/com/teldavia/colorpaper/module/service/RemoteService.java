/*
 * Foreground service paired with CallService. On its first start it binds CallService, and when
 * that binding drops, the connection starts and binds CallService again. It posts an ongoing
 * notification whose tap opens TranslationActivity, and gives anyone who binds it a no-op AIDL
 * binder. MyJobService in turn restarts this service when it is missing.
 */
package com.teldavia.colorpaper.module.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.teldavia.colorpaper.IMyAidlInterface;
import com.teldavia.colorpaper.R;
import com.teldavia.colorpaper.module.skin.base.TranslationActivity;

public class RemoteService extends Service {

    /**
     * Implements the generated AIDL stub with an empty method, so a bound client gets a live
     * binder whose disconnection it can observe.
     */
    static class MyBinder extends IMyAidlInterface.Stub {
        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException { }
    }

    private MyBinder myBinder;
    /** The one connection to CallService: bound on the first start, unbound in onDestroy. */
    private MyServiceConnection connection;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("TAG", "启动服务 RemoteService");
        myBinder = new MyBinder();
        // The same string serves as both the channel id and the channel name shown to the user.
        String CHANNEL_ID = "deamon";
        String CHANNEL_NAME = "deamon";
        Intent nfIntent = new Intent(this, TranslationActivity.class);
        // Request code 1 with FLAG_UPDATE_CURRENT makes each creation reuse and update the same
        // PendingIntent instead of making a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, nfIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // On O and later a channel must exist before a notification can be posted on it, so it is
        // created first.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            NotificationManager mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Without a NotificationManager, onCreate returns before startForeground, and the
            // service runs without a foreground notification.
            if (mManager == null)
                return;
            mManager.createNotificationChannel(channel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setAutoCancel(true)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText(getResources().getString(R.string.app_name) + "持续美化您的桌面")
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentIntent(pendingIntent);
            Notification build = builder.build();
            // Notification id 10. Calling startForeground in onCreate puts the service in the
            // foreground soon after it is started with startForegroundService.
            startForeground(10, build);
        } else {
            // Below O no channel is needed, and an empty Notification is passed.
            startForeground(10, new Notification());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the first start binds; later starts keep that connection. BIND_AUTO_CREATE creates
        // CallService if it is not running. START_NOT_STICKY means the system does not recreate
        // this service after killing it; restarts come from MyJobService.
        if (connection == null) {
            connection = new MyServiceConnection();
            bindService(new Intent(this, CallService.class), connection, Context.BIND_AUTO_CREATE);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // connection is still null if onStartCommand never ran, for example when the service was
        // only bound.
        if (connection != null) {
            unbindService(connection);
        }
        super.onDestroy();
    }


    @Override
    public IBinder onBind(Intent intent) {
        // The same binder is returned to every client; it is created in onCreate, so it is set by
        // the time binding happens.
        return myBinder;
    }


    // 建立连接
    private class MyServiceConnection implements ServiceConnection {

        /**
         * The binder is ignored. The connection exists only to notice when CallService's process
         * dies. onServiceDisconnected then starts and binds CallService again through this same
         * connection.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        // 与服务断开的时候回调
        @Override
        public void onServiceDisconnected(ComponentName name) {

            // 重新开启服务
            startService(new Intent(RemoteService.this, CallService.class));
            // 绑定
            bindService(new Intent(RemoteService.this, CallService.class), this, Context.BIND_AUTO_CREATE);

        }

    }

}
