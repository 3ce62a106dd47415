/*
 * Logs app entry, then loads the app configuration and passes its success flag to the view.
 */
package com.teldavia.colorpaper.module.splash.presenter

import com.teldavia.colorpaper.module.splash.contract.SplashContract
import com.teldavia.colorpaper.module.splash.task.AppConfigTask
import com.mivalio.libcommon.basemvp.BasePresenter
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.log.LogType

class SplashPresenter : BasePresenter<SplashContract>() {

    fun getAppOpenSet() {
        mView?.sendLog(LogModel(LogType.ENTER_APP.text, LogType.ENTER_APP.text))
        // Without a view the path is empty and the result is dropped.
        AppConfigTask.start(getLifecycleScope(), mView?.fullPath ?: "") {
            mView?.getAppOpenSetComplete(it)
        }
    }
}
