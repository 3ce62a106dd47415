/*
 * Adapts an ad-library log record into the common statistics LogModel by copying its action, type
 * and both parameter sets.
 */
@file:JvmName("AdLogModelExtKt")

package com.teldavia.colorpaper.module.ad.model

import com.mivalio.libad.common.log.AdLogModel
import com.mivalio.libcommon.log.LogModel

/**
 * 广告日志model转成统计代码日志实体
 */
fun AdLogModel.convertToLogModel(): LogModel {
    return LogModel.create(action = action, type = type, specialParams = specialParams, params = params)
}
