/*
 * Holds a boolean dialog state together with the BaseActivity it refers to.
 */
package com.teldavia.colorpaper.module.dialog

import com.mivalio.libcommon.base.BaseActivity

data class DialogStateEvent(
        val state: Boolean,
        val activity: BaseActivity
)
