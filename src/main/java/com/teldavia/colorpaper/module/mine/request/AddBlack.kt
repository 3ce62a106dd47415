/*
 * Serializable data holder for one advertisement blacklist state integer.
 */
package com.teldavia.colorpaper.module.mine.request

import java.io.Serializable

data class AddBlack(var userAdvertisementBlacklistState:Int = 0):Serializable
