/*
 * Each bind takes the user at its position from mList, fills the name and a line of age plus an
 * optional address, and loads the portrait through Glide, cropped to a circle. A tap on the row
 * opens UsersActivity for that user's id. The item count follows mList's size at each call.
 */
package com.quavero.im.ecomm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.model.MatchNewMeMoudle
import com.quavero.im.ecomm.view.UsersActivity

/**
 * "Matched with me": avatar, name and "age / place" per row; a tap opens the user's profile.
 * It reads the caller's list on every bind, so notifyDataSetChanged shows later pages.
 */
class MatchMeAdapter(
    var mContext: Context,
    var mList: List<MatchNewMeMoudle.ResponseBean.ContentBean>
) : RecyclerView.Adapter<MatchMeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_match_me, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = mList[position]
        holder.name.text = user.name
        // Age is followed by the 岁 suffix. The " / address" part is added only when the address is
        // neither null nor empty, so age 25 with address "Hangzhou" gives "25岁 / Hangzhou", and
        // age 25 with no address gives "25岁".
        holder.info.text = user.age.toString() + "岁" + if (user.address.isNullOrEmpty()) "" else " / " + user.address
        Glide.with(mContext).load(user.portrait).apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(holder.portrait)
        holder.itemView.setOnClickListener { UsersActivity.start(mContext, user.id) }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val portrait: ImageView = itemView.findViewById(R.id.portraitIV)
        val name: TextView = itemView.findViewById(R.id.nameTV)
        val info: TextView = itemView.findViewById(R.id.infoTV)
    }
}
