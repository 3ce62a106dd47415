/*
 * Binds each string item into the row's mCameraIv view through ImageLoader, so file paths and
 * resource Uris go through the same loading call with no per-type branch.
 */
package com.mivalio.libpersonalcenter.module.feedback.adapter

import android.widget.ImageView
import com.mivalio.libcommon.base.third.BaseListAdapter
import com.mivalio.libcommon.base.third.BaseListViewHolder
import com.mivalio.libcommon.utils.ImageLoader
import com.mivalio.libpersonalcenter.R

/**
 * 反馈图片：已选图片路径与“添加图片”格（资源 Uri）
 */
class PublishImageAdapter : BaseListAdapter<String>(R.layout.item_publish_image) {
    override fun convert(holder: BaseListViewHolder, item: String) {
        ImageLoader.loadImage(holder.getView<ImageView>(R.id.mCameraIv), item)
    }

}
