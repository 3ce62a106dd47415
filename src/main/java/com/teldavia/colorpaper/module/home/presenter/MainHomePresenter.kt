/*
 * Drives the two home-screen fetches, categories and albums, each as its own independent request
 * with fixed query values. Neither call waits on the other, so they may finish in any order, and
 * each reports to its own view method.
 */
package com.teldavia.colorpaper.module.home.presenter

import android.util.Log

import com.teldavia.colorpaper.module.home.contract.MainHomeContract
import com.teldavia.colorpaper.module.home.model.HomeAlbumModel
import com.teldavia.colorpaper.module.home.model.HomeTypeModel
import com.teldavia.colorpaper.module.home.request.HomeAlbumRequest
import com.teldavia.colorpaper.module.home.request.HomeTypeRequest
import com.mivalio.libcommon.basemvp.BasePresenter
import com.mivalio.libcommon.net.HttpManager

class MainHomePresenter : BasePresenter<MainHomeContract>() {
    fun homeTypeDataRequest() {
        val homeTypeRequest = HomeTypeRequest()
        // Fixed query values for the category request; the same modelId 10 is used by the album
        // request below.
        homeTypeRequest.type = 1
        homeTypeRequest.modelId = 10
        homeTypeRequest.positionId = 1
        homeTypeRequest.request(object : HttpManager.ResultCallback<List<HomeTypeModel>>() {
            override fun onSuccess(result: List<HomeTypeModel>) {
                Log.e("TAG", "####首页分类接口数据 onSuccess####")
                // Only data is passed by name, so the other parameters take the defaults declared
                // by the contract method.
                mView?.requestTypeDataResult(data = result)
            }
            override fun onFailure(code: String, msg: String) {
                Log.e("TAG", "####首页分类接口数据 onFailure####")
                Log.e("TAG","code："+code+"   msg: "+msg)
                mView?.requestTypeDataResult(false, null, code, msg)
            }
        })
    }

    /*
   * 获取首页专辑数据
   *
   */
    fun homeAlbumDataRequest() {
        val homeAlbumRequest = HomeAlbumRequest()
        // The album query is built through setters, with type 3 and parent id 5.
        homeAlbumRequest.setType(3)
        homeAlbumRequest.setModelId(10)
        homeAlbumRequest.setParentId(5)
        homeAlbumRequest.request(object : HttpManager.ResultCallback<List<HomeAlbumModel>>() {
            override fun onSuccess(result: List<HomeAlbumModel>) {
                // As with categories, success passes only data and relies on the contract's
                // defaults.
                mView?.requestAlbumDataResult(data = result)
            }

            override fun onFailure(code: String, msg: String) {
                Log.e("TAG","####首页专辑接口数据 onFailure####")
                Log.e("TAG","code："+code+"   msg: "+msg)
                mView?.requestAlbumDataResult(false, null, code, msg)
            }
        })
    }

}
