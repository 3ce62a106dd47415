/*
 * Shows recommended wallpapers as full-height pages in a vertically snapping list, fetches them
 * page by page from the presenter, and lets the user like, download or apply the page on screen.
 * Pull-to-refresh, load-more and a prefetch near the end of the list all call
 * requestRecommendWallpaperList with mPageNum. The result callbacks then replace or append adapter
 * data and advance mPageNum. The scroll listener keeps mCurrentPosition on the settled page, and
 * the set-wallpaper dialog reads that index to pick the item to apply. Downloading and applying
 * both pass a member check and then showRewardAd, and a finished download is recorded in the local
 * database through saveWallpaperEntity.
 */
package com.teldavia.colorpaper.module.recommend.view

import android.Manifest
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teldavia.colorpaper.R
import com.teldavia.colorpaper.db.LaiDianDatabase
import com.teldavia.colorpaper.module.ad.AdConfig
import com.teldavia.colorpaper.module.ad.RewardAdHelper
import com.teldavia.colorpaper.module.dialog.UnlockDialog
import com.teldavia.colorpaper.module.home.adapter.WallpaperDetailsListAdapter
import com.teldavia.colorpaper.module.home.model.WallpaperModel
import com.teldavia.colorpaper.module.home.view.SetWallpaperDailog
import com.teldavia.colorpaper.module.home.view.WallpaperDetailsListActivity
import com.teldavia.colorpaper.module.main.view.MainActivity
import com.teldavia.colorpaper.module.mine.view.ColseBackVipEvent
import com.teldavia.colorpaper.module.mine.view.LoginActivity
import com.teldavia.colorpaper.module.mine.view.MemberDetailsActivity
import com.teldavia.colorpaper.module.recommend.contract.MainRecommendContract
import com.teldavia.colorpaper.module.recommend.presenter.MainRecommendPresenter
import com.teldavia.colorpaper.module.skin.db.WallpaperDao
import com.teldavia.colorpaper.module.skin.view.SkinDetailActivity
import com.teldavia.colorpaper.utils.Config
import com.teldavia.colorpaper.utils.download.DownLoadStatus
import com.teldavia.colorpaper.utils.download.DownloadManager
import com.tbruyelle.rxpermissions2.RxPermissions
import com.mivalio.libad.pri.constant.AdConstant
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libcommon.basemvp.MVPBaseFragment
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.permission.PermissionsSyncTipsUtils
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import com.mivalio.libpersonalcenter.widget.dialog.OnDialogClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.math.abs
import kotlinx.android.synthetic.main.fragment_main_skin.*
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 推荐
 */
class MainRecommendFragment : MVPBaseFragment<MainRecommendPresenter>(), MainRecommendContract,
    OnRefreshLoadMoreListener {
    /**
     * Adapter index of the page the list last came to rest on. The dialog's confirm reads it to
     * choose the item, and setRecyclerView uses it to restore the scroll position when the view is
     * rebuilt.
     */
    internal var mCurrentPosition = 0
    /**
     * Index of the snapped page at the moment a drag starts (scroll state 1). onScrolled compares
     * the current snapped page against it.
     */
    internal var mCurrentItem = 0
    /**
     * Set by onScrolled: true while the snapped page has a lower index than mCurrentItem, for
     * example dragging from 4 back to 3.
     */
    internal var mIsReverseScroll = false
    /**
     * One-shot pass for the member check. The unlock dialog's reward ad sets it, and only a
     * completed download clears it, so until then both download and set-wallpaper skip the
     * membership redirect.
     */
    internal var mIsUnlockResource = false
    var mWallpaperDetailsListAdapter: WallpaperDetailsListAdapter? = null
    override var pageName: String = "皮肤"

    /**
     * Next page to request. A value of 1 makes the next result replace the list instead of
     * appending to it, and setData raises it only when a non-empty page arrives.
     */
    internal var mPageNum = 1
    /**
     * Read by the custom layout manager on every scroll check; cleared while the lock-screen
     * preview is shown, which freezes paging.
     */
    internal var canScrollVertically = true
    /**
     * Lazy, so requireActivity is only called after the fragment is attached. The confirm type
     * selects the target: 1 sets home and lock screens, 2 the home screen only, 3 the lock screen
     * only.
     */
    val setWallpaperDailog: SetWallpaperDailog by lazy {
        SetWallpaperDailog(requireActivity()).also {
            it.setOnDialogClickListener(object : OnDialogClickListener {
                override fun onConfirm(type: Int) {
                    // The item is looked up at confirm time from mCurrentPosition, so it is the
                    // page the list last settled on, not the page shown when the dialog was built.
                    mWallpaperDetailsListAdapter?.getItem(mCurrentPosition)?.let {
                        // The setter runs on a new worker thread, and each setter posts its toast
                        // back to the main looper.
                        Thread {
                            if (type == 1) {
                                setWallpaperAndLock(it)
                            } else if (type == 2) {
                                setWallpaper(it)
                            } else if (type == 3) {
                                setLockWallpaper(it)
                            }
                        }.start()
                    }
                }

                override fun onCancel(type: Int) {
                }
            })
        }
    }
    /**
     * Shown from onEventBus. Watching the reward ad to the end sets mIsUnlockResource, so the next
     * download or set-wallpaper action passes the member check.
     */
    private val unlockDialog: UnlockDialog by lazy {
        UnlockDialog(requireActivity()).apply {
            setVideoUnlockHandleListener(object : UnlockDialog.VideoUnlockHandleListener {
                override fun lookVideo() {
                    this@MainRecommendFragment
                        .showRewardAd {
                            mIsUnlockResource = true
                        }
                }
            }
            )
        }
    }

    /**
     * Registering here and unregistering in onDestroy ties the subscription to the fragment's
     * whole lifetime rather than to its view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dark status-bar text and a white navigation bar for this page.
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            navigationBarColorInt(resources.getColor(R.color.white))
        }.init()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun layoutResId(): Int {
        return R.layout.fragment_main_skin
    }

    /**
     * Wires the refresh layout's callbacks to this fragment, then builds the list.
     */
    override fun initView() {
        super.initView()
        mSmartRefreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnRefreshLoadMoreListener(this@MainRecommendFragment)
        }
        setRecyclerView()
    }

    //初始化RecyclerView
    private fun setRecyclerView() {
        //设置adapter
        if (mWallpaperDetailsListAdapter == null) {
            // The adapter is created only once and kept across view recreation; setRecyclerView
            // attaches the same instance and its data to each new RecyclerView.
            mWallpaperDetailsListAdapter = WallpaperDetailsListAdapter()
        }
        // The override reads canScrollVertically on every call, so changing that field enables or
        // freezes scrolling without replacing the manager.
        val layoutManager: LinearLayoutManager =
            object : LinearLayoutManager(requireActivity()) {
                override fun canScrollVertically(): Boolean {
                    //按标志控制是否可滚动
                    return canScrollVertically
                }
            }
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = mWallpaperDetailsListAdapter

        // Seeds the adapter with the shared list held in WallpaperDetailsListActivity when it has
        // items; otherwise the list stays empty until the initData request returns.
        if (!WallpaperDetailsListActivity.mWallpaperList.isNullOrEmpty() && WallpaperDetailsListActivity.mWallpaperList!!.size > 0) {
            mWallpaperDetailsListAdapter?.setNewInstance(WallpaperDetailsListActivity.mWallpaperList)
        }
        mWallpaperDetailsListAdapter?.setHandlerCallback(object :
            WallpaperDetailsListAdapter.WallpaperDetailHandlerCallback {
            override fun onClickLiveWallpaper(item: WallpaperModel, position: Int) {
                // Sends the opposite like state: an isLike of 0 requests 1, and any other value
                // requests 0. The position is passed through so requestWallpaperLikeResult can
                // refresh that row.
                mPresenter.requestLiveWallpaper(item.id, if (item.isLike == 0) 1 else 0, position)
            }

            //下载壁纸到本地相册
            override fun onClickDownloadWallpaper(item: WallpaperModel) {
                // Member check: when membership mode is on, the user is not VIP and no one-shot
                // unlock is pending, the user is sent to login (if login is required and missing)
                // or to the member page. Otherwise the download goes ahead through showRewardAd.
                if (AdConfig.isMember && !UserInfoCache.isVip() && !mIsUnlockResource) {
                    if (AdConfig.wechatLogin && !UserInfoCache.isLogin()) {
                        //开启微信登录时,未登录
                        LoginActivity.startActivity(requireActivity())
                    } else {
                        Toast.makeText(requireActivity(), "开通会员，无限使用该功能~", Toast.LENGTH_SHORT).show()
                        //跳转到会员界面由用户付费解锁
                        MemberDetailsActivity.startActivity(requireActivity())
                    }
                } else {
                    // Runs after the reward ad, or at once when no ad is shown. It shows the
                    // storage tip, requests both storage permissions, then downloads or points to
                    // system settings.
                    showRewardAd {
                        //showTipsStorage
                        PermissionsSyncTipsUtils.apply {
                            this.showTipsStorage(requireActivity(), "下载当前的壁纸保存到相册，需要开启文件读写权限")
                            val rxPermissions = RxPermissions(requireActivity())
                            rxPermissions
                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe { permissions ->
                                    PermissionsSyncTipsUtils.hideTips()
                                    // RxPermissions' request emits true only when every requested
                                    // permission is granted.
                                    if (permissions) {
                                        //权限申请成功
                                        downloadFile(item)
                                    } else {
                                        //权限被拒绝
                                        this.showSettingPermissionDialog(requireActivity(), "请您去【系统设置】开启存储权限")
                                    }
                                }
                        }
                    }
                }
            }

            override fun onClickSetSkinDetail(item: WallpaperModel) {
                SkinDetailActivity.startActivity(requireActivity(), item)
            }

            // status true means preview mode: refresh, load-more, paging and the set button are
            // all turned off; false turns them back on. runOnUiThread keeps these view changes on
            // the main thread whichever thread calls back.
            override fun onClickPreviewLockBg(status: Boolean) {
                //点击预览按钮之后UI变化
                requireActivity().runOnUiThread {
                    if (status) {
                        mSmartRefreshLayout.setEnableRefresh(false)
                        mSmartRefreshLayout.setEnableLoadMore(false)
                        canScrollVertically = false
                        btn_set_wallpaper.visibility = View.GONE

                    } else {
                        mSmartRefreshLayout.setEnableRefresh(true)
                        mSmartRefreshLayout.setEnableLoadMore(true)
                        canScrollVertically = true
                        btn_set_wallpaper.visibility = View.VISIBLE
                    }
                }
            }
        })

        // PagerSnapHelper makes each fling settle on one item, so findSnapView returns the single
        // page that fills the screen.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(mRecyclerView)
        // Keeps up to six off-screen item views bound, so paging back and forth nearby does not
        // rebind them.
        mRecyclerView.setItemViewCacheSize(6)
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val findSnapView = snapHelper.findSnapView(mRecyclerView.layoutManager)
                findSnapView?.let {
                    if (WallpaperDetailsListActivity.mWallpaperList != null) {
                        val position = recyclerView.getChildAdapterPosition(findSnapView)
                        // -1 is RecyclerView.NO_POSITION, returned when the snapped view has no
                        // adapter position yet; the callback stops there.
                        if (position == -1) {
                            return
                        }
                        // State 0 is SCROLL_STATE_IDLE and state 1 is SCROLL_STATE_DRAGGING.
                        if (newState == 0) {
                            Log.e(
                                "TAG", "position = " + position +
                                        "  信息流  = relativePosition =  " + abs(position - mCurrentPosition) +
                                        "  ==== mCurrentPosition = " + mCurrentPosition
                            )
                            //加载下一页
                            if (WallpaperDetailsListActivity.mWallpaperList!!.size - position == 5) {
                                // Prefetch: when the list comes to rest exactly five pages from
                                // the end of the shared list, for example size 20 at position 15,
                                // the next page is requested.
                                mPresenter.requestRecommendWallpaperList(
                                    mPageNum
                                )
                            }
                            if (mCurrentPosition != position) {
                                mCurrentPosition = position
                            }
                        } else if (mCurrentPosition != -1 && newState == 1) {
                            // At the start of a drag, the page under the finger is recorded so
                            // onScrolled can tell which way the user moves.
                            mCurrentItem = recyclerView.getChildAdapterPosition(findSnapView)
                        }
                    }
                }
            }

            // Runs on every scroll frame and recomputes mIsReverseScroll whenever the snapped page
            // differs from mCurrentItem.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val findSnapView = snapHelper.findSnapView(layoutManager)
                findSnapView?.let {
                    val position = recyclerView.getChildAdapterPosition(findSnapView)
                    layoutManager.findViewByPosition(position)
                    //重复判断了。
                    if (position == mCurrentItem) {
                        return
                    }
                    // With mCurrentItem 4, a snapped page of 3 gives true and a snapped page of 5
                    // gives false.
                    mIsReverseScroll = position < mCurrentItem
                }
            }
        })

        // When the view is rebuilt, this jumps back to the page last shown. Position 0 is skipped
        // because a fresh layout already starts there.
        if (mCurrentPosition != 0) {
            Log.e("TAG", "mCurrentPosition： $mCurrentPosition")
            layoutManager.scrollToPositionWithOffset(
                mCurrentPosition, 0
            )
        }
    }

    /**
     * 下载文件到本地
     * @param item
     */
    internal fun downloadFile(item: WallpaperModel) {
        // The timestamped name means repeated downloads of the same wallpaper create separate
        // files instead of overwriting one.
        val fileName = "wallpaper_" + System.currentTimeMillis() + ".png"
        val savePath =
            Config.getVideoExtractStorageDirectory(requireActivity())
        val wallpaperFile = File(savePath, fileName)
        showLoading("下载中...")
        // lifecycleScope ties the collection to the fragment's lifecycle, so it is cancelled when
        // the fragment is destroyed.
        lifecycleScope.launch {
            // Progress statuses are only logged. Error, Done and any other status each end the
            // loading indicator.
            DownloadManager.download(item.url, wallpaperFile).collect {
                if (it is DownLoadStatus.Progress) {
                    com.tencent.mm.opensdk.utils.Log.e("TAG", "下载进度：${it.value}")
                } else if (it is DownLoadStatus.Error) {
                    // requireActivity throws IllegalStateException if the fragment has been
                    // detached by the time a status arrives; the try keeps that from escaping the
                    // collector.
                    try {
                        hideLoading()
                        Toast.makeText(requireActivity(), "下载错误，或下载链接已失效~", Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (it is DownLoadStatus.Done) {
                    try {
                        hideLoading()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Up to API 29 a media-scan broadcast makes the file appear in the gallery; on
                    // later versions insertImage adds the image to MediaStore.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        val uri: Uri = Uri.fromFile(wallpaperFile.absoluteFile)
                        requireActivity().sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                    } else {
                        MediaStore.Images.Media.insertImage(requireActivity().contentResolver, wallpaperFile.absolutePath, fileName, null)
                    }
                    // Uses up the one-shot unlock, so the next download or set-wallpaper action
                    // goes through the member check again.
                    mIsUnlockResource = false
                    //下载之后保存到本地
                    //显示在相册中
                    item.updateTime = System.currentTimeMillis()
                    // Records the downloaded item with a fresh updateTime in the local database.
                    saveWallpaperEntity(requireActivity(), item)
                    MainScope().launch {
                        Toast.makeText(requireActivity(), "已保存至相册", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    try {
                        hideLoading()
                        Toast.makeText(requireActivity(), "下载错误", Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * 顶部刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes setData replace the list with the result instead of appending to
        // it.
        mPageNum = 1
        mPresenter.requestRecommendWallpaperList(mPageNum)
    }

    /**
     * 底部刷新
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Requests the current mPageNum after 250 ms. The page number is not changed here; setData
        // advances it when the page arrives.
        mSmartRefreshLayout.postDelayed(
            {
                mPresenter.requestRecommendWallpaperList(mPageNum)
            }, 250
        )
    }

    /**
     * Delivered on the main thread. The unlock dialog opens only while MainActivity.mCurrentNum
     * equals 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: ColseBackVipEvent) {
        if (MainActivity.mCurrentNum == 1) {
            unlockDialog.showPopupWindow()
        }
    }

    /**
     * 激励视频广告，播放完成后执行 rewardSuccess
     */
    internal fun showRewardAd(rewardSuccess: () -> Unit) {
        // The ad is shown only when ads are enabled, freePetRewardAd is configured and
        // adControled() is false. Otherwise rewardSuccess runs at once, so the gated action
        // proceeds without an ad.
        val adControlBean = AdConfig.freePetRewardAd
        if (AdConfig.isLoadAD && adControlBean != null && !AdConfig.adControled()) {
            sendLog(
                    LogModel(
                            AdConstant.AD_NAME_REWARD.toString(), "showRewardAdStatus", arrayListOf("isLoadAD=" + AdConfig.isLoadAD, "adControlled=" + AdConfig.adControled(), "场景-6的广告状态=true")
                    )
            )
            // The host activity must be a BaseActivity, or this cast throws ClassCastException. If
            // the video is not watched to the end, only a toast is shown and rewardSuccess is not
            // called.
            RewardAdHelper.loadRewardAd(requireActivity() as BaseActivity, adControlBean) { isPlayDone ->
                if (isPlayDone) {
                    rewardSuccess()
                } else {
                    Toast.makeText(requireActivity(), "请坚持观看完整的视频，才能免费使用一次哟~", Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            rewardSuccess()
        }
    }

    override fun initListener() {
        super.initListener()
        // Uses the same member check as downloading. Once it passes and the reward step completes,
        // the dialog opens, and its confirm applies the current page.
        btn_set_wallpaper.setOnClickListener {
            if (AdConfig.isMember && !UserInfoCache.isVip() && !mIsUnlockResource) {
                if (AdConfig.wechatLogin && !UserInfoCache.isLogin()) {
                    //开启微信登录时,未登录
                    LoginActivity.startActivity(requireActivity())
                } else {
                    Toast.makeText(requireActivity(), "开通会员，无限使用该功能~", Toast.LENGTH_SHORT).show()
                    //跳转到会员界面由用户付费解锁
                    MemberDetailsActivity.startActivity(requireActivity())
                }
            } else {
                showRewardAd { setWallpaperDailog.showPopupWindow() }
            }
        }
    }

    //设置壁纸与锁屏
    internal fun setWallpaperAndLock(wallpaperModel: WallpaperModel) {
        // Glide decodes the URL into a Bitmap target. On API 24+ the one-argument setBitmap sets
        // the system wallpaper and the FLAG_LOCK call sets the lock screen; older versions only
        // show a toast.
        val wallpaperManager = WallpaperManager.getInstance(requireActivity())
        Glide.with(this).asBitmap().load(wallpaperModel.url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    wallpaperManager.setBitmap(resource)
                    wallpaperManager.setBitmap(resource, null, true, WallpaperManager.FLAG_LOCK)
                    Handler(Looper.getMainLooper()).post { showToast("壁纸与锁屏设置成功") }
                } else {
                    Handler(Looper.getMainLooper()).post { showToast("当前版本过低，暂不支持设置") }
                }
            }

            // The bitmap is used only inside onResourceReady, so there is nothing to release when
            // the target is cleared.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    //设置壁纸
    internal fun setWallpaper(wallpaperModel: WallpaperModel) {
        val wallpaperManager = WallpaperManager.getInstance(requireActivity())
        Glide.with(this).asBitmap().load(wallpaperModel.url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // Home screen only: FLAG_SYSTEM leaves the lock screen as it is.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    wallpaperManager.setBitmap(resource, null, true, WallpaperManager.FLAG_SYSTEM)
                    Handler(Looper.getMainLooper()).post { showToast("壁纸设置成功") }
                } else {
                    Handler(Looper.getMainLooper()).post { showToast("当前版本过低，暂不支持设置") }
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    // 设置锁屏
    internal fun setLockWallpaper(wallpaperModel: WallpaperModel) {
        val wallpaperManager = WallpaperManager.getInstance(requireActivity())
        Glide.with(this).asBitmap().load(wallpaperModel.url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // A null crop hint applies the whole bitmap, and true allows the wallpaper to
                    // be backed up.
                    wallpaperManager.setBitmap(resource, null, true, WallpaperManager.FLAG_LOCK)
                    Handler(Looper.getMainLooper()).post { showToast("锁屏壁纸设置成功") }
                } else {
                    Handler(Looper.getMainLooper()).post { showToast("当前版本过低，暂不支持设置") }
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * First load: page 1, unless mPageNum was already advanced by earlier results.
     */
    override fun initData() {
        super.initData()
        mPresenter.requestRecommendWallpaperList(mPageNum)
    }

    override fun requestRecommendWallpaperListDataResult(
        isSuccess: Boolean?,
        data: List<WallpaperModel>?,
        code: String?,
        msg: String?
    ) {
        // mPageNum still tells which request failed: 1 means a refresh or the initial load,
        // anything higher means load-more. The matching indicator is ended as failed.
        if (isSuccess != true) {
            if (mPageNum == 1) {
                mSmartRefreshLayout.finishRefresh(false)
            } else {
                mSmartRefreshLayout.finishLoadMore(false)
            }
            showToast("请求失败：$msg")
            return
        }
        // The list is cast to MutableList for the adapter; a null result is passed through and
        // handled by setData.
        setData(data as MutableList<WallpaperModel>?)
    }

    override fun requestWallpaperLikeResult(
        isSuccess: Boolean?,
        code: String?,
        msg: String?,
        like: Int?,
        position: Int
    ) {
        if (isSuccess == true) {
            // A like of 0 means the item was removed from favourites. Any other value, including
            // null, is treated as a successful like.
            if (like != null && like == 0) {
                showToast("取消收藏成功")
                val item = mWallpaperDetailsListAdapter?.getItem(position)
                item?.isLike = 0
                mWallpaperDetailsListAdapter?.notifyItemChanged(position)
            } else {
                showToast("收藏成功")
                val item = mWallpaperDetailsListAdapter?.getItem(position)
                item?.isLike = 1
                mWallpaperDetailsListAdapter?.notifyItemChanged(position)
            }
        } else {
            showToast("请求收藏失败：$msg")
        }
    }

    /**
     * A non-empty page replaces the list on page 1 or is appended otherwise, then mPageNum goes up
     * by one. An empty page marks no more data, and on page 1 also clears the list. Example: a
     * first refresh with 10 items replaces the list and sets mPageNum to 2; an empty load-more
     * after that leaves mPageNum at 2.
     */
    private fun setData(listBeans: MutableList<WallpaperModel>?) {
        if (listBeans != null && listBeans.isNotEmpty()) {
            if (mPageNum == 1) {
                mWallpaperDetailsListAdapter?.setNewInstance(listBeans)
                mSmartRefreshLayout.finishRefresh()
            } else {
                mWallpaperDetailsListAdapter?.addData(listBeans)
                mSmartRefreshLayout.finishLoadMore()
            }
            mPageNum += 1
        } else {
            if (mPageNum == 1) {
                mSmartRefreshLayout.finishRefreshWithNoMoreData()
                mWallpaperDetailsListAdapter?.setNewInstance(null)
            } else {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

        // A one-pixel scroll after each result fires the scroll listener's onScrolled, unless
        // scrolling is frozen by preview mode.
        mRecyclerView?.scrollBy(0, 1)
    }

    companion object {
        /**
         * Cached by the first call from the application context and shared by all callers
         * afterwards.
         */
        internal var wallpaperDao: WallpaperDao? = null
        /**
         * Reads the stored wallpapers on the IO scheduler. A row with the same id is updated with
         * a fresh updateTime; if none matches, the item is inserted.
         */
        fun saveWallpaperEntity(context: Context, item: WallpaperModel) {
            if (wallpaperDao == null) {
                wallpaperDao = LaiDianDatabase.getInstance(context.applicationContext).wallpaperDao
            }
            wallpaperDao?.wallpaperListData?.subscribeOn(Schedulers.io())
                ?.subscribe({ list: List<WallpaperModel>? ->
                    var isStored = false
                    if (null != list && list.isNotEmpty()) {
                        for (newWallpaperModel in list) {
                            if (item.id == newWallpaperModel.id) {
                                isStored = true
                                item.updateTime = System.currentTimeMillis()
                                wallpaperDao!!.update(item).subscribe()
                            }
                        }
                    }
                    // No stored row had this id, so the item is inserted as a new row.
                    if (!isStored) {
                        item.updateTime = System.currentTimeMillis()
                        wallpaperDao!!.insertWallpaperModel(item).subscribe()
                    }
                }) { throwable: Throwable ->
                    Log.e(
                        "TAG",
                        "数据库操作错误：" + throwable.message
                    )
                }
        }
    }
}
