/*
 * Routes a URL either to an in-app screen, when it carries the app's scheme and host, or to a web
 * view page. It also names the query parameter keys used to configure those pages.
 */
package com.mivalio.libcommon.widget.webview

import android.content.Context

import com.mivalio.libcommon.extkt.logE

object OpenUrlHelper {

    const val SCHEME_HOST = "PetApp://petapp.example/"

    const val ACTION_TYPE = "actionType"
    const val TITLE = "title"
    const val OUT_DISMISS = "outDismiss"
    const val HW_RATIO = "hwRatio"
    const val HEIGHT_RATIO = "heightRatio"
    const val NO_TITLE = "noTitle"

    const val TAG = "OpenUrlHelper"

    /**
     * 打开url
     */
    fun openUrl(context: Context, url: String, title: String = "") {
        logE("open url =" + url)
        // A URL containing SCHEME_HOST anywhere goes to openActivity with the title attached
        // through appendParams; any other URL goes to openUrlInWebView.
        if (url.contains(SCHEME_HOST)) {
            openActivity(context, appendParams(url, TITLE to title))
        } else {
            openUrlInWebView(context, url, title)
        }
    }

    fun openWebUrl(context: Context, paramsMap: Map<String, String>) {
        // Does nothing when the map has no url entry, and a missing title becomes an empty string.
        paramsMap["url"]?.let {
            openUrlInWebView(context, it, paramsMap[TITLE] ?: "")
        }
    }

}
