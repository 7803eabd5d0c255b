/*
 * Drives a chat screen. initPage reads the conversation from the activity's intent and takes over
 * the activity's list, layout manager and adapter, then setupConversation prepares the input
 * panel, loads messages, checks unread counts and sets the title. Messages arrive through LiveData
 * and go into the adapter, which then scrolls either to a focused message or to the newest one. A
 * forever-observer on user info keeps the single-chat title and the visible rows current. mTitle
 * is shared state: setTitle and getFriendInfo write it, and getTitle reads it.
 */
package com.quavero.im.ecomm.presenter

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.brimetec.chat.kit.ChatManagerHolder
import cn.brimetec.chat.kit.WfcUIKit
import cn.brimetec.chat.kit.channel.ChannelViewModel
import cn.brimetec.chat.kit.conversation.ConversationInputPanel
import cn.brimetec.chat.kit.conversation.ConversationViewModel
import cn.brimetec.chat.kit.conversation.message.model.UiMessage
import cn.brimetec.chat.kit.group.GroupViewModel
import cn.brimetec.chat.kit.user.UserViewModel
import cn.wildfirechat.model.ChannelInfo
import cn.wildfirechat.model.Conversation
import cn.wildfirechat.model.GroupInfo
import cn.wildfirechat.model.GroupMember
import cn.wildfirechat.model.UserInfo
import cn.wildfirechat.remote.ChatManager
import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.view.ChatActivity
import com.quavero.im.ecomm.view.adapter.ChatListAdapter
import com.obvofen.elecbike.reg.base.BasePresenter

class ChatPresenter(view: ChatActivity) : BasePresenter(view) {

    companion object {
        val REQUEST_PICK_MENTION_CONTACT = 100
    }
    private lateinit var mChat: ChatActivity
    private var conversation: Conversation? = null
    private var groupMember: GroupMember? = null
    private var groupInfo: GroupInfo? = null
    var mTitle: String? = null //ActionBar 的标题
    private var moveToBottom = true
    private var showGroupMemberName = false
    private var channelPrivateChatUser: String? = null
    /**
     * Read from the intent with -1 as the default, which loadMessage treats as "no message to
     * focus".
     */
    private var initialFocusedMessageId: Long = 0

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mLayoutManager: LinearLayoutManager
    private var mAdapter: ChatListAdapter? = null
    private var conversationViewModel: ConversationViewModel? = null
    private var groupViewModel: GroupViewModel? = null
    private var userViewModel: UserViewModel? = null
    /**
     * How many messages loadAroundMessages is asked for around the focused message.
     */
    private val MESSAGE_LOAD_AROUND = 10
    private var shouldContinueLoadNewMessage = false
    var friendInfo: UserInfo? = null

    private var firstUnreadMessageId: Long = 0

    /**
     * For single chats it clears and rebuilds the title. It then re-binds only the visible rows,
     * passing the user list as the payload. For example, if rows 3 to 8 are visible, it notifies 6
     * items starting at 3.
     */
    private val userInfoUpdateLiveDataObserver = object : Observer<List<UserInfo>> {
        override fun onChanged(userInfos: List<UserInfo>?) {
            conversation?.let {
                if (it.type == Conversation.ConversationType.Single) {
                    mTitle = null
                    setTitle()
                }

                //刷新列表中的user信息
                val first = mLayoutManager.findFirstVisibleItemPosition()
                val last = mLayoutManager.findLastVisibleItemPosition()
                mChat.mAdapter?.notifyItemRangeChanged(first, last - first + 1, userInfos)
            }
        }
    }

    /**
     * Finishes the activity and returns if there is no bundle or the intent has no "conversation"
     * parcel. The activity must already have its mLayoutManager set, because of the !! below, and
     * its adapter set before this is called.
     */
    fun initPage(chatActivity: ChatActivity, bundle: Bundle?) {
        if(bundle==null) {
            getMView().finish()
            return
        }
        // Assigned before anything else runs, because the observer, loadMessage and setTitle all
        // reach the activity through mChat.
        this.mChat = chatActivity

        conversation = getMView().intent?.getParcelableExtra<Conversation>("conversation")
        if (conversation == null) {
            getMView().finish()
            return
        }
        conversationViewModel = WfcUIKit.getAppScopeViewModel(ConversationViewModel::class.java)

        conversation?:let{
            getMView().finish()
            return
        }

        mRecyclerView = mChat.findViewById(R.id.chatItemRV)
        mLayoutManager = mChat.mLayoutManager!!
        mAdapter = mChat.mAdapter

        // UserViewModel is scoped to this activity, while the conversation view model above comes
        // from the kit's app scope.
        userViewModel = ViewModelProviders.of(getMView()).get(UserViewModel::class.java)
        userViewModel!!.userInfoLiveData().observeForever(userInfoUpdateLiveDataObserver)
        initialFocusedMessageId = getMView().intent?.getLongExtra("toFocusMessageId", -1)!!
        channelPrivateChatUser = getMView().intent?.getStringExtra("channelPrivateChatUser")
        // Runs before getFriendInfo, so the first title shown comes from setTitle. The friend's
        // display name only lands in mTitle afterwards.
        setupConversation(conversation!!)
        var friendId = bundle.getString("friendId","")
        getFriendInfo(friendId)
    }

    /**
     * Order matters here: messages load first, then the unread count and first unread id are read,
     * and only then is the unread status cleared and the title set.
     */
    private fun setupConversation(conversation: Conversation) {
        userViewModel?.let {
            it.getUserInfo(it.userId, true)
        }
        mChat.findViewById<ConversationInputPanel>(R.id.inputPanel).setupConversation(conversation)
        // Chat rooms skip the history load at this point.
        if (conversation.type != Conversation.ConversationType.ChatRoom) {
            loadMessage(initialFocusedMessageId)
        }
        // The !! throws if ChatManager has no conversation info for this conversation.
        val conversationInfo = ChatManager.Instance().getConversation(conversation)!!
        // The label only appears for counts from 11 to 299. For example, 5 unread + 4 mentions + 2
        // mention-all = 11 qualifies, but a total of 300 does not.
        val unreadCount = conversationInfo.unreadCount.unread + conversationInfo.unreadCount.unreadMention + conversationInfo.unreadCount.unreadMentionAll
        if (unreadCount > 10 && unreadCount < 300) {
            firstUnreadMessageId = ChatManager.Instance().getFirstUnreadMessageId(conversation)
            showUnreadMessageCountLabel(unreadCount)
        }
        conversationViewModel!!.clearUnreadStatus(conversation)
        setTitle()
    }

    private fun showUnreadMessageCountLabel(unreadMessageCount: Int) {
    }

    private fun loadMessage(focusMessageId: Long) {
        val uiMessagesLiveData: MutableLiveData<List<UiMessage>>
        // A real id asks for the messages around it; -1 loads the conversation's normal message
        // list.
        if (focusMessageId != -1L) {
            shouldContinueLoadNewMessage = true
            uiMessagesLiveData = conversationViewModel!!.loadAroundMessages(conversation,channelPrivateChatUser,focusMessageId, MESSAGE_LOAD_AROUND)
        } else {
            uiMessagesLiveData = conversationViewModel!!.getMessages(conversation, channelPrivateChatUser)
        }

        // Delivery and read state go to the adapter before any messages arrive, so the first bind
        // already has them.
        mAdapter?.setDeliveries(ChatManager.Instance().getMessageDelivery(conversation))
        mAdapter?.setReadEntries(ChatManager.Instance().getConversationRead(conversation))

        // Bound to the activity's lifecycle, so updates stop once the activity is destroyed.
        uiMessagesLiveData.observe(mChat, object : Observer<List<UiMessage>> {
            override fun onChanged(uiMessages: List<UiMessage>) {
                mAdapter?.setMessages(uiMessages)
                mAdapter?.notifyDataSetChanged()
                // With zero or one item there is nothing to scroll to.
                if (mAdapter!!.itemCount > 1) {
                    if (focusMessageId != -1L) {
                        var position: Int = mAdapter!!.getMessagePosition(focusMessageId)
                        // getMessagePosition returns -1 when the focused message is not in the
                        // loaded list, and then neither scrolling nor highlighting happens.
                        if (position != -1) {
                            mRecyclerView.scrollToPosition(position)
                            mAdapter!!.highlightFocusMessage(position)
                        }
                    } else {
                        moveToBottom = true
                        // Scrolls to the newest message; with 25 items this is position 24.
                        mRecyclerView.scrollToPosition(mAdapter!!.itemCount - 1)
                    }
                }
            }
        })
    }

    /**
     * An empty id shows an error toast and leaves friendInfo unchanged.
     */
    fun getFriendInfo(userId : String) {
        if(TextUtils.isEmpty(userId)) {
            showToast(getString(R.string.str_error_get_userinfo_failed))
            return
        }
        // Uses com.quavero.im.ecomm.view.ChatManagerHolder, not the kit ChatManagerHolder imported
        // at the top that setTitle uses.
        friendInfo = com.quavero.im.ecomm.view.ChatManagerHolder.gChatManager.getUserInfo(userId,true)
        friendInfo?:let{
            showToast(getString(R.string.str_error_get_friendinfo_failed))
            return
        }
        mTitle = friendInfo!!.displayName
    }

    /**
     * If mTitle is non-empty it is shown first. The title is then rebuilt by conversation type and
     * shown again, so a type whose lookup fails keeps the earlier mTitle.
     */
    private fun setTitle() {
        val userViewModel = userViewModel
        if (!TextUtils.isEmpty(mTitle)) {
            mChat.setPageTitle(mTitle)
        }
        if (conversation!!.type == Conversation.ConversationType.Single) {
            val userInfo: UserInfo? = ChatManagerHolder.gChatManager.getUserInfo(conversation!!.target, false)
            mTitle = userViewModel!!.getUserDisplayName(userInfo)
        } else if (conversation!!.type == Conversation.ConversationType.Group) {
            if (groupInfo != null) {
                // For example, a group named "Team" with 5 members gives "Team(5人)".
                mTitle = groupInfo!!.name + "(" + groupInfo!!.memberCount + "人)"
            }
        } else if (conversation!!.type == Conversation.ConversationType.Channel) {
            val channelViewModel: ChannelViewModel = ViewModelProviders.of(mChat).get(ChannelViewModel::class.java)
            val channelInfo: ChannelInfo? = channelViewModel.getChannelInfo(conversation!!.target, false)
            if (channelInfo != null) {
                mTitle = channelInfo.name
            }
            // Adds the private chat user: "Name@DisplayName" when that user's info is found,
            // otherwise "Name@<userId>".
            if (!TextUtils.isEmpty(channelPrivateChatUser)) {
                val userInfo: UserInfo? = userViewModel!!.getUserInfo(channelPrivateChatUser, false)
                if (userInfo != null) {
                    mTitle = "$mTitle@${userViewModel.getUserDisplayName(userInfo)}"
                } else {
                    mTitle = "$mTitle@<$channelPrivateChatUser>"
                }
            }
        }
        mChat.setPageTitle(mTitle)
    }

    private fun updateGroupMuteStatus() {
        if (groupInfo != null && groupMember == null) {

        }
    }

    /**
     * Returns whichever value was written last: the friend name from getFriendInfo or the title
     * built by setTitle.
     */
    fun getTitle() : String? {
        return mTitle
    }

    fun getChatList() {

    }

}
