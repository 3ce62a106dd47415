/*
 * Gathers shared string constants in one place. The nested User object holds keys for user
 * identity, agreement state, feature switches and app configuration. The outer object also carries
 * a mutable imei string that every caller shares.
 */
package com.teldavia.colorpaper.utils

object Const {

    /**
     * The key texts are all distinct, so no two constants here address the same stored value.
     */
    object User {
        /**
         * token
         */
        const val TOKEN = "token"

        /**
         * 用户id
         */
        const val USER_ID = "userId"

        /**
         * 用户头像
         */
        const val USER_AVATAR = "user_avatar"

        /**
         * 用户昵称
         */
        const val USER_NICKNAME = "nickName"

        /**
         * 是否同意用户协议
         */
        const val IS_AGREE = "isAgree"

        /**
         * 手机号
         */
        const val PHONE = "phone"

        /**
         * 渠道
         */
        const val SERVER_CHANNEL = "server_channel"

        /**
         * 是否已读用户协议
         */
        const val HAS_READ_AGREEMENT = "has_read_agreement"

        /**
         * 是否已读隐私政策
         */
        const val HAS_READ_PRIVATE = "has_read_private"

        /**
         * 是否欣赏过引导页
         */
        const val HAS_VIEW_GUIDE = "has_view_guide"

        /**
         * The wallpaper, lock and voice switches are five separate keys; nothing here links a
         * voice key to its base switch.
         */
        const val ENABLE_WALLPAPER = "enable_wallpaper"

        const val SHARE_IMAGE = "share_image"

        const val ENABLE_LOCK = "enable_lock"

        const val ENABLE_LOCK_VOICE = "enable_lock_voice"

        const val ENABLE_WALLPAPER_VOICE = "enable_wallpaper_voice"

        /**
         * 客服电话
         */
        const val CUSTOMER_SERVICE_PHONE = "customer_service_phone"

        /**
         * 通用配置
         */
        const val APP_CONFIG = "APP_CONFIG"

        /**
         * A separate key from APP_CONFIG, so the version and the config are read and written
         * independently.
         */
        const val APP_CONFIG_VERSION = "APP_CONFIG_VERSION"

        const val APP_KEY = "APP_KEY"

    }

    /**
     * 手机的IMEI
     */
    var imei = ""
}
