/*
 * Works out each item's insets in a RecyclerView. For a GridLayoutManager the item's column and
 * row come from its span lookup; for any other layout manager every item is a single-column row of
 * its own. The horizontal spacing is split so that each column's left plus right inset adds up to
 * the same share. The outer top and bottom margins go only on the first and last rows.
 */
package com.mivalio.libcommon.widget.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a vertical list or grid, in px: horizontalSpace between columns, verticalSpace
 * between rows, and left/top/right/bottom around the whole list. Columns keep equal widths.
 */
class CommonItemDecoration(
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    private val leftSpace: Int,
    private val topSpace: Int,
    private val rightSpace: Int,
    private val bottomSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Items that are being removed have no adapter position, so they get no offsets.
        if (position == RecyclerView.NO_POSITION) return
        val itemCount = state.itemCount
        val layoutManager = parent.layoutManager
        val spanCount: Int
        val column: Int
        val row: Int
        val lastRow: Int
        if (layoutManager is GridLayoutManager) {
            val lookup = layoutManager.spanSizeLookup
            spanCount = layoutManager.spanCount
            // An item spanning several columns gets the span index of its first column.
            column = lookup.getSpanIndex(position, spanCount)
            row = lookup.getSpanGroupIndex(position, spanCount)
            lastRow = lookup.getSpanGroupIndex(itemCount - 1, spanCount)
        } else {
            spanCount = 1
            column = 0
            row = position
            lastRow = itemCount - 1
        }
        // each column's share of the horizontal spacing, so all columns get the same width
        val share = (leftSpace + rightSpace + (spanCount - 1) * horizontalSpace) / spanCount
        // For example, with leftSpace 0, rightSpace 0, horizontalSpace 30 and 3 columns, share is
        // 20. Columns 0, 1 and 2 then get left/right of 0/20, 10/10 and 20/0, so each gap between
        // columns comes to 30.
        outRect.left = leftSpace + column * (horizontalSpace - share)
        outRect.right = share - outRect.left
        outRect.top = if (row == 0) topSpace else verticalSpace
        // Every row but the last gets no bottom inset, because the next row's top inset
        // (verticalSpace) supplies the gap between them.
        outRect.bottom = if (row == lastRow) bottomSpace else 0
    }
}
