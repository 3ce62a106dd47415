/*
 * Requests a page of liked wallpapers through MyLikeWallpaperRequest. Every returned item is
 * marked as liked before the page is passed to the view.
 */
package com.teldavia.colorpaper.module.mine.presenter

import android.util.Log
import com.google.gson.Gson
import com.teldavia.colorpaper.module.home.model.WallpaperModel
import com.teldavia.colorpaper.module.mine.contract.MyLikeWallpaperListContract
import com.teldavia.colorpaper.module.mine.request.MyLikeWallpaperRequest
import com.mivalio.libcommon.basemvp.BasePresenter
import com.mivalio.libcommon.net.HttpManager

class MyLikeWallpaperListPresenter : BasePresenter<MyLikeWallpaperListContract>() {


    fun requestMyLikeWallpaper(pageNum: Int) {

        val request = MyLikeWallpaperRequest()
        request.setPageNum(pageNum)
        request.request(object : HttpManager.ResultCallback<List<WallpaperModel>>() {

            override fun onSuccess(result: List<WallpaperModel>) {
                Log.e("TAG", "#########我的收藏壁纸接口请求#########")
                Log.e("TAG",Gson().toJson(result))
                // Each item gets setIsLike(1) in place and is copied into a new list, so an empty
                // result yields an empty list rather than null.
                val list = mutableListOf<WallpaperModel>()
                result.forEach {
                    it.setIsLike(1)
                    list.add(it)
                }
              mView?.requestWallpaperDataResult(true,list)
            }

            override fun onFailure(code: String, msg: String) {
                // On failure the view gets null data with the server code and message.
                mView?.requestWallpaperDataResult(false,null,code,msg)

            }

        })



    }
}
