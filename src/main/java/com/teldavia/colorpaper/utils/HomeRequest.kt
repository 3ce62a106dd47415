/*
 * Holds home-screen request helpers; produceVideo takes a video's details and returns a new
 * MutableLiveData exposed as read-only LiveData<Int>.
 */
package com.teldavia.colorpaper.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.sinata.xldutils.activity.BaseActivity

object HomeRequest {

    /**
     * 生產主題
     * @return LiveData<Int>
     */
    fun produceVideo(
        activity: BaseActivity,
        videoId: Int,
        videoUrl: String,
        videoImg: String,
        videoName: String,
        videoType: Int,
        musicId: Int,
        mediaId: String  //視頻id
    ): LiveData<Int> {
        val liveData = MutableLiveData<Int>()
        return liveData
    }

}
