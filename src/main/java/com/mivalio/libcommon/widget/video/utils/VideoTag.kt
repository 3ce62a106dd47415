/*
 * String tags naming video playback contexts: list, seamless and picture-in-picture.
 */
package com.mivalio.libcommon.widget.video.utils

object VideoTag {
    /** 列表 */
    const val LIST = "list"

    /** 无缝播放 */
    const val SEAMLESS = "seamless"

    /** 画中画 */
    const val PIP = "pip"
}
