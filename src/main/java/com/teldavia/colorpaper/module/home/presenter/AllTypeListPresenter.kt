/*
 * Loads the full category list with no parameters and reports it to the attached view through one
 * contract method, passing true with the list on success and false with a null list, code and
 * message on failure.
 */
package com.teldavia.colorpaper.module.home.presenter

import android.util.Log

import com.teldavia.colorpaper.module.home.contract.AllTypeListContract
import com.teldavia.colorpaper.module.home.model.WallpaperTypeModel
import com.teldavia.colorpaper.module.home.request.AllTypeListRequest
import com.mivalio.libcommon.basemvp.BasePresenter
import com.mivalio.libcommon.net.HttpManager

/**
 * @Description 所有分类列表
 */
class AllTypeListPresenter : BasePresenter<AllTypeListContract>() {
    fun allTypeListRequest() {
        val allTypeListRequest = AllTypeListRequest()
        allTypeListRequest.request(object : HttpManager.ResultCallback<List<WallpaperTypeModel>>() {
            override fun onSuccess(result: List<WallpaperTypeModel>) {
                Log.e("TAG","####所有分类列表接口数据 onSuccess####")
                // The safe call drops the result silently if no view is attached when the response
                // arrives.
                mView?.requestWallpaperTypeDataResult(true, result)
            }

            override fun onFailure(code: String, msg: String) {
                Log.e("TAG","####所有分类列表接口数据 onFailure####")
                Log.e("TAG","code："+code+"   msg: "+msg)
                mView?.requestWallpaperTypeDataResult(false, null, code, msg)
            }

        })
    }

}
