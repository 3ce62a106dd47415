/*
 * Started service that downloads an update APK and hands it to the system installer.
 * onStartCommand accepts only type 3 with a URL; anything else makes the service stop. downloadApk
 * names the file by a hash of the URL in DownloadLibrary's apk folder and runs DownLoadManager,
 * whose callbacks arrive on the worker thread. Each callback mirrors progress to a broadcast
 * limited to this app and to a single notification with a fixed id. Completion posts the install
 * and stopSelf to the main thread; failure cancels the notification and shows a toast there.
 */
package com.android.download.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.android.download.DownloadLibrary;
import com.android.download.http.DownLoadManager;
import com.android.download.http.DownloadListener;
import com.android.download.utils.Logger;
import com.mivalio.libdownload.R;

import java.io.File;

/**
 * 后台下载服务。extra "type" = 3 时下载 extra "url" 指向的安装包，完成后打开安装界面。
 * 进度以广播发出：action 为包名，extra "msg" 为 0-100（100 表示结束，失败时也发 100）。
 */
public class DownloadService extends Service {
    private static final String TAG = "DownloadService";
    public static final int TYPE_APK = 3;
    private static final String CHANNEL_ID = "download";
    /**
     * One id is used for progress, done and cancel, so each notify replaces the previous
     * notification. It is also the request code of the install PendingIntent.
     */
    private static final int NOTIFY_ID = 0x3d1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent reads as no URL and type 0, so the service simply stops.
        String url = intent == null ? null : intent.getStringExtra("url");
        int type = intent == null ? 0 : intent.getIntExtra("type", 0);
        if (type == TYPE_APK && !TextUtils.isEmpty(url)) {
            // Each start has its own startId, and stopSelf(startId) later stops the service only
            // if no newer start has arrived.
            downloadApk(url, startId);
        } else {
            stopSelf(startId);
        }
        // The service is not restarted if killed, so an interrupted download is not resumed.
        return START_NOT_STICKY;
    }

    private void downloadApk(String url, int startId) {
        String dir = DownloadLibrary.getApkPath();
        if (TextUtils.isEmpty(dir)) {
            // Fallback for when DownloadLibrary.init was never called.
            dir = getCacheDir().getAbsolutePath() + File.separator;
        }
        // The same URL always gives the same name, so an earlier finished download is found and
        // DownLoadManager skips the request. For example, a hash of 255 gives update_ff.apk.
        final File apk = new File(dir, "update_" + Integer.toHexString(url.hashCode()) + ".apk");
        // Clears a stop left over from an earlier cancel, so this download is not aborted at its
        // first read.
        DownLoadManager.isStop = false;
        DownLoadManager.downLoadFile(url, apk.getAbsolutePath(), new DownloadListener() {
            @Override
            public void onStartDownload() {
                sendProgress(0);
                notifyProgress(0);
            }

            @Override
            public void onProgress(int progress) {
                // 100 只在完成时发出
                int p = Math.min(progress, 99);
                sendProgress(p);
                notifyProgress(p);
            }

            @Override
            public void onFinishDownload(boolean isHasLocation) {
                sendProgress(100);
                notifyDone(apk);
                // Starting the installer activity and stopping the service run on the main thread;
                // the notification calls above run on the download thread.
                mainHandler.post(() -> {
                    installApk(apk);
                    stopSelf(startId);
                });
            }

            @Override
            public void onFail(String errorInfo) {
                Logger.e(TAG, "apk download failed: " + errorInfo);
                sendProgress(100);
                // Removes the ongoing progress notification, which would otherwise stay stuck at
                // its last percent.
                cancelNotify();
                mainHandler.post(() -> {
                    Toast.makeText(DownloadService.this, R.string.download_faliure, Toast.LENGTH_SHORT).show();
                    stopSelf(startId);
                });
            }
        });
    }

    private String targetPackage() {
        String pkg = DownloadLibrary.getPackageName();
        // The broadcast action falls back to this app's own package name when none was configured.
        return TextUtils.isEmpty(pkg) ? getPackageName() : pkg;
    }

    private void sendProgress(int progress) {
        Intent intent = new Intent(targetPackage());
        // setPackage limits delivery to receivers in this app, even when the action is a different
        // package name.
        intent.setPackage(getPackageName());
        intent.putExtra("msg", progress);
        sendBroadcast(intent);
    }

    private NotificationCompat.Builder builder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Notification channels are required from Android 8, and this one is created only on
            // first use.
            if (nm != null && nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getString(R.string.new_version_downloading), NotificationManager.IMPORTANCE_LOW));
            }
        }
        int icon = DownloadLibrary.getIconRes();
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_sys_download)
                .setOnlyAlertOnce(true);
    }

    private void notifyProgress(int progress) {
        notify(builder()
                .setContentTitle(getString(R.string.new_version_downloading))
                .setContentText(progress + "%")
                .setProgress(100, progress, false)
                .setOngoing(true)
                .build());
    }

    private void notifyDone(File apk) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        Intent install = installIntent(apk);
        NotificationCompat.Builder b = builder()
                .setContentTitle(getString(R.string.download_done))
                .setAutoCancel(true);
        // If no install intent could be built, the done notification has no tap action.
        if (install != null) {
            b.setContentIntent(PendingIntent.getActivity(this, NOTIFY_ID, install, flags));
        }
        notify(b.build());
    }

    private void notify(android.app.Notification notification) {
        try {
            // A SecurityException is logged here instead of being thrown into the download
            // callback.
            NotificationManagerCompat.from(this).notify(NOTIFY_ID, notification);
        } catch (SecurityException e) {
            Logger.e(TAG, "notify: " + e);
        }
    }

    private void cancelNotify() {
        NotificationManagerCompat.from(this).cancel(NOTIFY_ID);
    }

    private Intent installIntent(File apk) {
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, DownloadLibrary.getAuthority(), apk);
            } else {
                uri = Uri.fromFile(apk);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK is needed to start an activity from a service, and the read grant lets the
            // installer open the content Uri.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return intent;
        } catch (Exception e) {
            Logger.e(TAG, "install uri: " + e);
            return null;
        }
    }

    private void installApk(File apk) {
        Intent intent = installIntent(apk);
        if (intent == null) {
            return;
        }
        try {
            startActivity(intent);
        } catch (Exception e) {
            Logger.e(TAG, "install: " + e);
        }
    }
}
