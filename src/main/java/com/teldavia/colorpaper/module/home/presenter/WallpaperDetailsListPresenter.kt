/*
 * Loads pages of wallpapers for an attached view from four sources: the home list, an album list,
 * the user's liked list (all three over the network) and locally downloaded entries read from a
 * database. It also sends like/unlike requests. Each network method fills a request object's
 * fields, calls request with a callback, and later reports through mView's
 * requestWallpaperDataResult or requestWallpaperLikeResult. Because mView is null-checked, a
 * result that arrives after the view is gone is dropped. The download method instead reads the
 * database on the calling thread.
 */
package com.teldavia.colorpaper.module.home.presenter

import android.content.Context
import android.util.Log

import com.google.gson.Gson
import com.teldavia.colorpaper.db.LaiDianDatabase
import com.teldavia.colorpaper.module.home.contract.WallpaperDetailsListContract
import com.teldavia.colorpaper.module.home.model.WallpaperModel
import com.teldavia.colorpaper.module.home.request.AlbumWallpaperListRequest
import com.teldavia.colorpaper.module.home.request.HomeWallpaperListRequest
import com.teldavia.colorpaper.module.home.request.WallpaperLiveRequest
import com.teldavia.colorpaper.module.mine.request.MyLikeWallpaperRequest
import com.mivalio.libcommon.basemvp.BasePresenter
import com.mivalio.libcommon.net.HttpManager

class WallpaperDetailsListPresenter : BasePresenter<WallpaperDetailsListContract>() {

    /**
     * classid is passed through unchanged and each page holds 20 items; a successful list reaches
     * the view as the server returned it.
     */
    fun homeWallpaperListRequest(classid: String, mPageNum: Int) {
        Log.e("TAG", "homeWallpaperListRequest 当前classId：$classid")
        val wallpaperListRequest = HomeWallpaperListRequest()
        wallpaperListRequest.classId = classid
        // "10" matches the request class's own default, so this line keeps the value rather than
        // changing it.
        wallpaperListRequest.useType = "10"
        wallpaperListRequest.pageNum = mPageNum
        wallpaperListRequest.pageSize = 20

        wallpaperListRequest.request(object : HttpManager.ResultCallback<List<WallpaperModel>>() {

            override fun onSuccess(result: List<WallpaperModel>) {
                mView?.requestWallpaperDataResult(true, result)
            }

            override fun onFailure(code: String, msg: String) {
                Log.e("TAG", "####首页壁纸接口数据 onFailure####")
                Log.e("TAG", "code：$code" + "   msg: " + msg)
                // On failure the view gets a null list together with the server's code and
                // message, never an empty list.
                mView?.requestWallpaperDataResult(false, null, code, msg)
            }

        })

    }

    /**
     * Works the same way as the home list, but uses AlbumWallpaperListRequest, which has a
     * different path and a default class "20".
     */
    fun albumWallpaperListRequest(mClassId: String, mPageNum: Int) {
        val wallpaperListRequest = AlbumWallpaperListRequest()
        wallpaperListRequest.classId = mClassId
        wallpaperListRequest.useType = "10"
        wallpaperListRequest.pageSize = 20
        wallpaperListRequest.pageNum = mPageNum
        wallpaperListRequest.request(object : HttpManager.ResultCallback<List<WallpaperModel>>() {
            override fun onSuccess(result: List<WallpaperModel>) {
                Log.e("TAG", "####所有分类列表接口数据 onSuccess####")
                mView?.requestWallpaperDataResult(true, result)
            }

            override fun onFailure(code: String, msg: String) {
                Log.e("TAG", "####所有分类列表接口数据 onFailure####")
                Log.e("TAG", "code：$code" + "   msg: " + msg)
                mView?.requestWallpaperDataResult(false, null, code, msg)
            }

        })
    }

    /**
     * Only the page number is set here; any other fields on this request keep their defaults.
     */
    fun requestMyLikeWallpaper(pageNum: Int) {
        val myLikeWallpaperRequest = MyLikeWallpaperRequest()
        myLikeWallpaperRequest.setPageNum(pageNum)
        myLikeWallpaperRequest.request(object : HttpManager.ResultCallback<List<WallpaperModel>>() {
            override fun onSuccess(result: List<WallpaperModel>) {
                Log.e("TAG", "#########我的收藏壁纸接口请求#########")
                // Serializes the whole page to JSON just for the log, so the cost grows with the
                // page size.
                Log.e("TAG", Gson().toJson(result))
                val resultData = ArrayList<WallpaperModel>()
                // Every item is copied into a new list with isLike forced to 1, whatever the
                // server sent for that field.
                for (data in result) {
                    data.isLike = 1
                    resultData.add(data)
                }
                mView?.requestWallpaperDataResult(true, resultData)
            }

            override fun onFailure(code: String, msg: String) {
                mView?.requestWallpaperDataResult(false, null, code, msg)
            }

        })
    }

    /**
     * Callers pass 1-based pages, while the DAO receives pageNum - 1 (for example, page 1 becomes
     * 0).
     */
    fun requestMyDownloadWallpaper(context: Context, pageNum: Int) {
        val getAllWallpaper =
            LaiDianDatabase.getInstance(context).wallpaperDao.getWallpaperListData(pageNum - 1)
        // blockingGet waits on the calling thread until the query finishes. An empty page is still
        // reported as success with code "200", but with a null list.
        if (getAllWallpaper.blockingGet().isNotEmpty()) {
            mView?.requestWallpaperDataResult(true, getAllWallpaper.blockingGet(), "200", "查询成功")
        } else {
            mView?.requestWallpaperDataResult(true, null, "200", "查询成功")
        }
    }


    /**
     * Both callbacks pass like and position back to the view, so it can update the item at that
     * position; the success body is only logged.
     */
    fun requestLiveWallpaper(videoId: Int, like: Int, position: Int) {
        val wallpaperLiveRequest = WallpaperLiveRequest()
        wallpaperLiveRequest.videoId = videoId
        wallpaperLiveRequest.like = like
        wallpaperLiveRequest.request(object : HttpManager.ResultCallback<String>() {
            override fun onSuccess(result: String) {
                Log.e("TAG", "收藏壁纸接口返回：$result")
                mView?.requestWallpaperLikeResult(true, like = like, position = position)
            }

            override fun onFailure(code: String, msg: String) {
                Log.e("TAG", "收藏壁纸接口返回=>code:$code  msg:$msg")
                mView?.requestWallpaperLikeResult(false, code, msg, like, position)
            }

        })
    }

}
