/*
 * Turns each GetUserListContent into a card view. The bind takes the user at its position, sets
 * the name, builds the info line piece by piece, loads the photo with a centre crop, and makes the
 * photo open the user's profile. mListener is read by CardItemTouchCallBack, which calls onLiked
 * or onDisLiked on it.
 */
package com.quavero.im.ecomm.view.card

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
import com.quavero.im.ecomm.logic.OnSwipedListener
import com.quavero.im.ecomm.model.GetUserListContent
import com.quavero.im.ecomm.view.UsersActivity

/**
 * One card per user: photo, name and "age / place / distance". It shows the caller's list object,
 * so removals made by CardItemTouchCallBack show after a notify. mListener hears the swipes.
 */
class CardAdapter(
    var mContext: Context?,
    var mList: MutableList<GetUserListContent>?,
    var mListener: OnSwipedListener
) : RecyclerView.Adapter<CardAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItemCount returns 0 for a null list, so a bind only happens when mList is set.
        val user = mList!![position]
        holder.name.text = user.name
        val info = StringBuilder().append(user.age).append("岁")
        if (!user.address.isNullOrEmpty()) info.append(" / ").append(user.address)
        // Each optional part is skipped when it is null or empty. For example, age 28 with no
        // address and distance "3.2" gives "28岁 / 3.2km".
        if (!user.distance.isNullOrEmpty()) info.append(" / ").append(user.distance).append("km")
        holder.info.text = info
        Glide.with(holder.itemView).load(user.portrait).apply(RequestOptions().centerCrop())
            .into(holder.poster)
        // Only the photo is clickable, and the click uses the view's own context because mContext
        // may be null.
        holder.poster.setOnClickListener { UsersActivity.start(it.context, user.id) }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val poster: ImageView = itemView.findViewById(R.id.posterIV)
        val name: TextView = itemView.findViewById(R.id.nameTV)
        val info: TextView = itemView.findViewById(R.id.infoTV)
    }
}
