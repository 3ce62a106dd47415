/*
 * View holder whose helpers load images into child ImageViews through ImageLoader and return the
 * holder, so calls can be chained while binding a row.
 */
package com.mivalio.libcommon.base.third

import android.view.View
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivalio.libcommon.utils.ImageLoader

class BaseListViewHolder(
    view: View
) : BaseViewHolder(view) {
    fun setImageUrl(@IdRes viewId: Int, imgUrl: String, @DrawableRes placeHolderResId: Int? = null, @DrawableRes errorResId: Int? = null): BaseListViewHolder {
        ImageLoader.load(getView<ImageView>(viewId), imgUrl, placeHolderResId, errorResId)
        return this
    }

    fun setImageUrl(@IdRes viewId: Int, imgUrl: String, @DrawableRes placeHolderAndErrorResId: Int? = null): BaseListViewHolder {
        // Uses one drawable as both the placeholder and the error image.
        setImageUrl(viewId, imgUrl, placeHolderAndErrorResId, placeHolderAndErrorResId)
        return this
    }

    fun loadAvatar(@IdRes viewId: Int, imgUrl: String?): BaseListViewHolder {
        // The URL may be null and is passed to ImageLoader.loadImageCircle as it is.
        ImageLoader.loadImageCircle(getView<ImageView>(viewId), imgUrl)
        return this
    }
}
