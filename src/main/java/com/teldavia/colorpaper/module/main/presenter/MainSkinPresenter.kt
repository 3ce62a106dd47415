/*
 * Presenter bound to MainSkinContract views; it adds nothing to BasePresenter.
 */
package com.teldavia.colorpaper.module.main.presenter

import com.teldavia.colorpaper.module.main.contract.MainSkinContract
import com.mivalio.libcommon.basemvp.BasePresenter

class MainSkinPresenter : BasePresenter<MainSkinContract>() {
}
