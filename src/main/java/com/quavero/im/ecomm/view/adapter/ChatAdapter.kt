package com.quavero.im.ecomm.view.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.brimetec.chat.kit.conversation.ConversationActivity
import cn.wildfirechat.model.Conversation
import cn.wildfirechat.model.Friend

import com.bumptech.glide.Glide
import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.view.ChatManagerHolder

import de.hdodenhof.circleimageview.CircleImageView

/**
 * One row per Friend. Tapping a row opens a single chat with that friend.
 */
class ChatAdapter(var mContext: Context, var list: List<Friend>) : RecyclerView.Adapter<ChatAdapter.ViewHolder>() {

    companion object {
        const val FRIEND_ID = "friendId"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.itemview_chating, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        setItem(list[position], holder)
        // The listener captures the bound position, so a tap reads whatever list holds at that
        // index when it fires.
        holder.itemView.setOnClickListener(View.OnClickListener {
            val conversation = Conversation(
                Conversation.ConversationType.Single,
                ChatManagerHolder.gChatManager.getUserInfo(list[position].userId, false).uid,
                0
            )
            val bundle = Bundle()
            bundle.putString(FRIEND_ID, list[position].userId)
            bundle.putParcelable("conversation", conversation)
            val intent = Intent(mContext, ConversationActivity::class.java)
            // The receiving activity reads the Conversation from the "conversation" extra, so this
            // key must match it. The Bundle above is never attached to the intent.
            intent.putExtra("conversation", conversation)
            mContext.startActivity(intent)
        })

    }

    /**
     * Fills the avatar, name, time and unread badge from the chat manager's user info for this
     * friend.
     */
    fun setItem(friend: Friend, holder: ViewHolder): Unit {
        val userInfo = ChatManagerHolder.gChatManager.getUserInfo(friend.userId, true)
        Glide.with(mContext).load(userInfo.portrait).into(holder.headPic)
        holder.nickNameITV.text = userInfo.displayName
        holder.lastTimeITV.text = userInfo.updateDt.toString()

        // The unread count is looked up for a single chat keyed by the friend's userId.
        val conversation = Conversation(Conversation.ConversationType.Single, friend.userId)
        val unreadCount = ChatManagerHolder.gChatManager.getUnreadCount(conversation)
        // A null result and a zero count both hide the badge. Recycled holders need the explicit
        // GONE, or a stale count would stay visible.
        if (unreadCount != null && unreadCount.unread > 0) {
            holder.unReadDotITV.visibility = View.VISIBLE
            holder.unReadDotITV.text = unreadCount.unread.toString()
        } else {
            holder.unReadDotITV.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headPic: CircleImageView = itemView.findViewById(R.id.headPicIIV)
        val nickNameITV: TextView = itemView.findViewById(R.id.nickNameITV)
        val lastTimeITV: TextView = itemView.findViewById(R.id.lastTimeITV)
        val unReadDotITV: TextView = itemView.findViewById(R.id.unReadDotITV)
    }
}
