/*
 * Single-layout counterpart of the multi-type adapter: each row uses the layout id passed to the
 * constructor. On RecyclerView attach it inflates the same empty-state view, fills it through
 * reloadEmptyView and registers it with setEmptyView. Subclasses override the open hooks to change
 * or disable it, and the setters have no effect until attachment creates the views.
 */
package com.mivalio.libcommon.base.third

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivalio.libcommon.R

abstract class BaseListAdapter<T> : BaseQuickAdapter<T, BaseListViewHolder> {
    constructor(@LayoutRes layoutResId: Int) : super(layoutResId)

    private var emptyIv: ImageView? = null
    private var emptyTv: TextView? = null

    fun isEmpty() = dataSize() == 0
    fun dataSize() = data.size

    fun lastItem(): T? {
        // Null when there are no items, so callers never hit the exception last() throws on an
        // empty list.
        return if (dataSize() > 0) data.last() else null
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (emptyViewEnable()) {
            val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty, null)
            emptyTv = emptyView.findViewById(R.id.emptyTv)
            emptyIv = emptyView.findViewById(R.id.emptyIv)
            // Fills the views before setEmptyView, so the first empty state already shows the
            // subclass's text and image.
            reloadEmptyView()
            setEmptyView(emptyView)
        }
    }

    open fun setEmptyText(emptyText: String) {
        emptyTv?.text = emptyText
    }

    open fun setEmptyImg(@DrawableRes res: Int?) {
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
