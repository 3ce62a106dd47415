/*
 * Order-guide page for users returning from the background. It reuses GuideUserOrderActivity with
 * the back-in banner, full-screen pay and pay-limit settings from AppConfigConst, and hands off to
 * BackInSplashHelper for the next step.
 */
package com.teldavia.colorpaper.module.splash.view

import android.content.Context

import androidx.lifecycle.lifecycleScope

import com.teldavia.colorpaper.constant.AppConfigConst
import com.teldavia.colorpaper.module.splash.helper.BackInSplashHelper
import com.teldavia.colorpaper.module.splash.model.response.AppOpenSetResponse
import com.mivalio.libpersonalcenter.constant.UserInfoCache

import kotlinx.coroutines.launch

import org.jetbrains.anko.internals.AnkoInternals

class BackInGuideUserOrderActivity : GuideUserOrderActivity(){

    override var pageName: String = BackInSplashHelper.Node.Order.nodeName

    override fun openNextNode() {
        lifecycleScope.launch {
            // finish runs only after openNextNode returns, inside the same coroutine.
            BackInSplashHelper.openNextNode(this@BackInGuideUserOrderActivity, fullPath)
            finish()
        }
    }

    override fun getClassBanner(): AppOpenSetResponse.ClassBanner? {
        return AppConfigConst.banners?.hotBanner
    }

    override fun allScreenToPay(): Boolean {
        return AppConfigConst.backInOrderGuideAllScreenToPay
    }

    override fun openPayMaxTimes(): Boolean {
        val openPayTimes = openPayTimes
        val maxTimes = AppConfigConst.backInGuideOrderOpenPayMaxTimes
        // True once the open count reaches the limit, and a limit of 0 or below never matches. For
        // example, a limit of 3 gives true with 3 opens and false with 2.
        return maxTimes in 1..openPayTimes
    }

    companion object {
        fun startActivity(context: Context, pagePath: String): Boolean {
            // Opens only for guests or non-VIP users, and returns whether it started the page.
            if (!UserInfoCache.isLogin() || !UserInfoCache.isVip()) {
                AnkoInternals.internalStartActivity(context, BackInGuideUserOrderActivity::class.java, arrayOf("pagePath" to pagePath))
                return true
            }
            return false
        }
    }
}
