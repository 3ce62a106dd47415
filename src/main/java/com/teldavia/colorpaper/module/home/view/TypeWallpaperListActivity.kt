/*
 * An activity that shows one wallpaper category as a two-column grid, loaded page by page. The
 * category's name and id arrive as the "type_name" and "type_id" extras, which the companion
 * startActivity puts in. Every request goes through the presenter's
 * typeWallpaperListRequest(typeId, mPageNum). The result comes back in requestWallpaperDataResult,
 * which passes successful data to setData. mPageNum is shared state: 1 means a first load or a
 * refresh, and setData increments it only after applying a non-empty page, so the next load-more
 * asks for the following page.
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
import com.teldavia.colorpaper.module.home.contract.TypeWallpaperListContract
import com.teldavia.colorpaper.module.home.model.WallpaperModel
import com.teldavia.colorpaper.module.home.presenter.TypeWallpaperListPresenter
import com.teldavia.colorpaper.widget.HeaderLayout
import com.mivalio.libcommon.basemvp.MVPBaseActivity
import kotlinx.android.synthetic.main.activity_type_wallpaper_listview.*

/**
 * @Desc: 分类列表
 * @Path : com.teldavia.colorpaper.module.home.view.TypeWallpaperListActivity
 */
class TypeWallpaperListActivity : MVPBaseActivity<TypeWallpaperListPresenter>(),
    TypeWallpaperListContract, OnRefreshLoadMoreListener {

    var typeName: String? = null
    var typeId: String? = null
    override var pageName: String = "分类壁纸列表"
    override fun layoutResId(): Int {
        return R.layout.activity_type_wallpaper_listview
    }

    private var mPageNum = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        // 1.获取Intent对象
        val intent = intent
        // 2、通过Intent对象获取传递的数据
        typeName = intent.getStringExtra("type_name")
        // The extras are read before super.onCreate, so typeName and typeId are already set for
        // anything that onCreate of the base class runs.
        typeId = intent.getStringExtra("type_id")
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .navigationBarColorInt(resources.getColor(R.color.white))
            .init()

        Log.e("TAG", "typeName：${typeName}" + ";  typeId：${typeId}")

        header_layout.setMidText(typeName)
        header_layout.setOnLeftImageViewClickListener { finish() }

    }

    override fun initView() {
        super.initView()
        initRecyclerView()
    }

    override fun initData() {
        super.initData()
        // Without a type_id extra, no request is sent, here or in onRefresh and onLoadMore.
        if (typeId != null) {
            mPresenter!!.typeWallpaperListRequest(typeId.toString() , mPageNum)
        }
    }

    private val spanCount = 2
    private fun initRecyclerView() {

        // The empty view is inflated without a parent, and its text is replaced before it is
        // handed to the adapter. The adapter shows it when its data is empty or null.
        var emptyView = LayoutInflater.from(this).inflate(
            R.layout.layout_home_wallpaper_no_empty,
            null
        )
        emptyView?.apply {
            var tv_show_desc = findViewById<TextView>(R.id.tv_show_desc)
            tv_show_desc.text = "暂无数据"
        }

        mSmartRefreshLayout.setEnableRefresh(true) //是否启用下拉刷新功能
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this) // 刷新加载更多监听
        recyclerView.layoutManager = GridLayoutManager(this, spanCount)

        mHomeWallpaperListAdapter = HomeWallpaperListAdapter(this)
        mHomeWallpaperListAdapter!!.setEmptyView(
            emptyView
        )
        recyclerView.adapter = mHomeWallpaperListAdapter

        // Item 处理
        mHomeWallpaperListAdapter?.apply {
            // The click passes the adapter's whole current list, the tapped position and mPageNum.
            // After a successful load, mPageNum is already the next page to fetch. For example,
            // after pages 1 and 2 have loaded, it is 3.
            setOnItemClickListener { adapter, view, position ->
                WallpaperDetailsListActivity.startActivity(
                    this@TypeWallpaperListActivity,
                    data,
                    mPageNum,
                    position,
                    typeId.toString()
                )
            }
        }
    }

    // Resetting to page 1 makes setData replace the list rather than append to it.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPageNum = 1
        if (typeId != null) {
            mPresenter!!.typeWallpaperListRequest(
                typeId.toString(),
                mPageNum
            )
        }
    }

    // Load-more reuses mPageNum unchanged, because setData has already advanced it. The request is
    // posted with a 250 ms delay.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mSmartRefreshLayout.postDelayed({
            if (typeId != null) {
                mPresenter!!.typeWallpaperListRequest(typeId.toString(), mPageNum)
            }

        }, 250)
    }

    private var mHomeWallpaperListAdapter: HomeWallpaperListAdapter? = null

    override fun requestWallpaperDataResult(
        isSuccess: Boolean?,
        data: List<WallpaperModel>?,
        code: String?,
        msg: String?
    ) {
        // Only an explicit false counts as failure, so a null isSuccess is handled as success. On
        // failure, mPageNum is left as it is, so the next refresh or load-more asks for the same
        // page. The refresh or load-more indicator is closed based on whether that page is 1.
        if (isSuccess == false) {
            if (mPageNum == 1) {
                mSmartRefreshLayout.finishRefresh(false)
            } else {
                mSmartRefreshLayout.finishLoadMore(false)
            }
            return
        }
        // The List is cast to MutableList because setData takes a MutableList.
        setData(data as MutableList<WallpaperModel>?)
    }

    private fun setData(listBeans: MutableList<WallpaperModel>?) {
        // A null or empty result on page 1 clears the adapter, so the empty view appears, and
        // marks that there is no more data. On a later page it only marks that there is no more
        // data. In both cases mPageNum is not advanced.
        if (listBeans == null || listBeans.isEmpty()) {
            if (mPageNum == 1) {
                mSmartRefreshLayout.finishRefreshWithNoMoreData() // 刷新完成并标记没有更多数据
                mHomeWallpaperListAdapter?.setNewInstance(null)
            } else {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData() // 完成加载并标记没有更多数据
            }
        } else {
            // Page 1 replaces the adapter's data and later pages append to it. Both branches then
            // advance mPageNum. For example, a successful first page sets mPageNum to 2.
            if (mPageNum == 1) {
                mHomeWallpaperListAdapter?.setNewInstance(listBeans)
                mSmartRefreshLayout.finishRefresh()
            } else {
                mHomeWallpaperListAdapter?.addData(listBeans!!)
                mSmartRefreshLayout.finishLoadMore()
            }
            mPageNum++
        }

        // This one-pixel scroll runs after every setData call, whether the result was empty or
        // not.
        recyclerView?.scrollBy(0, 1);
    }

    companion object {
        /**
         * The name and id go into the same two extra keys that onCreate reads.
         */
        fun startActivity(context: Context, name: String, id: String) {
            var intent = Intent(context, TypeWallpaperListActivity::class.java)
            val bundle = Bundle()
            bundle.putString("type_name", name)
            bundle.putString("type_id", id)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
