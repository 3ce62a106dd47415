/*
 * Shared integer codes that tell the app's own ads apart from video ads.
 */
@file:JvmName("AppAdModelKt")

package com.teldavia.colorpaper.module.ad.model

const val APP_AD_TYPE = 1 // 自家广告
const val APP_AD_TYPE_VIDEO = 2 // 视频广告
