/*
 * Callbacks a popup calls when its cancel or confirm button is tapped.
 */
package com.teldavia.colorpaper.module.dialog

interface OnClickHandleListener {
    fun onClickCancelListener()
    fun onClickSureListener()
}
