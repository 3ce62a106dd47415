/*
 * Holds the app's remotely delivered settings as mutable fields on one shared object, each
 * starting from a local default. saveSwitch walks the server's switch list and matches each config
 * key to a field. It parses the value with a typed getter that keeps the field's current value
 * when the server sends nothing usable. It then copies selected results into shared library
 * objects. PayProgrammeConfig reads the payment fields when it is called, so any PayConfigModel
 * built before saveSwitch runs carries the local defaults rather than the server's values.
 */
package com.teldavia.colorpaper.constant

import com.teldavia.colorpaper.module.ad.AdConfig
import com.teldavia.colorpaper.module.splash.model.response.AppOpenSetResponse
import com.mivalio.file.LibFileApi
import com.mivalio.libad.common.LibAdApi
import com.mivalio.libcommon.LibCommonApi
import com.mivalio.libpay.order.model.PayConfigModel
import com.mivalio.libpersonalcenter.LibPCApi

/** 一些远程配置项，以及常用预留接口配置 */
object AppConfigConst {
    /**
     * Nullable and null until something assigns it; saveSwitch never touches it.
     */
    var banners: AppOpenSetResponse.BannerBean? = null
    /** 常用h5链接 */
    var baseH5HostAll = ""
    /**
     * Starts from the bundled constant and is replaced only when the server sends a non-empty
     * "cosAppId"; saveSwitch then copies it to LibFileApi.
     */
    var cosAppId = AppThirdConstant.COS_APP_ID
    /**
     * Default of 30 is kept unless the server sends a parseable "validInterstitialUseTime"; it is
     * forwarded to LibCommonApi at the end of saveSwitch.
     */
    var validInterstitialUseTime = 30
    //----------------------------------------启动页配置----------------------
    /** 是否启动时显示广告 */
    var isLoadAD = true //需要初始化
    /** 每次启动广告顺序：csj->gdt->sigmob... */
    var splashPageOrder = ""
    /** 回到前台广告顺序：csj->gdt->sigmob... */
    var backInSplashPageOrder = ""
    /** 几毫秒后跳转到主页(启动广告自动消失时间) */
    var splashAutoSkip = 5000
    /** 广告等待超时时间 */
    var splashTimeOut = 5000
    /** 广告遮罩页 */
    var adCoverConfig = 1
    //----------------------------------------激励广告配置----------------------
    /** 免费领取宠物广告开关 */
    var freePetRewardAdSwitch = true
    /** 激励广告超时时间   单位：秒 */
    var rewardAdTimeout = 20
    //----------------------------------------全屏订单引导页面配置----------------------
    /** 来回切换几次显示订单引导页 */
    var orderGuideOpenPayMaxTimes = 0
    /** 打开引导页间隔时间，单位秒 */
    var orderGuideShowTime = 10
    /** 金币编程码 */
    var rechargeCoinProgrammeCode = ""
    /** 弱登录强制金币充值ID */
    var rechargeCoinPayPriority = 1
    /** 金币充值是否需要手机号登录 */
    var rechargeCoinNeedPhoneLogin = false
    /** 金币充值支付静默登录 */
    var rechargeCoinSilenceLogin = false
    /** 我的充值编程码 */
    var mineRechargeCoinProgrammeCode = ""
    /** 我的页面弱登录强制支付id */
    var mineRechargeCoinPayPriority = 1
    /** 全屏订单引导页基本的页面编程码 */
    var orderGuideOpenVipProgrammeCode = ""
    /** 全屏订单引导页基本的页面弱登录强制支付id */
    var orderGuideOpenVipPayPriority = 1
    /** 回到前台之后来回切换几次显示订单引导页 */
    var backInGuideOrderOpenPayMaxTimes = 0
    /** 订单引导页面：启动广告如果全屏是否显示支付引导不显示 */
    var orderGuideAllScreenToPay = false
    /** 订单引导页面：回到前台广告是全屏是否显示支付引导 */
    var backInOrderGuideAllScreenToPay = false
    /** 订单引导页面：是否开启协议复选框 */
    var orderGuideProtocolCheckboxSwitch = false
    /** 订单引导页面：协议复选框默认状态 */
    var orderGuideProtocolCheckboxStatus = false
    /** 订单引导页面：开通会员是否使用弹窗支付 */
    var orderGuideOpenVipUseDialog = true
    /** 订单引导页面：开通会员显示登录框？true：强制手机登录  false：手机静默登录 */
    var orderGuideOpenVipNeedPhoneLogin = false
    /** 订单引导页面：开通会员 true：支付调用方式 前置登录   false:后置登录 */
    var orderGuideOpenVipSilenceLogin = false
    /** 订单引导页面：开通会员 支付产品 编程码类型，取值范围为1、2、3， */
    var orderGuideOpenVipProgrammeType = 1
    //----------------------------------------个人中心页面配置----------------------
    /** 我的页面开通会员充值编程码 */
    var mineOpenVipProgrammeCode = ""
    /** 我的页面弱登录强制支付id */
    var mineOpenVipPayPriority = 1
    /**
     * Set from the "mineOpenVipUseDialog" key; the other my-page purchase flags below feed the
     * VIP_MINE branch of PayProgrammeConfig.
     */
    var mineOpenVipUseDialog = true
    var mineOpenVipNeedPhoneLogin = false
    var mineOpenVipSilenceLogin = false
    /**
     * Set from "oneKeyProtocolCheckboxStatus" and pushed into LibPCApi by saveSwitch.
     */
    var oneKeyProtocolCheckboxStatus = false
    /** 我的页面开通会员 支付产品 编程码类型，取值范围为1、2、3， */
    var mineOpenVipProgrammeType = 1
    /**
     * These two my-page coin flags are read only by the COIN_MINE branch of createPayConfigModel.
     */
    var mineRechargeCoinNeedPhoneLogin = false
    var mineRechargeCoinSilenceLogin = false
    //----------------------------------------任务页面配置----------------------
    /** 任务页面开通会员充值编程码*/
    var taskOpenVipProgrammeCode = ""
    /** 任务页面开通会员弱登录强制支付id*/
    var taskOpenVipPayPriority = 1
    /** 任务页面开通会员是否使用弹窗支付*/
    var taskOpenVipUseDialog = true
    /** 任务页面开通会员编程码类型，取值范围为1、2、3，*/
    var taskOpenVipProgrammeType = 1
    /** 任务页面开通会员显示登录框，true：强制手机登录，false：手机静默登录*/
    var taskOpenVipNeedPhoneLogin = false
    /** 任务页面开通会员支付调用方式：true：支付调用方式前置登录 false：支付调用方式后置登录*/
    var taskOpenVipSilenceLogin = false
    //----------------------------------------商城页面配置----------------------
    /** 商城置灰时是否提醒了 */
    var buyPetGiveUpRechargeCoinType = 0
    /** 开通会员编程码*/
    var openVipProgrammeCode = ""
    /** 弱登录强制支付id*/
    var openVipPayPriority = 1
    /**
     * 开通会员需要手机号登录
     *
     * true：强制手机号登录
     * false：手机静默刷新
     */
    var openVipNeedPhoneLogin = false
    /**
     * 开通会员支付静默登录(后置)
     *
     * true：内部先登录支付
     * false：外部直接支付
     */
    var openVipSilenceLogin = false
    /** 购买皮肤是否需要二次确认 */
    var buySkinConfirmSwitch = false
    //----------------------------------------base配置--------------------------------------------
    /** app是否强制手机登录 */
    var appMustPhoneLogin = false //需要初始化
    /** 微信登录开关 */
    var wechatLogin = false //需要初始化
    /** 是否显示开通会员 */
    var isMember = false //需要初始化
    /** 上传文件方式 （0=APP服务器上传，1=COS直传） */
    var uploadType = 0 //需要初始化
    /** 隐藏个人中心页面会员横幅 */
    var hideMineOpenVipBanner = false
    /** 接口请求5次，每次相隔24小时，返回20001，20005，不再请求广告接口 */
    var requestAdErrorCodeTimes = 5
    /** 接口请求超时开关，  0为关闭超时返回功能；1为请求广告接口且返回码为20001，20005  */
    var requestAdErrorCodeEnAble = 1
    /** 接口请求冻结时长，单位为小时 */
    var adErrorCodeTime = 24 //暂时未初始化
    /** ad请求错误码 */
    var ad_error_code = "20001/20005"
    /** 开通会员协议复选框默认状态 */
    var openVipProtocolCheckboxStatus = false

    /**服务端下发开关 */
    fun saveSwitch(appSwitchUses: List<AppOpenSetResponse.AppSwitchUses>) {
        // Only entries with switchType 0 are read; entries of any other type are skipped whole.
        // Keys that match no branch are ignored. If a key appears twice, the later entry wins
        // because each match overwrites the field. Fields such as requestAdErrorCodeTimes or
        // adErrorCodeTime have no key here and keep their defaults.
        appSwitchUses.forEach {
            if(it.switchType == 0){
                // The list may be null; the "== true" check treats null and empty alike, so
                // neither changes any field.
                it.appCfgModelList.let {  appCfgList ->
                    if(appCfgList?.isNotEmpty() == true){
                        // Most branches pass the field's own current value as the fallback, so a
                        // null, empty or unparseable value leaves the field as it was. For
                        // example, "splashAutoSkip" with value "abc" keeps 5000.
                        appCfgList.forEach { cfg ->
                            when(cfg.cfgKey){
                                "isLoadAD" -> isLoadAD = getBooleanValue(cfg,isLoadAD) //是否开启启动广告
                                "splashPageOrder" ->splashPageOrder = getStringValue(cfg,splashPageOrder)//设置启动广告
                                "backInSplashPageOrder" ->backInSplashPageOrder = getStringValue(cfg,backInSplashPageOrder)//设置回到前台广告
                                "splashAutoSkip" ->splashAutoSkip = getIntValue(cfg,splashAutoSkip)//设置自动skip时间
                                "splashTimeOut" ->splashTimeOut = getIntValue(cfg,splashTimeOut)//设置超时时间
                                "adCoverConfig" ->adCoverConfig = getIntValue(cfg,adCoverConfig)
                                "freePetRewardAdSwitch" ->freePetRewardAdSwitch = getBooleanValue(cfg,freePetRewardAdSwitch)
                                "rewardAdTimeout" ->rewardAdTimeout = getIntValue(cfg,rewardAdTimeout)//设置激励视频广告超时时间
                                "orderGuideOpenVipProgrammeCode" ->orderGuideOpenVipProgrammeCode = getStringValue(cfg,orderGuideOpenVipProgrammeCode)
                                "backInGuideOrderOpenPayMaxTimes" ->backInGuideOrderOpenPayMaxTimes = getIntValue(cfg,backInGuideOrderOpenPayMaxTimes)
                                "orderGuideOpenPayMaxTimes" ->orderGuideOpenPayMaxTimes = getIntValue(cfg,orderGuideOpenPayMaxTimes)
                                "orderGuideAllScreenToPay" ->orderGuideAllScreenToPay = getBooleanValue(cfg,orderGuideAllScreenToPay)
                                "backInOrderGuideAllScreenToPay" ->backInOrderGuideAllScreenToPay = getBooleanValue(cfg,backInOrderGuideAllScreenToPay)
                                "orderGuideProtocolCheckboxSwitch" ->orderGuideProtocolCheckboxSwitch = getBooleanValue(cfg,orderGuideProtocolCheckboxSwitch)
                                "orderGuideProtocolCheckboxStatus" ->orderGuideProtocolCheckboxStatus = getBooleanValue(cfg,orderGuideProtocolCheckboxStatus)
                                "orderGuideShowTime" ->orderGuideShowTime = getIntValue(cfg,orderGuideShowTime)
                                "mineOpenVipProgrammeCode" ->mineOpenVipProgrammeCode = getStringValue(cfg,mineOpenVipProgrammeCode)
                                "mineOpenVipUseDialog" -> mineOpenVipUseDialog = getBooleanValue(cfg,mineOpenVipUseDialog)
                                "openVipProgrammeCode" ->openVipProgrammeCode = getStringValue(cfg,openVipProgrammeCode)
                                "rechargeCoinProgrammeCode" ->rechargeCoinProgrammeCode = getStringValue(cfg,rechargeCoinProgrammeCode)
                                "mineRechargeCoinProgrammeCode" -> mineRechargeCoinProgrammeCode = getStringValue(cfg,mineRechargeCoinProgrammeCode)
                                "buyPetGiveUpRechargeCoinType" ->buyPetGiveUpRechargeCoinType = getIntValue(cfg,buyPetGiveUpRechargeCoinType)
                                "validInterstitialUseTime" ->validInterstitialUseTime = getIntValue(cfg,validInterstitialUseTime)
                                "appMustPhoneLogin" ->appMustPhoneLogin = getBooleanValue(cfg,appMustPhoneLogin)
                                "isShowMember" ->{
                                    // Unlike the other keys, the fallback here is computed from
                                    // the same value. A null or empty value gives false, so "1"
                                    // yields true, "0" yields false, and "" resets isMember to
                                    // false even if it was true before.
                                    isMember = getBooleanValue(cfg,cfg.cfgValue.equals("1"))
                                    // Prints the resolved flag to standard output.
                                    println("是否显示会员："+isMember)
                                }
                                "wechat_login" ->{
                                    // Same rule as isShowMember: note the server key is
                                    // "wechat_login", and a missing or empty value turns WeChat
                                    // login off rather than keeping the previous state.
                                    wechatLogin = getBooleanValue(cfg,cfg.cfgValue.equals("1"))
                                    println("微信登录开关："+wechatLogin)
                                }
                                "baseH5HostAll" ->baseH5HostAll = getStringValue(cfg,baseH5HostAll)
                                "cosAppId" ->cosAppId = getStringValue(cfg,cosAppId)//COS_APP_ID
                                "uploadType" ->uploadType = getIntValue(cfg,uploadType)// （0=APP服务器上传，1=COS直传）
                                "hideMineOpenVipBanner" ->hideMineOpenVipBanner = getBooleanValue(cfg,hideMineOpenVipBanner)
                                "taskOpenVipProgrammeCode" ->taskOpenVipProgrammeCode = getStringValue(cfg,taskOpenVipProgrammeCode)
                                "taskOpenVipProgrammeType" ->taskOpenVipProgrammeType = getIntValue(cfg,taskOpenVipProgrammeType)
                                "taskOpenVipUseDialog" ->taskOpenVipUseDialog = getBooleanValue(cfg,taskOpenVipUseDialog)
                                "openVipNeedPhoneLogin" ->openVipNeedPhoneLogin = getBooleanValue(cfg,openVipNeedPhoneLogin)
                                "openVipSilenceLogin" ->openVipSilenceLogin = getBooleanValue(cfg,openVipSilenceLogin)
                                "orderGuideOpenVipNeedPhoneLogin" ->orderGuideOpenVipNeedPhoneLogin = getBooleanValue(cfg,orderGuideOpenVipNeedPhoneLogin)
                                "orderGuideOpenVipSilenceLogin" ->orderGuideOpenVipSilenceLogin = getBooleanValue(cfg,orderGuideOpenVipSilenceLogin)
                                "orderGuideOpenVipProgrammeType" ->orderGuideOpenVipProgrammeType = getIntValue(cfg,orderGuideOpenVipProgrammeType)
                                "orderGuideOpenVipUseDialog" ->orderGuideOpenVipUseDialog = getBooleanValue(cfg,orderGuideOpenVipUseDialog)
                                "mineOpenVipProgrammeType" ->mineOpenVipProgrammeType = getIntValue(cfg,mineOpenVipProgrammeType)
                                "mineOpenVipNeedPhoneLogin" ->mineOpenVipNeedPhoneLogin = getBooleanValue(cfg,mineOpenVipNeedPhoneLogin)
                                "mineOpenVipSilenceLogin" ->mineOpenVipSilenceLogin = getBooleanValue(cfg,mineOpenVipSilenceLogin)
                                "oneKeyProtocolCheckboxStatus" ->oneKeyProtocolCheckboxStatus = getBooleanValue(cfg,oneKeyProtocolCheckboxStatus)
                                "taskOpenVipNeedPhoneLogin" ->taskOpenVipNeedPhoneLogin = getBooleanValue(cfg,taskOpenVipNeedPhoneLogin)
                                "taskOpenVipSilenceLogin" ->taskOpenVipSilenceLogin = getBooleanValue(cfg,taskOpenVipSilenceLogin)
                                "rechargeCoinNeedPhoneLogin" ->rechargeCoinNeedPhoneLogin = getBooleanValue(cfg,rechargeCoinNeedPhoneLogin)
                                "rechargeCoinSilenceLogin" ->rechargeCoinSilenceLogin = getBooleanValue(cfg,rechargeCoinSilenceLogin)
                                "mineRechargeCoinNeedPhoneLogin" ->mineRechargeCoinNeedPhoneLogin = getBooleanValue(cfg,mineRechargeCoinNeedPhoneLogin)
                                "mineRechargeCoinSilenceLogin" ->mineRechargeCoinSilenceLogin = getBooleanValue(cfg,mineRechargeCoinSilenceLogin)
                                "buySkinConfirmSwitch" ->buySkinConfirmSwitch = getBooleanValue(cfg,buySkinConfirmSwitch)
                                "openVipProtocolCheckboxStatus" ->openVipProtocolCheckboxStatus = getBooleanValue(cfg,openVipProtocolCheckboxStatus)
                                "orderGuideOpenVipPayPriority" ->orderGuideOpenVipPayPriority = getIntValue(cfg,orderGuideOpenVipPayPriority)
                                "taskOpenVipPayPriority" ->taskOpenVipPayPriority = getIntValue(cfg,taskOpenVipPayPriority)
                                "mineRechargeCoinPayPriority" ->mineRechargeCoinPayPriority = getIntValue(cfg,mineRechargeCoinPayPriority)
                                "rechargeCoinPayPriority" ->rechargeCoinPayPriority = getIntValue(cfg,rechargeCoinPayPriority)
                                "mineOpenVipPayPriority" ->mineOpenVipPayPriority = getIntValue(cfg,mineOpenVipPayPriority)
                                "openVipPayPriority" ->openVipPayPriority = getIntValue(cfg,openVipPayPriority)
                            }
                        }
                    }
                }
            }
        }
        test()
        //传递给到共享库
        AdConfig.isLoadAD = isLoadAD
        // These copies run after the whole list is parsed, so the libraries see the final values
        // even when the server sent the keys in any order.
        AdConfig.wechatLogin = wechatLogin //微信登录开关
        AdConfig.isMember = isMember //是否显示会员
        // The ad cover config is copied into LibAdApi only when the value is 1. Any other value
        // leaves whatever LibAdApi already held; it does not clear it.
        if(adCoverConfig == 1){
            LibAdApi.AD_LOCAL_CONFIG_CSJ = AppThirdConstant.AD_LOCAL_CONFIG_CSJ//穿山甲广告遮罩配置
        }
        // Both upload settings go to LibFileApi together; uploadType keeps 0 (server upload)
        // unless the server sends a parseable number.
        LibFileApi.cosAppId = AppConfigConst.cosAppId //COSid
        LibFileApi.uploadType = AppConfigConst.uploadType// （0=APP服务器上传，1=COS直传）
        // This is forwarded on every call, so a later saveSwitch with a different value overrides
        // the earlier setting in LibPCApi.
        LibPCApi.appMustPhoneLogin = appMustPhoneLogin //app是否需要强制登录
        LibPCApi.oneKeyProtocolCheckboxStatus = oneKeyProtocolCheckboxStatus
        LibCommonApi.validInterstitialUseTime = validInterstitialUseTime// 插屏有效时间
    }

    /** 获取远程下发配置值*/
    fun getStringValue(appCfg: AppOpenSetResponse.AppCfgModel,default:String = "") :String{
        // Returns the server string unless it is null or empty. The server therefore cannot set a
        // string field to "": an empty value yields the default, which saveSwitch passes in as the
        // field's current value.
        val value = appCfg.cfgValue
        return if(value.isNullOrEmpty()) default else value
    }
    /** 获取远程下发配置值*/
    fun getIntValue(appCfg: AppOpenSetResponse.AppCfgModel, defaultValue:Int = 0) :Int{
        // Starts from the fallback so that any failure below leaves the result at the default.
        var result = defaultValue
        try {
            val value = appCfg.cfgValue
            // toInt accepts only a plain decimal integer. "12" gives 12, while "1.5", " 5" or a
            // number outside the Int range throw NumberFormatException, which is caught below. In
            // those cases defaultValue is returned.
            result = if(value.isNullOrEmpty()) {defaultValue} else {value?.toInt() ?: defaultValue}
        }catch (e: Exception){
            // 非数字时保留默认值
        }
        // The result is either the parsed number or defaultValue; an exception never escapes from
        // this method.
        return result
    }

    /** 获取远程下发配置值*/
    fun getBooleanValue(appCfg: AppOpenSetResponse.AppCfgModel,defaultValue:Boolean = false,compareValue: String= "1") :Boolean{
        // Compares the raw string exactly, with no trimming or case folding.
        val value = appCfg.cfgValue
        // With the default compareValue "1", only the exact string "1" gives true. So "true", "01"
        // or "yes" all give false, and they do not fall back to defaultValue; only null or empty
        // does.
        return if(value.isNullOrEmpty()) defaultValue else value == compareValue
    }

    /** 支付编程码id配置 */
    enum class PayProgrammeConfig(private var payProductType:Int) {
        /**
         * The constructor value becomes PayConfigModel.payProductType: the four VIP entries use 1
         * and the two coin entries use 2.
         */
        VIP_ORDER(1),VIP_MINE(1),VIP_PET(1),VIP_TASK(1),COIN_PET(2),COIN_MINE(2);
        /**
         * Builds a new PayConfigModel on each call from the object's fields as they are at that
         * moment. Calling it again after saveSwitch picks up the updated values.
         */
        fun createPayConfigModel() : PayConfigModel{
            val payConfig = PayConfigModel()
            when(this){
                // The full-screen order guide uses the orderGuideOpenVip* fields for code, login
                // mode, forced pay id and programme type.
                VIP_ORDER -> {
                    payConfig.paySdkProgrammeCode = orderGuideOpenVipProgrammeCode
                    payConfig.needPhoneLogin = orderGuideOpenVipNeedPhoneLogin
                    payConfig.orderSilenceLogin = orderGuideOpenVipSilenceLogin
                    payConfig.payPriority = orderGuideOpenVipPayPriority
                    payConfig.paySdkProgrammeType = orderGuideOpenVipProgrammeType
                }
                // The my-page VIP purchase copies all five mineOpenVip* settings.
                VIP_MINE ->{
                    payConfig.paySdkProgrammeCode = mineOpenVipProgrammeCode
                    payConfig.needPhoneLogin = mineOpenVipNeedPhoneLogin
                    payConfig.orderSilenceLogin = mineOpenVipSilenceLogin
                    payConfig.payPriority = mineOpenVipPayPriority
                    payConfig.paySdkProgrammeType = mineOpenVipProgrammeType
                }
                // The pet-shop VIP purchase uses the unprefixed openVip* fields. It sets no
                // paySdkProgrammeType, so that property keeps whatever PayConfigModel starts with.
                VIP_PET -> {
                    payConfig.paySdkProgrammeCode = openVipProgrammeCode
                    payConfig.needPhoneLogin = openVipNeedPhoneLogin
                    payConfig.orderSilenceLogin = openVipSilenceLogin
                    payConfig.payPriority = openVipPayPriority
                }
                // The task-page VIP purchase fills all five properties, including
                // taskOpenVipProgrammeType.
                VIP_TASK -> {
                    payConfig.paySdkProgrammeCode = taskOpenVipProgrammeCode
                    payConfig.needPhoneLogin = taskOpenVipNeedPhoneLogin
                    payConfig.orderSilenceLogin = taskOpenVipSilenceLogin
                    payConfig.payPriority = taskOpenVipPayPriority
                    payConfig.paySdkProgrammeType = taskOpenVipProgrammeType
                }
                // Coin purchases set code, login mode and pay id only; like VIP_PET, they leave
                // paySdkProgrammeType at the model's initial value.
                COIN_PET -> {
                    payConfig.paySdkProgrammeCode = rechargeCoinProgrammeCode
                    payConfig.needPhoneLogin = rechargeCoinNeedPhoneLogin
                    payConfig.orderSilenceLogin = rechargeCoinSilenceLogin
                    payConfig.payPriority = rechargeCoinPayPriority
                }
                // The my-page coin purchase reads the mineRechargeCoin* fields, not the
                // rechargeCoin* fields used by COIN_PET.
                COIN_MINE -> {
                    payConfig.paySdkProgrammeCode = mineRechargeCoinProgrammeCode
                    payConfig.needPhoneLogin = mineRechargeCoinNeedPhoneLogin
                    payConfig.orderSilenceLogin = mineRechargeCoinSilenceLogin
                    payConfig.payPriority = mineRechargeCoinPayPriority
                }
            }
            // Applied after the when block, so every entry gets its product type whatever branch
            // ran.
            payConfig.payProductType = payProductType
            return payConfig
        }
    }


    private fun test() {
    }
}
