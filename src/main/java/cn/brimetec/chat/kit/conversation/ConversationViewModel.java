/*
 * Keeps one LiveData message list for each conversation and private-chat user. Each list is keyed
 * by a string built from type, target, line and user, created on first use and kept for the view
 * model's lifetime. Loads (the newest page, a page around one message, an older page) replace or
 * prepend list values read from the chat manager. Sends, received messages and clears update the
 * same lists, so every observer of a key sees them. Each update sets a fresh copy of the list and
 * leaves the held one unchanged, and changes that matter to the conversation list are signalled by
 * posting a timestamp to conversationChanged.
 */
package cn.brimetec.chat.kit.conversation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.SendMessageCallback;

/**
 * App-wide message lists, one LiveData per conversation (and channel private-chat user); new,
 * sent and cleared messages update them. conversationChanged() tells the conversation list.
 */
public class ConversationViewModel extends ViewModel {
    /**
     * Page size for the newest page and for each older page.
     */
    private static final int PAGE = 20;
    private final Map<String, MutableLiveData<List<UiMessage>>> lists = new HashMap<>();
    /**
     * The withUser of each key, kept so onReceiveMessages can filter by it without parsing the
     * key.
     */
    private final Map<String, String> withUsers = new HashMap<>();
    private final MutableLiveData<Long> conversationChanged = new MutableLiveData<>();

    private static String key(Conversation c, String withUser) {
        // With no user the last part is empty, so key(c, null) ends in a slash and is a prefix of
        // the keys for every user of the same conversation; clearMessages relies on this.
        return c.type + "/" + c.target + "/" + c.line + "/" + (withUser == null ? "" : withUser);
    }

    private MutableLiveData<List<UiMessage>> liveData(Conversation c, String withUser) {
        String k = key(c, withUser);
        MutableLiveData<List<UiMessage>> data = lists.get(k);
        // Created once and then reused, so every caller asking for the same key observes the same
        // LiveData.
        if (data == null) {
            data = new MutableLiveData<>();
            lists.put(k, data);
            withUsers.put(k, withUser);
        }
        return data;
    }

    private static List<UiMessage> wrap(List<Message> messages) {
        List<UiMessage> list = new ArrayList<>();
        if (messages != null) {
            for (Message m : messages) {
                list.add(new UiMessage(m));
            }
        }
        return list;
    }

    private static List<UiMessage> current(MutableLiveData<List<UiMessage>> data) {
        // Always returns a new list, so callers can add to it and set it without changing the
        // value observers already hold.
        return data.getValue() == null ? new ArrayList<>() : new ArrayList<>(data.getValue());
    }

    public MutableLiveData<Long> conversationChanged() {
        return conversationChanged;
    }

    public void notifyConversationChanged() {
        // The timestamp only makes each signal a new value; observers reload what they need
        // instead of reading it.
        conversationChanged.postValue(System.currentTimeMillis());
    }

    /** The newest page of the conversation's messages. */
    public MutableLiveData<List<UiMessage>> getMessages(Conversation conversation, String withUser) {
        MutableLiveData<List<UiMessage>> data = liveData(conversation, withUser);
        // Replaces whatever the list held, including pages loaded earlier by loadOlderMessages.
        data.setValue(wrap(ChatManagerHolder.gChatManager.getMessages(conversation, 0, true, PAGE, withUser)));
        return data;
    }

    /** Up to count messages before and after the message with local id focusMessageId, and that one. */
    public MutableLiveData<List<UiMessage>> loadAroundMessages(Conversation conversation, String withUser, long focusMessageId, int count) {
        MutableLiveData<List<UiMessage>> data = liveData(conversation, withUser);
        // Copied into a modifiable list because the focus message and the later batch are appended
        // to it. The order is the earlier batch, then the focus message if it is still found, then
        // the later batch.
        List<Message> messages = new ArrayList<>(ChatManagerHolder.gChatManager.getMessages(conversation, focusMessageId, true, count, withUser));
        Message focus = ChatManagerHolder.gChatManager.getMessage(focusMessageId);
        if (focus != null) {
            messages.add(focus);
        }
        messages.addAll(ChatManagerHolder.gChatManager.getMessages(conversation, focusMessageId, false, count, withUser));
        data.setValue(wrap(messages));
        return data;
    }

    /** Puts the page before the oldest shown message in front of the list; false when none is left. */
    public boolean loadOlderMessages(Conversation conversation, String withUser) {
        MutableLiveData<List<UiMessage>> data = liveData(conversation, withUser);
        List<UiMessage> list = current(data);
        // With nothing shown there is no anchor message, so nothing is loaded.
        if (list.isEmpty()) {
            return false;
        }
        // The local id of the oldest shown message anchors the fetch. Example: with 20 shown and
        // 20 returned, the list grows to 40 and the result is true; with 0 returned it stays at 20
        // and the result is false.
        List<UiMessage> older = wrap(ChatManagerHolder.gChatManager.getMessages(conversation, list.get(0).message.messageId, true, PAGE, withUser));
        older.addAll(list);
        data.setValue(older);
        return older.size() > list.size();
    }

    public void clearUnreadStatus(Conversation conversation) {
        ChatManagerHolder.gChatManager.clearUnreadStatus(conversation);
        notifyConversationChanged();
    }

    public void clearMessages(Conversation conversation) {
        ChatManagerHolder.gChatManager.clearMessages(conversation);
        for (Map.Entry<String, MutableLiveData<List<UiMessage>>> e : lists.entrySet()) {
            // The prefix match clears the plain list and every private-chat list of this
            // conversation.
            if (e.getKey().startsWith(key(conversation, null))) {
                e.getValue().setValue(new ArrayList<>());
            }
        }
        notifyConversationChanged();
    }

    /** Sends to the conversation (only to withUser in a channel's private chat) and shows it at once. */
    public void sendMessage(Conversation conversation, MessageContent content, String withUser) {
        MutableLiveData<List<UiMessage>> data = liveData(conversation, withUser);
        // A one-element recipient array for a channel private chat, and null otherwise.
        String[] toUsers = withUser == null ? null : new String[]{withUser};
        Message message = ChatManagerHolder.gChatManager.sendMessage(conversation, content, toUsers, new SendMessageCallback() {
            @Override
            public void onSuccess(long messageUid, long timestamp) {
                // Reposts a copy of the list with the same items so observers redraw; postValue
                // can be called from any thread.
                data.postValue(current(data));
                notifyConversationChanged();
            }

            @Override
            public void onFail(int errorCode) {
                notifyConversationChanged();
            }
        });
        // The returned message is appended at once, before any callback; when the return is null,
        // nothing is added.
        if (message != null) {
            List<UiMessage> list = current(data);
            list.add(new UiMessage(message));
            data.setValue(list);
        }
        notifyConversationChanged();
    }

    private static boolean shown(List<UiMessage> list, Message m) {
        for (UiMessage u : list) {
            if (u.message.messageId == m.messageId) {
                return true;
            }
        }
        return false;
    }

    /** New messages go to the end of every open list of their conversation (unless a page loaded since already holds them). */
    public void onReceiveMessages(List<Message> messages) {
        for (Map.Entry<String, MutableLiveData<List<UiMessage>>> e : lists.entrySet()) {
            List<UiMessage> list = null;
            String withUser = withUsers.get(e.getKey());
            for (Message m : messages) {
                // Skips messages with no conversation, messages of another conversation, and any
                // message already in the list's held value, compared by local id.
                if (m.conversation == null || !e.getKey().equals(key(m.conversation, withUser)) || shown(current(e.getValue()), m)) {
                    continue;
                }
                // A private-chat list only takes messages sent by its user.
                if (withUser != null && !withUser.equals(m.sender)) {
                    continue;
                }
                if (list == null) {
                    // Each list is copied once, and only when something is added, so untouched
                    // lists get no new value.
                    list = current(e.getValue());
                }
                list.add(new UiMessage(m));
            }
            if (list != null) {
                // postValue lets this method run off the main thread.
                e.getValue().postValue(list);
            }
        }
        notifyConversationChanged();
    }
}
