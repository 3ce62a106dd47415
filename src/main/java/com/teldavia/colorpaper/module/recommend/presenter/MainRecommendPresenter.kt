/*
 * Fetches recommended wallpapers page by page and sends like requests for wallpapers, passing each
 * server outcome to the attached view through mView. Both methods build a request object, fill its
 * fields and hand an anonymous callback to request(). Every callback reports success or failure
 * through the same view method. Because mView is accessed with ?., a result that arrives after the
 * view is gone is dropped.
 */
package com.teldavia.colorpaper.module.recommend.presenter

import android.util.Log

import com.teldavia.colorpaper.module.home.model.WallpaperModel
import com.teldavia.colorpaper.module.home.request.WallpaperLiveRequest
import com.teldavia.colorpaper.module.recommend.contract.MainRecommendContract
import com.teldavia.colorpaper.module.recommend.request.RecommendWallpaperRequest
import com.mivalio.libcommon.basemvp.BasePresenter
import com.mivalio.libcommon.net.HttpManager

class MainRecommendPresenter : BasePresenter<MainRecommendContract>() {

    fun requestRecommendWallpaperList(pageNum: Int) {
        val request = RecommendWallpaperRequest()
        request.pageNum = pageNum
        // Page size is fixed, so page pageNum covers items (pageNum's offset) in steps of 20;
        // useType and type are constant filter values sent with every page.
        request.pageSize = 20
        request.useType = 10
        request.type = 1
        request.request(object : HttpManager.ResultCallback<List<WallpaperModel>>() {
            override fun onSuccess(result: List<WallpaperModel>) {
                mView?.requestRecommendWallpaperListDataResult(true, result)
            }

            override fun onFailure(code: String, msg: String) {
                // On failure the list is null, and the server code and message go to the view
                // instead.
                mView?.requestRecommendWallpaperListDataResult(false, null, code, msg)
            }
        })
    }

    /**
     * position is never sent to the server; it is echoed back so the view can match the result to
     * the item it came from.
     */
    fun requestLiveWallpaper(videoId: Int, like: Int, position: Int) {
        val request = WallpaperLiveRequest()
        request.videoId = videoId
        request.like = like

        request.request(object : HttpManager.ResultCallback<String>() {
            override fun onFailure(code: String, msg: String) {
                Log.e("TAG", "收藏壁纸接口返回=>code:$code  msg:$msg")
                mView?.requestWallpaperLikeResult(false, code, msg, like, position)
            }

            override fun onSuccess(result: String) {
                Log.e("TAG", "收藏壁纸接口返回：$result")
                // like is returned in both branches so the view knows which state was requested.
                mView?.requestWallpaperLikeResult(true, null, null, like, position)
            }

        })
    }
}
