/*
 * Reads a channel's info from the shared IM client; refresh is handed straight to the client.
 */
package cn.brimetec.chat.kit.channel;

import androidx.lifecycle.ViewModel;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.wildfirechat.model.ChannelInfo;

public class ChannelViewModel extends ViewModel {
    public ChannelInfo getChannelInfo(String channelId, boolean refresh) {
        return ChatManagerHolder.gChatManager.getChannelInfo(channelId, refresh);
    }
}
