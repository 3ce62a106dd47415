/*
 * Key names and a lazily opened MMKV store with its own ID, kept apart from the stores
 * UserInfoCache opens.
 */
package com.mivalio.libpersonalcenter.constant

import com.tencent.mmkv.MMKV

object LibPCCache {

    const val KEY_CUSTOMER_SERVICE_PHONE = "KEY_CUSTOMER_SERVICE_PHONE"

    const val KEY_AD_PRIVACY_CONFIG = "KEY_AD_PRIVACY_CONFIG"
    /**
     * 延迟创建本模块的MMKV实例
     */
    val mmkv: MMKV by lazy {
        MMKV.mmkvWithID("lib_pc_default")
    }
}
