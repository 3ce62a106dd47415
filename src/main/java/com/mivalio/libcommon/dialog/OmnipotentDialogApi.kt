/*
 * Declares one callback that receives a full page path for dialog checks.
 */
package com.mivalio.libcommon.dialog

interface OmnipotentDialogApi {
    fun checkDialogAbout(fullPagePath:String)
}
