/*
 * Declares the splash view contract for SplashPresenter with logging, plus a callback that reports
 * whether the app-open setup succeeded.
 */
package com.teldavia.colorpaper.module.splash.contract

import com.teldavia.colorpaper.module.splash.presenter.SplashPresenter
import com.mivalio.libcommon.basemvp.BaseView
import com.mivalio.libcommon.log.LogTemplate

interface SplashContract : BaseView<SplashPresenter>, LogTemplate {
    fun getAppOpenSetComplete(isSuccess: Boolean)
}
