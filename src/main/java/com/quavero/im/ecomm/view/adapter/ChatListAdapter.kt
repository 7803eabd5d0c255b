package com.quavero.im.ecomm.view.adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import cn.brimetec.chat.kit.conversation.message.model.UiMessage

import com.quavero.im.ecomm.R

import java.util.stream.Collectors

/**
 * Fixed at two rows: position 0 uses the mine layout, position 1 the other. Binding fills nothing,
 * so the stored messages, deliveries and read entries are not yet rendered.
 */
class ChatListAdapter(var mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mDeliveries: Map<String, Long>? = null
    private var mReadEntries: Map<String, Long>? = null
    val VIEW_TYPE_MINE = 0
    val VIEW_TYPE_OTHER = 1
    private var messages: MutableList<UiMessage?> = ArrayList()
    /**
     * Both stay at Long.MAX_VALUE until setMessages receives a non-empty list. An empty list
     * leaves the previous values unchanged.
     */
    var oldestMessageUid = Long.MAX_VALUE
    var oldestMessageId = Long.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_MINE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.itemview_chat_mine, parent, false)
            return MineViewHolder(view)
        } else if (viewType == VIEW_TYPE_OTHER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.itemview_chat_other, parent, false)
            return OtherViewHolder(view)
        }
        // Any view type other than the two constants gets the blank placeholder layout.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.itemview_placeholder, parent, false)
        return PlaceHolderVH(view)
    }

    override fun getItemViewType(position: Int): Int {
        // Even positions are mine and odd ones are other. For example, position 3 gives 3 % 2 = 1,
        // the other layout.
        return position % 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Passing null is accepted. Replacing either map rebinds every row.
     */
    fun setDeliveries(deliveries: Map<String, Long>?) {
        mDeliveries = deliveries
        notifyDataSetChanged()
    }

    fun setReadEntries(readEntries: Map<String, Long>?) {
        mReadEntries = readEntries
        notifyDataSetChanged()
    }

    /**
     * Throws if position is outside messages or the entry there is null.
     */
    fun highlightFocusMessage(position: Int) {
        messages[position]!!.isFocus = true
        notifyItemChanged(position)
    }

    /**
     * Keeps only messages that have a local id and remembers the oldest uid and id.
     */
    fun setMessages(messages: List<UiMessage?>) {
        // The uid comes from the first input element before filtering, even if that element has
        // messageId 0. The id comes from the first element kept. A null element throws here.
        if (!messages.isEmpty()) {
            var message = messages[0]!!
            oldestMessageUid = message.message.messageUid
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The stream path needs API 24 and replaces the list outright.
                this.messages = messages.stream().filter { uiMessage: UiMessage? -> uiMessage!!.message.messageId != 0L }
                    .collect(Collectors.toList())
                if (!this.messages.isEmpty()) {
                    val uiMessage = this.messages[0]!!
                    oldestMessageId = uiMessage.message.messageId
                }
            } else {
                this.messages = ArrayList()
                for (uiMessage in messages) {
                    if (uiMessage?.message?.messageId != 0L) {
                        this.messages.add(uiMessage!!)
                    }
                }
                if (!this.messages.isEmpty()) {
                    message = this.messages[0]!!
                    oldestMessageId = message.message.messageId
                }
            }
        } else {
            // Clears the list but keeps the earlier oldest uid and id.
            this.messages = ArrayList()
        }
    }

    /**
     * Linear scan that returns the first index with a matching local id, or -1 when none matches.
     */
    fun getMessagePosition(messageId: Long): Int {
        if (messages == null) {
            return -1
        }
        for (i in 0 until messages.size) {
            val message = messages[i]!!
            if (message.message.messageId == messageId) {
                return i
            }
        }
        return -1
    }

    class MineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headPic: ImageView = itemView.findViewById(R.id.headPicOfMineIIV)
    }

    class OtherViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headPic: ImageView = itemView.findViewById(R.id.headPicOfOtherIIV)
    }

    class PlaceHolderVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }
}
