/*
 * Builds the wallpaper home screen: a horizontal album strip and category tabs, each tab holding a
 * HomeWallpaperListFragment for one category id. initData sends the album and category requests.
 * Their results come back through requestAlbumDataResult and requestTypeDataResult, which fill the
 * album adapter or build the tabs with setTab on success, and show a toast with the server message
 * otherwise. Tapping an album opens its wallpaper list, and the menu icon opens the full category
 * list.
 */
package com.teldavia.colorpaper.module.home.view

import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import cn.sinata.xldutils.utils.ToastUtils

import com.google.android.material.tabs.TabLayout
import com.teldavia.colorpaper.R
import com.teldavia.colorpaper.module.ad.AdConfig
import com.teldavia.colorpaper.module.ad.InterstitialAdHelper
import com.teldavia.colorpaper.module.home.adapter.HomeAlbumListAdapter
import com.teldavia.colorpaper.module.home.adapter.HomeTypeTabAdapter
import com.teldavia.colorpaper.module.home.contract.MainHomeContract
import com.teldavia.colorpaper.module.home.model.HomeAlbumModel
import com.teldavia.colorpaper.module.home.model.HomeTypeModel
import com.teldavia.colorpaper.module.home.presenter.MainHomePresenter
import com.mivalio.libcommon.basemvp.MVPBaseFragment

class MainHomeFragment : MVPBaseFragment<MainHomePresenter>(), MainHomeContract {
    override var pageName: String = "壁纸首页"
    private val mAlbumListAdapter: HomeAlbumListAdapter by lazy {
        HomeAlbumListAdapter()
    }

    /**
     * Created on first access, which needs the fragment to be attached to an activity because it
     * calls requireActivity.
     */
    private val changePageInterstitialAdHelper by lazy {
        InterstitialAdHelper.newInstance(
            requireActivity(),
            fullPath,
            AdConfig.changePageInterstitialAd,
            InterstitialAdHelper.Companion.AdType.changePage
        )
    }

    override fun layoutResId(): Int {
        return R.layout.fragment_main_home
    }

    override fun initView() {
        super.initView()
        // 专辑列表
        requireView().findViewById<RecyclerView>(R.id.recyclerAlbum)
            .layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerAlbum)
            .adapter = mAlbumListAdapter
        // 专辑列表点击
        mAlbumListAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAlbumListAdapter.data[position]
            // The album's name and id must be non-null here, since !! throws a
            // NullPointerException otherwise.
            AlbumWallpaperListActivity.startActivity(
                requireActivity(),
                item.name!!,
                item.id!!
            )
        }
    }

    override fun initData() {
        super.initData()
        // 请求数据
        mPresenter.homeAlbumDataRequest()
        mPresenter.homeTypeDataRequest()
    }

    /**
     * Filled only by setTab, with one fragment for each category that has a non-null id, and then
     * passed to the pager adapter.
     */
    val listTabFragment = arrayListOf<Fragment>()
    var homeTypeTitList: ArrayList<String> = arrayListOf()
    /**
     * Titles and fragments are collected separately, and each is added only when its field is
     * non-null. The offscreen page limit is set to the fragment count so every tab stays loaded;
     * for example, five categories give a limit of five. setupWithViewPager then links the tabs to
     * the pager.
     */
    private fun setTab(data: List<HomeTypeModel>?) {
        data?.forEachIndexed { index, model ->
            model.name?.let {
                requireView().findViewById<TabLayout>(R.id.tabLayout)
                    .getTabAt(index)
                    ?.setText(it)
                homeTypeTitList.add(it)
            }
            model.id?.let {
                listTabFragment.add(
                    HomeWallpaperListFragment.newInstance(it)
                )
            }
        }
        // 保持缓存数据
        requireView().findViewById<ViewPager>(R.id.viewPager)
            .offscreenPageLimit = listTabFragment.size
        // viewpager适配
        requireView().findViewById<ViewPager>(R.id.viewPager)
            .adapter = HomeTypeTabAdapter(
            listTabFragment,
            childFragmentManager,
            homeTypeTitList
        )
        // 关联viewpager和tablayout
        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .setupWithViewPager(requireView().findViewById(R.id.viewPager))
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initListener() {
        super.initListener()
        // 跳转分类列表页
        requireView().findViewById<ImageView>(R.id.iv_menu).setOnClickListener {
            // 查看分类
            AllTypeListActivity.startActivity(requireActivity())
        }
    }

    /********** 网络请求 **START *********/
    override fun requestAlbumDataResult(
        isSuccess: Boolean?,
        data: List<HomeAlbumModel>?,
        code: String?,
        msg: String?
    ) {
        // Only true counts as success, so a null or false isSuccess shows the failure toast.
        if (isSuccess == true) {
            mAlbumListAdapter.setNewInstance(data as MutableList<HomeAlbumModel>?)
        } else {
            ToastUtils.showLong("专辑加载失败：" + msg)
        }
    }

    override fun requestTypeDataResult(
        isSuccess: Boolean?,
        data: List<HomeTypeModel>?,
        code: String?,
        msg: String?
    ) {
        // As with albums, only true builds the tabs, and null or false shows the category failure
        // toast with the server message.
        if (isSuccess == true) {
            setTab(data)
        } else {
            ToastUtils.showLong("分类加载失败：" + msg)
        }
    }
    /********** 网络请求 **END *********/
}
