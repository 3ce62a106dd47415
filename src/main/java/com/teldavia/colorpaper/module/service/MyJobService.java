/*
 * Keeps CallService and RemoteService running by scheduling a persisted job, id 10, that starts
 * them when either is missing from the running-service list. On Android 7.0 and later the job is
 * one-shot with a minimum delay, and onStartJob schedules the next one, forming a chain. Older
 * versions use a periodic job instead. The work is done synchronously inside onStartJob.
 */
package com.teldavia.colorpaper.module.service;

import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class MyJobService extends JobService {

    private static final String TAG = "MyJobService";

    /**
     * In seconds; it is multiplied by 1000 for milliseconds, so the default 1 gives 1000 ms.
     */
    public static int jobServiceLatency = 1;
    public static void startJob(Context context) {
        JobScheduler builder = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Scheduling again with the same id 10 replaces any pending job rather than adding a
        // second one.
        JobInfo.Builder jobInfo = new JobInfo.Builder(10, new ComponentName(context.getPackageName(), MyJobService.class.getName()))
                .setPersisted(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //Android 7.0以上延迟1s  ,设置JobService执行的最小时间间隔
            jobInfo.setMinimumLatency(jobServiceLatency * 1000);
        } else {
            jobInfo.setPeriodic(jobServiceLatency * 1000);
        }
        // Scheduling errors are swallowed, so the chain stops silently if schedule throws.
        try {
            builder.schedule(jobInfo.build());
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // Only one-shot jobs need rescheduling; the periodic job on older versions repeats on its
        // own.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            startJob(this);
        }
        boolean callIsWork = isServiceRunning(this, CallService.class.getName());
        boolean remoteIsWork = isServiceRunning(this, RemoteService.class.getName());
        // Both services are started if either one is missing. Starting a service that is already
        // running only delivers another onStartCommand to it.
        if (!callIsWork || !remoteIsWork) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    startForegroundService(new Intent(this, CallService.class));
                    startForegroundService(new Intent(this, RemoteService.class));
                } catch (SecurityException e) {
                    Log.e(TAG, "MyJobService启动service失败" + e.getMessage());
                }
            } else {
                startService(new Intent(this, CallService.class));
                startService(new Intent(this, RemoteService.class));
            }
        }
        // false tells the scheduler the work is already finished, so no jobFinished call is
        // needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // false means no retry is requested when the system stops the job.
        return false;
    }

    private boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // At most 10 entries are read, so a matching service beyond that cap is reported as not
        // running.
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = am
                .getRunningServices(10);
        // 服务正在运行指定类服务的条件
        for (ActivityManager.RunningServiceInfo serviceInfo : runningServiceInfos) {
            //service 类名
            if (TextUtils.equals(serviceInfo.service.getClassName(), className)) {
                return true;
            }
        }
        return false;
    }

}
