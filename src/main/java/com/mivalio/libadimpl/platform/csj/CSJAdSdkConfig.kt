/*
 * Sets up the CSJ ad SDK with mediation, and manages its privacy controls and ad preloading.
 * initSDK first starts a background reflective call that turns off an install-status setting in
 * another SDK. It then builds a TTAdConfig from LibAdApi constants, an optional local mediation
 * JSON and segment info, starts the SDK and records success in a shared flag. Privacy answers come
 * from TTCustomController objects made by createTTCustomController: a restrictive one goes into
 * the initial config, and updatePrivacyConfig swaps in new values later through the mediation
 * manager, so it should follow initSDK. preload batches ad unit lists into one mediation preload
 * request.
 */
package com.mivalio.libadimpl.platform.csj

import android.app.Activity
import android.content.Context
import android.util.Log

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo
import com.bytedance.sdk.openadsdk.mediation.MediationPreloadRequestInfo
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig
import com.mivalio.libad.common.LibAdApi
import com.mivalio.libad.common.api.IHQAdInitCallback
import com.mivalio.libadimpl.util.AssetsUtil
import com.mivalio.libcommon.log.LogApi
import com.mivalio.libcommon.log.LogModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import kotlin.reflect.full.functions

import org.json.JSONException
import org.json.JSONObject

internal object CSJAdSdkConfig {
    private const val TAG = "AdSdkConfig"

    const val disableReady = true

    /**
     * 是否初始化成功
     */
    private var isInitSuccess = false

    /**
     * Reports ready if the start callback succeeded or the SDK itself says it is ready. A failed
     * start leaves the flag false, so the result then depends only on TTAdSdk.isSdkReady().
     */
    fun isInitSuccess(): Boolean {
        return isInitSuccess || TTAdSdk.isSdkReady()
    }

    /**
     * SDK初始化
     */
    fun initSDK(
        context: Context,
        appChannel: String?,
        userId: String?,
        initCallback: IHQAdInitCallback?
    ) {
        LogApi.sendLog(LogModel("CSJAdSdkConfig初始化广告sdk", "initADSDK"))
        // gdtInit only launches a coroutine, so its reflective call runs on an IO thread with no
        // ordering against TTAdSdk.init below.
        gdtInit()
        // init must run before start. The config passed here carries the restrictive privacy
        // controller from buildConfig until updatePrivacyConfig replaces it.
        TTAdSdk.init(
            context,
            buildConfig(
                LibAdApi.AD_APP_ID_CSJ,
                LibAdApi.APP_NAME,
                getLocalConfigJsonObject(context),
                appChannel,
                userId
            )
        )
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                if (LibAdApi.IS_DEBUG) {
                    Log.i(TAG, "success: " + TTAdSdk.isInitSuccess())
                }
                // Set before the callback, so a caller checking isInitSuccess() inside success()
                // already sees true.
                isInitSuccess = true
                initCallback?.success()
            }

            override fun fail(code: Int, msg: String?) {
                if (LibAdApi.IS_DEBUG) {
                    Log.i(TAG, "fail:  code = $code msg = $msg")
                }
                // Failure only forwards the code and message. isInitSuccess is not reset, so an
                // earlier success stays recorded.
                initCallback?.fail(code, msg)
            }
        })
    }

    /**
     * Replaces the privacy controller at runtime through the mediation manager.
     * adCollectInfoEnable defaults to false, so a call with only the first argument still denies
     * all data collection.
     */
    fun updatePrivacyConfig(isLimitPersonalAds: Boolean, adCollectInfoEnable: Boolean = false) {
        TTAdSdk.getMediationManager()
            .updatePrivacyConfig(createTTCustomController(isLimitPersonalAds, adCollectInfoEnable))
    }

    /**
     * These flags are shared by every controller created here, so each of the two reads is logged
     * at most once per process, even after updatePrivacyConfig builds a new controller.
     */
    private var sendLogIsCanUseOaid = true
    private var sendLogIsCanUsePhoneState = true

    /**
     * Every permission answer below is the adCollectInfoEnable value captured at creation, and
     * isLimitPersonalAds is passed through as given. For example, createTTCustomController(true,
     * false) limits personalized ads and returns false for OAID, location, phone state, external
     * storage, Android ID and audio recording.
     */
    private fun createTTCustomController(
        isLimitPersonalAds: Boolean,
        adCollectInfoEnable: Boolean = false
    ): TTCustomController {
        return object : TTCustomController() {
            //隐私数据
            override fun getMediationPrivacyConfig(): MediationPrivacyConfig {
                return object : MediationPrivacyConfig() {
                    //禁止使用个性化推荐
                    override fun isLimitPersonalAds(): Boolean {
                        return isLimitPersonalAds
                    }

                    override fun getCustomAppList(): MutableList<String>? {
                        // When collection is off, null is returned instead of the base list.
                        return if (adCollectInfoEnable) {
                            super.getCustomAppList()
                        } else {
                            null
                        }
                    }

                    //是否使用oaid
                    override fun isCanUseOaid(): Boolean {
                        // The flag is cleared before logging, so only the first read across all
                        // controllers sends a log.
                        if (sendLogIsCanUseOaid) {
                            sendLogIsCanUseOaid = false
                            LogApi.sendLog(
                                LogModel(
                                    "CSJAdSdkConfig读取isCanUseOaid=" + adCollectInfoEnable + " ",
                                    "isCanUseOaid"
                                )
                            )
                        }
                        return adCollectInfoEnable
                    }
                }
            }

            //是否可以使用定位数据
            override fun isCanUseLocation(): Boolean {
                return adCollectInfoEnable
            }

            //是否可以使用手机信息
            override fun isCanUsePhoneState(): Boolean {
                // Clearing the flag first matters because the message below calls
                // isCanUsePhoneState() again; that nested call sees the flag false and only
                // returns the value without logging.
                if (sendLogIsCanUsePhoneState) {
                    sendLogIsCanUsePhoneState = false
                    LogApi.sendLog(
                        LogModel(
                            "CSJAdSdkConfig读取isCanUsePhoneState=" + isCanUsePhoneState() + " ",
                            "isCanUsePhoneState"
                        )
                    )
                }
                return adCollectInfoEnable
            }

            //是否可以使用写入外部存储权限
            override fun isCanUseWriteExternal(): Boolean {
                return adCollectInfoEnable
            }

            override fun alist(): Boolean {
                return adCollectInfoEnable
            }

            override fun isCanUseAndroidId(): Boolean {
                return adCollectInfoEnable
            }

            override fun isCanUsePermissionRecordAudio(): Boolean {
                return adCollectInfoEnable
            }

            override fun userPrivacyConfig(): MutableMap<String, Any> {
                // If the base map is null, a fresh HashMap is used, so the key is always added; it
                // overwrites any value the base map had for it.
                return (super.userPrivacyConfig() ?: HashMap<String, Any>())
                    .apply {
                        put("installUninstallListen", "0")
                    }
            }
        }
    }

    private fun buildConfig(
        appId: String,
        appName: String,
        localConfigJsonObject: JSONObject?,
        appChannel: String? = null,
        userId: String? = null
    ): TTAdConfig {
        val builder = TTAdConfig.Builder()
        builder.appId(appId)
            .appName(appName)
        //开启debug，方便排查问题。Release包（即正式上线）时，务必保持关闭
        builder.debug(LibAdApi.IS_DEBUG)

        builder.useMediation(true)
        // Initial privacy is the strictest setting, with personalized ads limited and no data
        // collection, until updatePrivacyConfig changes it.
        builder.customController(createTTCustomController(true, false))

        val configBuilder = MediationConfig.Builder()
        configBuilder.setMediationConfigUserInfoForSegment(
            getUserInfoForSegment(
                appChannel,
                userId
            )
        )
        // Without a local config, the mediation config is built with segment info only.
        localConfigJsonObject?.let {
            if (LibAdApi.IS_DEBUG) {
                Log.e(TAG, "聚合广告本地配置：" + localConfigJsonObject)
            }
            configBuilder.setCustomLocalConfig(localConfigJsonObject)
        }

        builder.setMediationConfig(configBuilder.build())

        return builder.build()
    }

    private fun gdtInit() {
        // Runs detached in GlobalScope; nothing waits for it or cancels it.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // Looks up the class by name and calls the first function named
                // setEnableCollectAppInstallStatus with false. A missing class throws
                // ClassNotFoundException, which is caught below, and a missing function makes the
                // safe call do nothing.
                Class.forName("com.qq.e.comm.managers.setting.GlobalSetting").kotlin.functions.firstOrNull { it.name == "setEnableCollectAppInstallStatus" }
                    ?.call(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * 个性化聚合配置
     */
    private fun getUserInfoForSegment(
        appChannel: String? = null,
        userId: String? = null
    ): MediationConfigUserInfoForSegment {
        val mediaConfig = MediationConfigUserInfoForSegment()
        // Null or empty values are left unset rather than sent as blanks.
        if (!userId.isNullOrEmpty()) {
            mediaConfig.setUserId(userId)
        }
        if (!appChannel.isNullOrEmpty()) {
            mediaConfig.setChannel(appChannel)
        }
        return mediaConfig
    }

    /**
     * 获取配置信息
     *
     * @param context 上下文
     * @return 配置
     */
    private fun getLocalConfigObject(context: Context, localConfigName: String): JSONObject? {
        // Null content, empty content and unparsable JSON all become null, so the caller skips the
        // local config.
        return try {
            val configContent = AssetsUtil.getContent(context, localConfigName)
            if (configContent.isNullOrEmpty()) {
                null
            } else {
                JSONObject(configContent)
            }
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * 聚合广告预加载
     *
     * @param splashAdList        预加载开屏广告列表
     * @param rewardAdList        预加载激励视频广告列表
     * @param interstitialAdList  预加载插屏广告列表
     * @param feedAdList          预加载信息流广告列表
     */
    fun preload(
        activity: Activity,
        splashAdList: ArrayList<String>? = null,
        rewardAdList: ArrayList<String>? = null,
        interstitialAdList: ArrayList<String>? = null,
        feedAdList: ArrayList<String>? = null
    ) {
        // One request is added for each non-null list, even an empty one, and a null list adds
        // nothing. For example, splash and reward lists with the other two null give preload.size
        // 2.
        val preload = ArrayList<IMediationPreloadRequestInfo>()
        splashAdList?.let {
            preload.add(
                MediationPreloadRequestInfo(
                    3,
                    AdSlot.Builder().build(),
                    it
                )
            )
        }
        rewardAdList?.let {
            preload.add(
                MediationPreloadRequestInfo(
                    7,
                    AdSlot.Builder().build(),
                    it
                )
            )
        }
        interstitialAdList?.let {
            preload.add(
                MediationPreloadRequestInfo(
                    10,
                    AdSlot.Builder().build(),
                    it
                )
            )
        }
        feedAdList?.let {
            preload.add(
                MediationPreloadRequestInfo(
                    5,
                    AdSlot.Builder().build(),
                    it
                )
            )
        }
        if (LibAdApi.IS_DEBUG) {
            Log.e(
                TAG,
                "sendlog 预加载：合计=${preload.size},开屏=${splashAdList?.size},激励=${rewardAdList?.size},插屏=${interstitialAdList?.size}, 信息流=${feedAdList?.size}"
            )
        }
        // The SDK is called only when at least one list was given.
        if (preload.size > 0) {
            TTAdSdk.getMediationManager().preload(
                activity,  //要预加载的广告列表
                preload,
                10,
                2
            )
        }
    }

    /**
     * 聚合sdk的本地配置
     */
    private fun getLocalConfigJsonObject(context:Context): JSONObject? {
        // An inline JSON string takes priority over the assets file name; the file is read only
        // when the string is null or empty and a name is set.
        val localConfigJson = LibAdApi.AD_LOCAL_CONFIG_CSJ_JSON
        return if (!localConfigJson.isNullOrEmpty()) {
            JSONObject(localConfigJson)
        } else if (LibAdApi.AD_LOCAL_CONFIG_CSJ != null) {
            getLocalConfigObject(
                context,
                LibAdApi.AD_LOCAL_CONFIG_CSJ ?: ""
            )
        } else {
            null
        }
    }
}
