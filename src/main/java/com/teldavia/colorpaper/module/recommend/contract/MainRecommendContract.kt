package com.teldavia.colorpaper.module.recommend.contract

import com.teldavia.colorpaper.module.home.model.WallpaperModel
import com.teldavia.colorpaper.module.recommend.presenter.MainRecommendPresenter
import com.mivalio.libcommon.basemvp.BaseView

/**
 * 推荐视图与Presenter交互接口
 *
 */
interface MainRecommendContract: BaseView<MainRecommendPresenter> {
    /**
     * 请求推荐列表数据返回
     * @param isSuccess 成功还是失败
     * @param data 返回数据
     * @param code 返回码
     * @param msg 返回描述
     */
    fun requestRecommendWallpaperListDataResult(isSuccess: Boolean? = true, data: List<WallpaperModel>? = null, code: String? = null, msg: String? = null)

    /**
     * 请求点赞结果返回
     * @param isSuccess 成功还是失败
     * @param code 返回码
     * @param msg 返回描述
     * @param like 本次点赞数
     * @param position 点赞位置
     */
    fun requestWallpaperLikeResult(isSuccess: Boolean? = true, code: String? = null, msg: String? = null, like: Int? = 0, position: Int)
}
