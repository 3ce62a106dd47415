/*
 * Lists one category's wallpapers in a two-column grid, with pull-to-refresh and load-more paging
 * through the presenter. The category id comes from the arguments written by newInstance and is
 * read in onCreate. initData, onRefresh and onLoadMore then request pages for that id. Results
 * come back through requestWallpaperDataResult, which either ends the pending gesture as failed or
 * hands the list to setData. pageNum is the shared state: onRefresh sets it to 1, setData raises
 * it after each non-empty page, and both result paths read it to choose between finishing a
 * refresh and finishing a load-more.
 */
package com.teldavia.colorpaper.module.home.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teldavia.colorpaper.R
import com.teldavia.colorpaper.module.home.adapter.HomeWallpaperListAdapter
import com.teldavia.colorpaper.module.home.contract.HomeWallpaperListContract
import com.teldavia.colorpaper.module.home.model.WallpaperModel
import com.teldavia.colorpaper.module.home.presenter.HomeWallpaperListPresenter
import com.mivalio.libcommon.basemvp.MVPBaseFragment

class HomeWallpaperListFragment : MVPBaseFragment<HomeWallpaperListPresenter>(),
    HomeWallpaperListContract, OnRefreshLoadMoreListener {
    private var mHomeWallpaperListAdapter: HomeWallpaperListAdapter? = null
    override var pageName: String = "首页壁纸列表"

    override fun layoutResId(): Int {
        return R.layout.fragment_home_wallpager_listview
    }

    private val spanCount = 2
    var classId: String? = "" // 分类id
    /**
     * Number of the next page to request. It stays the same after a failed or empty response, so
     * the next load-more asks for that page again.
     */
    var pageNum = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        if (arguments != null) {
            classId = arguments?.getString("classId", "")
        }
        // classId is assigned before super.onCreate, so it is already set when the base class's
        // onCreate runs.
        super.onCreate(savedInstanceState)
        Log.e("TAG", "当前classId：" + classId)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun initView() {
        initRecyclerView()
    }

    companion object {
        /**
         * Stores classId in the arguments under the key that onCreate reads, so the id is kept
         * when the system re-creates the fragment.
         */
        fun newInstance(classId: String = ""): HomeWallpaperListFragment {
            val args = Bundle()
            val fragment = HomeWallpaperListFragment()
            args.putString("classId", classId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Item clicks open the details activity with the adapter's whole list, the clicked position
     * and pageNum. By that point pageNum is the next page to fetch, so after the first page has
     * loaded it is 2.
     */
    private fun initRecyclerView() {
        // 空数据提示视图
        val emptyView =
            LayoutInflater.from(context).inflate(R.layout.layout_home_wallpaper_no_empty, null)
        emptyView?.findViewById<TextView>(R.id.tv_show_desc)?.setText("暂无数据")

        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableRefresh(true) // 是否支持下拉刷新，默认为true
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
            .setOnRefreshLoadMoreListener(this)
        with(requireView().findViewById<RecyclerView>(R.id.recyclerView)) {
            layoutManager =
                GridLayoutManager(this@HomeWallpaperListFragment.context, spanCount)
        }
        mHomeWallpaperListAdapter = HomeWallpaperListAdapter(requireActivity())
        mHomeWallpaperListAdapter!!.setEmptyView(emptyView)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .setAdapter(mHomeWallpaperListAdapter)
        // 点击跳转
        mHomeWallpaperListAdapter?.setOnItemClickListener { adapter, view, position ->
            // 跳转详情
            WallpaperDetailsListActivity.startActivity(
                requireActivity(),
                mHomeWallpaperListAdapter!!.data,
                pageNum,
                position, // 下标
                classId.toString())
        }
    }

    /**
     * Requests page pageNum for this category; no request is made when classId is null.
     */
    override fun initData() {
        Log.e("TAG", "initData 当前classId：" + classId)
        classId?.let {
            mPresenter.homeWallpaperListRequest(
                it,
                pageNum
            )
        }
    }

    /**
     * Page 1 replaces the adapter contents and ends the refresh, while later pages are appended
     * and end the load-more. For example, 20 items on page 1 replace the list and move pageNum to
     * 2, and an empty page 3 ends load-more with no more data and leaves pageNum at 3. A null list
     * counts as empty, and the final 1-pixel scroll runs in every case.
     */
    private fun setData(listBeans: MutableList<WallpaperModel>?) {
        if (!listBeans.isNullOrEmpty()) {
            if (pageNum == 1) {
                mHomeWallpaperListAdapter?.setNewInstance(listBeans)
                requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
                    .finishRefresh()
            } else {
                mHomeWallpaperListAdapter?.addData(listBeans)
                requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
                    .finishLoadMore()
            }
            pageNum++
        } else {
            if (pageNum == 1) {
                requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
                    .finishRefreshWithNoMoreData()
                // Clearing the list lets the empty view from initRecyclerView show.
                mHomeWallpaperListAdapter?.setNewInstance(null)
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
                    .finishLoadMoreWithNoMoreData()
            }
        }
        // 列表滚动1像素
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            ?.scrollBy(0, 1)
    }

    override fun requestWallpaperDataResult(
        isSuccess: Boolean?,
        data: List<WallpaperModel>?,
        code: String?,
        msg: String?
    ) {
        // Only an explicit false counts as failure, and a null isSuccess falls through to setData.
        // pageNum is not changed here, so a retry requests the same page.
        if (isSuccess == false) {
            val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
            if (pageNum == 1) refreshLayout.finishRefresh(false) else refreshLayout.finishLoadMore(false)
            return
        }
        setData(data as MutableList<WallpaperModel>?)
    }

    /********** 刷新加载更多Start *********/
    // 加载更多
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The request runs 250 ms after the gesture and reads pageNum when it runs, so a refresh
        // in between makes it ask for page 1.
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).postDelayed({
            classId?.let {
                mPresenter.homeWallpaperListRequest(
                    it,
                    pageNum
                )
            }
        }, 250)

    }

    // 刷新
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // With pageNum back at 1, the result replaces the list instead of being appended.
        pageNum = 1// 重置页码
        classId?.let {
            mPresenter.homeWallpaperListRequest(
                it,
                pageNum
            )
        }
    }
    /********** 刷新加载更多**END *********/
}
