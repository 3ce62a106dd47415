/*
 * Base for one permission type: subclasses check it and request it, and PermissionGuideActivity
 * reads tipsFlag to decide whether to show a guide tip after a request.
 */
package com.mivalio.libpermission.permission.utils

import androidx.fragment.app.FragmentActivity

/**
 * 一项权限：名称、展示名、是否必需，以及检查和申请
 */
abstract class AbstractPermissionUtil(
    val permissionName: String,
    val permissionShowName: String,
    val mustPermission: Boolean
) {
    abstract fun checkPermission(activity: FragmentActivity): Boolean

    abstract fun requestPermission(activity: FragmentActivity, resultRequest: RequestPermissionResult)

    /**
     * 申请后展示的引导说明（GuideTips.TIPS_FLAG_*），-1 表示没有
     */
    open fun tipsFlag(): Int = -1
}
