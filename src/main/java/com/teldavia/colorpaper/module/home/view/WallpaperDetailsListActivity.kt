/*
 * Shows wallpapers as a vertically paging full-screen list and lets the user like, download, or
 * apply the current one to the home screen, the lock screen or both. Callers pass the starting
 * list through the companion's shared mWallpaperList and pass the position, page number and mode
 * (class, album, liked or downloaded) as intent extras. The mode decides which presenter request
 * refresh and load-more send. Presenter replies come back through requestWallpaperDataResult,
 * which hands non-empty pages to setData, and through requestWallpaperLikeResult, which patches
 * one adapter row. A snap scroll listener keeps mCurrentPosition on the item the set-wallpaper
 * dialog acts on and loads more near the end, while membership, login and a rewarded ad gate the
 * download and set actions.
 */
package com.teldavia.colorpaper.module.home.view

import android.Manifest
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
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
import com.teldavia.colorpaper.module.home.contract.WallpaperDetailsListContract
import com.teldavia.colorpaper.module.home.model.WallpaperModel
import com.teldavia.colorpaper.module.home.presenter.WallpaperDetailsListPresenter
import com.teldavia.colorpaper.module.mine.view.ColseBackVipEvent
import com.teldavia.colorpaper.module.mine.view.LoginActivity
import com.teldavia.colorpaper.module.mine.view.LoginEvent
import com.teldavia.colorpaper.module.mine.view.MemberDetailsActivity
import com.teldavia.colorpaper.module.skin.db.WallpaperDao
import com.teldavia.colorpaper.module.skin.view.SkinDetailActivity
import com.teldavia.colorpaper.utils.Config
import com.teldavia.colorpaper.utils.download.DownLoadStatus
import com.teldavia.colorpaper.utils.download.DownloadManager
import com.tbruyelle.rxpermissions2.RxPermissions
import com.mivalio.libad.pri.constant.AdConstant
import com.mivalio.libcommon.basemvp.MVPBaseActivity
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.permission.PermissionsSyncTipsUtils
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import com.mivalio.libpersonalcenter.widget.dialog.OnDialogClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.android.synthetic.main.activity_wallpaper_details_listview.*
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 壁纸详情列表
 */
class WallpaperDetailsListActivity : MVPBaseActivity<WallpaperDetailsListPresenter>(), OnRefreshLoadMoreListener, WallpaperDetailsListContract {

    override var pageName: String = "壁纸列表"
    companion object {

        /**
         * Extra keys used only by startActivity and onCreate; if one side renames a key, the other
         * silently falls back to the getXxxExtra defaults.
         */
        private const val KEY_POSITION = "key_position"
        private const val KEY_PAGE_NUM = "key_page_num"
        private const val KEY_CLASS_ID = "key_class_id"
        private const val KEY_ALBUM_ID = "key_album_id"
        private const val KEY_MY_LIKE = "key_my_like"
        private const val KEY_MY_DOWNLOAD = "key_my_download"

        /**
         * Handed over by reference, not through the Intent, so it outlives the activity and is
         * shared by every open instance; each startActivity call overwrites it, with null too.
         * setRecyclerView shows it, and the scroll listener reads its size.
         */
        var mWallpaperList: MutableList<WallpaperModel>? = null
        /**
         * Filled on the first saveWallpaperEntity call from the application context, then reused
         * for every later save.
         */
        private var wallpaperDao: WallpaperDao? = null

        /**
         * Stores data in the companion before launching and packs the rest as extras. like and
         * download are only put when non-null, so null and false both read back as false. Example:
         * startActivity(ctx, list, 2, 7, classId = "x") opens on item 7 in class mode with page 2
         * as the next page to request.
         */
        fun startActivity(context: Context, data: MutableList<WallpaperModel>? = null, pageNum: Int, position: Int, classId: String? = null, albumId : String? = null, like: Boolean? = false , download: Boolean? = false) {
            val intent = Intent(context, WallpaperDetailsListActivity::class.java)
            mWallpaperList = data

            val bundle = Bundle()
            bundle.putInt(KEY_POSITION, position)
            bundle.putInt(KEY_PAGE_NUM, pageNum)
            bundle.putString(KEY_CLASS_ID, classId)
            bundle.putString(KEY_ALBUM_ID, albumId)
            like?.let { bundle.putBoolean(KEY_MY_LIKE,like) }
            download?.let { bundle.putBoolean(KEY_MY_DOWNLOAD,download) }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Upserts item by id. It reads the stored list on the io scheduler, then either stamps
         * updateTime and updates each row whose id matches, or stamps it and inserts when nothing
         * matches, so the saved row always carries the time of the latest save.
         */
        fun saveWallpaperEntity(context: Context, item: WallpaperModel) {
            if (wallpaperDao == null) {
                wallpaperDao = LaiDianDatabase.getInstance(context.applicationContext).wallpaperDao
            }
            wallpaperDao?.let { dao ->
                val listData = dao.getWallpaperListData()
                // The update and insert subscriptions are started inside this callback, so they
                // run on the thread that delivers the read; a failed read is only logged, and
                // nothing is written.
                listData.subscribeOn(Schedulers.io())
                    .subscribe({ result ->
                        // 判断是否已经存在
                        var isEquals = false
                        if (!result.isNullOrEmpty()) {
                            for (i in result) {
                                // Every row with the same id triggers its own update, because the
                                // loop does not stop at the first match.
                                if (item.id == i.id) {
                                    isEquals = true
                                    item.updateTime = System.currentTimeMillis()
                                    dao.update(item).subscribe()
                                }
                            }
                        }
                        // Covers both an empty table and a table without this id.
                        if (!isEquals) {
                            //数据库中不存在该数据
                            item.updateTime = System.currentTimeMillis()
                            dao.insertWallpaperModel(item).subscribe()

                        }
                    }, { error ->
                        Log.e("TAG", "数据库操作错误：${error.message}")
                    })

            }

        }
    }

    /**
     * Adapter position recorded when a drag begins; onScrolled compares the snapped position
     * against it.
     */
    private var mCurrentItem = 0
    /**
     * The item the screen rests on. It starts at the intent position, changes when scrolling
     * settles, and is the item read by the set-wallpaper dialog.
     */
    private var mCurrentPosition = 0
    private var mDownload: Boolean = false
    /**
     * Becomes true when the snapped position is lower than the item the drag started from.
     */
    private var mIsReverseScroll = false
    /**
     * Set after a rewarded ad watched from unlockDialog, and it lets the member gates in the set
     * button and the download handler pass. Only a finished download clears it.
     */
    private var mIsUnlockResource = false
    private var mLike: Boolean = false
    private var mWallpaperDetailsListAdapter: WallpaperDetailsListAdapter? = null
    /**
     * Next page to request. setData adds one after each non-empty page, and onRefresh resets it to
     * 1.
     */
    private var mPageNum : Int = 1
    /**
     * Used with mLike and mDownload to choose the request: liked wins, then downloaded, then a
     * non-empty class id, and otherwise the album id.
     */
    private var mClassId: String = ""
    private var mAlbumId: String = ""

    override fun layoutResId(): Int {
        return R.layout.activity_wallpaper_details_listview
    }

    /**
     * The extras are copied into fields before super.onCreate; initData and setRecyclerView read
     * these fields. A missing position or page number reads as 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        intent?.run {
            this@WallpaperDetailsListActivity.mCurrentPosition = this.getIntExtra(KEY_POSITION,0)
            this@WallpaperDetailsListActivity.mPageNum = this.getIntExtra(KEY_PAGE_NUM,0)
            // String? as the SDK types getStringExtra (android-all's annotations are ignored here): a missing extra reads "null"
            this@WallpaperDetailsListActivity.mClassId = (this.getStringExtra(KEY_CLASS_ID) as String?).toString()
            this@WallpaperDetailsListActivity.mAlbumId = (this.getStringExtra(KEY_ALBUM_ID) as String?).toString()
            this@WallpaperDetailsListActivity.mLike = this.getBooleanExtra(KEY_MY_LIKE,false)
            this@WallpaperDetailsListActivity.mDownload = this.getBooleanExtra(KEY_MY_DOWNLOAD,false)
        }
        super.onCreate(savedInstanceState)
        // Dark status-bar icons over a white navigation bar.
        ImmersionBar.with(this,false).run {
            statusBarDarkFont(true)
            navigationBarColorInt(resources.getColor(R.color.white))
        }.init()
        // Paired with the unregister in onDestroy, so the two handlers below only receive events
        // while this activity exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * A ColseBackVipEvent reopens the unlock dialog, which offers a rewarded ad instead of
     * membership.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: ColseBackVipEvent) {
        unlockDialog.showPopupWindow()
    }
    /**
     * After a LoginEvent, and only when AdConfig.wechatLogin is set, the user is sent on to the
     * membership page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: LoginEvent) {
        if(AdConfig.wechatLogin) {
            Toast.makeText(this@WallpaperDetailsListActivity, "开通会员，无限使用该功能~", Toast.LENGTH_SHORT).show()
            MemberDetailsActivity.startActivity(this)
        }
    }

    /**
     * 显示激励广告
     */
    private fun showRewardAd(rewardSuccess: () -> Unit) {
        // The ad is shown only when ads are loaded, an ad object exists and adControled() is
        // false. In every other case rewardSuccess runs at once, so no available ad counts as a
        // free pass. A fully watched ad runs the callback, and an unfinished one only shows a
        // toast.
        val rewardAd = AdConfig.freePetRewardAd
        if (AdConfig.isLoadAD && rewardAd != null && !AdConfig.adControled()) {
            sendLog(
                LogModel(
                    AdConstant.AD_NAME_REWARD.toString(), "showRewardAdStatus", arrayListOf(
                        "isLoadAD=${AdConfig.isLoadAD}",
                        "adControlled=${AdConfig.adControled()}", "场景-6的广告状态=${true}"
                    )
                )
            )
            RewardAdHelper.loadRewardAd(this, rewardAd) {
                if (it) {
                    // 观看广告成功
                    rewardSuccess.invoke()
                } else {
                    Toast.makeText(this@WallpaperDetailsListActivity, "请坚持观看完整的视频，才能免费使用一次哟~", Toast.LENGTH_SHORT).show()

                }
            }
        } else {
            rewardSuccess.invoke()
        }
    }

    /**
     * Created on first use. A finished ad only sets mIsUnlockResource, so the user has to tap the
     * action again to use the unlock.
     */
    private val unlockDialog: UnlockDialog by lazy {
        UnlockDialog(this).apply {
            setVideoUnlockHandleListener(object : UnlockDialog.VideoUnlockHandleListener {
                override fun lookVideo() {
                    showRewardAd {
                       mIsUnlockResource = true
                    }
                }
            })
        }
    }

    /**
     * The type from the dialog picks the target: 1 means home and lock, 2 home only, and 3 lock
     * only; any other value does nothing. The item is looked up at confirm time from
     * mCurrentPosition, so it is the item the list last settled on.
     */
    private val setWallpaperDailog: SetWallpaperDailog by lazy {
        SetWallpaperDailog(this).apply {
            setOnDialogClickListener(object : OnDialogClickListener {
                override fun onConfirm(type: Int) {
                    val item = mWallpaperDetailsListAdapter?.getItem(mCurrentPosition)
                    item?.apply {
                        // Each confirm starts a new plain thread; the setter methods post their
                        // own toasts back to the main looper.
                        val t = Thread(Runnable {
                            when (type) {
                                3 -> {
                                    setLockWallpaper(this)
                                }

                                2 -> {
                                    setWallpaper(this)
                                }

                                1 -> {
                                    setWallpaperAndLock(this)
                                }
                            }
                        })
                        t.start()
                    }
                }

                override fun onCancel(type: Int) {

                }
            })
        }
    }

    override fun initView() {
        super.initView()

        // Pull-to-refresh and load-more both go to onRefresh and onLoadMore on this activity.
        mSmartRefreshLayout.setEnableRefresh(true)
        mSmartRefreshLayout.setEnableLoadMore(true)
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)

        setRecyclerView()

    }

    /**
     * 设置壁纸与锁屏
     */
    private fun setWallpaperAndLock(wallpaperModel: WallpaperModel) {
        // 获取 WallpaperManager 实例
        val wallpaperManager = WallpaperManager.getInstance(this)
        // 使用 Glide 加载图片
        Glide.with(this)
            .asBitmap()
            .load(wallpaperModel.url)
            .into(object : CustomTarget<Bitmap>() {
                // Below API 24 the flagged setBitmap does not exist, so only a toast is shown.
                // From API 24 on, the plain call and the FLAG_LOCK call together put the same
                // bitmap on the home screen and the lock screen.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // 检查 Android 版本是否大于等于 24
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // 先设置壁纸
                        wallpaperManager.setBitmap(resource)
                        // 再设置锁屏壁纸
                        wallpaperManager.setBitmap(resource, null, true, WallpaperManager.FLAG_LOCK)
                        // The toast is posted to the main looper, so it shows on the UI thread
                        // whichever thread delivered the bitmap.
                        val handler = android.os.Handler(android.os.Looper.getMainLooper())
                        handler.post {
                            // 这里放置在主线程中运行的代码
                            showToast("壁纸与锁屏设置成功")
                        }
                    } else {
                        // 版本过低
                        val handler = android.os.Handler(android.os.Looper.getMainLooper())
                        handler.post {
                            // 这里放置在主线程中运行的代码
                            showToast("当前版本过低，暂不支持设置")
                        }
                    }
                }

                // No view holds the bitmap, so nothing needs releasing when the load is cleared.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * Home screen only: FLAG_SYSTEM leaves the lock screen as it is.
     */
    private fun setWallpaper(wallpaperModel: WallpaperModel) {
        val wallpaperManager = WallpaperManager.getInstance(this)
        Glide.with(this)
            .asBitmap()
            .load(wallpaperModel.url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Same API 24 cutoff as in setWallpaperAndLock.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        wallpaperManager.setBitmap(resource, null, true, WallpaperManager.FLAG_SYSTEM)
                        val handler = android.os.Handler(android.os.Looper.getMainLooper())
                        handler.post {
                            // 这里放置在主线程中运行的代码
                            showToast("壁纸设置成功")
                        }
                    } else {
                        val handler = android.os.Handler(android.os.Looper.getMainLooper())
                        handler.post {
                            // 这里放置在主线程中运行的代码
                            showToast("当前版本过低，暂不支持设置")
                        }
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * Loads the image at wallpaperModel.url and applies it to the lock screen only, through
     * FLAG_LOCK; below API 24 it only reports that the version is too low.
     */
    private fun setLockWallpaper(wallpaperModel: WallpaperModel) {
        val wallpaperManager = WallpaperManager.getInstance(this)
        Glide.with(this)
            .asBitmap()
            .load(wallpaperModel.url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // 检查 Android 版本是否大于等于 24
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        wallpaperManager.setBitmap(resource, null, true, WallpaperManager.FLAG_LOCK)
                        val handler = android.os.Handler(android.os.Looper.getMainLooper())
                        handler.post {
                            // 这里放置在主线程中运行的代码
                            showToast("锁屏壁纸设置成功")
                        }
                    } else {
                        val handler = android.os.Handler(android.os.Looper.getMainLooper())
                        handler.post {
                            // 这里放置在主线程中运行的代码
                            showToast("当前版本过低，暂不支持设置")
                        }
                    }

                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    override fun initListener() {
        super.initListener()

        // The header's left icon closes the screen.
        header_layout.setOnLeftImageViewClickListener { finish() }

        btn_set_wallpaper.setOnClickListener {
            // In member mode, a non-VIP user without a pending unlock is stopped here. They are
            // sent to login when AdConfig.wechatLogin is set and they are logged out, and to the
            // membership page otherwise. Everyone else goes through showRewardAd, which may still
            // play an ad before the dialog opens. This path does not clear mIsUnlockResource.
            if (AdConfig.isMember  && !UserInfoCache.isVip() && !mIsUnlockResource) {
                if(AdConfig.wechatLogin && !UserInfoCache.isLogin()){
                    LoginActivity.startActivity(this)
                }else{
                    Toast.makeText(this@WallpaperDetailsListActivity, "开通会员，无限使用该功能~", Toast.LENGTH_SHORT).show()
                    MemberDetailsActivity.startActivity(this)
                }
                return@setOnClickListener
            }
            showRewardAd {
                setWallpaperDailog.showPopupWindow()
            }
        }

    }

    override fun initData() {
        super.initData()

        // Page 1 is requested only when no list was passed and mClassId is non-empty. A passed
        // list is shown as it is, and later pages continue from the passed page number.
        if((mWallpaperList.isNullOrEmpty()) && (mClassId.length > 0)) {
            mPageNum = 1
            if(mLike) {
                mPresenter.requestMyLikeWallpaper(mPageNum)
            }else if(mDownload){
                mPresenter.requestMyDownloadWallpaper(this,mPageNum)
            }else if (mClassId.length > 0 ){
                mPresenter.homeWallpaperListRequest(mClassId, mPageNum)
            }else{
                mPresenter.albumWallpaperListRequest(mAlbumId, mPageNum)
            }
        }
    }

    /**
     * Read by the layout manager; onClickPreviewLockBg sets it to false to freeze paging during a
     * lock-screen preview.
     */
    private var canScrollVertically = true

    private fun setRecyclerView() {
        // The adapter is kept if it already exists, so its items survive another call to
        // setRecyclerView.
        if (mWallpaperDetailsListAdapter == null) {
            mWallpaperDetailsListAdapter = WallpaperDetailsListAdapter()
        }
        val mLayoutManager = object : LinearLayoutManager(this@WallpaperDetailsListActivity) {
            override fun canScrollVertically(): Boolean {
                return canScrollVertically
            }
        }
        mRecyclerView.layoutManager = mLayoutManager
        mRecyclerView.adapter = mWallpaperDetailsListAdapter

        // The companion list goes into the adapter. When it is null or empty, the list stays empty
        // until setData delivers a presenter page.
        mWallpaperList?.apply {
            if (this.isNotEmpty() && this.size > 0) {
                mWallpaperDetailsListAdapter?.setNewInstance(this)
            }
        }




        mWallpaperDetailsListAdapter?.setHandlerCallback(object :
            WallpaperDetailsListAdapter.WallpaperDetailHandlerCallback {
            override fun onClickLiveWallpaper(item: WallpaperModel, position: Int) {
                // 发送收藏请求
                var like = 1
                // Toggle: an isLike of 0 requests 1, and any other value requests 0. Example:
                // isLike = 1 sends like = 0. The position is passed along so
                // requestWallpaperLikeResult updates the same row.
                if (item.isLike != 0) {
                    like = 0
                }
                mPresenter.requestLiveWallpaper(
                    item.id, like, position
                )
            }

            // Same gate as the set button. Returning early skips both the ad and the permission
            // request.
            override fun onClickDownloadWallpaper(item: WallpaperModel) {

                // 下载壁纸，需要会员权限/观看一个激励广告
                if (AdConfig.isMember && !UserInfoCache.isVip() && !mIsUnlockResource) {
                    if(AdConfig.wechatLogin && !UserInfoCache.isLogin()){
                        LoginActivity.startActivity(this@WallpaperDetailsListActivity)
                    }else{
                        Toast.makeText(this@WallpaperDetailsListActivity, "开通会员，无限使用该功能~", Toast.LENGTH_SHORT).show()
                        MemberDetailsActivity.startActivity(this@WallpaperDetailsListActivity)
                    }
                    return
                }

                showRewardAd {
                    // 动态申请文件读写权限
                    PermissionsSyncTipsUtils.showTipsStorage(
                        this@WallpaperDetailsListActivity,
                        "下载当前的壁纸保存到相册，需要开启文件读写权限"
                    )
                    // The tips banner shown just before this request is hidden in the result
                    // callback, whether or not permission is granted.
                    RxPermissions(this@WallpaperDetailsListActivity)
                        .request(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { granted ->
                            PermissionsSyncTipsUtils.hideTips()
                            // Both storage permissions must be granted. A denial opens a dialog
                            // that points to system settings, and the request is not retried.
                            if (granted) {
                                downloadFile(item)
                            } else {
                                PermissionsSyncTipsUtils.showSettingPermissionDialog(
                                    this@WallpaperDetailsListActivity,
                                    "请您去【系统设置】开启存储权限"
                                )
                            }
                        }
                }
            }

            override fun onClickSetSkinDetail(item: WallpaperModel) {
                SkinDetailActivity.startActivity(this@WallpaperDetailsListActivity, item)
            }

            override fun onClickPreviewLockBg(status: Boolean) {
                // A status of true means a lock-screen preview is open: refresh, load-more and
                // paging are switched off and the set button is hidden. A status of false restores
                // all four.
                runOnUiThread {
                    // 切换到主线程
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
        // 创建 PagerSnapHelper 对象
        val snapHelper = PagerSnapHelper()
        // 将 SnapHelper 绑定到 RecyclerView
        snapHelper.attachToRecyclerView(mRecyclerView)
        // 设置 RecyclerView 的 Item 缓存数目
        mRecyclerView.setItemViewCacheSize(6)

        // PagerSnapHelper makes each fling settle on exactly one item, so findSnapView gives the
        // current item. onScrolled only tracks direction, while onScrollStateChanged handles
        // position updates and paging.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 获取选中view
                val selectView = snapHelper.findSnapView(mLayoutManager) ?: return
                // 获取选中的view的position
                val position = recyclerView.getChildAdapterPosition(selectView)
                // 获取 RecyclerView 中当前标记位置的 View
                val viewByPosition = mLayoutManager.findViewByPosition(position)
                // Keeps mIsReverseScroll unchanged while the snapped item is still the one the
                // drag started from. Example: a drag that starts at 4 and snaps to 3 sets it to
                // true.
                if (position == this@WallpaperDetailsListActivity.mCurrentItem) {
                    return
                } else {
                    mIsReverseScroll = position < this@WallpaperDetailsListActivity.mCurrentItem
                }
            }


            // The body runs only when mWallpaperList is non-null; without a companion list,
            // mCurrentPosition keeps its intent value.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val view = snapHelper.findSnapView(mRecyclerView.layoutManager)
                view?.let {
                    mWallpaperList?.apply {
                        // 滑动到了目标位置
                        val position = recyclerView.getChildAdapterPosition(it)
                        // A state change is skipped when the snapped view has no adapter position.
                        if (position == RecyclerView.NO_POSITION) {
                            return
                        }
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // 找到该view对应的position
                            // 相对当前位置的偏移量
                            val relativePosition = Math.abs(position - this@WallpaperDetailsListActivity.mCurrentPosition)
                            Log.e("TAG", "position = ${position}  信息流  = relativePosition =  ${relativePosition}  ==== mCurrentPosition = ${this@WallpaperDetailsListActivity.mCurrentPosition}")

                            // 如果 size - position == 5 , 触发请求数据
                            if(this.size - position == 5){
                                // The size here is that of the companion list, not the adapter.
                                // With 20 items, settling on index 15 fires the request, and any
                                // other index does not. The request goes through onLoadMore, so it
                                // follows the mode the screen was opened in.
                                this@WallpaperDetailsListActivity.onLoadMore(mSmartRefreshLayout)
                            }

                            // 如果当前的位置不等于 上一个位置,说明有滑动,重置上一个位置
                            if (this@WallpaperDetailsListActivity.mCurrentPosition != position) {
                                this@WallpaperDetailsListActivity.mCurrentPosition = position
                            }
                        } else if (this@WallpaperDetailsListActivity.mCurrentPosition != -1) {
                            // While the list is not idle, only the start of a drag matters, and it
                            // records the starting item into mCurrentItem for onScrolled.
                            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                this@WallpaperDetailsListActivity.mCurrentItem = recyclerView.getChildAdapterPosition(it!!)
                            }
                        }
                    }

                }
            }
        })
        // 触发 scrollToPosition
        if (mCurrentPosition != 0) {
            android.util.Log.e("TAG", "mCurrentPosition： $mCurrentPosition")
            // Jumps to the caller's position with that item's top at the top edge; position 0
            // needs no jump.
            mLayoutManager.scrollToPositionWithOffset(mCurrentPosition, 0)
        }
    }
    /**
     * 下载文件
     */
    private fun downloadFile(item: WallpaperModel) {
        // The timestamp keeps repeated downloads of the same wallpaper from overwriting each
        // other.
        val fileName = "wallpaper_${System.currentTimeMillis()}.png"
        val file = File(Config.getVideoExtractStorageDirectory(this@WallpaperDetailsListActivity), fileName)
        showLoading("下载中...")
        // Collected in lifecycleScope, so the download flow is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            DownloadManager.download(item.url, file)
                .collect { downloadState ->
                    when (downloadState) {
                        is DownLoadStatus.Progress -> {
                            // 下载进度
                            val value = downloadState.value
                            // Progress only goes to the log; the loading view shows no percentage.
                            com.tencent.mm.opensdk.utils.Log.e("TAG", "下载进度：$value")
                        }

                        is DownLoadStatus.Error -> {
                            // Any exception from hiding the loader or showing the toast is printed
                            // and swallowed, so collection goes on.
                            try {
                                hideLoading()
                                Toast.makeText(this@WallpaperDetailsListActivity, "下载错误，或下载链接已失效~", Toast.LENGTH_SHORT).show()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        is DownLoadStatus.Done -> {
                            // 下载成功
                            try {
                                hideLoading()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // 保存到相册
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                                // 适配被废弃的行为
                                val uri = Uri.fromFile(file.absoluteFile)
                                // Up to API 29 the file is announced to the media scanner by
                                // broadcast. Above that, insertImage copies it into MediaStore
                                // under fileName.
                                this@WallpaperDetailsListActivity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                            } else {
                                // Android 10 以上使用新的 API
                                MediaStore.Images.Media.insertImage(
                                    contentResolver,
                                    file.absolutePath,
                                    fileName,
                                    null
                                )
                            }
                            // A finished download uses up the unlock, so the next gated action
                            // asks again.
                            mIsUnlockResource = false
                            // 记录到数据库
                            item.updateTime = System.currentTimeMillis()
                            // Records the download in the local table through the companion
                            // upsert.
                            saveWallpaperEntity(this@WallpaperDetailsListActivity, item)

                            // MainScope runs on the main dispatcher, so the toast shows on the UI
                            // thread. This scope is not tied to the activity lifecycle.
                            MainScope().launch {
                                Toast.makeText(
                                    this@WallpaperDetailsListActivity,
                                    "已保存至相册", Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                        }

                        else -> {
                            // Any other status hides the loader and shows a general download
                            // error.
                            try {
                                hideLoading()
                                Toast.makeText(this@WallpaperDetailsListActivity, "下载错误", Toast.LENGTH_SHORT)
                                    .show()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
        }
    }
    /**
     * Starts over at page 1 in the screen's mode. Because mPageNum is 1, setData then replaces the
     * adapter contents.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        this@WallpaperDetailsListActivity.mPageNum = 1
        if(this@WallpaperDetailsListActivity.mLike) {
            mPresenter.requestMyLikeWallpaper(mPageNum)
        }else if(this@WallpaperDetailsListActivity.mDownload){
            mPresenter.requestMyDownloadWallpaper(this,mPageNum)
        }else if(this@WallpaperDetailsListActivity.mClassId.length > 0 ) {
            mPresenter.homeWallpaperListRequest(this@WallpaperDetailsListActivity.mClassId, this@WallpaperDetailsListActivity.mPageNum)
        }else{
            mPresenter.albumWallpaperListRequest(this@WallpaperDetailsListActivity.mAlbumId, this@WallpaperDetailsListActivity.mPageNum)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The request waits 250 ms, and mPageNum is read when the delayed block runs. The scroll
        // listener also calls this method directly when the list settles five items from the end.
        mSmartRefreshLayout.postDelayed({
            if(this@WallpaperDetailsListActivity.mLike) {
                mPresenter.requestMyLikeWallpaper(this@WallpaperDetailsListActivity.mPageNum)
            }else if(this@WallpaperDetailsListActivity.mDownload){
                mPresenter.requestMyDownloadWallpaper(this,mPageNum)
            }else if(this@WallpaperDetailsListActivity.mClassId.length > 0 ) {
                mPresenter.homeWallpaperListRequest(this@WallpaperDetailsListActivity.mClassId, this@WallpaperDetailsListActivity.mPageNum)
            }else{
                mPresenter.albumWallpaperListRequest(this@WallpaperDetailsListActivity.mAlbumId, this@WallpaperDetailsListActivity.mPageNum)
            }
        }, 250)

    }

    override fun requestWallpaperDataResult(
        isSuccess: Boolean?,
        data: List<WallpaperModel>?,
        code: String?,
        msg: String?
    ) {
        // A failed reply ends refresh and load-more as failed, so loading can be tried again. An
        // empty reply ends refresh and ends load-more with no more data. setData only
        // receives non-empty pages from here.
        if (isSuccess != true) {
            mSmartRefreshLayout.finishRefresh(false)
            mSmartRefreshLayout.finishLoadMore(false)
            return
        }
        if (data.isNullOrEmpty()) {
            mSmartRefreshLayout.finishRefresh()
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
            return
        }
        // 有数据，展示列表
        setData(data as MutableList<WallpaperModel>)
    }

    /**
     * like echoes the value sent by onClickLiveWallpaper. A value of 0 clears the item's flag, and
     * anything else, null included, sets it to 1; then only that row is rebound.
     */
    override fun requestWallpaperLikeResult(
        isSuccess: Boolean?,
        code: String?,
        msg: String?,
        like: Int?,
        position: Int
    ) {
        // On failure the adapter item keeps its previous isLike.
        if (isSuccess != true) {
            //  请求失败
            showToast("请求收藏失败：$msg")
            return
        }
        // 请求成功
        when (like) {
            0 -> {
                showToast("取消收藏成功")
                mWallpaperDetailsListAdapter?.getItem(position)?.isLike = 0
                mWallpaperDetailsListAdapter?.notifyItemChanged(position)
            }
            else -> {
                // 收藏
                showToast("收藏成功")
                mWallpaperDetailsListAdapter?.getItem(position)?.isLike = 1
                mWallpaperDetailsListAdapter?.notifyItemChanged(position)
            }
        }

    }

    /**
     * Page 1 replaces the adapter list and finishes the refresh, and later pages are appended and
     * finish load-more. mPageNum goes up by one per non-empty page: refresh sets it to 1, that
     * page arrives and it becomes 2, and the next load-more asks for page 2.
     */
    private fun setData(listBeans: MutableList<WallpaperModel>?) {
        if (listBeans.isNullOrEmpty()) {
            if (mPageNum == 1) {
                // 数据已全部加载
                mSmartRefreshLayout.finishRefreshWithNoMoreData()
                mWallpaperDetailsListAdapter?.setNewInstance(null)
            } else {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        } else {
            if (mPageNum == 1) {
                mWallpaperDetailsListAdapter?.setNewInstance(listBeans)
                mSmartRefreshLayout.finishRefresh()
            } else {
                mWallpaperDetailsListAdapter?.addData(listBeans)
                mSmartRefreshLayout.finishLoadMore()
            }
            mPageNum++
        }
        // 轻微滚动以触发滑动监听
        mRecyclerView?.scrollBy(0, 1)
    }

}
