/*
 * Reads a page of downloaded wallpapers from LaiDianDatabase on the calling thread and reports it
 * to the view. The report is always a success with code 200.
 */
package com.teldavia.colorpaper.module.mine.presenter

import android.content.Context
import com.teldavia.colorpaper.db.LaiDianDatabase
import com.teldavia.colorpaper.module.mine.contract.MyDownloadWallpaperContract
import com.mivalio.libcommon.basemvp.BasePresenter

class MyDownloadWallpaperPresenter : BasePresenter<MyDownloadWallpaperContract>() {



    fun getMyDownloadWallpaper( context: Context, pageNum: Int) {


        val wallpaperListData = LaiDianDatabase.getInstance(context).wallpaperDao
                .getWallpaperListData(pageNum - 1)
        if (wallpaperListData != null&&wallpaperListData.blockingGet().isNotEmpty()) {
            mView?.requestDownloadWallpaperDataResult(true, wallpaperListData.blockingGet(),"200","查询成功")
           return
        }
        // A null or empty result still reports success, with null data.
        mView?.requestDownloadWallpaperDataResult(true, null,"200","查询成功")
    }
}
