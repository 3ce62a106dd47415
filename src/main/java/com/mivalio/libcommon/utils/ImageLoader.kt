package com.mivalio.libcommon.utils

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.Target

object ImageLoader {



    private fun getGlideManage(context: Context): RequestManager {
        return Glide.with(context)
    }

    /**
     * 加载头像(圆形图片)
     * @param imageView ImageView
     * @param imgUrl String
     * @param placeHolderResId Int
     */
    fun loadAvatar(imageView: ImageView, imgUrl: String?, placeHolderResId: Int? = null) {
        // Avatars are always circle-cropped.
        loadImageCircle(imageView, imgUrl, placeHolderResId)
    }

    /**
     * 加载图片(自适应形状)
     * @param imageView ImageView
     * @param imgUrl String?
     */
    fun loadImage(imageView: ImageView, imgUrl: String?) {
        load(imageView, imgUrl)
    }

    /**
     * 加载图片(自适应形状)
     * @param imageView ImageView
     * @param imgResId Int
     */
    fun loadImage(imageView: ImageView, imgResId: Int) {
        // The same resource serves as both placeholder and image.
        getGlideManage(imageView.context)
            .load(imgResId)
            .placeholder(imgResId)
            .into(imageView)
    }

    /**
     * 加载圆形图片
     * @param imageView ImageView
     * @param imgUrl String
     * @param placeHolderResId Int
     */
    fun loadImageCircle(imageView: ImageView, imgUrl: String?, placeHolderResId: Int? = null) {
        // Glide throws when a load starts for a destroyed Activity, so the load is skipped
        // instead.
        if (contextIsDestroyed(imageView.context)) return

        val options = getGlideManage(imageView.context)
            .load(imgUrl)
            .circleCrop()
        placeHolderResId?.let {
            options.placeholder(it)
        }
        options.into(imageView)
    }

    /**
     * 加载图片
     * @param imageView ImageView 显示加载图的控件
     * @param imgUrl String? 加载图资源
     * @param placeHolderResId Int? 加载占位图资源
     * @param errorResId Int? 加载失败图资源
     * @param drawableTransitionOptions DrawableTransitionOptions? 显示图的过渡动画
     * @param loadOrigin Boolean 是否加载原图
     */
    fun load(
        imageView: ImageView,
        imgUrl: String?,
        placeHolderResId: Int? = null,
        errorResId: Int? = null,
        drawableTransitionOptions:  DrawableTransitionOptions? = null,
        loadOrigin: Boolean = false
    ) {
        if (contextIsDestroyed(imageView.context)) return

        val options = getGlideManage(imageView.context).load(imgUrl)
        // Each option is applied only when given, so Glide defaults hold otherwise.
        placeHolderResId?.let { options.placeholder(it) }
        errorResId?.let { options.error(it) }
        drawableTransitionOptions?.let { options.transition(it) }
        // SIZE_ORIGINAL decodes at source dimensions instead of the view size, so large images use
        // more memory.
        if (loadOrigin) options.override(Target.SIZE_ORIGINAL)
        options.into(imageView)
    }


    /**
     * Only a direct Activity is checked. Application or wrapper contexts always count as alive,
     * even when they wrap a destroyed Activity.
     */
    private fun contextIsDestroyed(context: Context): Boolean {
        return if (context is Activity) {
            context.isDestroyed
        } else {
            false
        }
    }
}
