/*
 * Shows a wallpaper as a see-through chat-skin preview, lets the user choose its transparency and
 * which chats get it, and saves that choice as the skin config in use. onCreate reads the
 * WallpaperModel from the intent, and initData loads its url into the preview. A tap on the set
 * button must pass a checkbox check, a VIP check and a lock-screen permission check before
 * downLoad builds a SkinConfigEntity and passes it to saveSkinConfig. The companion keeps one
 * lazily created SkinConfigDao that both getSkinConfig and saveSkinConfig use.
 */
package com.teldavia.colorpaper.module.skin.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.SeekBar
import android.widget.Toast

import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.utils.ToastUtils
import com.teldavia.colorpaper.R
import com.teldavia.colorpaper.db.LaiDianDatabase
import com.teldavia.colorpaper.module.base.BaseDownloadActivity
import com.teldavia.colorpaper.module.home.model.WallpaperModel
import com.teldavia.colorpaper.module.mine.view.MemberDetailsActivity
import com.teldavia.colorpaper.module.skin.db.DaoCheckResulListener
import com.teldavia.colorpaper.module.skin.db.SkinConfigDao
import com.teldavia.colorpaper.module.skin.db.SkinConfigEntity
import com.teldavia.colorpaper.utils.SettingPermissionUtils
import com.mivalio.libpersonalcenter.constant.UserInfoCache

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_skin_detail.*

import org.jetbrains.anko.startActivity

class SkinDetailActivity : BaseDownloadActivity() {

    private var mWallpaperModel: WallpaperModel? = null

    override var pageName = "皮肤详情"
    private var isWxType = true
    /**
     * Starting preview opacity, applied in initData before the user moves the seek bar.
     */
    private var alpha = 0.4f

    private var skinType = 1
    /**
     * id, skinType and the video fields are never reassigned in this class, so downLoad always
     * saves these initial values.
     */
    private var id = -1
    private var videoImg: String? = null
    private var videoName: String? = null
    private var videoID: String? = null
    private var videoUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT>=33){
            // API 33 and up use the typed overload; older versions cast the result. The model is
            // read before super.onCreate so it is already set for any setup that call triggers.
            mWallpaperModel= intent.getSerializableExtra("key_item_wallpaper",WallpaperModel::class.java)
        }else{
            mWallpaperModel= intent.getSerializableExtra("key_item_wallpaper") as WallpaperModel?
        }

        super.onCreate(savedInstanceState)

        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            navigationBarColorInt(resources.getColor(R.color.white))
            init()
        }
    }

    override fun layoutResId() = R.layout.activity_skin_detail

    override fun initClick() {
        header_layout.setOnLeftImageViewClickListener { finish() }
        iv_switch_type.setOnClickListener {
            // The flag flips on every tap so the background and button images alternate; it only
            // changes the preview and is not saved.
            if (isWxType) {
                isWxType = false
                iv_skin_type_bg.setImageResource(R.drawable.img_wx_bg)
                iv_switch_type.setImageResource(R.drawable.btn_wx_bg)
            } else {
                isWxType = true
                iv_skin_type_bg.setImageResource(R.drawable.img_qq_bg)
                iv_switch_type.setImageResource(R.drawable.btn_qq_bg)
            }
        }

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Maps progress to opacity with a small floor, e.g. 0 gives 0.05, 55 gives 0.55
                // and 100 gives about 0.96.
                alpha = (progress / 110F) + 0.05f
                iv_skin_bg.alpha = alpha
                // In integer math progress * 100 / 100 equals progress, so 40 shows "40%".
                tv_show_progress.text = "${progress * 100 / 100}" + "%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })






        btn_set.setOnClickListener {
            if (!cb_qq_skin.isChecked && !cb_vx_skin.isChecked) {
                ToastUtils.showToast(this, "请至少选择一项设置皮肤")
                return@setOnClickListener
            }
            // Non-VIP users are sent to the member page and nothing is saved.
            if(!UserInfoCache.isVip()){
                Toast.makeText(this,"开通会员，无限使用该功能~",Toast.LENGTH_SHORT).apply { show() }

                MemberDetailsActivity.startActivity(this)
            }else{
                setSkin()
            }

        }

    }

    override fun initData() {
        super.initData()

        Glide.with(this).asBitmap().load(mWallpaperModel?.url).into(iv_skin_bg)
        iv_skin_bg.alpha = alpha


    }

    private fun setSkin() {
        // Without the lock-screen permission the user is guided to grant it (request code 1), and
        // downLoad does not run.
        if (SettingPermissionUtils.checkLockScreenPermission(this)) {
            downLoad()
        } else {
            SettingPermissionUtils.guideSkinPermission(
                this, 1,
                "微信/QQ皮肤"
            )
        }
    }



    private fun downLoad() {
        val skinConfigEntity = SkinConfigEntity(
            alpha,
            cb_vx_skin.isChecked,
            cb_qq_skin.isChecked,
            false,
            mWallpaperModel?.url,
            videoImg,
            videoName,
            videoID,
            videoUrl,
            id,
            skinType
        )

        val skinSwitchIntent = Intent().apply {
            putExtra("skinSwitchState", true)
            action = "ACTION_SKIN_SWITCH_STATE"
        }
        // The broadcast goes out once saveSkinConfig's database writes are done.
        saveSkinConfig(this,skinConfigEntity) { sendBroadcast(skinSwitchIntent) }
        // Shown at once, without waiting for the database writes.
        ToastUtils.showToast(this, "皮肤设置成功，赶紧去微信/QQ看看吧~")
    }

    companion object {

        /**
         * Shared by every caller and built from the application context, so it does not hold an
         * Activity.
         */
        private var skinConfigDao: SkinConfigDao? = null

        // 启动当前Activity
        fun startActivity(context: Context, item: WallpaperModel) {
            context.startActivity<SkinDetailActivity>("key_item_wallpaper" to item)
        }

        //获取皮肤配置
        fun getSkinConfig(
            context: Context,
            result: DaoCheckResulListener<SkinConfigEntity>
        ): Disposable? {
            if (skinConfigDao == null) {
                skinConfigDao =
                    LaiDianDatabase.getInstance(context.applicationContext).getSkinConfigDao()
            }
            // Results arrive on the main thread. The caller gets the first used row, or null when
            // the list is empty or the query fails. The return is null only if the DAO is null.
            return skinConfigDao?.getUsedSkinConfig()?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())?.subscribe({
                if (!it.isNullOrEmpty()) {
                    result.result(it[0])
                } else {
                    result.result(null)
                }
            }, { result.result(null) })
        }

        //存储皮肤设置
        fun saveSkinConfig(context: Context, bean: SkinConfigEntity, saved: () -> Unit = {}) {
            if (skinConfigDao == null) {
                skinConfigDao =
                    LaiDianDatabase.getInstance(context.applicationContext).getSkinConfigDao()
            }
            // There is no observeOn here, so these callbacks and saved() run on background
            // scheduler threads.
            skinConfigDao?.getUsedSkinConfig()?.subscribeOn(Schedulers.io())?.subscribe({
                if (!it.isNullOrEmpty()) {
                    it[0].apply {
                        // The old row's used flag is cleared, and this update is not awaited
                        // before the lookup below.
                        used = false
                        updateTime = System.currentTimeMillis()
                        skinConfigDao?.updateSkinConfig(this)?.subscribe()
                    }
                }
                // If a row with the same videoPath exists, it is reused so that path has no
                // duplicate rows. Otherwise the bean is inserted.
                skinConfigDao?.getSkinConfigByPath(bean.videoPath)?.subscribe(
                    {
                        if (!it.isNullOrEmpty()) {
                            // The new settings are copied onto the existing row, which keeps that
                            // row's own identity.
                            it[0].apply {
                                alpha = bean.alpha
                                vxSwitch = bean.vxSwitch
                                qqSwitch = bean.qqSwitch
                                voiceSwitch = bean.voiceSwitch
                                videoPath = bean.videoPath
                                used = true
                                updateTime = System.currentTimeMillis()
                                skinConfigDao?.updateSkinConfig(this)?.subscribe { saved() }
                            }
                        } else {
                            skinConfigDao?.insertSkinConfig(bean)?.subscribe { saved() }
                        }
                    },
                    {
                        // A failed lookup falls back to an insert, so saved() still runs once that
                        // insert completes.
                        skinConfigDao?.insertSkinConfig(bean)?.subscribe { saved() }
                    }
                )
            }, {

            })
        }


    }
}
