/*
 * Presenter bound to BaseSplashAdContract that adds nothing beyond BasePresenter.
 */
package com.teldavia.colorpaper.module.splash.presenter

import com.teldavia.colorpaper.module.splash.contract.BaseSplashAdContract
import com.mivalio.libcommon.basemvp.BasePresenter

class BaseSplashAdPresenter : BasePresenter<BaseSplashAdContract>(){
}
