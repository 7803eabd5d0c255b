package cn.brimetec.chat.kit;

import cn.wildfirechat.remote.ChatManager;

/** The IM client the kit and the app share; set by {@link WfcUIKit#init}. */
public class ChatManagerHolder {
    public static ChatManager gChatManager;
}
