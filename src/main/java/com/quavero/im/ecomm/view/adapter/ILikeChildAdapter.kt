/*
 * Binds a list of users into item_ilike_child cells. Each bind reads the user at its position from
 * mList, sets the name, loads the portrait through Glide with a centre crop, and sets a click that
 * opens UsersActivity with that user's id. The row count is the list size, so holder positions
 * always index mList.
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
import com.bumptech.glide.request.RequestOptions
import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.model.UserInfoModel
import com.quavero.im.ecomm.view.UsersActivity

/**
 * The grid of one day's users: photo and name; a tap opens the user's profile.
 */
class ILikeChildAdapter(var mContext: Context, var mList: List<UserInfoModel>) :
    RecyclerView.Adapter<ILikeChildAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ilike_child, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = mList[position]
        holder.name.text = user.name
        Glide.with(mContext).load(user.portrait).apply(RequestOptions().centerCrop())
            .into(holder.portrait)
        // The listener captures the user bound here, so a recycled cell opens the user it shows
        // now.
        holder.itemView.setOnClickListener { UsersActivity.start(mContext, user.id) }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val portrait: ImageView = itemView.findViewById(R.id.portraitIV)
        val name: TextView = itemView.findViewById(R.id.nameTV)
    }
}
