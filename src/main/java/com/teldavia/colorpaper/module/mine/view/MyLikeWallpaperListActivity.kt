/*
 * Shows the user's liked wallpapers in a two-column grid that supports pull-to-refresh and
 * load-more. initData asks the presenter for page 1, and the presenter answers through
 * requestWallpaperDataResult. That method either ends the refresh or load-more as failed, or
 * passes the list on to setData. setData replaces or appends the rows and advances mPageNum, so
 * refresh, load-more and the item-click handler all read the same page counter.
 */
package com.teldavia.colorpaper.module.mine.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.recyclerview.widget.GridLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teldavia.colorpaper.R
import com.teldavia.colorpaper.module.home.adapter.HomeWallpaperListAdapter
import com.teldavia.colorpaper.module.home.model.WallpaperModel
import com.teldavia.colorpaper.module.home.view.WallpaperDetailsListActivity
import com.teldavia.colorpaper.module.mine.contract.MyLikeWallpaperListContract
import com.teldavia.colorpaper.module.mine.presenter.MyLikeWallpaperListPresenter
import com.mivalio.libcommon.basemvp.MVPBaseActivity
import kotlinx.android.synthetic.main.activity_my_like_wallpaper.*
import kotlinx.android.synthetic.main.layout_home_wallpaper_no_empty.view.*

/**
 * 我的收藏页面
 */
class MyLikeWallpaperListActivity: MVPBaseActivity<MyLikeWallpaperListPresenter>(), MyLikeWallpaperListContract, OnRefreshLoadMoreListener {
    companion object{
        fun startActivity(context: Context){
            val intent = Intent(context, MyLikeWallpaperListActivity::class.java)
            context.startActivity(intent)
        }
    }
    private val spanCount = 2
    // Next page to request. It starts at 1 and only setData raises it, after a non-empty page
    // arrives, so after pages 1 and 2 have loaded it holds 3.
    private var mPageNum = 1
    override var pageName: String = "我的收藏"

    private var mHomeWallpaperListAdapter: HomeWallpaperListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .navigationBarColorInt(resources.getColor(R.color.white))
            .init()
    }

    override fun layoutResId(): Int {
        return R.layout.activity_my_like_wallpaper
    }

    override fun initView() {
        super.initView()
        initRecyclerView()
    }
    /**
     * 初始化RecyclerView
     *
     */
    private fun initRecyclerView(){
        // The adapter shows this view when its data is empty, for example after
        // setNewInstance(null) on an empty first page.
        val emptyView = LayoutInflater.from(this).inflate(R.layout.layout_home_wallpaper_no_empty, null)
        emptyView?.tv_show_desc?.text = "暂无数据"
        recyclerView.layoutManager = GridLayoutManager(this, spanCount)
        mHomeWallpaperListAdapter = HomeWallpaperListAdapter(this)
        mHomeWallpaperListAdapter?.setEmptyView(emptyView)
        recyclerView.adapter = mHomeWallpaperListAdapter
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        // The detail screen receives the whole loaded list and mPageNum, which is the next page to
        // fetch rather than the page of the tapped item.
        mHomeWallpaperListAdapter?.setOnItemClickListener { _, _, position ->
            WallpaperDetailsListActivity.startActivity(
                this,
                mHomeWallpaperListAdapter?.data,
                mPageNum,
                position,
                like = true
            )
        }
    }

    override fun initListener() {
        super.initListener()
        header_layout.setOnLeftImageViewClickListener {
            finish()
        }
    }

    override fun initData() {
        super.initData()
        mPresenter.requestMyLikeWallpaper(mPageNum)
    }

    override fun requestWallpaperDataResult(
        isSuccess: Boolean?,
        data: List<WallpaperModel>?,
        code: String?,
        msg: String?
    ) {
        // Only an explicit false counts as failure, so a null isSuccess falls through to setData.
        // Since mPageNum rises only on success, a value of 1 means the failed call was the first
        // load or a refresh.
        if (isSuccess == false) {
            if (mPageNum == 1) {
                mSmartRefreshLayout.finishRefresh(false)
            } else {
                mSmartRefreshLayout.finishLoadMore(false)
            }
            return
        }
        setData(data as MutableList<WallpaperModel>?)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes setData replace the list instead of appending to it.
        mPageNum = 1
        mPresenter.requestMyLikeWallpaper(mPageNum)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The request goes out 250 ms later and uses the current mPageNum, which is not changed
        // here.
        mSmartRefreshLayout.postDelayed({
            mPresenter.requestMyLikeWallpaper(mPageNum)
        }, 250)

    }

    private fun setData(data: MutableList<WallpaperModel>?){
        if (!data.isNullOrEmpty()){
            // mPageNum 1 means this result is the first page, so it replaces all rows and ends the
            // refresh animation.
            if (mPageNum == 1){
                mHomeWallpaperListAdapter?.setNewInstance(data)
                mSmartRefreshLayout.finishRefresh()
            }else{
                mHomeWallpaperListAdapter?.addData(data)
                mSmartRefreshLayout.finishLoadMore()
            }
            mPageNum++
        }else{
            // An empty or null first page clears the list so the empty view shows, and marks that
            // no more data exists.
            if (mPageNum == 1){
                mSmartRefreshLayout.finishRefreshWithNoMoreData()
                mHomeWallpaperListAdapter?.setNewInstance(null)
            }else{
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        recyclerView?.scrollBy(0, 1)
    }
}
