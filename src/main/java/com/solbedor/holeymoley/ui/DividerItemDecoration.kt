/*
 * Reserves room for the divider in getItemOffsets and paints it into that room in onDraw. Both
 * methods apply the same position tests, so the spacing and the drawing agree.
 */
package com.solbedor.holeymoley.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Draws the divider below each row, above the first one too when addTopDivider is set, and leaves
 * it out below the last row when showLastDivider is not set.
 */
class DividerItemDecoration(private val divider: Drawable,
                            private val addTopDivider: Boolean = true,
                            private val showLastDivider: Boolean = true) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view no longer tied to an adapter position gets no offset.
        if (position == RecyclerView.NO_POSITION) return
        if (addTopDivider && position == 0) outRect.top = divider.intrinsicHeight
        // With three items and showLastDivider false, positions 0 and 1 get a bottom gap, while
        // position 2 does not because 2 < 3 - 1 fails.
        if (showLastDivider || position < state.itemCount - 1) outRect.bottom = divider.intrinsicHeight
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)
            // Children without an adapter position, such as ones being removed, are skipped.
            if (position == RecyclerView.NO_POSITION) continue
            if (addTopDivider && position == 0) {
                // The top divider fills the gap above the first row that its top offset reserved.
                divider.setBounds(left, child.top - divider.intrinsicHeight, right, child.top)
                divider.draw(canvas)
            }
            if (showLastDivider || position < state.itemCount - 1) {
                divider.setBounds(left, child.bottom, right, child.bottom + divider.intrinsicHeight)
                divider.draw(canvas)
            }
        }
    }
}
