/*
 * Manages draw-style ads inside a list of IAdModel items. newInstance stores the activity and
 * AdData and copies triggerFrequency. After that, callers step through the AdData's union infos
 * with getNextAd, log exposure points with insertDrawAd, and start loads with loadNextAd. Loads go
 * through drawAdUtil, and their results and logs come back through the DrawAdADelegate set by
 * setAdDelegate. adPosition is a cursor into appAdUnionInfos that hasNextAd, getNextAd,
 * resetAdData and insertFeedAd share.
 */
package com.teldavia.colorpaper.module.ad

import android.app.Activity
import android.util.Size
import com.teldavia.colorpaper.module.ad.model.AdData
import com.teldavia.colorpaper.module.ad.model.AdInfoBean
import com.teldavia.colorpaper.module.ad.model.convertToLogModel
import com.teldavia.colorpaper.module.ad.model.api.IAdModel
import com.mivalio.libad.common.api.IHQAdShowCallback
import com.mivalio.libad.common.model.HQAdInfoWrapper
import com.mivalio.libad.pri.api.IDrawAdUtil
import com.mivalio.libad.pri.constant.AdConstant
import com.mivalio.libcommon.extkt.logE
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import kotlin.math.abs

/**
 *Draw广告的加载辅助类
 */
class DrawAdHelper<T : IAdModel> {
    /**
     * Stays 0 unless initAdUtil runs with an activity and a positive frequency.
     */
    private var triggerFrequency:Int = 0
    private var adData: AdData? = null
    private var drawAdDelegate: DrawAdADelegate<T>? = null
    private var adPosition = 0
    private var activity: Activity? = null
    private var drawAdUtil: IDrawAdUtil? = null
    var defaultAdPosition = 0
    fun initAdUtil(){
        if(isAdEnable() && activity != null){
            triggerFrequency = adData!!.triggerFrequency
        }
    }

    fun hasNextAd():Boolean{
        return adData?.appAdUnionInfos?.isNotEmpty() == true && adData!!.appAdUnionInfos!!.size > adPosition
    }

    /**
     * Returns the entry at the cursor, then moves the cursor on. With 2 entries the calls return
     * entry 0, then entry 1, then null.
     */
    fun getNextAd(): AdInfoBean? {
        return if(adData?.appAdUnionInfos?.isNotEmpty() == true && adData!!.appAdUnionInfos!!.size > adPosition){
            adData!!.appAdUnionInfos!![adPosition++]
        }else{
            null
        }
    }

    fun isAdEnable(): Boolean {
        // The elvis operator binds tighter than the comparison, so a missing adData or frequency
        // counts as 0 and gives false.
        return adData?.triggerFrequency?:0>0
    }

    fun isLoadAd(): Boolean {
        // Also needs the global isLoadAD flag and adSwitch 1. VIP users are skipped only when
        // vipShowAd is 0.
        return AdConfig.isLoadAD && (adData?.triggerFrequency?:0>0) &&
                adData?.adSwitch == 1 && (adData?.vipShowAd != 0 || !UserInfoCache.isVip())
    }

    /**
     * Only rewinds the cursor and leaves adData unchanged.
     */
    fun resetAdData(){
        adPosition = 0
    }
    fun getNearAdPosition(position: Int):Pair<Int,Int>{
        val defaultAdPosition = defaultAdPosition
        var first  = 1
        var second  = 1
        return Pair(first,second)
    }
    //trace 记录广告计算规则
    fun insertDrawAd(items: List<T>, position:Int, isNext:Boolean, isInit:Boolean = false){
        if(!isAdEnable()) return
        logE("FeedAdHelper", "insertDrawAd position:$position defaultAdPosition:${defaultAdPosition}")
        // With defaultAdPosition 2 and frequency 3, position 5 gives (3+1) % 4 = 0 and is logged,
        // while position 4 gives 3 and is not. abs makes positions on either side of the default
        // count the same way.
        if((abs(position - defaultAdPosition) + 1) % (triggerFrequency + 1) == 0){
            val log = LogModel.create(
                action = "${AdConstant.AD_NAME_DRAW}可曝光,${triggerFrequency}/${position / (triggerFrequency + 1) }/${position}",
                specialParams = adData!!.id,
                params = mutableListOf(
                    "adSpaceId=${adData!!.adSpaceId}",
                    "adId=${adData!!.adId}"
                )
            )
            drawAdDelegate?.log(log)

        }

    }

    fun insertFeedAd(oldItems: List<T>?, newItems: ArrayList<T>): List<T>? {
        if(!isAdEnable()) return newItems
        if (oldItems == null || oldItems.isEmpty()) {
            // A null or empty old list restarts the union-info cursor.
            adPosition = 0
        }
        oldItems?.size
        oldItems?.forEachIndexed { _, item ->
            item.appAdModel
        }
        return ArrayList()
    }

    fun loadNextAd(oldItems: List<T>, position: Int) {
        if(!isAdEnable()) return
        logE("FeedAdHelper", "loadNextAd position:${position}")
        if (position != 0 && (position + 1) % (triggerFrequency + 1) != 0) {
        }
        if (!isLoadAd()) {
            logE("FeedAdHelper", "不需要加载广告")
            return
        }
        // Scans from position up to position + frequency, capped at the last index: with 10 items,
        // position 8 and frequency 3, it scans 8..9. At most one load starts per call.
        for (i in position..(oldItems.size - 1).coerceAtMost(
            position + adData!!.triggerFrequency
        )) {
            val appAdModel = oldItems[i].appAdModel
            if (appAdModel != null && appAdModel.needLoadThirdAd()) {
                logE("FeedAdHelper", "加载下一个广告 position=$i")
                appAdModel.ddInfoLoading = true
                // A model that needs a third-party load must already hold an adInfoBean, otherwise
                // this line throws.
                val adInfo = appAdModel.adInfoBean!!
                loadDrawAd(adInfo, i)
                break
            }
        }
    }



    /**
     * The delegate's feed size is applied before the request, if it gives one. The index i goes
     * out with the request and comes back in the success callback, so the delegate knows which row
     * the ad belongs to. A null ad on success is dropped.
     */
    private fun loadDrawAd(adInfo: AdInfoBean, i: Int) {
        drawAdDelegate?.getFeedSize()?.let {
            drawAdUtil?.setAdSize(it.width, it.height)
        }
        drawAdUtil?.loadAd(
            adInfo.adId,
            adInfo.id.toString(),
            "",
            i,
            { logModel ->
                drawAdDelegate?.log(logModel.convertToLogModel())
            },
            object : IHQAdShowCallback {
                override fun loadSuccess(ad: HQAdInfoWrapper?) {
                    super.loadSuccess(ad)
                    if(ad == null) return
                    drawAdDelegate?.drawAdLoadSuccess(ad, i)
                }
            }
        )
    }


    fun setAdDelegate(feedAdADelegate: DrawAdADelegate<T>) {
        drawAdDelegate = feedAdADelegate
    }

    interface DrawAdADelegate<T> {
        fun createModelWithAppAd(postion: Int): T
        fun drawAdLoadSuccess(ad: HQAdInfoWrapper, position: Int)
        /**
         * The default null means no size is set on drawAdUtil.
         */
        fun getFeedSize(): Size? = null
        fun log(logModel: LogModel)
    }

    companion object {
        fun <T: IAdModel> newInstance(activity: Activity, adData: AdData?): DrawAdHelper<T> {
            val h = DrawAdHelper<T>()
            h.activity = activity
            h.adData = adData
            // Runs after activity and adData are set, because initAdUtil needs both to copy
            // triggerFrequency.
            h.initAdUtil()
            return h
        }
    }
}
