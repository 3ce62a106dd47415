/*
 * Callback through which a permission request reports whether the permission ended up on.
 */
package com.mivalio.libpermission.permission.utils

interface RequestPermissionResult {
    fun permissionResult(isOpen: Boolean)
}
