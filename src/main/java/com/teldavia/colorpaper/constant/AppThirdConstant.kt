/*
 * Compile-time ids and keys for the third-party services the app uses. Being const, they are
 * inlined into each caller, so changing one means recompiling those callers.
 */
package com.teldavia.colorpaper.constant

/** 第三方平台的 id/key（占位值，发布时替换） */
object AppThirdConstant {
    /** 闪验 */
    const val SHANYAN_ID = "YOUR_SHANYAN_ID"
    /** 穿山甲广告 appId */
    const val AD_APP_ID_CSJ = "YOUR_CSJ_APP_ID"
    /** 穿山甲本地配置（assets 文件名） */
    const val AD_LOCAL_CONFIG_CSJ = "csj_local_config.json"
    /** 微信 */
    const val WX_APPID = "YOUR_WX_APP_ID"
    const val WX_SECRET = "YOUR_WX_SECRET"
    /** 友盟 */
    const val UM_ID = "YOUR_UMENG_APP_KEY"
    /** 巨量融合归因 appId */
    const val JL_RONGHEGUIYIN = "YOUR_JL_APP_ID"
    /** 腾讯云点播上传 appId */
    const val COS_APP_ID = "YOUR_COS_APP_ID"
}
