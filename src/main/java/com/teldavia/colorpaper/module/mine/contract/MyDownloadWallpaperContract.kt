/*
 * Declares the single callback that delivers a page of downloaded wallpapers to the view; an empty
 * page arrives as null data.
 */
package com.teldavia.colorpaper.module.mine.contract

import com.teldavia.colorpaper.module.home.model.WallpaperModel
import com.teldavia.colorpaper.module.mine.presenter.MyDownloadWallpaperPresenter
import com.mivalio.libcommon.basemvp.BaseView

interface MyDownloadWallpaperContract : BaseView<MyDownloadWallpaperPresenter>{

    fun requestDownloadWallpaperDataResult(isSuccess: Boolean? = true, data: List<WallpaperModel>? = null, code: String? = null, msg: String? = null)
}
