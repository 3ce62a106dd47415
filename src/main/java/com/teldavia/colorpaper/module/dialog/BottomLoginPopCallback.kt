/*
 * Defines the callbacks for the login popup's cancel and OK buttons, each of which runs before the
 * popup closes.
 */
package com.teldavia.colorpaper.module.dialog

/**
 * 登录回调
 */
interface BottomLoginPopCallback{
    fun clickCancel()
    fun clickOk()
}
