/*
 * Lets the user preview a skin image from a fixed image URL, loaded with Glide, tune its opacity
 * with a seek bar, and pick which checkbox targets apply, then persist the choice. Pressing the
 * set button requires one of the two target checkboxes and a permission check. If that check
 * fails, a permission guide is launched with request code 19999 and onActivityResult retries.
 * downLoad saves a SkinConfigEntity through the companion and broadcasts a switch-state intent.
 * The companion shares one lazily created DAO, used both to read the currently used config and to
 * save a new one.
 */
package com.teldavia.colorpaper.module.skin.db

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.luck.picture.lib.utils.ToastUtils
import com.teldavia.colorpaper.R
import com.teldavia.colorpaper.db.LaiDianDatabase
import com.teldavia.colorpaper.module.base.BaseDownloadActivity
import com.teldavia.colorpaper.utils.SettingPermissionUtils
import com.mivalio.libad.pri.util.ext.dp

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_wallpager_detail.*

import org.jetbrains.anko.startActivity

class SkinDetailActivity : BaseDownloadActivity() {
    companion object {
        /**
         * Static cache shared by every call of both companion functions, built from the
         * application context so it does not hold an activity.
         */
        private var skinConfigDao: SkinConfigDao? = null
        fun startActivity(context: Context) {
            context.startActivity<SkinDetailActivity>()
        }

        /**
         * Queries on the io scheduler and calls back on the main thread with the first used row,
         * or with null when the list is empty or the query errors; the returned Disposable lets
         * the caller cancel.
         */
        fun getSkinConfig(context: Context, result: DaoCheckResulListener<in SkinConfigEntity>) :Disposable?{
            if (skinConfigDao == null) {
                skinConfigDao =
                    LaiDianDatabase.getInstance(context.applicationContext).skinConfigDao
            }
            return skinConfigDao?.getUsedSkinConfig()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    if (!it.isNullOrEmpty()) {
                        result.result(it.get(0))
                    } else {
                        result.result(null)
                    }
                }, {
                    result.result(null)
                })

        }

        fun saveSkinConfig(context: Context, bean: SkinConfigEntity) {
            if (skinConfigDao == null) {
                skinConfigDao =
                    LaiDianDatabase.getInstance(context.applicationContext).skinConfigDao
            }

            // Each write below is started with a bare subscribe() and not awaited, so clearing the
            // old row and the path lookup are not ordered against each other.
            skinConfigDao?.getUsedSkinConfig()?.subscribeOn(Schedulers.io())?.subscribe({
                if (!it.isNullOrEmpty()) {
                    //把之前使用的配置标记为未使用
                    it.get(0).run {
                        used = false
                        updateTime = System.currentTimeMillis()
                        skinConfigDao?.updateSkinConfig(this)?.subscribe()
                    }
                }
                //查找path 有就更新，没有就插入
                skinConfigDao?.getSkinConfigByPath(bean.videoPath)?.subscribe({
                    if (!it.isNullOrEmpty()) {
                        //更新
                        it.get(0).run {
                            used = true
                            updateTime = System.currentTimeMillis()
                            alpha = bean.alpha
                            vxSwitch = bean.vxSwitch
                            qqSwitch = bean.qqSwitch
                            voiceSwitch = bean.voiceSwitch
                            videoPath = bean.videoPath
                            skinConfigDao?.updateSkinConfig(this)?.subscribe()
                        }
                    } else {
                        skinConfigDao?.insertSkinConfig(bean)?.subscribe()
                    }
                }, {
                    // A failed lookup falls back to inserting bean as a new row.
                    skinConfigDao?.insertSkinConfig(bean)?.subscribe()
                })
            }, { })

        }

        val TEST_WALLPAGER_URL = "https://wx4.sinaimg.cn/mw690/0066T9L8gy1hsiwto60lij30v91voke5.jpg"
    }

    /**
     * Starting opacity, applied in initView before the seek bar is touched.
     */
    private var alpha = 0.4f

    override var pageName: String = "设置皮肤"

    override fun layoutResId(): Int = R.layout.activity_wallpager_detail

    private var videoImg:String?=null
    private var videoName:String?=null
    private var videoID:String?=null
    private var videoUrl:String?=null
    private var skinType = 1
    private var skinId = -1

    override fun initView() {
        super.initView()
        iv_skin.alpha = alpha
        Glide.with(this@SkinDetailActivity)
            .load(TEST_WALLPAGER_URL).into(iv_skin)
    }

    override fun initData() {
        super.initData()
    }

    override fun initClick() {
        //设置seekBar 滑动进度同时显示进度
        val lpTvProgress = tv_progress.layoutParams as ConstraintLayout.LayoutParams
        // Delayed 100 ms so seekBar.width has been measured; at width 0 the margin would be
        // negative. Example: width 650 px, dp(50) = 150 px, progress 40 gives margin (500 × 40) /
        // 100 = 200.
        seekBar.postDelayed(Runnable {
            lpTvProgress.marginStart = (seekBar.width - dp(50)) * seekBar.progress / 100
            tv_progress.layoutParams = lpTvProgress
            tv_progress.text = ((seekBar.progress * 100 / 100)).toString() + "%"
        }, 100)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(s: SeekBar?, progress: Int, fromUser: Boolean) {
                // Maps progress 0..100 to alpha 0.05..about 0.959 (0.05 + 100/110), so the preview
                // is never fully hidden or fully opaque.
                alpha = 0.05f + progress / 110f
                iv_skin.alpha = alpha
                lpTvProgress.marginStart = (seekBar.width - dp(50)) * progress / 100
                tv_progress.layoutParams = lpTvProgress
                // progress × 100 / 100 equals progress, so the label shows the raw 0..100 value.
                tv_progress.text = ((progress * 100 / 100)).toString() + "%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })


        //保存设置 绑定页面切换广播
        btn_set.setOnClickListener {
            // At least one of the two target checkboxes must be checked; the voice checkbox alone
            // does not count.
            if (!cb_vx_skin.isChecked && !cb_qq_skin.isChecked) {
                ToastUtils.showToast(this@SkinDetailActivity, "请至少选择一项设置皮肤")
            } else {
                setSkin()
            }
        }
    }

    private fun setSkin() {
        // With the lock-screen permission the config is saved at once; otherwise the guide's
        // result returns through onActivityResult with request code 19999.
        if (SettingPermissionUtils.checkLockScreenPermission(this@SkinDetailActivity)){
            downLoad()
        }else{
            SettingPermissionUtils.guideSkinPermission(
                this@SkinDetailActivity,
                requestCode = 19999,
                tipName = "微信/QQ皮肤"
            )
        }
    }



    /**
     * Saves the current alpha and the three checkbox states, then sends an implicit broadcast with
     * skinSwitchState = true.
     */
    private fun downLoad() {
        saveSkinConfig(
            this,
            SkinConfigEntity(
                alpha,
                cb_vx_skin.isChecked,
                cb_qq_skin.isChecked,
                cb_voice.isChecked,
                TEST_WALLPAGER_URL,
                videoImg,
                videoName,
                videoID,
                videoUrl,
                skinId,
                skinType,
            )
        )
        val bd = Intent()
        bd.putExtra("skinSwitchState",true)
        bd.action = "ACTION_SKIN_SWITCH_STATE"
        sendBroadcast(bd)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 19999 && resultCode == Activity.RESULT_OK) {
            // A null result intent ends handling even when the result is RESULT_OK.
            data ?: return

            // Re-checks with checkSkinPermission, not the checkLockScreenPermission used in
            // setSkin, before saving.
            if (SettingPermissionUtils.checkSkinPermission(this@SkinDetailActivity)){
                downLoad()
            }
        }
    }

}
