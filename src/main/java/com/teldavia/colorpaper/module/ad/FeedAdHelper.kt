/*
 * Inserts ad placeholder items into a paged list of feed items of type T and later asks the ad
 * library to load a third-party ad into the placeholder near the visible position. The host builds
 * the helper through newInstance, registers a FeedAdADelegate, and passes each new page through
 * insertFeedAd. Each placeholder takes the next AdInfoBean from adData in order, tracked by
 * adPosition. As the user scrolls, the host calls loadNextAd, which starts at most one load per
 * call through feedAdLoader. The delegate creates placeholders, supplies the ad size, receives
 * logs and gets each loaded ad together with its list index.
 */
package com.teldavia.colorpaper.module.ad

import android.app.Activity
import android.util.Size

import com.teldavia.colorpaper.module.ad.model.AdData
import com.teldavia.colorpaper.module.ad.model.AdInfoBean
import com.teldavia.colorpaper.module.ad.model.convertToLogModel
import com.teldavia.colorpaper.module.ad.model.api.IAdModel
import com.mivalio.libad.common.LibAdApi
import com.mivalio.libad.common.api.IHQAdShowCallback
import com.mivalio.libad.common.api.IHQFeedAdLoader
import com.mivalio.libad.common.log.AdLogModel
import com.mivalio.libad.common.log.AdLogType
import com.mivalio.libad.common.model.HQAdInfoWrapper
import com.mivalio.libad.common.model.HQFeedAdParam
import com.mivalio.libad.pri.constant.AdConstant
import com.mivalio.libcommon.extkt.logE
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libpersonalcenter.constant.UserInfoCache

class FeedAdHelper<T : IAdModel> {
    var adData: AdData? = null
    var triggerFrequency = 0
    var feedAdLoader: IHQFeedAdLoader? = null
    /**
     * Index of the next unused entry in adData.appAdUnionInfos; it is advanced only by reading
     * nextAd and reset when a first page arrives.
     */
    protected var adPosition = 0
    private var feedAdDelegate: FeedAdADelegate<T>? = null
    var activity: Activity? = null

    /**
     * 初始化信息流广告
     */
    fun initAdUtil() {
        if (isAdEnable && activity != null) {
            // The loader is created only here, so without an activity or an enabled adData,
            // loadFeedAd later returns without loading.
            feedAdLoader = LibAdApi.createFeedAdLoader(
                activity!!
            )
            triggerFrequency = adData!!.triggerFrequency
        }
    }

    val isAdEnable: Boolean
        get() {
            return adData != null && adData!!.triggerFrequency > 0
        }
    val isLoadAd: Boolean
        get() {
            // Loading needs the global switch, adSwitch equal to 1 and a positive frequency; a VIP
            // user is also excluded when vipShowAd is 0.
            if (!AdConfig.isLoadAD || adData == null || (adData!!.triggerFrequency <= 0 || adData!!.adSwitch != 1)) {
                return false
            }
            return if (adData!!.vipShowAd == 0 && UserInfoCache.isVip()) {
                false
            } else true
        }

    val nextAd: AdInfoBean?
        get() {
            // Reading this property consumes an entry through the post-increment, unlike
            // hasNextAd, which checks the same bounds without advancing.
            return if (adData == null || adData!!.appAdUnionInfos.isNullOrEmpty() || adData!!.appAdUnionInfos!!.size <= adPosition) {
                null
            } else adData!!.appAdUnionInfos!![adPosition++]
        }

    fun hasNextAd(): Boolean {
        return if (adData == null || adData!!.appAdUnionInfos.isNullOrEmpty() || adData!!.appAdUnionInfos!!.size <= adPosition) {
            false
        } else true
    }

    fun insertFeedAd(oldData: List<T>?, newData: ArrayList<T>): List<T> {
        if (!isAdEnable) {
            return newData
        }
        // An empty or null old list means a fresh first page, so ad entries are handed out again
        // from the first one.
        if (oldData.isNullOrEmpty()) {
            adPosition = 0
        }
        var offset = oldData?.size ?: 0
        var adOffset = -1
        oldData?.forEachIndexed { index, item ->
            if (null != item.appAdModel) {
                adOffset = index
            }
        }
        // Counts the old items after the last ad so spacing continues across pages; with 10 old
        // items and the last ad at index 6, offset becomes 3, and with no old ad it is size - (-1)
        // - 1, the full size.
        offset = offset - adOffset - 1
        val dataList: MutableList<T> = ArrayList()
        for ((index, item) in newData.withIndex()) {
            dataList.add(item)
            // With offset 0 and frequency 3, ads follow new items at index 2 and 5; index 0 never
            // gets an ad after it, and no ad is added once entries run out or no delegate is set.
            if (index != 0 && (index + offset + 1) % adData!!.triggerFrequency == 0) {
                if (hasNextAd() && feedAdDelegate != null) {
                    val feedAdModel = feedAdDelegate!!.createModelWithAppAd()
                    if (null != feedAdModel.appAdModel) {
                        feedAdModel.appAdModel!!.adInfoBean = nextAd
                    }
                    dataList.add(feedAdModel)
                }
            }
        }
        return dataList
    }

    fun loadNextAd(data: List<T>, position: Int) {
        if (!isAdEnable) {
            return
        }
        logE("FeedAdHelper", "loadNextAd position:$position")

        // With frequency 3, positions 3, 7, 11 pass, matching a layout of three items and then one
        // ad.
        if (position != 0 && (position + 1) % (triggerFrequency + 1) == 0) {
            feedAdDelegate?.log(
                LogModel.create(
                    AdConstant.AD_NAME_FEED + "可曝光," + triggerFrequency + "/" + position / triggerFrequency + "/" + position,
                    AdLogType.AD_EXPOSURE.text,
                    "${adData?.id ?: ""}",
                    mutableListOf(
                        "adSpaceId=" + adData?.adSpaceId,
                        "adId=" + adData?.adId,
                    )
                )
            )
        }

        if (isLoadAd) {
            // Scans from position up to frequency items ahead, clamped to the last index; an empty
            // list gives an empty range.
            for (i in position..Math.min(position + adData!!.triggerFrequency, data.size - 1)) {
                val itemData = data[i]
                val appAdModel = itemData.appAdModel
                if (null != appAdModel && appAdModel.needLoadThirdAd()) {
                    logE("FeedAdHelper", "加载下一个广告 position=$i")
                    // The loading flag is set before the request starts, and the break limits each
                    // call to one request.
                    appAdModel.ddInfoLoading = true
                    loadFeedAd(appAdModel.adInfoBean!!, adData!!.adSpaceId.toString(), i)
                    break
                }
            }
        } else {
            logE("FeedAdHelper", "不需要加载广告")
        }
    }

    /**
     * 加载信息流广告
     */
    private fun loadFeedAd(adInfoBean: AdInfoBean, adSpaceId: String, position: Int) {
        // The local copy shadows the field, so the null check carries into the calls below.
        val feedAdLoader = feedAdLoader ?: return
        val hqFeedAdParam = HQFeedAdParam()
        hqFeedAdParam.id = adInfoBean.id.toString()
        hqFeedAdParam.adId = adInfoBean.adId
        hqFeedAdParam.adSpaceId = adSpaceId
        hqFeedAdParam.itemPosition = position
        hqFeedAdParam.platform = adInfoBean.adFromClass
        feedAdDelegate?.getFeedSize()?.let {
            hqFeedAdParam.adSize = it
        }
        feedAdLoader.loadAd(
            hqFeedAdParam,
            { adLog: AdLogModel ->
                feedAdDelegate?.log(adLog.convertToLogModel())
            },
            object : IHQAdShowCallback {
                override fun showSuccess() {
                    super.showSuccess()
                }

                override fun fail() {
                    super.fail()
                }

                override fun fail(code: Int, msg: String) {
                    super.fail(code, msg)
                }

                override fun closeAd() {
                    super.closeAd()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                }

                override fun rewardAdCompleted(rewarded: Boolean, completed: Boolean) {
                    super.rewardAdCompleted(rewarded, completed)
                }

                // Only a successful load is forwarded, with the list index captured when the
                // request was made; the other callbacks just call the default behaviour.
                override fun loadSuccess(ad: HQAdInfoWrapper?) {
                    super.loadSuccess(ad)
                    if (null != ad && feedAdDelegate != null) {
                        feedAdDelegate!!.feedAdLoadSuccess(ad, position)
                    }
                }
            }
        )
    }

    /**
     * Host-side hooks; createModelWithAppAd must return a T whose appAdModel is non-null, or the
     * placeholder is added without an AdInfoBean.
     */
    interface FeedAdADelegate<T> {
        fun feedAdLoadSuccess(successModel: HQAdInfoWrapper, position: Int)
        fun createModelWithAppAd(): T
        fun getFeedSize(): Size?
        fun log(logModel: LogModel)
    }

    fun setAdDelegate(feedAdADelegate: FeedAdADelegate<T>) {
        feedAdDelegate = feedAdADelegate
    }

    companion object {
        fun <T : IAdModel> newInstance(activity: Activity, adData: AdData?): FeedAdHelper<T> {
            val feedAdUtil = FeedAdHelper<T>()
            // activity and adData must be set before initAdUtil, which reads both to create the
            // loader.
            feedAdUtil.activity = activity
            feedAdUtil.adData = adData
            feedAdUtil.initAdUtil()
            return feedAdUtil
        }
    }
}
