// Stand-in for the IM client's unread counters of a conversation.
package cn.wildfirechat.model;

public class UnreadCount {
    public int unread;
    public int unreadMention;
    public int unreadMentionAll;

    public int getUnread() {
        return unread;
    }
}
