/*
 * View contract for the type wallpaper list, typed to its presenter through BaseView.
 */
package com.teldavia.colorpaper.module.home.contract

import com.teldavia.colorpaper.module.home.model.WallpaperModel
import com.teldavia.colorpaper.module.home.presenter.TypeWallpaperListPresenter
import com.mivalio.libcommon.basemvp.BaseView

interface TypeWallpaperListContract : BaseView<TypeWallpaperListPresenter>{
    /**
     * Same signature as the home list callback but a distinct interface, so the two views are not
     * interchangeable.
     */
    fun requestWallpaperDataResult(isSuccess: Boolean? = true,data:List<WallpaperModel>? = null,code:String? = null, msg:String? = null)
}
