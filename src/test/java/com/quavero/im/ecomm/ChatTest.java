/*
 * Drives the chat tab end to end: a peer registered straight on the server talks through the
 * relay's HTTP endpoints, while the test works the app's conversation list, its three shortcut
 * buttons and the conversation screen, and checks what each one shows. im posts raw JSON to
 * /im/<op> as the given user's session, and say wraps it to send one text message, so the peer
 * behaves like a second IM client. chatTab stores the opened main page in the field a, which the
 * shortcut clicks and row clicks later read, so it must run first in each test. Replies come in on
 * other threads, so every check on shown text goes through a wait loop.
 */
package com.quavero.im.ecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quavero.im.ecomm.view.ChatActivity;
import com.quavero.im.ecomm.view.ChatFragment;
import com.quavero.im.ecomm.view.ILikeActivity;
import com.quavero.im.ecomm.view.LikeMeActivity;
import com.quavero.im.ecomm.view.MainPageActivity;
import com.quavero.im.ecomm.view.MatchMeActivity;

import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.wildfirechat.model.Conversation;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Job 12: the chat tab's conversations, its shortcuts, and a conversation with another user over the relay. */
public class ChatTest extends HomeTestBase {

    /** A relay call as another IM client session (user = the register reply: id, imToken). */
    static String im(JsonObject user, String op, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(SERVER + "/im/" + op).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            // The sending session comes only from these two headers, filled from the register
            // reply's id and imToken.
            c.setRequestProperty("uid", user.get("id").getAsString());
            c.setRequestProperty("token", user.get("imToken").getAsString());
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            // Any failure, including the IOException getInputStream throws on an error status,
            // becomes an AssertionError, so callers inside lambdas need no throws clause and the
            // test still fails.
            throw new AssertionError(e);
        }
    }

    static void say(JsonObject from, int type, String to, String text) {
        // text and to are pasted into the JSON unescaped, so they must not contain quotes or
        // backslashes; type is passed through as given.
        im(from, "send", "{\"type\":" + type + ",\"target\":\"" + to + "\",\"line\":0,\"content\":{\"type\":\"text\",\"text\":\"" + text + "\"}}");
    }

    /**
     * Set only by chatTab; click(a, ...) and nextStarted(a) below read it, so it is null until
     * chatTab has run.
     */
    private MainPageActivity a;

    /** The chat tab of a freshly opened main page: its conversation list. */
    private RecyclerView chatTab() {
        a = openMain();
        a.findViewById(R.id.chatRB).performClick();
        // The tab switch commits a fragment; idling first lets it create its view, otherwise
        // requireView would throw IllegalStateException.
        idleFor(100);
        return ChatFragment.Companion.get().requireView().findViewById(R.id.conversationRecyclerView);
    }

    @Test
    public void listShortcutsConversationSendReceiveAndRead() throws Exception {
        signIn("13720200001");
        JsonObject peer = register("13720200002", "小红", 2, 22, ",\"aboutme\":\"签名小红\"");
        // The message is sent before the tab opens, so the list must show it on its first load
        // with an unread count of 1.
        say(peer, 0, myId(), "你好");
        RecyclerView list = chatTab();
        waitShown(() -> rows(list) == 1 && "小红".equals(text(list.getChildAt(0), R.id.nameTextView)));
        assertEquals("你好", text(list.getChildAt(0), R.id.contentTextView));
        assertEquals("1", text(list.getChildAt(0), R.id.unreadCountTextView));

        int[] shortcuts = {R.id.pairCL, R.id.newLikeCL, R.id.likeMeTV};
        Class<?>[] screens = {MatchMeActivity.class, ILikeActivity.class, LikeMeActivity.class};
        // The two arrays are parallel: shortcuts[i] must start screens[i]. nextStarted takes the
        // intent off Robolectric's queue, so each pass sees only its own start.
        for (int i = 0; i < shortcuts.length; i++) {
            click(a, shortcuts[i]);
            assertEquals(screens[i].getName(), nextStarted(a).getComponent().getClassName());
        }

        list.getChildAt(0).performClick();
        // The intent the row click started is fed to a real ConversationActivity so its message
        // list can be read.
        ConversationActivity chat = start(nextStarted(a), ConversationActivity.class);
        RecyclerView messages = chat.findViewById(R.id.msgRecyclerView);
        assertEquals(1, rows(messages));
        assertEquals("你好", text(messages.getChildAt(0), R.id.contentTextView));
        // Opening the conversation must clear the unread state, which the list shows by hiding the
        // badge.
        waitShown(() -> rows(list) == 1 && list.getChildAt(0).findViewById(R.id.unreadCountTextView).getVisibility() == View.GONE);

        type(chat, R.id.editText, "在吗");
        click(chat, R.id.sendButton);
        // Waiting until the peer's own sync from 0 holds "在吗" puts the two messages in a fixed
        // order, so rows end up as 0 你好, 1 在吗, 2 在的.
        waitFor(() -> im(peer, "sync", "{\"since\":0}").contains("在吗"));
        say(peer, 0, myId(), "在的");
        waitShown(() -> rows(messages) == 3 && "在的".equals(text(messages.getChildAt(2), R.id.contentTextView)));
        assertEquals("在吗", text(messages.getChildAt(1), R.id.contentTextView));

        // A conversation opened before the IM client knows its user takes the name once it is fetched.
        JsonObject stranger = register("13720200005", "小绿", 2, 22, "");
        // more is empty, so only name, sex, age and portrait are set, and 小绿 is the title the
        // screen must end up with.
        Conversation single = new Conversation(Conversation.ConversationType.Single, stranger.get("id").getAsString(), 0);
        ConversationActivity fresh = start(ConversationActivity.intent(a, single), ConversationActivity.class);
        waitShown(() -> "小绿".contentEquals(fresh.getTitle()));
    }

    @Test
    public void chatScreenWithoutConversationCloses() {
        // Only friendId is given and no conversation, so the activity must already be finishing
        // once setup returns.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("friendId", "1");
        assertTrue(start(i, ChatActivity.class).isFinishing());
    }

    @Test
    public void emptyListThenUnreadCapAndUnreadBar() throws Exception {
        signIn("13720200003");
        RecyclerView list = chatTab();
        // With no conversations yet, this empty-state view must become visible.
        View empty = ChatFragment.Companion.get().requireView().findViewById(R.id.emptyTextView);
        waitShown(() -> empty.getVisibility() == View.VISIBLE);
        JsonObject peer = register("13720200004", "小蓝", 2, 22, ",\"aboutme\":\"签名小蓝\"");
        // 100 unread messages: the list badge must cap them at "99+", while the conversation
        // screen's unread bar shows the full 100 through kit_unread_count.
        for (int i = 0; i < 100; i++) {
            say(peer, 0, myId(), "第" + i + "条");
        }
        waitShown(() -> rows(list) == 1 && "99+".equals(text(list.getChildAt(0), R.id.unreadCountTextView)));
        assertEquals(View.GONE, empty.getVisibility());
        list.getChildAt(0).performClick();
        ConversationActivity chat = start(nextStarted(a), ConversationActivity.class);
        assertEquals(chat.getString(R.string.kit_unread_count, 100), text(chat.getWindow().getDecorView(), R.id.unreadCountTextView));
    }
}
