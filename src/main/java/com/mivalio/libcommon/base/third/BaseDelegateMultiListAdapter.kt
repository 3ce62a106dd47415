/*
 * Gives multi-type list adapters an empty-state view. On attach to a RecyclerView it inflates the
 * empty layout, keeps its text and image views, fills them via reloadEmptyView and registers it
 * with setEmptyView. Subclasses change the text or image, or turn the view off, through the open
 * hooks. Before attachment the views are null, so setEmptyText and setEmptyImg do nothing.
 */
package com.mivalio.libcommon.base.third

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.mivalio.libcommon.R

abstract class BaseDelegateMultiListAdapter<T> : BaseDelegateMultiAdapter<T, BaseListViewHolder>() {

    private var emptyIv: ImageView? = null
    private var emptyTv: TextView? = null
    fun dataSize() = data.size

    fun lastItem(): T? {
        // Returns null on an empty list, where calling last() would throw.
        return if (dataSize() > 0) data.last() else null
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (emptyViewEnable()) {
            val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty, null)
            emptyTv = emptyView.findViewById(R.id.emptyTv)
            emptyIv = emptyView.findViewById(R.id.emptyIv)
            reloadEmptyView()
            setEmptyView(emptyView)
        }
    }

    open fun setEmptyText(emptyText: String) {
        emptyTv?.text = emptyText
    }

    open fun setEmptyImg(@DrawableRes res: Int?) {
        // A null resource keeps whatever image the layout already shows.
        res?.let { emptyIv?.setImageResource(it) }
    }

    open fun emptyViewEnable(): Boolean = true

    open fun reloadEmptyView() {
        setEmptyText(emptyText())
        setEmptyImg(emptyImg())
    }

    open fun emptyImg(): Int? = null

    open fun emptyText(): String = "暂无相关数据"

    open fun getColor(@ColorRes colorResId: Int): Int {
        return context.getColor(colorResId)
    }
}
