/*
 * View contract for the home wallpaper list, typed to its presenter through BaseView.
 */
package com.teldavia.colorpaper.module.home.contract

import com.teldavia.colorpaper.module.home.model.WallpaperModel
import com.teldavia.colorpaper.module.home.presenter.HomeWallpaperListPresenter
import com.mivalio.libcommon.basemvp.BaseView

interface HomeWallpaperListContract : BaseView<HomeWallpaperListPresenter>{
    /**
     * Overrides cannot redeclare these defaults, so any call through this interface that omits an
     * argument gets isSuccess true and null data, code and msg.
     */
    fun requestWallpaperDataResult(isSuccess: Boolean? = true,data:List<WallpaperModel>? = null,code:String? = null, msg:String? = null)
}
