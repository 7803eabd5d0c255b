/*
 * Hosts the chat tab. A companion holds one lazily created fragment. initPage reads the stored
 * user data, embeds a ConversationListFragment in conversationListFL and logs the current user's
 * info. initEvent sends three tappable areas to MatchMeActivity, ILikeActivity and LikeMeActivity.
 * Each of those launches casts the host activity to MainPageActivity.
 */
package com.quavero.im.ecomm.view

import android.util.Log
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.brimetec.chat.kit.conversationlist.ConversationListFragment
import cn.wildfirechat.model.Friend
import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.base.BaseFragment
import com.quavero.im.ecomm.utils.SPUtils
import com.quavero.im.ecomm.view.adapter.ChatAdapter

class ChatFragment : BaseFragment() {
    var mAdapter:ChatAdapter? = null
    var friendsList:List<Friend>? = null


    /**
     * get() returns the same fragment on every call. getInstance assigns instance before returning
     * it, so the !! in get never throws.
     */
    companion object {

        private var instance: ChatFragment? = null
        val TAG: String = ChatFragment::class.java.simpleName

        private fun getInstance(): ChatFragment? {

            if (instance == null) {
                instance = ChatFragment()
            }

            return instance
        }

        fun get(): ChatFragment {
            return getInstance()!!
        }

    }


    /**
     * Each handler casts activity to MainPageActivity. If the fragment sits in any other activity,
     * a tap throws ClassCastException.
     */
    override fun initEvent() {
        requireView().findViewById<ConstraintLayout>(R.id.pairCL).setOnClickListener{
            MatchMeActivity.actionStart(activity as MainPageActivity, null );
        }

        requireView().findViewById<ConstraintLayout>(R.id.newLikeCL).setOnClickListener{
            ILikeActivity.actionStart(activity as MainPageActivity, null );
        }

        requireView().findViewById<TextView>(R.id.likeMeTV).setOnClickListener {
            LikeMeActivity. actionStart(activity as MainPageActivity, null );
        }
    }


    /**
     * The child fragment manager puts the list inside this fragment's view.
     * commitAllowingStateLoss lets the commit go through even after state has been saved.
     */
    private fun setConversationFragment(){
        val fragment = ConversationListFragment()
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.conversationListFL, fragment )
        transaction.commitAllowingStateLoss()
    }


    /**
     * The id from SPUtils.userData is turned into a String because getUserInfo takes a String user
     * id.
     */
    override fun initPage() {
        val userData = SPUtils.userData
        val token = userData.imToken
        val imUserId = userData.id.toString()

        setConversationFragment()
        // The second argument is the refresh flag. The result is only written to the error log.
        val userInfo = ChatManagerHolder.gChatManager.getUserInfo(imUserId, true)
        Log.e(TAG, "initPage: $userInfo", )

    }

    override fun getLayout(): Int {
        return R.layout.f_chat

    }



}
