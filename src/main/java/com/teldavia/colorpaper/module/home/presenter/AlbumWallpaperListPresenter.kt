/*
 * Fetches one page of an album's wallpapers and hands the outcome to the attached view. The caller
 * passes a class id and page number; the request object is filled and sent, and its callback
 * reports either success with the list or failure with code and message through the same contract
 * method.
 */
package com.teldavia.colorpaper.module.home.presenter

import android.util.Log

import com.teldavia.colorpaper.module.home.contract.AlbumWallpaperListContract
import com.teldavia.colorpaper.module.home.model.WallpaperModel
import com.teldavia.colorpaper.module.home.request.AlbumWallpaperListRequest
import com.mivalio.libcommon.basemvp.BasePresenter
import com.mivalio.libcommon.net.HttpManager

/**
 * @Description 专辑页列表请求
 */
class AlbumWallpaperListPresenter : BasePresenter<AlbumWallpaperListContract>() {
    fun albumWallpaperListRequest(mClassId: String, mPageNum: Int) {
        val albumWallpaperListRequest = AlbumWallpaperListRequest()
        albumWallpaperListRequest.classId = mClassId
        // Fixed useType sent with every album page request; the page size stays at 20 items per
        // page.
        albumWallpaperListRequest.useType = "10"
        albumWallpaperListRequest.pageSize = 20
        albumWallpaperListRequest.pageNum = mPageNum
        albumWallpaperListRequest.request(object : HttpManager.ResultCallback<List<WallpaperModel>>() {
            override fun onSuccess(result: List<WallpaperModel>) {
                Log.e("TAG","####所有分类列表接口数据 onSuccess####")
                mView?.requestAlbumWallpaperListDataResult(true, result)
            }

            override fun onFailure(code: String, msg: String) {
                Log.e("TAG","####所有分类列表接口数据 onFailure####")
                Log.e("TAG","code："+code+"   msg: "+msg)
                mView?.requestAlbumWallpaperListDataResult(false, null, code, msg)
            }

        })
    }
}
