/*
 * Hosts the app's three bottom-tab pages (home, recommend, mine) in a swipe-disabled pager and
 * switches them from radio buttons, showing a page-change interstitial ad on user taps. On
 * creation it styles the system bars, offers a youth-mode setup unless that mode is already stored
 * as on, and kicks off a startup interstitial, a version check and a delayed call-service start.
 * Each resume schedules an app-config task two seconds later. Back presses need a second press
 * within one second to finish, and destroying the activity clears the shared ad configuration.
 */
package com.teldavia.colorpaper.module.main.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.sinata.xldutils.utils.SPUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.teldavia.colorpaper.R
import com.teldavia.colorpaper.constant.AppConstant
import com.teldavia.colorpaper.constant.DefaultCache
import com.teldavia.colorpaper.module.ad.AdConfig
import com.teldavia.colorpaper.module.ad.InterstitialAdHelper
import com.teldavia.colorpaper.module.dialog.EditPasswordDialog
import com.teldavia.colorpaper.module.dialog.YouthDialog
import com.teldavia.colorpaper.module.dialog.checkDialogAbout
import com.teldavia.colorpaper.module.home.view.MainHomeFragment
import com.teldavia.colorpaper.module.main.contract.MainContract
import com.teldavia.colorpaper.module.main.presenter.MainPresenter
import com.teldavia.colorpaper.module.mine.view.MainMineFragment
import com.teldavia.colorpaper.module.receive.SkinReceiver
import com.teldavia.colorpaper.module.recommend.view.MainRecommendFragment
import com.teldavia.colorpaper.module.splash.task.AppConfigTask
import com.teldavia.colorpaper.utils.CallPhoneUtils
import com.mivalio.libcommon.base.BaseFragment
import com.mivalio.libcommon.basemvp.MVPBaseActivity
import com.mivalio.libpersonalcenter.module.helper.dialog.UpdateVersionPopupWindow
import com.mivalio.libpersonalcenter.module.helper.task.CheckVersionTask
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : MVPBaseActivity<MainPresenter>(), MainContract {

    companion object {
        /**
         * Shared index of the tab last chosen through changeTab; as a companion field it outlives
         * this activity instance.
         */
        var mCurrentNum = 0
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    init {
        // Records the first construction time in epoch seconds only while the stored value is
        // still 0, so later instances keep the original time.
        if (AppConstant.startMainActivityTime == 0L)
            AppConstant.startMainActivityTime = System.currentTimeMillis() / 1000
    }

    val INDEX_HOME = 0
    val INDEX_RECOMMEND = 1
    val INDEX_MINE = 2
    /**
     * Built once with the activity; the pager adapter hands back these same instances instead of
     * making new fragments.
     */
    val fragments = arrayListOf<BaseFragment>(MainHomeFragment(), MainRecommendFragment(), MainMineFragment())
    private var backTime = 0L
    private var mSkinReceiver: SkinReceiver? = null

    /**
     * Created only on first use, for the startup ad shown from loadScreenAd.
     */
    private val mainInterstitialAdHelper: InterstitialAdHelper by lazy {
        InterstitialAdHelper.newInstance(
            this,
            fullPath,
            AdConfig.mainInterstitialAd,
            InterstitialAdHelper.Companion.AdType.main
        )
    }

    /**
     * Created on the first tab tap, since initData's changeTab call passes false and never reaches
     * it.
     */
    private val changePageInterstitialAdHelper: InterstitialAdHelper by lazy {
        InterstitialAdHelper.newInstance(
            this,
            fullPath,
            AdConfig.changePageInterstitialAd,
            InterstitialAdHelper.Companion.AdType.changePage
        )
    }

    override fun layoutResId(): Int {
        return R.layout.activity_main
    }

    override var pageName: String = "首页"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(false)
            navigationBarColorInt(resources.getColor(R.color.white))
            init()
        }

        println("AdConfig.changePageInterstitialAd=>${Gson().toJson(AdConfig.changePageInterstitialAd)}")
        mSkinReceiver = SkinReceiver()
        // The youth dialog appears on every creation until the password dialog stores YOUTH_MODE
        // as true.
        if (!DefaultCache.mmkv.decodeBool(DefaultCache.YOUTH_MODE, false))
            showYouthDialog()
    }

    private fun showYouthDialog() {
        val dialog = YouthDialog.buildDialog()
        dialog.setOutCancel(false)
            .setShowBottom(true)
            .show(supportFragmentManager)
        // Choosing the dialog's unlock action moves on to setting a password; the youth dialog
        // itself is not dismissed here.
        dialog.setOnUnlockVideoListener {
            showEditPasswordDialog()

        }
    }

    private fun showEditPasswordDialog() {
        val dialog = EditPasswordDialog.buildDialog()
        dialog.setMargin(25)
            .setOutCancel(false)
            .show(supportFragmentManager)
        dialog.setOnEditPasswordListener {
            // The password is saved before the mode flag, so a stored true flag always has a
            // password beside it.
            Toast.makeText(this, "已开启青少年模式", Toast.LENGTH_SHORT).show()
            DefaultCache.mmkv.encode(DefaultCache.YOUTH_MODE_PASSWORD, it)
            DefaultCache.mmkv.encode(DefaultCache.YOUTH_MODE, true)
            dialog.dismiss()
        }
    }

    private fun startCallService() {
        lifecycleScope.launch {
            // on first launch the service is started only after a 3 minute delay
            if (SPUtils.instance().getBoolean("firstOpen", true)) {
                // The flag is written before the wait, so the 3 minute delay happens at most once
                // even if the coroutine is cancelled during it.
                SPUtils.instance().put("firstOpen", false).apply()
                delay(1 * 60 * 3000)
            }
            CallPhoneUtils.startService(this@MainActivity)
        }
    }

    override fun initView() {
        super.initView()
        statusBarStyle(true)
        // Pages change only through the tab buttons, so changeTab is the one place that sets
        // mCurrentNum and shows the ad.
        mainViewPager.isUserInputEnabled = false
        mainViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = fragments.size

            override fun createFragment(position: Int) = fragments[position]
        }
        // A limit of 5 is above the 3 pages, so every page stays created once loaded.
        mainViewPager.offscreenPageLimit = 5
        mainViewPager.isSaveEnabled = false

        startCallService()
    }

    override fun initListener() {
        super.initListener()
        radioBtnHome.setOnClickListener { changeTab(INDEX_HOME) }
        radioBtnRecommend.setOnClickListener { changeTab(INDEX_RECOMMEND) }
        radioBtnMine.setOnClickListener { changeTab(INDEX_MINE) }
    }

    override fun initData() {
        super.initData()
        // The first selection passes false, so opening the activity does not show a page-change
        // ad.
        changeTab(INDEX_HOME, false)
        radioBtnHome.isChecked = true
        loadScreenAd()
        checkVersionTask.update(false)
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            delay(2000)
            // Runs on every resume, not just the first, two seconds after it.
            AppConfigTask.startIfNeed(fullPath)
        }
    }

    private fun loadScreenAd() {
        lifecycleScope.launch {
            // The startup ad is requested half a second after initData rather than at once.
            delay(500)
            mainInterstitialAdHelper.loadAndShow()
        }
    }

    private fun changeTab(index: Int, showChangePageAd: Boolean = true) {
        mCurrentNum = index
        mainViewPager.setCurrentItem(index, false)
        if (showChangePageAd) {
            changePageInterstitialAdHelper.loadAndShow()
        }

        // After the non-animated setCurrentItem, currentItem is normally the requested index, so
        // this page's fullPath is passed to checkDialogAbout.
        var fragment = fragments[mainViewPager.currentItem]
        checkDialogAbout(fragment.fullPath)
    }

    var toast: Toast? = null
    override fun onBackPressed() {
        // While the update popup is showing, back does nothing and backTime is left unchanged.
        if (UpdateVersionPopupWindow.isShow) return
        // Example: a press at 10,000 ms sets backTime; another at 10,700 ms is 700 ms later, under
        // 1000, so the activity finishes; one at 11,200 ms would show the toast again.
        if (System.currentTimeMillis() - backTime < 1000) {
            finish()
        } else {
            toast = Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).apply {
                setGravity(Gravity.CENTER, 0, 0)
                show()
            }
            lifecycleScope.launch {
                delay(1000)
                // Cancels the hint after 1 second, matching the exit window, instead of waiting
                // for the short toast duration.
                toast?.cancel()
            }
        }
        // Updated on every handled press, so each press opens a fresh one-second window.
        backTime = System.currentTimeMillis()
    }

    val checkVersionTask by lazy {
        CheckVersionTask(this)
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy, so ad settings do not carry over to a new MainActivity.
        AdConfig.clearAd()
        super.onDestroy()
    }
}
