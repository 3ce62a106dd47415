/*
 * Opens an MMKV store under its own id on first use and names the keys for permissions that only
 * the user can confirm.
 */
package com.mivalio.libpermission.permission.constant

import com.tencent.mmkv.MMKV

/**
 * 只能由用户确认的权限状态（系统无法查询）
 */
object LibPermissionCache {
    val mmkv: MMKV by lazy {
        MMKV.mmkvWithID("lib_permission_default")
    }

    /** 用户确认已开启自启动 */
    const val AUTO_PERMISSION = "AUTO_PERMISSION"

    /** 用户确认已开启后台弹出界面 */
    const val LOCK_BACKGROUND_POPUP_PERMISSION = "LOCK_BACKGROUND_POPUP_PERMISSION"
}
