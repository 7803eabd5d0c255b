package com.quavero.im.ecomm.view;

import cn.wildfirechat.remote.ChatManager;

/**
 * Holds the app-wide IM client instance (set in BaseApplication / at login).
 */
public class ChatManagerHolder {
    public static ChatManager gChatManager;
}
