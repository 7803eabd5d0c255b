// Stand-in for the IM client's message (local messageId, server messageUid).
package cn.wildfirechat.message;

import cn.wildfirechat.model.Conversation;

public class Message {
    public enum Direction { Send, Receive }

    public enum Status { Sending, Sent, Send_Failure, Received }

    /** Local id, never 0 once stored. */
    public long messageId;
    /** Server id (0 until the relay accepted it). */
    public long messageUid;
    public Conversation conversation;
    public String sender;
    public String[] toUsers;
    public MessageContent content;
    public Direction direction;
    public Status status;
    public long serverTime;

    public String digest() {
        return content == null ? "" : content.digest(this);
    }
}
