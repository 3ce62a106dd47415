/*
 * Base for the JavaScript bridge of a page hosted in AgentWeb. Subclasses supply the AgentWeb, the
 * activity and the page path. callJs pushes script into the page, and getCommonParams is exposed
 * to page script through @JavascriptInterface, returning app, user and device fields as one JSON
 * string.
 */
package com.mivalio.libpay.order.util.h5

import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import com.just.agentweb.AgentWeb
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libcommon.net.api.NetConfig
import com.mivalio.libcommon.net.util.json.JsonUtil
import com.mivalio.libcommon.utils.Common
import com.mivalio.libcommon.utils.DeviceUtils
import com.mivalio.libpersonalcenter.constant.UserInfoCache

abstract class BaseAndroidInterface {

    abstract fun getAgentWeb(): AgentWeb?

    abstract fun getBaseActivity(): BaseActivity
    abstract fun getFullPath(): String?

    /**
     * @Description: 调用js的方法
     */
    open fun callJs(jsStr: String, callback: ValueCallback<String>? = null) {
        // Does nothing when there is no AgentWeb or no JS entry, so calls made before the page is
        // ready are dropped. The javascript: prefix is added here, so callers pass bare script.
        if (getAgentWeb() != null && getAgentWeb()?.jsAccessEntrace != null) {
            getAgentWeb()?.jsAccessEntrace?.callJs(
                ("javascript:$jsStr"),
                callback
            )
        }
    }

    @JavascriptInterface
    open fun getCommonParams(): String {
        val userInfoModel = UserInfoCache.current()
        // Entries can be null, for example isVip when no user is cached; they go into the map as
        // they are, and JsonUtil decides how they appear in the JSON.
        var params = hashMapOf(
            "appChannel" to Common.channel,
            "appVersion" to Common.versionCode,
            "phone" to UserInfoCache.getPhone(),
            "userId" to UserInfoCache.getUid(),
            "isVip" to userInfoModel?.isVip,
            "token" to UserInfoCache.getToken(),
            "imei" to DeviceUtils.getIMEI(),
            "androidId" to DeviceUtils.getAndroidId(),
            "appName" to NetConfig.headerConfig?.getAppName()
        )


        return JsonUtil.toJson(params)
    }

}
