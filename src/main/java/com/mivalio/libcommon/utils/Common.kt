/*
 * Gathers app-wide helpers built on one lazily obtained Application context: toasts, dp/px
 * conversion, screen metrics, version and manifest meta-data lookups, the clipboard, the soft
 * keyboard and a foreground check. Most helpers read resources or system services afresh on each
 * call and keep no state. The only persisted value is the channel that getChannelFromMetaData
 * caches in MMKV. getChannel prefers the network header configuration and falls back to manifest
 * meta-data, and several getters are also exposed as properties.
 */
package com.mivalio.libcommon.utils

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.tencent.mmkv.MMKV
import com.mivalio.libcommon.base.HXYQApplication
import com.mivalio.libcommon.net.api.NetConfig
import es.dmoral.toasty.Toasty

object Common {

    /**
     * Fetched from HXYQApplication on first access and reused afterwards; every helper below goes
     * through it.
     */
    val appContext: Application by lazy {
        HXYQApplication.getInstance()
    }

    /**
     * 显示Toast
     *
     * @param msg
     */
    fun showToast(msg: String) {
        Toasty.custom(
            appContext, msg, null, Color.parseColor("#aa000000"), Color.WHITE,
            Toast.LENGTH_LONG, false, true
        ).show()
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    fun dip2px(dpValue: Float): Int {
        val scale = appContext.resources.displayMetrics.density
        // Adding 0.5 before truncation rounds positive values to the nearest integer. At density
        // 2.75, 10dp gives 27.5 + 0.5 = 28.0, which is 28 px.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun dimems(dimenRes: Int): Float {
        // getDimension returns the resource already converted to pixels for the current density,
        // as a Float.
        return appContext.resources.getDimension(dimenRes)
    }

    fun dimemsInt(dimenRes: Int): Int {
        // toInt truncates, so 10.9 px becomes 10.
        return dimems(dimenRes).toInt()
    }

    fun dip2px(dpValue: Int): Int = dip2px(dpValue.toFloat())

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    fun px2dip(pxValue: Float): Int {
        val scale = appContext.resources.displayMetrics.density
        // Uses the same rounding as dip2px. At density 2.75, 1080 px is 392.7 + 0.5 = 393.2, which
        // gives 393 dp.
        return (pxValue / scale + 0.5f).toInt()
    }

    fun px2dip(dpValue: Int): Int = px2dip(dpValue.toFloat())

    // 获取屏幕宽度，单位为dp
    fun getScreenWidthDp(): Int {
        return px2dip(getScreenWidth())
    }

    // 获取屏幕高度，单位为dp
    fun getScreenHeightDp(): Int {
        return px2dip(getScreenHeight())
    }

    // 获取屏幕宽度，单位为px
    fun getScreenWidth(): Int {
        // These resource metrics may leave out system bars. getScreenRealWidth and
        // getScreenRealHeight read the full display size instead.
        val metrics = appContext.resources.displayMetrics
        return metrics.widthPixels
    }

    // 获取屏幕高度，单位为px
    fun getScreenHeight(): Int {
        val metrics = appContext.resources.displayMetrics
        return metrics.heightPixels
    }


    /**
     * 获取当前设备的densityDpi.
     *
     *
     * 常用的密度包括：
     *
     *   1. 120dpi , 240 x 320 （QVGA）
     *   1. 160dpi , 320 x 480 （HVGA）
     *   1. 213dpi , 480 x 800 （WVGA）
     *   1. 240dpi , 480 x 800 （WVGA）
     *   1. 320dpi , 720 x 1280（WXGA）
     *   1. 400dpi , 1080 x 1920（ FHD）
     *   1. 640dpi , 1440 x 2560（WQHD）
     *
     */
    fun getDensityDpi(): Int {
        val metrics = appContext.resources.displayMetrics
        return metrics.densityDpi
    }

    /**
     * 获取屏幕实际的宽度
     * @return
     */
    fun getScreenRealWidth(): Int {
        val windowManager =
            appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.defaultDisplay
        val pt = Point()
        // getRealSize fills the Point with the whole display size, including system decorations.
        defaultDisplay.getRealSize(pt)
        return pt.x
    }

    /**
     * 获取屏幕实际的高度
     * @return
     */
    fun getScreenRealHeight(): Int {
        val windowManager = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.defaultDisplay
        val pt = Point()
        defaultDisplay.getRealSize(pt)
        return pt.y
    }


    /**
     * 获取App的版本号
     *
     * @return appVersionCode
     */
    fun getVersionCode(): Int {
        var versionCode = 0
        val pm = appContext.packageManager
        try {
            val pi = pm.getPackageInfo(appContext.packageName, 0)
            // If this fails, the result stays at the default of 0.
            versionCode = pi.versionCode
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return versionCode
    }

    /**
     * 获取App版本名称
     *
     * @return versionName
     */
    fun getVersionName(): String {
        var versionName = ""
        val pm = appContext.packageManager
        try {
            val pi = pm.getPackageInfo(appContext.packageName, 0)
            // Formatting with %s turns a null versionName into the text "null". If the lookup
            // fails, the result stays empty.
            versionName = String.format("%s", pi.versionName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return versionName
    }

    /**
     * 获取包名
     *
     * @return 当前应用的包名
     */
    fun getPackageName(): String {
        return appContext.packageName
    }

    fun getMetaData(name: String): String {
        // Returns an empty string when the manifest has no meta-data or when the named entry is
        // missing or not stored as a String, because getString returns null in those cases.
        val applicationInfo = appContext.packageManager.getApplicationInfo(appContext.packageName, PackageManager.GET_META_DATA)
        return applicationInfo.metaData?.getString(name) ?: ""
    }

    fun copyToClipboard(copyText: String, tips: String? = null) {
        // Exceptions are printed and swallowed. The tip toast appears only after setPrimaryClip
        // has returned.
        try {
            /** 步骤 1：获取剪切板服务  */
            val cmb = appContext.getSystemService(Context.CLIPBOARD_SERVICE) ?: return
            /** 步骤 2：创建普通字符型ClipData  */
            val mClipData = ClipData.newPlainText(null, copyText)
            /** 步骤 3：将ClipData内容放到系统剪切板里。  */
            (cmb as ClipboardManager).setPrimaryClip(mClipData)
            tips?.let {
                showToast(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 属性写法的调用方读取
    val channel: String? @JvmName("channel") get() = getChannel()
    val versionName: String @JvmName("versionName") get() = getVersionName()
    val versionCode: Int @JvmName("versionCode") get() = getVersionCode()
    val screenWidth: Int @JvmName("screenWidth") get() = getScreenWidth()
    val screenHeight: Int @JvmName("screenHeight") get() = getScreenHeight()

    /**
     * 获取马甲包渠道
     */
    fun getChannel(): String? {
        val headConfig = NetConfig.getHeaderConfig()
        val channel = headConfig?.getChannel()
        // A non-empty channel from the header configuration wins. Otherwise the UMENG_CHANNEL
        // meta-data is used, which may be empty but is never null, so this never returns null.
        return if (channel.isNullOrEmpty()) {
            getMetaData("UMENG_CHANNEL")
        } else {
            channel
        }
    }

    /**
     * 获取渠道号，优先读取缓存，没有则从渠道包信息中获取并缓存
     */
    fun getChannelFromMetaData(): String {
        val mmkv = MMKV.defaultMMKV()
        // The cache is checked first, and only an empty cached value triggers a meta-data read,
        // which is then stored. If the meta-data is also empty, an empty string is stored and the
        // lookup repeats on every call.
        var channel = mmkv.getString("COMMON_CHANNEL", "") ?: ""
        if (channel.isEmpty()) {
            channel = getMetaData("UMENG_CHANNEL")
            MMKV.defaultMMKV().encode("COMMON_CHANNEL", channel)
        }
        return channel
    }

    fun showSoftInput(view: View) {
        val imm: InputMethodManager = appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideSoftInput(view: View) {
        val imm: InputMethodManager = appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The view's window token identifies which window's keyboard to hide, so the view needs to
        // be attached to a window.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun isAppOnForeground(): Boolean {
        val activityManager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null process list gives false. Only the process whose name equals the package name
        // counts, so the app's other processes are ignored, and its importance must be exactly
        // IMPORTANCE_FOREGROUND.
        val packageName = appContext.packageName

        // Get the list of running processes (a list of running apps)
        return activityManager.runningAppProcesses?.let { processes ->
            // Return true if the running app's name matches the package name of the app
            processes.find { it.processName == packageName && it.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND } != null
        } ?: false
    }
}
