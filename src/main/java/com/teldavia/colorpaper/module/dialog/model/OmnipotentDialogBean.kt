/*
 * A serializable model for a configurable popup dialog. It holds the dialog's layout, text and
 * colours, several buttons with their landing pages, a mask, display and timing rules, and two
 * payment setups. updateConfig overlays the timing fields and payment fields with the key/value
 * entries found in showInfo. The two pay getters then copy the payment fields into fresh
 * PayConfigModel objects. For overrides to reach a payment config, showInfo must be set and
 * updateConfig called before either getter runs.
 */
package com.teldavia.colorpaper.module.dialog.model

import com.teldavia.colorpaper.constant.AppConfigConst
import com.teldavia.colorpaper.module.ad.model.AdData
import com.teldavia.colorpaper.module.splash.model.response.AppOpenSetResponse
import com.mivalio.libcommon.log.LogApi
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libpay.order.model.PayConfigModel
import java.io.Serializable

/**
 * Java serialization walks every non-transient field, so the referenced types (BtnLandingPage,
 * AdData, AppSwitchUses) must also be serializable; otherwise writing an instance throws
 * NotSerializableException.
 */
class OmnipotentDialogBean : Serializable {
    var id: Int = 0
    /**
     * Nullable, yet it starts at 0 rather than null, so a missing value and an explicit 0 can only
     * be told apart if a caller sets null.
     */
    var adSpaceId: Int? = 0
    var sysUser: String? = null
    var popName: String? = null
    var appName: String? = null
    var popClass: Int = 0
    var popAnimation: Int = 0
    /**
     * Defaults to 2 rather than 0, so a bean that is never filled in still carries popType 2.
     */
    var popType: Int = 2
    var triggerPopPage: String? = null
    var forbiddenRegion: String? = null
    var popResourceType: Int = 0
    var popContainerVideo: String? = null
    var popContainerVideoCover: String? = null
    var popTitleDistanceToTop: Float = 0f
    var popTitleColor: String? = null
    var popTitle: String? = null
    var popTitleSize: Float = 10f
    var popContentDistanceToTop: Float = 0f
    var popFontColor: String? = null
    var popContent: String? = null
    var popFontSize: Float = 10f
    var popContainerWidth: Float = 0f
    var popContainerHeight: Float = 0f
    var popContainerImg: String? = null
    var popContainerColor: String? = null
    var popContainerX: Float = 0f
    var popContainerY: Float = 0f
    /**
     * The button sizes and positions are nullable Ints, while the rounding degrees and font sizes
     * below are non-null Floats with defaults; readers must handle null for the first group only.
     */
    var drBtnSizeWidth: Int? = null
    var drBtnSizeHeight: Int? = null
    var drBtnImgUrl: String? = null
    var drBtnPositionX: Int? = null
    var drBtnPositionY: Int? = null
    var drBtnContent: String? = null
    var drBtnColor: String? = null
    var drBtnRoundingDegree: Float = 0f
    var drBtnFontColor: String? = null
    var drBtnFontSize: Float = 10f
    var btn3SizeWidth: Int? = null
    var btn3SizeHeight: Int? = null
    var btn3ImgUrl: String? = null
    var btn3PositionX: Int? = null
    var btn3PositionY: Int? = null
    var btn3Content: String? = null
    /**
     * The not-button landing page pairs its logic type here with the separate minLabelLandingPage
     * below; neither is touched by updateConfig.
     */
    var notBtnLandingPageLogicType: Int? = null
    var notBtnLandingPage: BtnLandingPage? = null
    var minLabelLandingPage: BtnLandingPage? = null
    var tlBtnSizeWidth: Int? = null
    var tlBtnSizeHeight: Int? = null
    var tlBtnImgUrl: String? = null
    var tlBtnPositionX: Int? = null
    var tlBtnPositionY: Int? = null
    var tlBtnContent: String? = null
    var tlBtnColor: String? = null
    var tlBtnRoundingDegree: Float = 0f
    var tlBtnFontColor: String? = null
    var tlBtnFontSize: Float = 10f
    var tlBtnLandingPageId: String? = null
    var drBtnLandingPageId: String? = null
    var drBtnLogicType: Int? = null
    var drBtnLandingPage: BtnLandingPage? = null
    var btn3LogicType: Int? = null
    var btn3LandingPage: BtnLandingPage? = null
    var tlBtnLogicType: Int? = null
    var tlBtnLandingPage: BtnLandingPage? = null
    var adUnionInfo: AdData? = null
    /**
     * A Long, unlike the other time fields, which are Ints.
     */
    var dialogDismissTime: Long = 0L
    /**
     * Defaults to 2, the same non-zero default style as popType.
     */
    var responseArea: Int = 2
    /**
     * The timing and video fields from here through videoDuration start at -1, not 0. updateConfig
     * can replace each of them by a matching cfgKey of the same name.
     */
    var firstShowTime: Int = -1
    var showDuration: Int = -1
    var intervalTime: Int = -1
    var intervalTimeWithOtherDialog: Int = -1
    /**
     * showCount starts at 0, unlike its -1 neighbours, and is also overridable by updateConfig.
     */
    var showCount: Int = 0
    var intervalVideoCount: Int = -1
    var videoCompletionRate: Int = -1
    var videoDuration: Int = -1
    /**
     * Overridable through the "satisfiedValidDuration" key, and it starts at 0.
     */
    var satisfiedValidDuration: Int = 0
    var btnNum: Int = 1
    /**
     * Only the value 1 makes vipWhetherShow return true.
     */
    var vipShow: Int = 0
    var state: Int = 0
    var adExposureDialogSpaceId: Int = 0
    var btnStyle: Int = 0

    /**
     * The mask fields are plain values with no config keys, so updateConfig never changes them.
     */
    var maskLevel: Int = 0
    var maskPositionX = 0.0f
    var maskPositionY = 0.0f
    var maskHeight = 0.0f
    var maskWidth = 0.0f
    var maskUrl: String? = null

    /**
     * Overridable by the "shakeToClickBtn1Sensitivity" config key.
     */
    var shakeToClickBtn1Sensitivity: Int = 0

    /**
     * Every open-VIP field has a config key in updateConfig. getCustomBtnOpenVipPayConfigModel
     * copies code, priority, both login flags and programme type; PayMaxTimes and UseDialog are
     * not copied into it.
     */
    var customBtnOpenVipProgrammeCode: String = ""
    var customBtnOpenVipPayPriority: Int = 1
    var customBtnOpenVipNeedPhoneLogin: Boolean = false
    var customBtnOpenVipSilenceLogin: Boolean = false
    var customBtnOpenVipProgrammeType: Int = 1
    var customBtnOpenVipPayMaxTimes: Int = 1
    var customBtnOpenVipUseDialog: Boolean = true

    /**
     * Every recharge-coin field has a config key. getCustomBtnRechargeCoinPayConfigModel copies
     * ProductId instead of a programme type; PayMaxTimes and UseDialog stay here only.
     */
    var customBtnRechargeCoinProgrammeCode: String = ""
    var customBtnRechargeCoinPayPriority: Int = 1
    var customBtnRechargeCoinNeedPhoneLogin: Boolean = false
    var customBtnRechargeCoinSilenceLogin: Boolean = false
    var customBtnRechargeCoinProductId: Int = 1
    var customBtnRechargeCoinPayMaxTimes: Int = 1
    var customBtnRechargeCoinUseDialog: Boolean = true

    var isDrag: Int = 0

    /**
     * The getter never reads the backing field, so any value assigned here is not seen by readers.
     * For example, vipShow 1 gives true, while 0 or 2 gives false.
     */
    var vipWhetherShow: Boolean = false
        get() {
            return vipShow == 1;
        }

    /**
     * The only input read by updateConfig; whatever is assigned here has no effect until
     * updateConfig is called.
     */
    var showInfo: AppOpenSetResponse.AppSwitchUses? = null;

    // Overrides dialog settings with the config entries carried in showInfo
    fun updateConfig() {
        // With no showInfo, or a null or empty appCfgModelList, the method returns with every
        // field unchanged.
        if (showInfo != null) {
            val list = showInfo?.appCfgModelList
            if (list.isNullOrEmpty()) {
                return
            }
            // One try covers the whole loop. If the third entry throws, the first two assignments
            // stay applied and the remaining entries are skipped.
            try {
                for (appCfgModel in list) {
                    // Entries are applied in list order. A key that appears twice ends with the
                    // later entry's value, because each call receives the field's current,
                    // possibly already overridden, value.
                    val key = appCfgModel.cfgKey;
                    // A key not matched by any branch falls through silently, and field names must
                    // match the keys exactly, case included.
                    when (key) {
                        "firstShowTime" -> this.firstShowTime =
                            AppConfigConst.getIntValue(appCfgModel, this.firstShowTime)
                        "showDuration" -> this.showDuration =
                            AppConfigConst.getIntValue(appCfgModel, this.showDuration)
                        "intervalTime" -> this.intervalTime =
                            AppConfigConst.getIntValue(appCfgModel, this.intervalTime)
                        "intervalTimeWithOtherDialog" -> this.intervalTimeWithOtherDialog =
                            AppConfigConst.getIntValue(appCfgModel, this.intervalTimeWithOtherDialog)
                        "showCount" -> this.showCount =
                            AppConfigConst.getIntValue(appCfgModel, this.showCount)
                        "intervalVideoCount" -> this.intervalVideoCount =
                            AppConfigConst.getIntValue(appCfgModel, this.intervalVideoCount)
                        "videoCompletionRate" -> this.videoCompletionRate =
                            AppConfigConst.getIntValue(appCfgModel, this.videoCompletionRate)
                        "videoDuration" -> this.videoDuration =
                            AppConfigConst.getIntValue(appCfgModel, this.videoDuration)
                        "satisfiedValidDuration" -> this.satisfiedValidDuration =
                            AppConfigConst.getIntValue(appCfgModel, this.satisfiedValidDuration)
                        "shakeToClickBtn1Sensitivity" -> this.shakeToClickBtn1Sensitivity =
                            AppConfigConst.getIntValue(appCfgModel, this.shakeToClickBtn1Sensitivity)
                        "customBtnOpenVipProgrammeCode" -> this.customBtnOpenVipProgrammeCode =
                            AppConfigConst.getStringValue(
                                appCfgModel,
                                this.customBtnOpenVipProgrammeCode
                            )
                        "customBtnOpenVipPayPriority" -> this.customBtnOpenVipPayPriority =
                            AppConfigConst.getIntValue(appCfgModel, this.customBtnOpenVipPayPriority)
                        "customBtnOpenVipNeedPhoneLogin" -> this.customBtnOpenVipNeedPhoneLogin =
                            AppConfigConst.getBooleanValue(
                                appCfgModel,
                                this.customBtnOpenVipNeedPhoneLogin
                            )
                        "customBtnOpenVipSilenceLogin" -> this.customBtnOpenVipSilenceLogin =
                            AppConfigConst.getBooleanValue(
                                appCfgModel,
                                this.customBtnOpenVipSilenceLogin
                            )
                        "customBtnOpenVipProgrammeType" -> this.customBtnOpenVipProgrammeType =
                            AppConfigConst.getIntValue(
                                appCfgModel,
                                this.customBtnOpenVipProgrammeType
                            )
                        "customBtnOpenVipPayMaxTimes" -> this.customBtnOpenVipPayMaxTimes =
                            AppConfigConst.getIntValue(
                                appCfgModel,
                                this.customBtnOpenVipPayMaxTimes
                            )
                        "customBtnOpenVipUseDialog" -> this.customBtnOpenVipUseDialog =
                            AppConfigConst.getBooleanValue(
                                appCfgModel,
                                this.customBtnOpenVipUseDialog
                            )
                        "customBtnRechargeCoinProgrammeCode" -> this.customBtnRechargeCoinProgrammeCode =
                            AppConfigConst.getStringValue(
                                appCfgModel,
                                this.customBtnRechargeCoinProgrammeCode
                            )
                        "customBtnRechargeCoinPayPriority" -> this.customBtnRechargeCoinPayPriority =
                            AppConfigConst.getIntValue(
                                appCfgModel,
                                this.customBtnRechargeCoinPayPriority
                            )
                        "customBtnRechargeCoinNeedPhoneLogin" -> this.customBtnRechargeCoinNeedPhoneLogin =
                            AppConfigConst.getBooleanValue(
                                appCfgModel,
                                this.customBtnRechargeCoinNeedPhoneLogin
                            )
                        "customBtnRechargeCoinSilenceLogin" -> this.customBtnRechargeCoinSilenceLogin =
                            AppConfigConst.getBooleanValue(
                                appCfgModel,
                                this.customBtnRechargeCoinSilenceLogin
                            )
                        "customBtnRechargeCoinProductId" -> this.customBtnRechargeCoinProductId =
                            AppConfigConst.getIntValue(
                                appCfgModel,
                                this.customBtnRechargeCoinProductId
                            )
                        "customBtnRechargeCoinPayMaxTimes" -> this.customBtnRechargeCoinPayMaxTimes =
                            AppConfigConst.getIntValue(
                                appCfgModel,
                                this.customBtnRechargeCoinPayMaxTimes
                            )
                        "customBtnRechargeCoinUseDialog" -> this.customBtnRechargeCoinUseDialog =
                            AppConfigConst.getBooleanValue(
                                appCfgModel,
                                this.customBtnRechargeCoinUseDialog
                            )
                    }
                }
            } catch (throwable: Exception) {
                // The exception is logged and not rethrown. The message joins popName with the
                // exception text, and "dialog_config_error" is passed as the second LogModel
                // argument.
                LogApi.sendLog(
                    LogModel(
                        "弹窗参数配置错误,$popName," + throwable.message,
                        "dialog_config_error",
                    )
                )
            }
        }
    }

    /**
     * Builds a new PayConfigModel on each call, so changes to the returned object do not flow back
     * into this bean. payProductType is fixed at 1 here.
     */
    fun getCustomBtnOpenVipPayConfigModel(): PayConfigModel {
        val payConfigModel = PayConfigModel()
        payConfigModel.paySdkProgrammeCode = customBtnOpenVipProgrammeCode
        payConfigModel.needPhoneLogin = customBtnOpenVipNeedPhoneLogin
        payConfigModel.orderSilenceLogin = customBtnOpenVipSilenceLogin
        payConfigModel.payPriority = customBtnOpenVipPayPriority
        payConfigModel.paySdkProgrammeType = customBtnOpenVipProgrammeType
        payConfigModel.payProductType = 1
        return payConfigModel
    }

    /**
     * Mirrors the VIP builder, but sets paySdkProductId instead of paySdkProgrammeType and fixes
     * payProductType at 2.
     */
    fun getCustomBtnRechargeCoinPayConfigModel(): PayConfigModel {
        val payConfigModel = PayConfigModel()
        payConfigModel.paySdkProgrammeCode = customBtnRechargeCoinProgrammeCode
        payConfigModel.needPhoneLogin = customBtnRechargeCoinNeedPhoneLogin
        payConfigModel.orderSilenceLogin = customBtnRechargeCoinSilenceLogin
        payConfigModel.payPriority = customBtnRechargeCoinPayPriority
        payConfigModel.paySdkProductId = customBtnRechargeCoinProductId
        payConfigModel.payProductType = 2
        return payConfigModel
    }
}
