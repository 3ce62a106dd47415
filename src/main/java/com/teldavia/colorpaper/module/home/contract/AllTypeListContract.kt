/*
 * View contract for the list of all wallpaper types, typed to its presenter through BaseView.
 */
package com.teldavia.colorpaper.module.home.contract

import com.teldavia.colorpaper.module.home.model.WallpaperTypeModel
import com.teldavia.colorpaper.module.home.presenter.AllTypeListPresenter
import com.mivalio.libcommon.basemvp.BaseView

interface AllTypeListContract : BaseView<AllTypeListPresenter>{
    /**
     * Every parameter is nullable, so implementers must cope with a null isSuccess as well as null
     * data.
     */
    fun requestWallpaperTypeDataResult(isSuccess:Boolean? = true,data:List<WallpaperTypeModel>? = null,code:String? = null, msg:String? = null)
}
