/*
 * Holds a global auto-set flag and a replaceable LibPermissionDelegate slot, and offers two entry
 * points, one for a Fragment caller and one for an Activity caller, that both forward to
 * PermissionGuideActivity.startActivityForResult.
 */
package com.mivalio.libpermission

import android.app.Activity

import androidx.fragment.app.Fragment

import com.mivalio.libpermission.permission.PermissionGuideActivity

object LibPermissionApi {
    var PERMISSION_AUTO_SET = false

    /**
     * Kept in this object for the whole process and null until setLibPermissionDelegate is called,
     * so getter callers must handle null.
     */
    private var libPermissionDelegate: LibPermissionDelegate? = null
    fun getLibPermissionDelegate() = libPermissionDelegate
    fun setLibPermissionDelegate(delegate: LibPermissionDelegate?) { libPermissionDelegate = delegate }


    fun startActivityForResult(fragment: Fragment, typeFlag: Int, description: String) {
        PermissionGuideActivity.startActivityForResult(
            fragment,
            typeFlag,
            description
        )
    }

    fun startActivityForResult(context: Activity, typeFlag: Int, description: String) {
        PermissionGuideActivity.startActivityForResult(context, typeFlag, description)
    }

}
