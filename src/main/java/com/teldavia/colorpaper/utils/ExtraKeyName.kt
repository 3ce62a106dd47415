/*
 * Names the string keys used to pass values such as video data, skin type and source page between
 * screens. Their texts mix camelCase and snake_case, so use these constants instead of retyping
 * the text.
 */
package com.teldavia.colorpaper.utils

object ExtraKeyName {

    const val KEY_USETYPE = "useType"

    const val KEY_FROM = "keyFrom"

    const val KEY_ITEM_WALLPAPER = "key_item_wallpaper"

    const val KEY_VIDEO_ID        = "videoId"

    const val KEY_VIDEO_NAME      = "videoName"

    const val KEY_VIDEO_IMG       = "videoImg"

    const val KEY_VIDEO_URL = "videoUrl"

    const val KEY_CLASSID = "classId"

    const val KEY_ID = "id"

    const val KEY_SHOW_SKIN = "isShowSkin"

    const val KEY_CLASSIFY = "Classify"

    const val KEY_PAGENAME = "pageName"

    const val KEY_LOGEVENTCODE = "logEventCode"


    /**
     * 主题类型   0 =视频  1 = 图文
     */
    const val KEY_SKIN_TYPE = "skinType"

    const val KEY_SKIN_SWITCH_STATE = "skinSwitchState"
}
