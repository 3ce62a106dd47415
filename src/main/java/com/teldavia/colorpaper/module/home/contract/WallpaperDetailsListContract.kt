/*
 * View contract for the wallpaper details list, receiving both the wallpaper list result and the
 * outcome of a like request.
 */
package com.teldavia.colorpaper.module.home.contract

import com.teldavia.colorpaper.module.home.model.WallpaperModel
import com.teldavia.colorpaper.module.home.presenter.WallpaperDetailsListPresenter
import com.mivalio.libcommon.basemvp.BaseView

interface WallpaperDetailsListContract : BaseView<WallpaperDetailsListPresenter>{
    fun requestWallpaperDataResult(isSuccess: Boolean? = true,data:List<WallpaperModel>? = null,code:String? = null, msg:String? = null)
    /**
     * position has no default, so each like result must name its item; omitting like passes 0.
     */
    fun requestWallpaperLikeResult(isSuccess: Boolean? = true, code:String? = null, msg:String? = null, like: Int? = 0, position: Int)
}
