package com.quavero.im.ecomm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.quavero.im.ecomm.R

/**
 * Six fixed positions: position 0 is the header and positions 1 to 5 are cards. Binding sets no
 * data.
 */
class HomeRecommAdapter(var mContext: Context, var itemWidth: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        val HEADER_TYPE = 0
        val ITEMVIEW_TYPE = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.itemview_recomm_header, parent, false)
                HeaderViewHolder(view)
            }

            ITEMVIEW_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.itemview_home_recomm, parent, false)
                // Item height follows the fixed width-to-height ratio of the card
                var lp = view.layoutParams
                // Inflating against parent creates layoutParams, so they are non-null. itemWidth
                // replaces the XML width.
                lp.width = itemWidth
                // For example, itemWidth 300 gives 300 / 0.767 = 391.1, truncated to 391.
                lp.height = (itemWidth / 0.767).toInt()
                view.layoutParams = lp
                ItemViewHolder(view)
            }

            else -> throw RuntimeException("Could not inflate layout")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun getItemViewType(position: Int): Int {
        return if (isHeader(position)) HEADER_TYPE else ITEMVIEW_TYPE
    }

    override fun getItemCount(): Int {
        return 6
    }

    /**
     * Only position 0 is a header, so all later positions are cards.
     */
    fun isHeader(position: Int): Boolean {
        return position == 0
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val homeRecommICL = itemView.findViewById<ConstraintLayout>(R.id.homeRecommICL)
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
