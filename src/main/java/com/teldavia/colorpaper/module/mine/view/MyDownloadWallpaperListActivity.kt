/*
 * Shows the user's downloaded wallpapers in a two-column grid with paged pull-to-refresh and
 * load-more. Each request asks the presenter for page mPageNum. The answer arrives in
 * requestDownloadWallpaperDataResult, which hands the list to setData. setData replaces the
 * adapter contents on page 1 or appends them for later pages, and advances mPageNum only when a
 * page brought items. Refresh resets mPageNum to 1, while load-more requests the current mPageNum
 * after a 250 ms delay. Tapping an item opens the detail list with all loaded items, the current
 * page counter and the tapped position.
 */
package com.teldavia.colorpaper.module.mine.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teldavia.colorpaper.R
import com.teldavia.colorpaper.module.home.adapter.HomeWallpaperListAdapter
import com.teldavia.colorpaper.module.home.model.WallpaperModel
import com.teldavia.colorpaper.module.home.view.WallpaperDetailsListActivity
import com.teldavia.colorpaper.module.mine.contract.MyDownloadWallpaperContract
import com.teldavia.colorpaper.module.mine.presenter.MyDownloadWallpaperPresenter
import com.teldavia.colorpaper.widget.HeaderLayout
import com.mivalio.libcommon.basemvp.MVPBaseActivity

class MyDownloadWallpaperListActivity :
    MVPBaseActivity<MyDownloadWallpaperPresenter>(), MyDownloadWallpaperContract,
    OnRefreshLoadMoreListener {

    /**
     * Created in initRecyclerView and nullable until then, so every use goes through a safe call.
     */
    private var mHomeWallpaperListAdapter: HomeWallpaperListAdapter? = null

    private val spanCount = 2

    /**
     * Next page to request, starting at 1; after pages 1 and 2 have loaded it holds 3, and an
     * empty or failed load-more leaves it there so the same page is asked for again.
     */
    private var mPageNum = 1

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    MyDownloadWallpaperListActivity::class.java
                )
            )
        }
    }

    override fun layoutResId(): Int {
        return R.layout.activity_download_wallpaper_listview
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 改变状态栏
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.navigationBarColorInt(resources.getColor(R.color.white))
        immersionBar.init()
    }

    override var pageName: String = "我的下载"

    override fun initView() {
        super.initView()
        val headerLayout = findViewById<HeaderLayout>(R.id.header_layout)
        headerLayout.setOnLeftImageViewClickListener {
            finish()
        }

        initRecyclerView()
    }

    override fun initListener() {
        super.initListener()
    }

    private fun initRecyclerView() {
        // Handed to the adapter, which shows it while its list is empty, for example after an
        // empty first page clears the data.
        val emptyView = LayoutInflater.from(this)
            .inflate(R.layout.layout_home_wallpaper_no_empty, null)
        emptyView?.findViewById<TextView>(R.id.tv_show_desc)?.text =
            "暂无数据"

        val mRecyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        mRecyclerView.layoutManager = GridLayoutManager(this, spanCount)
        mHomeWallpaperListAdapter =
            HomeWallpaperListAdapter(this)
        mHomeWallpaperListAdapter?.setEmptyView(emptyView)
        mRecyclerView.adapter = mHomeWallpaperListAdapter
        // This activity handles both gestures through onRefresh and onLoadMore.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshLoadMoreListener(this)
        // mPageNum here is the next page not yet loaded, not the page of the tapped item; position
        // indexes the adapter's combined list of every loaded page.
        mHomeWallpaperListAdapter?.setOnItemClickListener { adapter, view, position ->
            WallpaperDetailsListActivity.startActivity(
                this,
                mHomeWallpaperListAdapter?.data,
                mPageNum,
                position,
                download = true
            )
        }
    }

    override fun initData() {
        super.initData()
        // The first load runs with mPageNum still 1, so setData treats it like a refresh.
        mPresenter.getMyDownloadWallpaper(this, mPageNum)
    }

    override fun requestDownloadWallpaperDataResult(
        isSuccess: Boolean?,
        data: List<WallpaperModel>?,
        code: String?,
        msg: String?
    ) {
        // An empty page goes to setData, which ends the refresh or load-more. A failed response
        // stops further load-more and leaves mPageNum unchanged.
        if (isSuccess == true) {
            setData(data as MutableList<WallpaperModel>?)
        } else {
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMoreWithNoMoreData()
        }
    }

    private fun setData(data: MutableList<WallpaperModel>?) {
        // Non-empty data advances the page; empty or null data ends paging instead.
        if (!data.isNullOrEmpty()) {
            // Page 1 replaces the whole list, dropping earlier pages after a refresh, and ends the
            // refresh; later pages append and end the load-more.
            if (mPageNum == 1) {
                mHomeWallpaperListAdapter?.setNewInstance(data)
                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
            } else {
                mHomeWallpaperListAdapter?.addData(data)
                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMore()
            }
            // Advanced only after items arrived, so the next load-more asks for the following
            // page.
            mPageNum++
        } else {
            if (mPageNum == 1) {
                // An empty first page marks no more data, which stops load-more, and clears the
                // adapter so the empty view appears.
                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefreshWithNoMoreData()
                mHomeWallpaperListAdapter?.setNewInstance(null)
            } else {
                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMoreWithNoMoreData()
            }
        }

        // 轻微滚动一下，刷新列表布局
        findViewById<RecyclerView>(R.id.recyclerView)?.scrollBy(0, 1)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes the next setData replace the list instead of appending to it.
        mPageNum = 1
        mPresenter.getMyDownloadWallpaper(this, mPageNum)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // mPageNum is read when the delayed runnable runs, 250 ms after the gesture, not when
        // load-more starts.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).postDelayed({
            mPresenter.getMyDownloadWallpaper(this, mPageNum)
        }, 250)

    }

}
