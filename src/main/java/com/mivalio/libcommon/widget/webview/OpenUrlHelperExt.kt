/*
 * Extension functions on OpenUrlHelper that treat a URL string as a command. url2Map splits the
 * URL into a parameter map, with the last path segment stored as actionType, and urlValue reads
 * one entry from it. appendParams adds only the keys the URL lacks, and appendGlobalParams uses it
 * to add a millisecond timestamp. openUrlInWebView always starts HWebViewActivity with the
 * timestamped URL. openActivity calls, by reflection, the OpenUrlHelper method named by
 * actionType.
 */
package com.mivalio.libcommon.widget.webview

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.mivalio.libcommon.utils.Common
import java.net.URLDecoder

fun OpenUrlHelper.openUrlInWebView(context: Context, url: String, title: String = "") {
    // A missing heightRatio gives 0; for example, 0.5 on a 2000-pixel screen height gives 1000.
    var height = urlValue(url, "heightRatio")?.let { (Common.screenHeight * it.toFloat()).toInt() } ?: 0
    // A present hwRatio overrides the height, scaling the screen width instead.
    urlValue(url, "hwRatio")?.let { height = (Common.screenWidth * it.toFloat()).toInt() }
    urlValue(url, "outDismiss")?.toBoolean()
    if(height<=0 || context !is FragmentActivity) {
        HWebViewActivity.startActivity(context, appendGlobalParams(url), title)
    } else {
        // No part-height web dialog here: the page opens full screen, as in the branch above.
        HWebViewActivity.startActivity(context, appendGlobalParams(url), title)
    }
}

/**
 * 根据url打开页面，路径最后一段作为actionType，即OpenUrlHelper中要调用的方法名
 */
fun OpenUrlHelper.openActivity(context: Context, url: String) {
    val param = url2Map(url)
    param["actionType"]?.let { actionType ->
        try {
            // Only a public method taking exactly (Context, Map) matches; a missing name or a
            // throwing call lands in the catch.
            OpenUrlHelper.javaClass.getMethod(actionType, Context::class.java, Map::class.java)
                .invoke(OpenUrlHelper::class.objectInstance, context, param)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
/**
 * 追加全局参数（时间戳）
 */
fun OpenUrlHelper.appendGlobalParams(url: String): String {
    return appendParams(
        url,
        "ts" to "${System.currentTimeMillis()}"
    )
}

/**
 * 追加参数
 */
fun OpenUrlHelper.appendParams(url: String, vararg params: Pair<String, String>): String {
    val sb = StringBuffer()
    //构造参数
    for (param in params) {
        // A key already present after ? or & is left as is, so "p?ts=1" keeps its own ts.
        if (!url.contains("&${param.first}=") && !url.contains("?${param.first}=")) {
            sb.append("&${param.first}=${param.second}")
        }
    }
    var paramStr = sb.toString()
//    去掉开头的&
    if (paramStr.startsWith("&")) {
        paramStr = paramStr.substringAfter("&")
    }
    // For example, appendParams("p?x=1", "ts" to "5") gives "p?x=1&ts=5", and "p" gives "p?ts=5".
    return if (url.contains("?")) {
        "$url&$paramStr"
    } else {
        "$url?$paramStr"
    }
}

/**
 * 将url解析为参数Map
 */
fun OpenUrlHelper.url2Map(url: String): MutableMap<String, String> {
    val param = HashMap<String, String>()
    val split = url.split("?")
    param["actionType"] = split[0].substringAfterLast("/")
    if (split.size >= 2) {
        split[1].split("&").forEach {
            // Pieces without = are dropped, and "a=b=c" keeps only "b".
            val kv = it.split("=")
            if (kv.size >= 2) {
                param[URLDecoder.decode(kv[0])] = URLDecoder.decode(kv[1])
            }
        }
    }
    return param
}

/**
 * 解析特定参数
 */
fun OpenUrlHelper.urlValue(url: String, params: String): String? {
    return url2Map(url)[params]
}
