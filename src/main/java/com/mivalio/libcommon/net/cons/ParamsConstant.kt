package com.mivalio.libcommon.net.cons

/**
 * The *_VALUE constants are fixed parameter values. All the others are parameter names, with their
 * meaning given in the trailing comments.
 */
object ParamsConstant {
    const val APP_NAME_VALUE = "cutePet"
    const val PLATFORM_VALUE = "and" //客户来源 and
    const val APP_NAME = "appName" //客户来源 appname
    const val UID = "userId" //用户id
    const val TS = "ts" //签名时间戳
    const val AK = "ak" //应用ak
    const val SID = "sid" //会话id
    const val TOKEN = "token" //会话信息
    const val PLATFORM = "platform" //客户来源
    const val PHONE_BRAND = "brand" //设备品牌
    const val PHONE_MODEL = "model" //设备型号
    const val PHONE_OS_VERSION = "osVersion" //系统版本
    const val APP_VERSION = "appVersion" //app内版本
    const val VERSION = "version" //app版本号
    const val APP_LAUNCH_NUM = "lhNum" //app的启动次数
    const val PHONE_IS_WIFI = "isWifi" //是否为wi-fi
    const val PARTNER = "partner" //合作方
}
