/*
 * Gives one lazily created default MMKV store plus the key names used with it. All keys share that
 * one store, so each string must stay unique, and renaming a key leaves the old values under the
 * old name.
 */
package com.teldavia.colorpaper.constant

import com.tencent.mmkv.MMKV

/** 本地缓存（MMKV）及其 key */
object DefaultCache {
    /** MMKV.initialize 之后才能使用 */
    val mmkv: MMKV by lazy { MMKV.defaultMMKV() }

    /** 已同意用户协议 */
    const val PROTOCOL_AGREED = "protocol_agreed"
    /** 正式环境接口地址 */
    const val PRODUCT_HOST_URL = "product_host_url"
    /** 服务端下发的渠道 */
    const val SERVER_CHANNEL = "server_channel"
    /** 广告 20001 错误开始计时的时间 */
    const val AD_ERROR_CODE_20001_TIME = "ad_error_code_20001_time"
    /** 广告 20001 错误次数 */
    const val ERROR_CODE_20001_TIMES = "error_code_20001_times"
    /** 青少年模式 */
    const val YOUTH_MODE = "youth_mode"
    const val YOUTH_MODE_PASSWORD = "youth_mode_password"
    /** 已开启安全模式 */
    const val OPENED_SAFE_MODE = "opened_safe_mode"
}
