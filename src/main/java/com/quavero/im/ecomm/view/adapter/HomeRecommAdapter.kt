package com.quavero.im.ecomm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.model.GetUserListContent

/**
 * Position 0 is the header and each later position is a card with the photo of one user of mData.
 */
class HomeRecommAdapter(var mContext: Context, var itemWidth: Int, var mData: List<GetUserListContent>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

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
        if (holder is ItemViewHolder) {
            Glide.with(mContext).load(mData[position - 1].portrait).into(holder.homeRecommIV)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isHeader(position)) HEADER_TYPE else ITEMVIEW_TYPE
    }

    override fun getItemCount(): Int {
        return mData.size + 1
    }

    /**
     * Only position 0 is a header, so all later positions are cards.
     */
    fun isHeader(position: Int): Boolean {
        return position == 0
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val homeRecommICL = itemView.findViewById<ConstraintLayout>(R.id.homeRecommICL)
        val homeRecommIV = itemView.findViewById<ImageView>(R.id.homeRecommIV)
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
