/*
 * Each layout pass scraps all attached views and rebuilds the stack from the adapter. A
 * notifyDataSetChanged after a swipe therefore lays out the remaining cards again from position 0.
 */
package com.quavero.im.ecomm.view.card

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the first MAX_SHOW_COUNT items out as a centred stack. Item 0 is added last, so it is the
 * top card; each card under it is SCALE_GAP smaller and TRANS_Y_GAP lower.
 */
class SwipeCardLayoutManager : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val count = itemCount
        if (count == 0) return
        // Counting down adds the deeper cards first. With 6 items, positions 3, 2, 1 and 0 are
        // added in that order, and positions 4 and 5 get no view.
        for (position in minOf(count, CardConfig.MAX_SHOW_COUNT) - 1 downTo 0) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val lp = view.layoutParams as RecyclerView.LayoutParams
            val childWidth = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin
            val childHeight = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin
            // Each card is centred in the manager's own width and height, with its margins
            // included.
            val left = (width - childWidth) / 2
            val top = (height - childHeight) / 2
            layoutDecoratedWithMargins(view, left, top, left + childWidth, top + childHeight)
            // Position 2 gets scale 0.9 and sits 2 × TRANS_Y_GAP px lower.
            // CardItemTouchCallBack.onChildDraw moves cards away from these levels while a card is
            // dragged.
            view.scaleX = 1 - CardConfig.SCALE_GAP * position
            view.scaleY = 1 - CardConfig.SCALE_GAP * position
            view.translationY = (CardConfig.TRANS_Y_GAP * position).toFloat()
        }
    }
}
