/*
 * Holds the reply to the app-open settings request: global config with its ad list, fixed banners,
 * popup entries and feature switches. Every top-level field is nullable and stays null when the
 * server omits it, so readers must null-check each one. Nested beans implement Serializable so
 * they can be stored or passed with Java serialization.
 */
package com.teldavia.colorpaper.module.splash.model.response

import com.teldavia.colorpaper.module.ad.model.AdData
import com.teldavia.colorpaper.module.dialog.model.OmnipotentDialogBean
import com.mivalio.libcommon.net.model.ResponseData
import java.io.Serializable

class AppOpenSetResponse : ResponseData() {
    /** 全局配置数据集合 全量的  */
    var appGlobalSet: ConfigBean? = null

    /** 横幅数据  */
    var appFixedBanner: BannerBean? = null

    /** 弹窗交换数据列表  */
    var appPops: List<OmnipotentDialogBean>? = null

    /** 开关列表  */
    var appSwitchUses: List<AppSwitchUses>? = null

    class ConfigBean : Serializable {
        var appKey: String = ""
        var appSwitch: OldAppSwitch? = null
        var adList: ArrayList<AdData>? = null
    }

    /**
     * Declares no fields, so any switch data under appGlobalSet.appSwitch is dropped.
     */
    class OldAppSwitch : Serializable

    /**
     * Every field is a val initialised to null, so a non-null value can only come from a
     * deserializer that writes fields directly.
     */
    class BannerBean : Serializable {
        val hotBanner: ClassBanner? = null

        val classBanner: ClassBanner? = null

        /** 指南横幅  */
        val guideBanner: ClassBanner? = null

        /** 我的横幅  */
        val myBanner: ClassBanner? = null
    }

    class ClassBanner : Serializable {
        val name: String? = null

        val imgUrl: String? = null

        val videoUrl: String? = null

        val btnUrl: String? = null

        val coverUrl: String? = null

        /**
         * Button coordinates default to 0f when absent, which cannot be told apart from a real
         * zero position.
         */
        val btnPositionX: Float = 0f

        val btnPositionY: Float = 0f

        val programmeCode: String? = null

        val appLandingPage: AppLandingPage? = null
    }

    class AppLandingPage : Serializable {
        val name: String? = null

        val url: String? = null

        /**
         * Flag kept as a string; it is empty when the field is missing.
         */
        val isOrder: String = ""
    }

    class AppSwitchUses : Serializable {
        var id: Int? = null

        var popId: Int? = null

        var switchId: Int? = null

        var switchKey: String? = null

        var switchName: String? = null

        var switchType: Int? = null

        /**
         * Configuration entries attached to this switch, or null when none are sent.
         */
        var appCfgModelList: List<AppCfgModel>? = null

        var channel: String = ""

        // 当前版本
        var version: String = ""
    }

    /**
     * cfgValue and cfgRemark start as "" but are nullable, so an absent field keeps "" while an
     * explicit null may leave null.
     */
    class AppCfgModel : Serializable {
        var id: Int? = null

        /**  配置名称  */
        var cfgName: String = ""

        /**  配置标识  */
        var cfgKey: String = ""

        /**  配置值  */
        var cfgValue: String? = ""

        /**  配置备注  */
        var cfgRemark: String? = ""
    }
}
