package cn.brimetec.chat.kit.conversation.message.model;

import cn.wildfirechat.message.Message;

/** A message as the lists show it; isFocus marks the one to highlight. */
public class UiMessage {
    public Message message;
    public boolean isFocus;

    public UiMessage(Message message) {
        this.message = message;
    }
}
