package com.quavero.im.ecomm.view.card

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.quavero.im.ecomm.model.GetUserListContent

/**
 * Swiping the top card right likes it and left dislikes it. The adapter's listener hears the
 * position first (it reads the user from the list), then the card leaves the list. While a card
 * is dragged the cards under it grow towards the next place up.
 */
class CardItemTouchCallBack(
    var mRecyclerView: RecyclerView,
    var mAdapter: CardAdapter?,
    var mData: MutableList<GetUserListContent>?
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        if (position == RecyclerView.NO_POSITION || mData == null || position >= mData!!.size) return
        if (direction == ItemTouchHelper.RIGHT) {
            mAdapter?.mListener?.onLiked(position)
        } else {
            mAdapter?.mListener?.onDisLiked(position)
        }
        mData!!.removeAt(position)
        mAdapter?.notifyDataSetChanged()
    }

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        val width = mRecyclerView.width.toFloat()
        if (width == 0f) return
        viewHolder.itemView.rotation = dX / width * 15
        val fraction = minOf(1f, Math.abs(dX) / (width / 2))
        val count = recyclerView.childCount
        // The last child is the dragged top card; those before it sit lower in the stack.
        for (i in 0 until count - 1) {
            val level = count - 1 - i
            val child = recyclerView.getChildAt(i)
            child.scaleX = 1 - CardConfig.SCALE_GAP * (level - fraction)
            child.scaleY = 1 - CardConfig.SCALE_GAP * (level - fraction)
            child.translationY = CardConfig.TRANS_Y_GAP * (level - fraction)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.rotation = 0f
    }
}
