/*
 * View contract for the home screen, which takes album entries and type entries through two
 * separate result callbacks.
 */
package com.teldavia.colorpaper.module.home.contract

import com.teldavia.colorpaper.module.home.model.HomeAlbumModel
import com.teldavia.colorpaper.module.home.model.HomeTypeModel
import com.teldavia.colorpaper.module.home.presenter.MainHomePresenter
import com.mivalio.libcommon.basemvp.BaseView

interface MainHomeContract : BaseView<MainHomePresenter>{
    /**
     * The interface sets no order between the album and type callbacks, so each must stand on its
     * own.
     */
    fun requestAlbumDataResult(isSuccess:Boolean? = true,data:List<HomeAlbumModel>? = null,code:String? = null, msg:String? = null)
    fun requestTypeDataResult(isSuccess:Boolean? = true,data:List<HomeTypeModel>? = null,code:String? = null, msg:String? = null)
}
