/*
 * Int codes: the KEY_FROM_* set runs from 0 to 5, and the SKIN_TYPE_* pair matches the 0 = video,
 * 1 = image values documented on KEY_SKIN_TYPE.
 */
package com.teldavia.colorpaper.utils

object ExtraKeyValue {

    const val KEY_FROM_LIST = 0

    const val KEY_FROM_SEARCH_CONTENT = 1

    const val KEY_FROM_SEARCH_LABELNAME = 2

    const val KEY_FROM_SEARCH_VCLASSNAME = 3

    const val KEY_FROM_COLLECT = 4

    const val KEY_FROM_SET = 5

    const val SKIN_TYPE_VIDEO   = 0

    const val SKIN_TYPE_IMAGE   = 1
}
