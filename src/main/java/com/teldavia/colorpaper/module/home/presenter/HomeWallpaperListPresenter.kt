/*
 * Requests one page of home-screen wallpapers for a given class id. The caller supplies the page
 * number, so paging state lives with the caller; each request asks for 20 items, and the result or
 * the error code and message goes to the view's requestWallpaperDataResult.
 */
package com.teldavia.colorpaper.module.home.presenter

import android.util.Log

import com.teldavia.colorpaper.module.home.contract.HomeWallpaperListContract
import com.teldavia.colorpaper.module.home.model.WallpaperModel
import com.teldavia.colorpaper.module.home.request.HomeWallpaperListRequest
import com.mivalio.libcommon.basemvp.BasePresenter
import com.mivalio.libcommon.net.HttpManager

class HomeWallpaperListPresenter : BasePresenter<HomeWallpaperListContract>() {
    fun homeWallpaperListRequest(classid: String, mPageNum: Int) {
        Log.e("TAG", "homeWallpaperListRequest 当前classId："+classid)
        val homeWallpaperListRequest = HomeWallpaperListRequest()
        homeWallpaperListRequest.classId = classid
        homeWallpaperListRequest.useType = "10"
        homeWallpaperListRequest.pageNum = mPageNum
        homeWallpaperListRequest.pageSize = 20
        homeWallpaperListRequest.request(object : HttpManager.ResultCallback<List<WallpaperModel>>() {
            override fun onSuccess(result: List<WallpaperModel>) {
                mView?.requestWallpaperDataResult(true, result)
            }

            // On failure the view receives false and a null list, so it must not assume a list is
            // present.
            override fun onFailure(code: String, msg: String) {
                Log.e("TAG","####首页壁纸接口数据 onFailure####")
                Log.e("TAG","code："+code+"   msg: "+msg)
                mView?.requestWallpaperDataResult(false, null, code, msg)
            }
        })
    }
}
