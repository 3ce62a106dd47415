/*
 * Relative endpoint paths for SMS, auth, user, message and app-config requests, built from private
 * prefixes, plus two helpers that turn paths into full URLs. Most user, message and config paths
 * sit under the p/api prefix, while SMS, auth and getProtocol use api without it. getH5Url
 * prefixes a path with the H5 base from NetConfig. getRequestUrl resolves a path through UrlConfig
 * and then appends query pairs.
 */
package com.mivalio.libpersonalcenter.constant

import com.mivalio.libcommon.net.UrlConfig
import com.mivalio.libcommon.net.api.NetConfig
import com.mivalio.libcommon.widget.webview.OpenUrlHelper
import com.mivalio.libcommon.widget.webview.appendParams

object LibPCNetApi {

    /**
     * Each prefix is joined into the const endpoints below at compile time, so changing one moves
     * every endpoint built from it.
     */
    private const val PATH_SMS = "api/sms"
    private const val PATH_AUTH = "api/user/auth"
    private const val PATH_APP_SET = "p/api/config/appSet"
    private const val PATH_MSG = "p/api/msg"
    private const val PATH_USER = "p/api/user"

    /**
     * 获取验证码
     */
    const val getCode = "$PATH_SMS/send"

    /**
     * 验证短信验证码
     */
    const val verifySmsCode = "$PATH_SMS/verify"

    /**
     * 手机号登录
     */
    const val loginByPhone = "$PATH_AUTH/loginByPhone"

    /**
     * 卡号登录
     */
    const val loginByCardNumber = "$PATH_AUTH/loginByCardNumber"

    /**
     * 应用启动时登录
     */
    const val loginByAppStart = "$PATH_AUTH/loginByAppStart"


    /**
     * 拼接H5地址
     */
    fun getH5Url(url: String): String {
        // When the chain yields null, the base is empty and the result is just url, e.g. "help"
        // stays "help".
        val h5Url = NetConfig?.getRequestH5Url() ?: ""
        return h5Url + url
    }

    /**
     * 获取用户信息
     */
    const val getUserInfo = "$PATH_USER/getUserInfo"

    /**
     * 获取Vip状态
     */
    const val getUserVipState = "$PATH_USER/getUserVipState"

    /**
     * 修改用户信息
     */
    const val modifyUserInfo = "$PATH_USER/modified"

    /**
     * 判断手机号是否存在
     */
    const val phoneExist = "$PATH_USER/phoneExist"

    /**
     * 手机号找回
     */
    const val phoneRetrieve = "$PATH_USER/phoneRetrieve"

    /**
     * 重新绑定手机号
     */
    const val phoneRebinding = "$PATH_USER/RebindingPhone"

    /**
     * 补充用户信息
     */
    const val syncPhoneInfo = "$PATH_USER/replenishUserInfo"

    /**
     * 退出登录
     */
    const val loginOut = "$PATH_USER/loginOut"

    /**
     * 注销账号
     */
    const val logoutAccount = "$PATH_USER/cancellation"


    /**
     * These read and write the per-user personal switch, and both sit under the user prefix.
     */
    const val getRecommendManagementConfig = "$PATH_USER/getPersonalSwitchByUserId"
    const val setRecommendManagementConfig = "$PATH_USER/updatePersonalSwitchByUserId"


    /**
     * This path and setMessageRead add a msgInformation segment after the message prefix.
     */
    const val userMessageList = "$PATH_MSG/msgInformation/getMyMessagePageList"




    const val setMessageRead = "$PATH_MSG/msgInformation/messageRead"

    /**
     * 客服电话
     */
    const val getServiceTelephoneNumber = "$PATH_APP_SET/getTelephoneNumber"

    /**
     * Unlike the appSet constants built from PATH_APP_SET, this one omits the p/ segment.
     */
    const val getProtocol = "api/config/appSet/getProtocol"



    /**
     * 标准问题列表
     */
    const val customQuestionList = "$PATH_APP_SET/getStandardQuestionListByType"


    /**
     * The feedback path adds a msgFeedback segment under the message prefix.
     */
    const val feedbackAdd = "$PATH_MSG/msgFeedback/add"

    /**
     * This endpoint sits under the app-config prefix like the other appSet paths.
     */
    const val checkVersion = "$PATH_APP_SET/getVersionsIsNeedUpdate"



    /**
     * JL融合上报
     */
    const val doJlFusion = "p/api/report/doJlFusion"

    /**
     * This is an absolute URL, not a relative path like the other constants.
     */
    const val ICP_INFORMATION_URL = "https://beian.miit.gov.cn/"

    /**
     * 拼接请求地址并追加参数
     */
    fun getRequestUrl(path:String,vararg params: Pair<String, String?>):String{
        // The path is resolved to a full URL first, then OpenUrlHelper appends each pair in the
        // order given; a null value (e.g. no channel) is sent empty.
        val url = UrlConfig.getRequestUrl(path)
        return OpenUrlHelper.appendParams(url,*params.map { it.first to (it.second ?: "") }.toTypedArray())
    }
}
