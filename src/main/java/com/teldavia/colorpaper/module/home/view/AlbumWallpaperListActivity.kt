/*
 * Shows one album's wallpapers in a two-column grid with pull-to-refresh and load-more paging.
 * startActivity puts the album name and id into the intent, and onCreate reads them back. initView
 * builds the grid, and initData asks the presenter for page 1. The presenter replies through
 * requestAlbumWallpaperListDataResult, which passes successful results to setData. pageNum is
 * shared by all of these: it decides whether a result replaces or extends the list, and which page
 * the next request asks for.
 */
package com.teldavia.colorpaper.module.home.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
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
import com.teldavia.colorpaper.module.home.contract.AlbumWallpaperListContract
import com.teldavia.colorpaper.module.home.model.WallpaperModel
import com.teldavia.colorpaper.module.home.presenter.AlbumWallpaperListPresenter
import com.teldavia.colorpaper.widget.HeaderLayout
import com.mivalio.libcommon.basemvp.MVPBaseActivity

class AlbumWallpaperListActivity : MVPBaseActivity<AlbumWallpaperListPresenter>(),
    AlbumWallpaperListContract,
    OnRefreshLoadMoreListener {
    companion object {
        /**
         * The extras are stored under the same two keys that onCreate reads back, so the keys in
         * both places must stay in step.
         */
        fun startActivity(context: Context, name: String, id: String) {
            val intent = Intent(context, AlbumWallpaperListActivity::class.java)
            val bundle = Bundle()
            bundle.putString("album_name", name)
            bundle.putString("album_id", id)
            intent.putExtras(bundle)
            context.startActivity(intent)
            return
        }
    }

    var albumName: String? = null
    var albumId: String? = null
    private var mHomeWallpaperListAdapter: HomeWallpaperListAdapter? = null
    override var pageName: String = "专辑列表"

    private val spanCount = 2  //recyclerview 列数
    /**
     * Next page to request, starting at 1. setData raises it only after a non-empty page arrives,
     * so after pages 1 and 2 have loaded it holds 3.
     */
    private var pageNum: Int = 1

    override fun layoutResId(): Int {
        return R.layout.activity_album_wallpaper_listview
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extras are read before super.onCreate, so albumId and albumName are already set for
        // any code that call runs.
        val intent: Intent = this.intent
        albumName = intent.getStringExtra("album_name")
        albumId = intent.getStringExtra("album_id")
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            navigationBarColorInt(resources.getColor(R.color.white))
            init()
        }
        Log.e("TAG", "albumName：$albumName;  albumId：$albumId")
        // The header shows the album name as its title, and its left image closes the screen.
        findViewById<HeaderLayout>(R.id.header_layout).setMidText(albumName)
        findViewById<HeaderLayout>(R.id.header_layout).setOnLeftImageViewClickListener {
            finish()
        }

    }

    override fun initView() {
        super.initView()

        initRecyclerView()
    }

    private fun initRecyclerView() {
        val mContext: Context = this@AlbumWallpaperListActivity
        val inflate = LayoutInflater.from(mContext).inflate(

            R.layout.layout_home_wallpaper_no_empty, null
        )
        // Sets the placeholder text on the empty view, which the adapter shows once it holds no
        // items.
        inflate?.let { it.findViewById<TextView>(R.id.tv_show_desc).text = "暂无数据" }

        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableRefresh(true)
        // This activity receives both the pull-to-refresh and the load-more callbacks.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshLoadMoreListener(this)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(mContext, spanCount)
        mHomeWallpaperListAdapter =
            HomeWallpaperListAdapter(this@AlbumWallpaperListActivity)
        mHomeWallpaperListAdapter!!.setEmptyView(inflate)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mHomeWallpaperListAdapter
        // A tap opens the detail screen with the loaded list, the tapped position and the current
        // pageNum. pageNum is the next page still to fetch, for example 3 after two pages have
        // loaded.
        mHomeWallpaperListAdapter?.setOnItemClickListener { adapter, view, position ->
            WallpaperDetailsListActivity.startActivity(
                mContext,
                mHomeWallpaperListAdapter?.data,
                pageNum,
                position,
                albumId.toString()
            )
        }

    }

    override fun initData() {
        super.initData()
        // No request is sent when the intent carried no album id.
        albumId?.let {
            mPresenter.albumWallpaperListRequest(it, pageNum)
        }
    }

    override fun requestAlbumWallpaperListDataResult(
        isSuccess: Boolean?,
        data: List<WallpaperModel>?,
        code: String?,
        msg: String?
    ) {
        // Only an explicit false counts as failure; a null isSuccess goes on to setData. On
        // failure the running animation stops unsuccessfully: refresh on page 1, load-more on
        // later pages. pageNum stays the same, so the next attempt asks for the same page.
        if (isSuccess == false) {
            if (pageNum == 1) {
                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh(false)
            } else {
                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMore(false)
            }
            return
        }
        setData(data as MutableList<WallpaperModel>?)
    }

    /**
     * For a non-empty page, page 1 replaces the list, later pages append to it, and pageNum then
     * advances. An empty page 1 clears the list and marks that there is no more data. An empty
     * later page only marks that there is no more data.
     */
    private fun setData(listBeans: MutableList<WallpaperModel>?) {
        if (listBeans?.isNotEmpty() == true) {
            if (pageNum == 1) {
                mHomeWallpaperListAdapter?.setNewInstance(listBeans)
                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()

            } else {
                listBeans.let { mHomeWallpaperListAdapter?.addData(it) }
                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMore()
            }
            pageNum++
        } else {
            if (pageNum == 1) {
                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefreshWithNoMoreData()
                mHomeWallpaperListAdapter?.setNewInstance(null)
            } else {
                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMoreWithNoMoreData()

            }
        }
        findViewById<RecyclerView>(R.id.recyclerView)?.scrollBy(0, 1);
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes setData replace the list instead of appending to it.
        pageNum = 1
        albumId?.let { mPresenter.albumWallpaperListRequest(it, pageNum) }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The request for the current pageNum is posted to run 250 ms after the load-more gesture.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).postDelayed({
            albumId?.let { mPresenter.albumWallpaperListRequest(it, pageNum) }
        }, 250)
    }
}
