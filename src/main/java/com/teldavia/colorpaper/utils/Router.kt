/*
 * Routes a home-dialog button tap to its landing page. A null URL, or a VIP user on a page whose
 * vipShow is 0, stops early. Otherwise an order page opens the H5 pay screen, and a plain page
 * opens by type.
 */
package com.teldavia.colorpaper.utils

import com.teldavia.colorpaper.module.dialog.model.BtnLandingPage
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libcommon.widget.webview.OpenUrlHelper
import com.mivalio.libcommon.widget.webview.openActivity
import com.mivalio.libpay.order.util.h5.H5PayActivity
import com.mivalio.libpersonalcenter.constant.UserInfoCache

/**
 * @Description: 首页弹窗跳转到哪里
 */
object Router {

    private val TYPE_H5=  "H5"

    private val TYPE_APP ="app设置"


    fun navigate(activity: BaseActivity, pagePath: String, landingPage:  BtnLandingPage) {
        if (landingPage.url == null) {
            return
        }
        // vipShow == 0 hides the target from VIP users; any other vipShow value lets them through.
        if (landingPage.vipShow == 0 && UserInfoCache.isVip()) {
            return
        }
        // isOrder == "1" takes priority over type, so an order page always opens as PAGE_TYPE_H5
        // whatever its type says.
        if (landingPage.isOrder== "1") {
            val url = landingPage.url
            if (url != null) {
                H5PayActivity.startActivity(
                    activity,
                    url, "",
                    H5PayActivity.PAGE_TYPE_H5, pagePath,
                    null
                )
            }
        } else {
            // Only "H5" and "app设置" are handled; any other type, including null, does nothing.
            val type = landingPage.type
            if (type == TYPE_H5) {
                val url = landingPage.url
                if (url != null) {
                    H5PayActivity.startActivity(activity, url, "", H5PayActivity.PAGE_TYPE_OTHER, pagePath, null)
                }
            } else if (type == TYPE_APP) {
                val url = landingPage.url
                startAppPage(activity,pagePath, url?:"")
            }
        }
    }

    /**
     * Receives an empty string when the landing URL is null, and OpenUrlHelper decides how that
     * URL is opened.
     */
    private fun startAppPage(activity: BaseActivity,pagePath: String, url: String) {
        OpenUrlHelper.openActivity(activity, url)
    }
}
