// Stand-in for the IM client's OnReceiveMessageListener (called on the main thread).
package cn.wildfirechat.remote;

import java.util.List;
import cn.wildfirechat.message.Message;

public interface OnReceiveMessageListener {
    void onReceiveMessage(List<Message> messages, boolean hasMore);
}
