/*
 * Declares the view side of a splash-ad screen whose presenter is BaseSplashAdPresenter, adding no
 * methods of its own.
 */
package com.teldavia.colorpaper.module.splash.contract

import com.teldavia.colorpaper.module.splash.presenter.BaseSplashAdPresenter
import com.mivalio.libcommon.basemvp.BaseView

interface BaseSplashAdContract : BaseView<BaseSplashAdPresenter> {

}
