/*
 * Static flags and keys shared across the app. None are final, and only isSilenceVolume is
 * volatile, for visibility across threads.
 */
package com.teldavia.colorpaper.module.manager;

public class Constant {
    public static String TAG = "LAI_DIAN";
    public static boolean webisshow = false;
    public static boolean bizhi;
    public static volatile boolean isSilenceVolume = false;

    public static String AUTO_PERMISSION = "auto_permission"; //是否是自启权限
    public static String LOCK_BACKGROUND_POPUP_PERMISSION = "LOCK_BACKGROUND_POPUP_PERMISSION"; //锁屏后台弹窗权限
}
