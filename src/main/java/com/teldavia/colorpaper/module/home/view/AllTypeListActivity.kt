/*
 * Lists every wallpaper category in a vertical list. initView wires the header's back action and
 * attaches a WallpaperAllTypeAdapter to the RecyclerView. initData sends a single presenter
 * request. The result callback swaps the whole category list into the adapter, with no paging or
 * refresh.
 */
package com.teldavia.colorpaper.module.home.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.teldavia.colorpaper.R
import com.teldavia.colorpaper.module.home.adapter.WallpaperAllTypeAdapter
import com.teldavia.colorpaper.module.home.contract.AllTypeListContract
import com.teldavia.colorpaper.module.home.model.WallpaperTypeModel
import com.teldavia.colorpaper.module.home.presenter.AllTypeListPresenter
import com.teldavia.colorpaper.widget.HeaderLayout
import com.mivalio.libcommon.basemvp.MVPBaseActivity

class AllTypeListActivity : MVPBaseActivity<AllTypeListPresenter>(),
    AllTypeListContract {
    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, AllTypeListActivity::class.java)
            context.startActivity(intent)
        }
    }

    var mAdapter: WallpaperAllTypeAdapter? = null
    override var pageName: String = "壁纸所有分类"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            navigationBarColorInt(resources.getColor(R.color.white))
            init()
        }
    }

    override fun layoutResId(): Int {
        return R.layout.activity_wallpaper_all_type
    }

    override fun initView() {
        super.initView()
        findViewById<HeaderLayout>(R.id.header_layout).setOnLeftImageViewClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The adapter is created only once, so a repeated initView call reuses it along with any
        // items it already holds.
        if (null == mAdapter) {
            mAdapter = WallpaperAllTypeAdapter()
        }

        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
    }


    override fun initData() {
        super.initData()
        // Categories come in one request with no page argument.
        mPresenter.allTypeListRequest()

    }

    override fun requestWallpaperTypeDataResult(
        isSuccess: Boolean?,
        data: List<WallpaperTypeModel>?,
        code: String?,
        msg: String?
    ) {
        // The adapter contents are replaced with the data exactly as delivered, whatever
        // isSuccess, code and msg say. A null list is passed on unchanged.
        mAdapter?.setNewInstance(data as MutableList<WallpaperTypeModel>?)
    }

}
