/*
 * Works out the app's distribution channel and starts the analytics, sharing, crash and
 * attribution SDKs from one singleton. appChannel is resolved on first read: a channel saved by
 * updateServerChannel wins; otherwise the analytics channel is used, and the values "jl_toutiao"
 * and "kuaishou" are replaced by the HumeSDK or TurboHelper channel. initUMeng takes its channel
 * from manifest metadata, not from appChannel. initJlRHGY reads appChannel when it builds its
 * InitConfig, so any server channel should be saved before it runs.
 */
package com.teldavia.colorpaper.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

import com.bytedance.ads.convert.BDConvert
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.bytedance.hume.readapk.HumeSDK
import com.kwai.monitor.payload.TurboHelper
import com.teldavia.colorpaper.constant.AppThirdConstant
import com.teldavia.colorpaper.constant.DefaultCache
import com.mivalio.libcommon.base.HXYQApplication
import com.mivalio.libcommon.log.LogApi
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.net.HttpManager
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import com.mivalio.libpersonalcenter.module.login.model.request.DoJlFusionRequest
import com.uc.crashsdk.export.CrashApi
import com.umeng.analytics.AnalyticsConfig
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ThirdSDK {
    private val appContext: Context by lazy { HXYQApplication.instance }
    /**
     * Both SDK channels are read once, when ThirdSDK is first touched, unlike appContext, which
     * waits until it is first used.
     */
    internal val KS_CHANNEL: String = TurboHelper.getChannel(HXYQApplication.instance)
    val JL_CHANNEL: String = HumeSDK.getChannel(HXYQApplication.instance)

    /** 原始渠道号  */
    val originChanel: String by lazy {
        AnalyticsConfig.getChannel(HXYQApplication.instance) ?: ""
    }
    /** 渠道标识  */
    var appChannel: String = ""
        get() {
            // An empty value means the channel is not resolved yet, so it is checked again inside
            // the lock. If resolution yields an empty string, every later read repeats it.
            if (field.isEmpty()) {
                synchronized(this) {
                    if (field.isEmpty()) {
                        // A channel saved earlier by updateServerChannel takes priority over every
                        // SDK channel.
                        var serverChannel = DefaultCache.mmkv.decodeString(DefaultCache.SERVER_CHANNEL) ?: ""
                        if (serverChannel.isEmpty()) {
                            serverChannel = AnalyticsConfig.getChannel(HXYQApplication.instance) ?: ""
                            // Only these two channel values are remapped; any other value is used
                            // as it is.
                            when (serverChannel) {
                                "jl_toutiao" -> {
                                    // The log is sent on a coroutine after 100 ms, so the getter
                                    // does not wait for it.
                                    GlobalScope.launch {
                                        delay(100)
                                        LogApi.sendLog(
                                            LogModel(
                                                "巨量分包_$JL_CHANNEL",
                                                "channel_jl_toutiao"
                                            )
                                        )
                                    }
                                    // Keeps the text before the first dash, e.g. "1234-abc"
                                    // becomes "1234". An empty HumeSDK channel leaves "jl_toutiao"
                                    // as the result.
                                    if (JL_CHANNEL.isNotEmpty()) {
                                        serverChannel =
                                            if (JL_CHANNEL.contains("-")) {
                                                JL_CHANNEL.split("-")[0]
                                            } else {
                                                JL_CHANNEL
                                            }
                                    }
                                }
                                "kuaishou" -> {
                                    GlobalScope.launch {
                                        delay(100)
                                        LogApi.sendLog(
                                            LogModel(
                                                "快手分包_$KS_CHANNEL",
                                                "channel_ks_toutiao"
                                            )
                                        )
                                    }
                                    // Same rule as above for the TurboHelper channel; if it is
                                    // empty, the result stays "kuaishou".
                                    if (KS_CHANNEL.isNotEmpty()) {
                                        serverChannel =
                                            if (KS_CHANNEL.contains("-")) {
                                                KS_CHANNEL.split("-")[0]
                                            } else {
                                                KS_CHANNEL
                                            }
                                    }
                                }
                            }
                        }
                        // The resolved value is cached only in memory; it is not written to
                        // DefaultCache here.
                        field = serverChannel
                    }
                    return field
                }
            }
            return field
        }
        /**
         * Outside this object, only updateServerChannel can replace the cached channel.
         */
        private set

    /**
     * A null or empty value is ignored, so the current channel stays. Otherwise the value is saved
     * for later launches and replaces the in-memory channel at once.
     */
    fun updateServerChannel(serverChannel: String?) {
        if (!serverChannel.isNullOrEmpty()) {
            DefaultCache.mmkv.encode(DefaultCache.SERVER_CHANNEL, serverChannel)
            appChannel = serverChannel
        }
    }

    fun initUMeng() {
        //Umeng配置
        UMConfigure.setLogEnabled(false)
        UMConfigure.init(
            appContext,
            AppThirdConstant.UM_ID,
            readMetaDataFromApplication(),
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
        PlatformConfig.setWeixin(AppThirdConstant.WX_APPID, AppThirdConstant.WX_SECRET)
        PlatformConfig.setWXFileProvider("com.tencent.sample2.fileprovider")
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        val mBundle = Bundle()
        // Sets the mCallNativeDefaultHandler flag in the custom info passed to CrashApi.
        mBundle.putBoolean("mCallNativeDefaultHandler", true)
        CrashApi.getInstance().updateCustomInfo(mBundle)
    }

    /**
     * Returns "umeng" on any failure, including a missing package entry or a missing metadata
     * bundle, since every Throwable is caught.
     */
    private fun readMetaDataFromApplication(): String {
        return try {
            val appInfo = appContext.packageManager
                .getApplicationInfo(appContext.packageName, PackageManager.GET_META_DATA)
            appInfo.metaData.getString("UMENG_CHANNEL").toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "umeng"
        } catch (e: Throwable) {
            "umeng"
        }
    }

    /**
     * This is a suspend function because of the delay before the server request.
     */
    suspend fun initJlRHGY() {
        //巨量融合归因,是新用户上报,老用户不上报
        val isJlUpload = UserInfoCache.isJlUpload()
        val isNewRegister = UserInfoCache.isNewRegister()
        // This log is sent on every call, before the upload flag is checked.
        sendJlUploadLog("是否上报了巨量平台_$isJlUpload" + "_是否是新注册用户$isNewRegister")
        if (!isJlUpload) {
            return
        }
        // Reading appChannel here resolves it if no earlier read has done so.
        val config = InitConfig(AppThirdConstant.JL_RONGHEGUIYIN, appChannel)
        config.setUriConfig(0)
        config.setImeiEnable(false)
        config.setAutoTrackEnabled(false)
        config.setLogEnable(false)
        // AppLog.setEncryptAndCompress is a static setting and is applied before AppLog.init.
        AppLog.setEncryptAndCompress(true)
        config.setEnablePlay(true)
        // BDConvert receives the AppLog instance before AppLog.init runs with the config.
        BDConvert.getInstance().init(appContext, AppLog.getInstance())
        AppLog.init(appContext, config)
        // Users who are not newly registered stop after SDK setup, with no server request.
        if (!isNewRegister) {
            return
        }
        delay(200)
        sendJlUploadLog("是否上报了巨量平台_调用了服务端巨量融合归因上报逻辑")
        DoJlFusionRequest().request(object : HttpManager.ResultCallback<Any>() {
            override fun onSuccess(result: Any) {
                // Only success clears the new-register flag, so after a failure the request runs
                // again on the next call.
                UserInfoCache.setIsNewRegister(false)
                sendJlUploadLog("是否上报了巨量平台_调用了服务端巨量融合归因上报逻辑_成功")
            }

            override fun onFailure(code: String, msg: String) {
                sendJlUploadLog("是否上报了巨量平台_调用了服务端巨量融合归因上报逻辑_失败")
            }

        })
    }

    private fun sendJlUploadLog(msg: String) {
        // Every attribution log uses the tag "upload_jl_toutiao".
        LogApi.sendLog(LogModel(msg, "upload_jl_toutiao"))
    }
}
