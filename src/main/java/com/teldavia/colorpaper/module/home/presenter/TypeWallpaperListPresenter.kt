/*
 * Requests one page of wallpapers for a selected category by class id, mirroring the home list
 * request with the same fixed useType and a page size of 20. The page number comes from the
 * caller, and the view gets success with the list or failure with code and message.
 */
package com.teldavia.colorpaper.module.home.presenter

import android.util.Log

import com.teldavia.colorpaper.module.home.contract.TypeWallpaperListContract
import com.teldavia.colorpaper.module.home.model.WallpaperModel
import com.teldavia.colorpaper.module.home.request.TypeWallpaperListRequest
import com.mivalio.libcommon.basemvp.BasePresenter
import com.mivalio.libcommon.net.HttpManager

class TypeWallpaperListPresenter : BasePresenter<TypeWallpaperListContract>() {
    fun typeWallpaperListRequest(classid: String, mPageNum: Int) {
        Log.e("TAG", "typeWallpaperListRequest 当前classId："+classid)
        val typeWallpaperListRequest = TypeWallpaperListRequest()
        typeWallpaperListRequest.classId = classid
        typeWallpaperListRequest.useType = "10"
        typeWallpaperListRequest.pageNum = mPageNum
        typeWallpaperListRequest.pageSize = 20
        typeWallpaperListRequest.request(object : HttpManager.ResultCallback<List<WallpaperModel>>() {
            override fun onSuccess(result: List<WallpaperModel>) {
                mView?.requestWallpaperDataResult(true, result)
            }

            override fun onFailure(code: String, msg: String) {
                Log.e("TAG","####分类壁纸接口数据 onFailure####")
                Log.e("TAG","code："+code+"   msg: "+msg)
                // A null mView at callback time means the failure is dropped without reaching any
                // screen.
                mView?.requestWallpaperDataResult(false, null, code, msg)
            }
        })
    }
}
