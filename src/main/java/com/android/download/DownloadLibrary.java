/*
 * Static configuration for the download package. init stores the application context, notification
 * icon, package name and FileProvider authority. It also creates video, music, picture, label, vr
 * and apk folders under app-specific external storage, falling back to internal files.
 * DownloadService reads these values through the getters. Until init runs, the paths are empty
 * strings and the other fields are null or 0.
 */
package com.android.download;

import android.content.Context;

import java.io.File;

/**
 * 下载库入口：保存通知图标、包名、FileProvider authority，并建立各类文件的保存目录（路径以 "/" 结尾）
 */
public class DownloadLibrary {
    public static String VIDEO_PATH = "";
    public static String MUSIC_PATH = "";
    public static String PICTURE_PATH = "";
    public static String PICTURE_LABEL_PATH = "";
    public static String PICTURE_LABEL_VR = "";
    /** 安装包目录，DownloadService 使用 */
    static String APK_PATH = "";

    static Context sContext;
    static int sIconRes;
    static String sPackageName;
    static String sAuthority;

    /**
     * @param authority FileProvider 的 authority，为 null 时使用 "包名.fileprovider"
     */
    public static void init(Context context, int iconRes, String authority, String packageName) {
        // Keeping the application context means the static field does not hold on to an Activity.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sIconRes = iconRes;
        sPackageName = packageName;
        sAuthority = authority != null ? authority : packageName + ".fileprovider";
        // getExternalFilesDir returns null when shared storage is unavailable, which is why
        // internal files are used as a fallback.
        File base = sContext.getExternalFilesDir(null);
        if (base == null) {
            base = sContext.getFilesDir();
        }
        VIDEO_PATH = dir(base, "video");
        MUSIC_PATH = dir(base, "music");
        PICTURE_PATH = dir(base, "picture");
        PICTURE_LABEL_PATH = dir(base, "picture/label");
        PICTURE_LABEL_VR = dir(base, "picture/vr");
        APK_PATH = dir(base, "apk");
    }

    public static Context getContext() {
        return sContext;
    }

    public static int getIconRes() {
        return sIconRes;
    }

    public static String getPackageName() {
        return sPackageName;
    }

    public static String getAuthority() {
        return sAuthority;
    }

    public static String getApkPath() {
        return APK_PATH;
    }

    private static String dir(File base, String name) {
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing separator lets callers append a file name directly, as in VIDEO_PATH +
        // "a.mp4".
        return dir.getAbsolutePath() + File.separator;
    }
}
