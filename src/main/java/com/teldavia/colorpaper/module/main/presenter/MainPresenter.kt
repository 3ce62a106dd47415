/*
 * Presenter bound to MainContract views; it adds nothing to BasePresenter.
 */
package com.teldavia.colorpaper.module.main.presenter

import com.teldavia.colorpaper.module.main.contract.MainContract
import com.mivalio.libcommon.basemvp.BasePresenter

class MainPresenter : BasePresenter<MainContract>() {
}
