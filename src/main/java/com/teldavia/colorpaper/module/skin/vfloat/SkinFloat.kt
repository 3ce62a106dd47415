/*
 * Manages one full-screen overlay window that shows the saved skin and does not react to touch or
 * drag, addressed through EasyFloat by SKIN_FLOAT_TAG. createSkinFloat builds the window. When
 * creation succeeds, it reads the stored SkinConfigEntity through SkinDetailActivity.getSkinConfig
 * and either draws it as an image or passes it to startVideo. changeSkinVideo reads the config
 * again and swaps which view is visible. show and hide toggle the window and broadcast the new
 * state, and dismissSKinFloat tears the window down.
 */
package com.teldavia.colorpaper.module.skin.vfloat

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import cn.sinata.xldutils.gone
import cn.sinata.xldutils.visible
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.teldavia.colorpaper.R
import com.teldavia.colorpaper.module.skin.db.DaoCheckResulListener
import com.teldavia.colorpaper.module.skin.db.SkinConfigEntity
import com.teldavia.colorpaper.module.skin.db.SkinDetailActivity
import io.reactivex.disposables.CompositeDisposable

object SkinFloat {

    const val SKIN_FLOAT_TAG = "tag_skin_float"

    /**
     * Created by createSkinFloat and set to null by dismissSKinFloat. Config lookups that finish
     * while it is null are not tracked.
     */
    private var mDisposable: CompositeDisposable? = null

    /**
     * The getter is renamed because on the JVM it would otherwise have the same signature as the
     * isCreated() function below.
     */
    @get:JvmName("getCreated")
    var isCreated = false
        private set

    fun isCreated() = isCreated

    private var currentBean: SkinConfigEntity? = null

    private var isChangeVideoPath = false

    fun createSkinFloat(context: Context) {
        if (null == mDisposable) mDisposable = CompositeDisposable()
        // Uses the application context so the overlay is not tied to the caller's Activity.
        // Because touch and drag are off, the full-screen window does not take touches.
        EasyFloat.with(context.applicationContext)
            .setTag(SKIN_FLOAT_TAG)
            .setDragEnable(false)
            .setTouchEnable(false)
            .setAnimator(null)
            .setMatchParent(widthMatch = true, heightMatch = true)
            .setShowPattern(ShowPattern.ALL_TIME)
            .setImmersionStatusBar(true)
            .setLayout(R.layout.float_skin)
            .registerCallback {
                createResult { isCreate, msg, view ->
                    isCreated = isCreate
                    // The config is loaded only after the layout exists, because getEntity finds
                    // its views through EasyFloat.getFloatView.
                    if (isCreated) {
                        getEntity(context)
                        sendBroadcast(context, true)
                    }
                }
            }
            .show()
    }


    fun dismissSKinFloat() {
        isCreated = false
        EasyFloat.dismiss(SKIN_FLOAT_TAG, true)
        mDisposable?.clear()
        mDisposable = null
    }

    private fun getEntity(context: Context) {
        SkinDetailActivity.getSkinConfig(context, object : DaoCheckResulListener<SkinConfigEntity> {
            override fun result(entity: SkinConfigEntity?) {
                Log.e("TAG", "##########getSkinConfig############")
                Log.e("TAG", Gson().toJson(entity))
                if (null != entity) {
                    currentBean = entity
                    val decorView = EasyFloat.getFloatView(SKIN_FLOAT_TAG)
                    // If the window is gone by the time the lookup returns, the entity is still
                    // stored in currentBean but nothing is drawn.
                    if (null != decorView) {
                        // type 0 is a video skin, anything else is shown as an image
                        if (entity.type != 0) {
                            Log.e("TAG", "创建悬浮窗 skinFloat")
                            val skin = decorView.findViewById<ImageView>(R.id.iv_skin)
                            Glide.with(context).load(entity.videoPath).into(skin)
                            skin.alpha = entity.alpha
                        } else {
                            val videoContainer = decorView.findViewById<FrameLayout>(R.id.video_container)
                            startVideo(context, videoContainer, entity)
                        }
                    }
                }
            }
        })?.let {
            mDisposable?.add(it)
        }
    }

    fun changeSkinVideo(context: Context) {
        SkinDetailActivity.getSkinConfig(context, object : DaoCheckResulListener<SkinConfigEntity> {
            override fun result(entity: SkinConfigEntity?) {
                if (null != entity) {
                    currentBean = entity
                    isChangeVideoPath = true
                    val decorView = EasyFloat.getFloatView(SKIN_FLOAT_TAG)
                    if (null != decorView) {
                        val skin = decorView.findViewById<ImageView>(R.id.iv_skin)
                        val videoContainer = decorView.findViewById<FrameLayout>(R.id.video_container)

                        // Starts from the video container. Only for type 1 does it switch back to
                        // the image. For any other type the container stays visible with whatever
                        // it already holds.
                        skin.gone()
                        videoContainer.visible()
                        // type 1 is an image skin
                        if (entity.type == 1)
                        {
                            videoContainer.removeAllViews()
                            videoContainer.gone()
                            skin.visible()
                            Glide.with(context).load(entity.videoPath).into(skin)
                            skin.alpha = entity.alpha
                        }
                    }
                }

            }
        })?.let {
            mDisposable?.add(it)
        }
    }


    private fun startVideo(
        context: Context,
        container: ViewGroup,
        bean: SkinConfigEntity
    ) {
    }

    fun isShow(): Boolean {
        return EasyFloat.isShow(SKIN_FLOAT_TAG)
    }

    /**
     * The broadcast carries true here and false in hide, so receivers can track whether the skin
     * is on screen.
     */
    fun show(context: Context) {
        sendBroadcast(context, true)
        EasyFloat.show(SKIN_FLOAT_TAG)
    }

    fun hide(context: Context) {
        sendBroadcast(context, false)
        EasyFloat.hide(SKIN_FLOAT_TAG)
    }


    private fun sendBroadcast(
        context: Context,
        value: Boolean
    ) {
        val bundle = Intent()
        bundle.putExtra("ACTION_KEY", value)
        bundle.action = "ACTION_SKIN_CHANGE"
        context.sendBroadcast(bundle)
    }

}
