// Stand-in for the IM client's OnConversationInfoUpdateListener (called on the main thread).
package cn.wildfirechat.remote;

import cn.wildfirechat.model.ConversationInfo;

public interface OnConversationInfoUpdateListener {
    void onConversationInfoUpdate(ConversationInfo conversationInfo);
}
