/*
 * View contract bound to MainSkinPresenter; it declares nothing beyond BaseView.
 */
package com.teldavia.colorpaper.module.main.contract

import com.teldavia.colorpaper.module.main.presenter.MainSkinPresenter
import com.mivalio.libcommon.basemvp.BaseView

interface MainSkinContract : BaseView<MainSkinPresenter> {
}
