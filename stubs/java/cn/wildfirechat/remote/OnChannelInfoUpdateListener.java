// Stand-in for the IM client's OnChannelInfoUpdateListener (called on the main thread).
package cn.wildfirechat.remote;

import java.util.List;
import cn.wildfirechat.model.ChannelInfo;

public interface OnChannelInfoUpdateListener {
    void onChannelInfoUpdate(List<ChannelInfo> channelInfos);
}
