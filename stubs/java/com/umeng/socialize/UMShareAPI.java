// Stand-in for Umeng share/sign-in (com.umeng.umsdk:share-core UMShareAPI): no sign-in service here;
// isInstall asks the PackageManager, getPlatformInfo answers at once with a stand-in profile for this
// device (uid, name, iconurl), activity results are dropped.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final Context context;
    private UMShareConfig config;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI(context);
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA media) {
        try {
            activity.getPackageManager().getPackageInfo(media.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    /**
     * Umeng's own call gets the profile from the platform, signing in through its client app when
     * needed; this stub asks no one, answers on the calling thread with onStart then onComplete,
     * and never calls onError or onCancel.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        if (listener == null) return;
        listener.onStart(media);
        String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        java.util.Map<String, String> profile = new java.util.HashMap<>();
        profile.put("uid", media.name().toLowerCase() + "_" + (androidId == null ? "device" : androidId));
        profile.put("name", "微信用户");
        profile.put("iconurl", "");
        listener.onComplete(media, 0, profile);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
