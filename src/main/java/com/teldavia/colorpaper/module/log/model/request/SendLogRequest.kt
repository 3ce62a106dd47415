/*
 * Builds the body of a POST log request, filling user ID, phone, Android ID, channel, version, VIP
 * state and a millisecond timestamp from caches when the object is constructed. Callers set the
 * page and operation fields afterwards and before sending.
 */
package com.teldavia.colorpaper.module.log.model.request

import com.teldavia.colorpaper.constant.DefaultCache
import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData
import com.mivalio.libcommon.utils.Common
import com.mivalio.libcommon.utils.DeviceUtils
import com.mivalio.libpersonalcenter.constant.UserInfoCache

class SendLogRequest : RequestData() {
    var userId = UserInfoCache.getUid()
    var phone = UserInfoCache.getPhone()
    /**
     * The Android ID is read only when the stored protocol-agreed flag is true; otherwise, and
     * when the flag was never stored, an empty string is sent.
     */
    var androidId = if (DefaultCache.mmkv.decodeBool(DefaultCache.PROTOCOL_AGREED, false)) {
        DeviceUtils.getAndroidId()
    } else {
        ""
    }
    var appChannel = Common.getChannel()
    var appVersion = Common.getVersionCode()
    /**
     * This is null when there is no current user.
     */
    var vipState: Int? = UserInfoCache.current()?.isVip
    var addTimeStamp = System.currentTimeMillis()
    var pageName: String = ""//页面名称
    var userOperate: String = ""//用户操作事件
    var operateContent: String = ""//操作上下文
    var operateType: String = ""//操作类型
    var operateOther: String = ""//操作其它数据

    override fun getMethodType(): MethodType {
        return MethodType.POST
    }

    override fun getPath(): String {
        return "api/log/burialPointLog"
    }
}
