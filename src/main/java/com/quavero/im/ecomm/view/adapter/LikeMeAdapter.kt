package com.quavero.im.ecomm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.model.GetUserLikeListResponseList
import com.quavero.im.ecomm.utils.DP2PX
import com.quavero.im.ecomm.view.widget.GridSpaceItemDecoration

/**
 * "Likes me": the server already groups by day, so each row is a day header over a two-column
 * grid of that day's users, laid out like the "I like" rows (itemview_ilike).
 */
class LikeMeAdapter(var mContext: Context, var mList: List<GetUserLikeListResponseList>) :
    RecyclerView.Adapter<ILikeAdapter.ViewHolder>() {

    val SPAN_COUNT = 2
    val DIVIDER = DP2PX.dip2px(10f)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ILikeAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.itemview_ilike, parent, false)
        return ILikeAdapter.ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ILikeAdapter.ViewHolder, position: Int) {
        holder.timeStamp.text = mList[position].time
        holder.pictures.layoutManager = GridLayoutManager(mContext, SPAN_COUNT)
        holder.pictures.adapter = ILikeChildAdapter(mContext, mList[position].userList ?: emptyList())
        if (holder.pictures.itemDecorationCount == 0) {
            holder.pictures.addItemDecoration(GridSpaceItemDecoration(SPAN_COUNT, DIVIDER, false))
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
