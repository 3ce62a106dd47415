package com.teldavia.colorpaper.module.splash.contract

import com.teldavia.colorpaper.module.splash.presenter.SplashPresenter
import com.mivalio.libcommon.basemvp.BaseView

interface SplashContract : BaseView<SplashPresenter> {
    fun getFullPath(): String
    /**
     * Callback from the presenter telling the view whether the step succeeded.
     */
    fun getAppOpenSetComplete(isSuccess: Boolean)
}
