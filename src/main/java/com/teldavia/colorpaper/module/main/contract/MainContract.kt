/*
 * View contract bound to MainPresenter; it declares nothing beyond BaseView.
 */
package com.teldavia.colorpaper.module.main.contract

import com.teldavia.colorpaper.module.main.presenter.MainPresenter
import com.mivalio.libcommon.basemvp.BaseView

interface MainContract : BaseView<MainPresenter> {

}
