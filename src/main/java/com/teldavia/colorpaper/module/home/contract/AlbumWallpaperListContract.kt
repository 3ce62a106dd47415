/*
 * View contract for the album wallpaper list, typed to its presenter through BaseView.
 */
package com.teldavia.colorpaper.module.home.contract

import com.teldavia.colorpaper.module.home.model.WallpaperModel
import com.teldavia.colorpaper.module.home.presenter.AlbumWallpaperListPresenter
import com.mivalio.libcommon.basemvp.BaseView

interface AlbumWallpaperListContract : BaseView<AlbumWallpaperListPresenter>{
    /**
     * A call with no arguments reads as success carrying no list, code or message.
     */
    fun requestAlbumWallpaperListDataResult(isSuccess: Boolean? = true,data:List<WallpaperModel>? = null,code:String? = null, msg:String? = null)
}
