/*
 * Fetches the app configuration over HTTP and stores each part in its own global holder: dialogs,
 * feature switches, banners and ads. start sends one request, saves each part on success and
 * reports true or false through the callback. startIfNeed calls start only while configLoadSuccess
 * is false, so repeated calls stop once a load has succeeded.
 */
package com.teldavia.colorpaper.module.splash.task

import com.teldavia.colorpaper.constant.AppConfigConst
import com.teldavia.colorpaper.module.ad.AdConfig
import com.teldavia.colorpaper.module.dialog.DialogConfig
import com.teldavia.colorpaper.module.dialog.model.OmnipotentDialogBean
import com.teldavia.colorpaper.module.splash.model.request.AppOpenSetRequest
import com.teldavia.colorpaper.module.splash.model.response.AppOpenSetResponse
import com.mivalio.libcommon.log.LogApi
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.net.HttpManager

import kotlinx.coroutines.CoroutineScope

/**
 * 应用配置
 */
object AppConfigTask {

    /**
     * Set true by onSuccess before the parts are saved, and read by startIfNeed to skip reloading.
     */
    var configLoadSuccess = false

    fun startIfNeed(pagePath: String) {
        if (!configLoadSuccess) {
            // No scope is passed here, and the callback writes the result back into the flag.
            start(null, pagePath) {
                configLoadSuccess = it
            }
        }
    }

    fun start(lifecycleScope: CoroutineScope? = null, pagePath: String = "", completeCallBack: (Boolean) -> Unit) {
        LogApi.sendLog(LogModel("获取app配置", "AppConfigTaskStart").apply { path = pagePath })
        AppOpenSetRequest().request(lifecycleScope, object :HttpManager.ResultCallback<AppOpenSetResponse>() {
            override fun onSuccess(result: AppOpenSetResponse) {
                configLoadSuccess = true
                saveDialogConfig(result.appPops)
                saveSwitchConfig(result.appSwitchUses)
                saveBannerConfig(result.appFixedBanner)
                saveAdConfig(result.appGlobalSet)
                completeCallBack.invoke(true)
            }

            override fun onFailure(code: String, msg: String) {
                // Failure leaves the flag unchanged, so an earlier success still counts.
                completeCallBack.invoke(false)
            }
        })
    }


    /**
     * 保存弹窗配置数据
     */
    fun saveDialogConfig(dialogList: List<OmnipotentDialogBean>?) {
        // Null or empty lists are skipped, so saveDialog is never called without dialogs.
        if (dialogList != null && dialogList.isNotEmpty()) {
            DialogConfig.saveDialog(dialogList)
        }
    }

    /**
     * 功能开关配置
     */
    fun saveSwitchConfig(appSwitchUses: List<AppOpenSetResponse.AppSwitchUses>?){
        if (appSwitchUses != null && appSwitchUses.isNotEmpty()) {
            AppConfigConst.saveSwitch(appSwitchUses)
        }
    }


    /**
     * 保存Banner配置
     */
    fun saveBannerConfig(appFixedBanner: AppOpenSetResponse.BannerBean?) {
        if (appFixedBanner != null) {
            AppConfigConst.banners = appFixedBanner
        }
    }

    /**
     * 广告配置
     */
    fun saveAdConfig(appGlobalSet: AppOpenSetResponse.ConfigBean?) {
        // Ads are saved only when the global set exists and its adList is non-empty.
        if (appGlobalSet != null) {
            val adList = appGlobalSet.adList
            if (adList != null && adList.isNotEmpty()) {
                AdConfig.saveAd(adList)
            }
        }
    }
}
