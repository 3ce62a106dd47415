/*
 * Declares the callback that delivers a page of liked wallpapers, or a failure code and message,
 * to the view.
 */
package com.teldavia.colorpaper.module.mine.contract

import com.teldavia.colorpaper.module.home.model.WallpaperModel
import com.teldavia.colorpaper.module.mine.presenter.MyLikeWallpaperListPresenter
import com.mivalio.libcommon.basemvp.BaseView

interface MyLikeWallpaperListContract : BaseView<MyLikeWallpaperListPresenter>{

    fun requestWallpaperDataResult(isSuccess: Boolean? = true, data: List<WallpaperModel>? = null, code: String? = null, msg: String? = null)
}
