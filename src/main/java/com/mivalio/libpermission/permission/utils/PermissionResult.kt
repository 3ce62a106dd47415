/*
 * Callback giving a permission's granted state, last-item flag and position.
 */
package com.mivalio.libpermission.permission.utils

interface PermissionResult {
    fun permissionResult(isOpen:Boolean,isLastOne:Boolean,position:Int)
}
