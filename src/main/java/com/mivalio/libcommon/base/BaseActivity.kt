/*
 * Base activity that gives each screen a RelativeLayout root, puts the subclass layout into it
 * below an optional title bar, and sets status and navigation bar styles through ImmersionBar.
 * Every ACTION_DOWN adds the time since the previous tap to a foreground-use total, which is
 * shared with other activities through one MMKV key; onResume reloads that total and onPause
 * writes it back. Taps outside a focused EditText hide the keyboard. A loading dialog is built on
 * first use. onCreate must run before setContentView(Int), titleBar or rootView, because they all
 * read the lateinit root.
 */
package com.mivalio.libcommon.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.gyf.immersionbar.ImmersionBar
import com.tencent.mmkv.MMKV
import com.mivalio.libcommon.LibCommonApi
import com.mivalio.libcommon.R
import com.mivalio.libcommon.log.LogApi
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.log.LogTemplate
import com.mivalio.libcommon.utils.Common
import com.mivalio.libcommon.widget.SPProgressDialog
import com.mivalio.libcommon.widget.navigation.TitleBar
import com.umeng.socialize.UMShareAPI

import kotlinx.coroutines.CoroutineScope

abstract class BaseActivity : FragmentActivity(), LifeTemplate, LogTemplate {

    val rootView
        get() = mRootView

    /**
     * The dialog is built on the first read of mLoadingDialog. The Lazy object is kept in its own
     * field so isShowLoading can check isInitialized without building the dialog.
     */
    private val mLoadingDialogLazy = lazy {
        SPProgressDialog.show(this, false)
    }

    private val mLoadingDialog by mLoadingDialogLazy

    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mRootView: ViewGroup

    override var pagePath: String = ""

    var isOnPause = false

    /**
     * Total foreground use in seconds, under the same MMKV key for every subclass.
     */
    @Volatile
    var appTotalUseTime = 0L
    var KEY_APP_TOTAL_USE_TIME = "KEY_APP_TOTAL_USE_TIME"
    @Volatile
    var lastTime = System.currentTimeMillis() / 1000

    private var isTouchHide=true

    /**
     * While true, dispatchTouchEvent returns false, so the whole activity drops every touch.
     */
    open var isPopupWindowShow = false

    open fun keyboardEnable(): Boolean {
        return false
    }

    open fun titleBarTransparent(): Boolean {
        return false
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // On API 26 a translucent or floating activity has its orientation reset to unspecified
        // through reflection. Every other activity is locked to portrait before super.onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation()
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        // The root is set through setContentView(View), which is not overridden here, so it goes
        // straight to the framework.
        val activityView = RelativeLayout(this)
        setContentView(activityView)
        mRootView = activityView
        templateOnCreate(this)

        loadAppTotalUseTime()

    }

    override fun onResume() {
        super.onResume()
        isOnPause = false
        // Reloading here picks up a total saved by another activity's onPause.
        appTotalUseTime = MMKV.defaultMMKV().getLong(KEY_APP_TOTAL_USE_TIME, 0L)
    }

    override fun onPause() {
        super.onPause()
        isOnPause = true
        MMKV.defaultMMKV().putLong(KEY_APP_TOTAL_USE_TIME, appTotalUseTime)
    }

    open fun titleBar(
        title: String,
        leftBtnDefaultAsBack: Boolean = true,
        whiteStyle: Boolean = true,
        titleBarLayoutId: Int = R.id.titleBarLayout
    ): TitleBar {
        // The two overloads differ only in passing null or a drawable resource to TitleBar.create.
        var titleBar = TitleBar.create(this, mRootView, title, null, leftBtnDefaultAsBack)
        if (titleBarTransparent()) {
            titleBar.setTitleBarBackgroundAlpha(0);// 设置标题栏背景透明度
        }
        // The status bar is styled after the title bar is created, and titleBarLayoutId tells
        // ImmersionBar which view to treat as the title bar.
        statusBarStyle(whiteStyle, titleBarLayoutId)
        return titleBar;
    }

    open fun titleBar(
        title: String,
        @DrawableRes titleResId: Int,
        leftBtnDefaultAsBack: Boolean = true,
        whiteStyle: Boolean = true,
        titleBarLayoutId: Int = R.id.titleBarLayout
    ): TitleBar {
        var titleBar = TitleBar.create(this, mRootView, title, titleResId, leftBtnDefaultAsBack)
        if (titleBarTransparent()) {
            titleBar.setTitleBarBackgroundAlpha(0);// 设置标题栏背景透明度
        }

        statusBarStyle(whiteStyle, titleBarLayoutId)
        return titleBar;
    }


    open fun statusBarStyle(whiteStyle: Boolean = true, titleBarLayoutId: Int = R.id.titleBarLayout) {
        var immersionBar = ImmersionBar.with(this, false)
        immersionBar.titleBar(titleBarLayoutId)
        immersionBar.keyboardEnable(keyboardEnable())  //解决软键盘与底部输入框冲突问题，默认为false，还有一个重载方法，可以指定软键盘mode
        if (whiteStyle) { //全局设置状态栏颜色
            immersionBar.statusBarDarkFont(true, 0.2f) //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
            immersionBar.navigationBarColor(R.color.white)
        } else {
            immersionBar.statusBarDarkFont(false, 0.2f) //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为白色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
            immersionBar.navigationBarColor(R.color.black)
        }
        immersionBar.init()
    }

    open fun setStatusBarAndNavigationBarDark(
        navigationBarBlack: Boolean = true,
        statusBarBlack: Boolean = true,
        titleBarLayoutId: Int = R.id.titleBarLayout
    ) {
        var immersionBar = ImmersionBar.with(this, false)
        immersionBar.titleBar(titleBarLayoutId)
        immersionBar.keyboardEnable(keyboardEnable())  //解决软键盘与底部输入框冲突问题，默认为false，还有一个重载方法，可以指定软键盘mode
        if (navigationBarBlack) { //设置导航栏颜色
            immersionBar.navigationBarColor(R.color.black)
        } else {
            immersionBar.navigationBarColor(R.color.white)
        }
        // Navigation icons are dark on a white bar and light on a black bar.
        immersionBar.navigationBarDarkIcon(!navigationBarBlack)
        immersionBar.statusBarDarkFont(statusBarBlack, 0.2f) //状态栏字体是否为深色
        immersionBar.init()
    }

    override fun setContentView(layoutResID: Int) {
        var activityContentLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // The content goes below the title bar only if that bar already exists and is not
        // transparent. So titleBar must be called before setContentView, or the content fills the
        // root from the top. Index 0 puts the content under any views added earlier, so the title
        // bar is drawn on top.
        if (!titleBarTransparent() && findViewById<LinearLayout>(R.id.titleBarLayout) != null) {
            activityContentLayoutParams.addRule(RelativeLayout.BELOW, R.id.titleBarLayout)
        }
        mRootView.addView(layoutInflater.inflate(layoutResID, null), 0, activityContentLayoutParams)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results are also passed to UMShareAPI so that share and login flows get their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        templateOnDestroy(this)
    }

    fun getActivity(): FragmentActivity = this

    fun getContext(): Context = getActivity()

    fun coroutineScope(): CoroutineScope = lifecycleScope

    fun showToast(msg: String) {
        Common.showToast(msg)
    }

    fun showLoading() {
        // Any exception from showing is swallowed, and the dialog then simply stays hidden.
        try {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * A call with no argument resolves to the no-argument overload, which keeps the current
     * message. This default is used only when the caller names no overload-specific path.
     */
    fun showLoading(message: String = "正在加载中...") {
        try {
            mLoadingDialog.setMessage(message)
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show()
            }
        } catch (e: Exception) {

        }
    }

    fun updateLoadingMessage(message: String) {
        try {
            mLoadingDialog.setMessage(message)
        } catch (e: Exception) {

        }
    }

    fun hideLoading() {
        try {
            // Like the other loading methods, this reads the delegate, so the dialog is created
            // here if it was never built.
            mLoadingDialog.dismiss()
        } catch (e: Exception) {

        }
    }

    /**
     * False while the dialog was never built; asking does not build it.
     */
    fun isShowLoading() = mLoadingDialogLazy.isInitialized() && mLoadingDialog.isShowing

    fun sendLog(action: String, type: String) {
        sendLog(LogModel(action, type))
    }

    fun sendLog(logModel: LogModel) {
        // Any path the caller set on the model is replaced by fullPath.
        logModel.path = this.fullPath
        LogApi.sendLog(logModel)
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {

        // onCreate calls fixOrientation on this branch directly, because a request made through
        // this override would be dropped.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            // Android 8.0 上透明或悬浮窗口的 Activity 不设置屏幕方向
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    @SuppressLint("PrivateApi")
    private fun fixOrientation(): Boolean {
        try {
            // Changes the private mActivityInfo field of Activity through reflection. If the field
            // is missing or cannot be reached, it prints the stack trace and returns false.
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            var o = field[this] as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    @SuppressLint("PrivateApi")
    private fun isTranslucentOrFloating(): Boolean {
        var result = false
        try {
            // Gets the internal Window styleable array, reads the theme attributes with it, and
            // calls the hidden static ActivityInfo.isTranslucentOrFloating. Any failure returns
            // false, so the activity is locked to portrait.
            var styleableRes = Class.forName("com.android.internal.R\$styleable").getField("Window").get(null)
            val ta = obtainStyledAttributes(styleableRes as IntArray)
            var m = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
            m.isAccessible = true
            result = m.invoke(null, ta) as Boolean
            m.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }


    private fun loadAppTotalUseTime() {
        if (appTotalUseTime == 0L) {
            appTotalUseTime = MMKV.defaultMMKV().getLong(KEY_APP_TOTAL_USE_TIME, 0L)
        }
    }

    /**
     * Example: lastTime is 100 and a tap comes at 105. If 5 is below validInterstitialUseTime, the
     * total grows by 5. A longer gap adds nothing but still moves lastTime, so idle time is never
     * counted.
     */
    private fun resetTotalUseTime(ev: MotionEvent) {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            var nowTime = System.currentTimeMillis() / 1000
            var oldTime = MMKV.defaultMMKV().getLong(KEY_APP_TOTAL_USE_TIME, 0L)
            if (nowTime - lastTime < LibCommonApi.validInterstitialUseTime) {
                appTotalUseTime += (nowTime - lastTime)
            }
            lastTime = nowTime
            // The gain since the last saved total is compared, so short gaps add up and are
            // written once they exceed 9 seconds.
            if (appTotalUseTime - oldTime > 9) {//累计增量大于9秒才写入，减少文件操作
                MMKV.defaultMMKV().putLong(KEY_APP_TOTAL_USE_TIME, appTotalUseTime)
            }

        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Use time is counted before the popup check, so taps that are blocked still count.
        resetTotalUseTime(ev)

        if (isPopupWindowShow) {
            return false
        }
        if (isTouchHide) {
            if (ev?.action == MotionEvent.ACTION_DOWN) {
                val v = currentFocus
                if (isShouldHideInput(v, ev)) {
                    // v is non-null here, because isShouldHideInput returns true only for a
                    // non-null EditText.
                    Common.hideSoftInput(v!!)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            // The bounds come from window coordinates and the comparisons are strict. Example: an
            // EditText at x 10 with width 100 hides the keyboard for a tap at x 110.
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }
}
