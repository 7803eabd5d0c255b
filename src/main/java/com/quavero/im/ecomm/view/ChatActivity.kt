/*
 * Opens a chat page. actionStart launches it with an optional Bundle. initEvent installs a
 * ChatPresenter, and initPage uses it. initPage gives the chatItemRV list a LinearLayoutManager
 * and mAdapter, passes the launch extras to the presenter, and then takes the page title from it.
 */
package com.quavero.im.ecomm.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.presenter.ChatPresenter
import com.quavero.im.ecomm.view.adapter.ChatListAdapter
import com.obvofen.elecbike.reg.base.BaseActivity

/**
 * 聊天主页
 */
class ChatActivity : BaseActivity<ChatPresenter>() {

    var mAdapter: ChatListAdapter? = null

    var mLayoutManager: LinearLayoutManager? = null

    var mChatList:List<*>? = null

    override fun getLayout(): Int {
        return R.layout.f_chat_item
    }

    override fun initEvent() {
        setPresenter(ChatPresenter(this))
    }

    override fun initPage() {
        // This fixed title is replaced at the end of initPage by the title read from the
        // presenter.
        setPageTitle("用户昵称")
        mLayoutManager = LinearLayoutManager(this)

        val chatItemRV = findViewById<RecyclerView>(R.id.chatItemRV)
        chatItemRV.layoutManager = mLayoutManager
        chatItemRV.adapter = mAdapter

        // The presenter gets the extras before getTitle is called below, so the title it returns
        // can depend on what the caller put in the Bundle.
        if (intent!=null){
            mPresenter.initPage(this, intent.extras)
        }
        setPageTitle(mPresenter.getTitle() )


    }


    companion object {

        /**
         * With a null bundle the activity starts with no extras.
         */
        fun actionStart(context: Context, bundle: Bundle?) {
            val intent = Intent(context, ChatActivity::class.java)
            if (bundle!=null){
                intent.putExtras(bundle)
            }
            context.startActivity(intent)
        }
    }

}
