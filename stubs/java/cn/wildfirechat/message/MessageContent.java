// Stand-in for the IM client's message content base.
package cn.wildfirechat.message;

import java.util.ArrayList;
import java.util.List;

public abstract class MessageContent {
    /** 0 none, 1 the users in mentionedTargets, 2 everyone. */
    public int mentionedType;
    public List<String> mentionedTargets = new ArrayList<>();

    public abstract String digest(Message message);
}
