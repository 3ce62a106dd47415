/*
 * Reports whether the app may show on the lock screen or start from the background, using checks
 * that differ by device maker. isLockPermission picks the check from Build.MANUFACTURER: a
 * content-provider query on vivo, a reflective AppOpsManager call on xiaomi, and true for any
 * other maker. Each check returns false when it fails, so callers treat an unreadable state as not
 * granted.
 */
package com.mivalio.libpermission.permission;

import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import java.lang.reflect.Method;

public class LockPermissionUtils {
    /**
     * Looks up this package's row in the vivo permission provider and returns true only when the
     * first matching row's currentstate is 0; any other value, no row, a null cursor or any
     * throwable gives false.
     */
    public static boolean getVivoLockStatus(Context context) {
        String pkgName = context.getPackageName();
        Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/control_locked_screen_action");
        String[] selectionArgs = {pkgName};
        try {
            ContentResolver resolver = context.getContentResolver();
            Cursor cursor = resolver.query(uri, null, "pkgname = ?", selectionArgs, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int currentState = cursor.getInt(cursor.getColumnIndex("currentstate"));
                    cursor.close();
                    return currentState == 0;
                }
                cursor.close();
                return false;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    public static boolean canShowLockView(Context context) {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            // vendor-specific app op code for showing on the lock screen
            Method method = appOpsManager.getClass().getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Object result = method.invoke(appOpsManager, 10020, Integer.valueOf(Process.myUid()), context.getPackageName());
            // The result is compared only to MODE_ALLOWED, so MODE_IGNORED, MODE_ERRORED or
            // MODE_DEFAULT all count as not permitted.
            return ((Integer) result).intValue() == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Uses the same reflective check as canShowLockView with a different op code, but swallows
     * exceptions without printing a stack trace.
     */
    public static boolean canBackgroundStart(Context context) {
        boolean canBackground;
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            // vendor-specific app op code for starting activities from the background
            Method method = appOpsManager.getClass().getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Object result = method.invoke(appOpsManager, 10021, Integer.valueOf(Process.myUid()), context.getPackageName());
            if (((Integer) result).intValue() == AppOpsManager.MODE_ALLOWED) {
                canBackground = true;
                return canBackground;
            }
            canBackground = false;
            return canBackground;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isLockPermission(Context context) {
        if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
            return getVivoLockStatus(context);
        }
        if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
            return canShowLockView(context);
        }
        // Makers other than vivo and xiaomi have no check here, so the permission is assumed
        // granted.
        return true;
    }
}
