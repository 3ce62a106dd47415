/*
 * Holds one in-memory value that the whole process shares and that is lost when the process ends.
 */
package com.teldavia.colorpaper.constant

object AppConstant {
    /** 进入主页的时间（秒），启动页置 0 */
    var startMainActivityTime: Long = 0
}
