/*
 * Exposes the build-time IS_TEST_ENV flag; it cannot change at runtime.
 */
package com.teldavia.colorpaper.constant

import com.teldavia.colorpaper.BuildConfig

object AppApi {
    /** 是否测试环境 */
    val isTestEnv: Boolean = BuildConfig.IS_TEST_ENV
}
