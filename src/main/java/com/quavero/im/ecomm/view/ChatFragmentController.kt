/*
 * Passes a user id and refresh flag to ChatManagerHolder.gChatManager.getUserInfo and returns the
 * UserInfo.
 */
package com.quavero.im.ecomm.view

import cn.wildfirechat.model.UserInfo

class ChatFragmentController(fragment: ChatFragment) {

    fun getUserInfo(userId: String, refresh: Boolean): UserInfo {
        return ChatManagerHolder.gChatManager.getUserInfo(userId, refresh)
    }

}
