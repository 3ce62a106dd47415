/*
 * Runs the splash screen: once the privacy protocol is recorded as agreed in MMKV, it animates a
 * progress bar while either requesting the app-open config (registered users) or first registering
 * through OneKeyLoginPresenter, retrying on failure. When the config request completes, the csj ad
 * SDK is initialized if needed, and SplashHelper is given AppConfigConst.splashPageOrder to open
 * the next page before this screen finishes. Without prior agreement a RuleDialog is shown, and
 * its agree callback runs the same startup path. Extra launches onto an already running task
 * finish at once.
 */
package com.teldavia.colorpaper.module.splash.view

import android.content.Context
import android.content.Intent
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.liys.view.LineCentreProView
import com.teldavia.colorpaper.MyApplication
import com.teldavia.colorpaper.R
import com.teldavia.colorpaper.constant.AppConfigConst
import com.teldavia.colorpaper.constant.AppConstant
import com.teldavia.colorpaper.constant.DefaultCache
import com.teldavia.colorpaper.module.splash.contract.SplashContract
import com.teldavia.colorpaper.module.splash.dialog.RuleDialog
import com.teldavia.colorpaper.module.splash.helper.SplashHelper
import com.teldavia.colorpaper.module.splash.presenter.SplashPresenter
import com.teldavia.colorpaper.utils.ThirdSDK
import com.mivalio.libad.common.HQAdPlatform
import com.mivalio.libad.common.LibAdApi
import com.mivalio.libcommon.basemvp.MVPBaseActivity
import com.mivalio.libcommon.extkt.gone
import com.mivalio.libcommon.extkt.invisible
import com.mivalio.libcommon.extkt.visible
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.log.LogType
import com.mivalio.libcommon.net.util.FileUtil
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import com.mivalio.libpersonalcenter.module.login.contract.OneKeyLoginContract
import com.mivalio.libpersonalcenter.module.login.presenter.OneKeyLoginPresenter
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : MVPBaseActivity<SplashPresenter>(), SplashContract,
    OneKeyLoginContract {
    override fun layoutResId(): Int {
        return R.layout.activity_splash
    }

    override var pageName: String = "展示页"

    // 登录重试次数
    private var retryTimes = 0

    /**
     * Attached in initPresenter and detached in destroyPresenter; its register result comes back
     * through loginSuccess or loginFail.
     */
    private var oneKeyLoginPresenter: OneKeyLoginPresenter? = null

    override fun initPresenter() {
        super.initPresenter()
        oneKeyLoginPresenter = OneKeyLoginPresenter()
        oneKeyLoginPresenter?.attachView(this)
    }

    override fun destroyPresenter() {
        super.destroyPresenter()
        oneKeyLoginPresenter?.detachView()
    }

    override fun initView() {
        super.initView()

        AppConstant.startMainActivityTime = 0

        // 设置状态栏样式
        statusBarStyle(true)

        // A launcher start that lands on top of an existing task would show the splash again, so
        // it is closed and the running task stays visible.
        if (!isTaskRoot) {
            val mainIntent = intent
            val action = mainIntent.action
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action == Intent.ACTION_MAIN) {
                finish()
                return
            }
        }
        // Same idea when the system only brought an existing task to the front.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }

        // 发送启动APP得日志
        sendLog(LogModel(LogType.OPEN_APP.text, LogType.OPEN_APP.text))

        // 如果没同意过，就不初始化
        if (DefaultCache.mmkv.decodeBool(DefaultCache.PROTOCOL_AGREED, false)) {
            // Agreed earlier: the progress animation and the startup requests run side by side.
            startProgress()
            firstRequestPer()
        } else {
            findViewById<LineCentreProView>(R.id.progress).invisible()
            showRuleDialog()
        }
    }

    private var isStopProgress = false

    private var progressTask: Job? = null
    /**
     * The Job is kept so onDestroy can cancel the animation.
     */
    fun startProgress() {
        progressTask = lifecycleScope.launch {
            updateProgress()
        }

    }

    /**
     * Adds 1 per loop with a delay that depends on the current value: 80 ms below 10, 2×value in
     * 30–39 and 60–69 (35 waits 70 ms), 3×value in 90–94 (92 waits 276 ms), 10×value in 95–98 (97
     * waits 970 ms), 100 ms elsewhere. The loop ends once the bar reaches 99.
     */
    private suspend fun updateProgress() {
        do {
            val progress = findViewById<LineCentreProView>(R.id.progress).progress.toDouble()
            when {
                // 此阶段正常加载
                progress >= 0.0 && progress < 10.0 -> delay(80L)

                // 中间阶段变慢
                progress >= 30.0 && progress < 40.0 -> delay(progress.toLong()*2)
                progress >= 60.0 && progress < 70.0 -> delay(progress.toLong()*2)
                progress >= 90.0 && progress < 95.0 -> delay(progress.toLong()*3)

                // 临近结束，常住95%，等待正常的结束
                progress >= 95.0 && progress < 99.0 -> delay(progress.toLong()*10)
                else -> delay(100L)
            }
            if (!isStopProgress) {
                findViewById<LineCentreProView>(R.id.progress).progress =
                    findViewById<LineCentreProView>(R.id.progress).progress + 1
            }
        } while (findViewById<LineCentreProView>(R.id.progress).progress < 99)

    }


    private fun dismissProgress() {
        findViewById<LineCentreProView>(R.id.progress).gone()
        findViewById<TextView>(R.id.tipsTv).gone()
    }

    private fun showRuleDialog() {
        lifecycleScope.launch {
            delay(100)
            RuleDialog(this@SplashActivity, pageName)
                .apply {
                    // Shows the hidden bar again, runs the post-agreement app setup, then starts
                    // the same requests as an already agreed launch.
                    agreeCallback = {
                        findViewById<LineCentreProView>(R.id.progress).visible()
                        startProgress()
                        MyApplication.instance.afterAgreeProtocolInit()
                        firstRequestPer()
                    }
                    showPopupWindow()
                }
        }
    }

    /**
     * Registered users get the third-party SDK setup in a coroutine plus the config request;
     * others register first, and loginSuccess then makes the config request.
     */
    fun firstRequestPer() {
        val isRegister = UserInfoCache.isRegister()
        if (isRegister) {
            lifecycleScope.launch {
                // 初始化第三方SDK
                ThirdSDK.initJlRHGY()
            }
            // 获取开屏配置
            mPresenter.getAppOpenSet()
        } else {
            oneKeyLoginPresenter?.register(false)
        }
    }

    private fun toNextPage() {
        // A late callback after the activity has closed must not try to open the next page.
        if (isFinishing || isDestroyed) return
        lifecycleScope.launch {
            SplashHelper.initNode(AppConfigConst.splashPageOrder)
            SplashHelper.openNextNode(this@SplashActivity, fullPath)
            // Finishing after the next page is opened removes the splash from the back stack.
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissProgress()
        progressTask?.cancel()
    }

    override fun loginSuccess() {
        mPresenter.getAppOpenSet()
    }

    override fun loginFail() {
        lifecycleScope.launch {
            // retryTimes is post-incremented, so the first retry waits 0 ms, then 500, 1000, 1500
            // ms and so on, with no upper limit.
            delay(500L * retryTimes++)
            firstRequestPer()
        }
    }

    /**
     * Moves on whatever isSuccess is. If csj is not yet initialized, the next page opens in the
     * initSDK callback, whose two arguments are ignored.
     */
    override fun getAppOpenSetComplete(isSuccess: Boolean) {
        if (!LibAdApi.isInitSuccess(HQAdPlatform.csj)) {
            val ordersList = ArrayList<HQAdPlatform>()
            ordersList.add(HQAdPlatform.csj)
            LibAdApi.initSDK(this, ordersList) { _, _ ->
                toNextPage()
            }
        } else {
            toNextPage()
        }
    }

    /**
     * Copies SpineFile.zip from assets into the app's external files directory and unzips it
     * there. This is skipped when the Spine folder already exists, and a toast is shown if the
     * copy fails.
     */
    fun copyResource() {
        var absolutePath = getExternalFilesDir("")?.absolutePath
        var path = File(absolutePath + "/Spine")
        if (path.exists()) {
            return
        }
        if (copyAssets(this, "SpineFile.zip", absolutePath + "/SpineFile.zip")) {
            FileUtil.unzipFile(absolutePath, "SpineFile.zip")
        } else {
            Toast.makeText(this, "复制资源失败", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Streams the asset through a 1 MiB (0x100000-byte) buffer until read returns -1. Any
     * exception is printed and turns into false.
     */
    private fun copyAssets(context: Context, oldPath: String, newPath: String): Boolean {
        return try {
            val inputStream = context.assets.open(oldPath)
            val out = FileOutputStream(File(newPath))
            val buffer = ByteArray(0x100000)
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) {
                    break
                }
                out.write(buffer, 0, read)
            }
            out.flush()
            inputStream.close()
            out.close()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
