/*
 * Base for headless permission fragments: onActivityCreated calls requestPermission, an activity
 * result calls requestResult with the host activity and then clear, and onDestroy calls clear too.
 * Subclasses supply the request and result steps and may override clear or onActivityResult to
 * stay attached.
 */
package com.mivalio.libpermission.permission.utils.fragment

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

abstract class BasePermissionFragment : Fragment() {

    companion object {
        const val requestCode = 199
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requestPermission()
    }

    abstract fun requestPermission()

    abstract fun requestResult(activity: FragmentActivity)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        activity?.also {
            requestResult(it)
        }
        clear()

    }

    /**
     * 若本 Fragment 仍挂在以 Activity 类名为 tag 的位置上，则将其移除
     */
    open fun clear() {
        // Checks only that some fragment holds the activity's tag, which every subclass here uses,
        // and then removes this instance.
        if (parentFragmentManager.findFragmentByTag(activity?.localClassName) != null){
            parentFragmentManager
                .beginTransaction()
                .remove(this)
                .commitAllowingStateLoss()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        clear()
    }
}
