/*
 * Declares the view contract paired with MainMinePresenter, adding no methods to BaseView.
 */
package com.teldavia.colorpaper.module.mine.contract

import com.teldavia.colorpaper.module.mine.presenter.MainMinePresenter
import com.mivalio.libcommon.basemvp.BaseView

interface MainMineContract : BaseView<MainMinePresenter> {
}
