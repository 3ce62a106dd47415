/*
 * Queries the package manager and the activity manager about this app's install and run state.
 * appIsExist scans the installed-package list for an exact name match. isRunningForeground checks
 * whether this app's main process has foreground importance, and setTopApp uses that check to skip
 * the lookup before it brings this app's own task to the front. All three methods are static and
 * keep no state between calls.
 */
package com.mivalio.libpermission.permission.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class SystemHelper {
   public static boolean appIsExist(Context context, String packageName){
       // A blank or whitespace-only name returns false without querying, and a null name throws
       // from trim(). The match below compares the untrimmed name.
       if(!"".equals(packageName.trim())){
           List<PackageInfo> pkgList = context.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
           for (PackageInfo pi : pkgList){
               if (pi.packageName.equals(packageName)){
                   return true;
               }
           }
       }
       return false;
   }

    public static void setTopApp(Context context){
        try {
            if(isRunningForeground(context)){
                return;
            }
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the first 100 running tasks are scanned, and only the first one whose top
            // activity belongs to this package is moved.
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(100);
            for(ActivityManager.RunningTaskInfo tasks : taskInfo ){
                if(tasks.topActivity.getPackageName().equals(context.getPackageName())){
                    am.moveTaskToFront(tasks.id,ActivityManager.MOVE_TASK_WITH_HOME);
                    break;
                }
            }
        }catch (Exception e){
        }
    }

    public static boolean isRunningForeground(Context context){
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                // Compares against the application's main process name, so a foreground secondary
                // process of the same app does not count.
                if(appProcess.processName.equals(context.getApplicationInfo().processName)){
                    return true;
                }
            }

        }
        return false;
    }
}
