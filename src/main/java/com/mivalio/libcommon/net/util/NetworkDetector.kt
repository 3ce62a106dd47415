/*
 * Reports whether the device has a connected active network, through ConnectivityManager's
 * activeNetworkInfo.
 */
package com.mivalio.libcommon.net.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * 网络连接检测
 */
object NetworkDetector {
    /**
     * true when the active network is connected; false without one or without the service.
     */
    fun detect(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // A null activeNetworkInfo, as when there is no network at all, gives false.
        return cm.activeNetworkInfo?.isConnected == true
    }
}
