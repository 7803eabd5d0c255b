/*
 * Drives the chat kit's screens in Robolectric the way a user reaches them, and checks their
 * effects on the server through ChatTest.im. It opens a group or single conversation with chat(),
 * follows menu item 1 or a tap into the info screens, and works each option through its dialog
 * with answer(). hosts() checks which fragment a started FragmentHostActivity intent asks for, so
 * some screens are only checked and never started. The conference test starts sessions through
 * AVEngineKit and reads the mute and end flags of its current session. Each test signs in with its
 * own phone number so that server data from other tests does not mix in.
 */
package com.quavero.im.ecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import cn.brimetec.chat.kit.FragmentHostActivity;
import cn.brimetec.chat.kit.conversation.ChannelConversationInfoFragment;
import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.brimetec.chat.kit.conversation.SingleConversationInfoFragment;
import cn.brimetec.chat.kit.contact.pick.PickUserFragment;
import cn.brimetec.chat.kit.user.UserInfoFragment;
import cn.brimetec.chat.kit.voip.conference.ConferenceAudioFragment;
import cn.brimetec.chat.kit.voip.conference.ConferenceVideoFragment;
import cn.brimetec.chat.kit.voip.conference.CreateConferenceActivity;
import cn.wildfirechat.avenginekit.AVEngineKit;
import cn.wildfirechat.avenginekit.ConferenceSession;
import cn.wildfirechat.model.Conversation;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 22: the kit's screens opened their natural way, their bound actions working against the relay. */
public class KitScreensTest extends HomeTestBase {

    /** Types into the open input dialog (text null: a confirm dialog) and presses OK. */
    private static void answer(String text) {
        // The latest dialog is the one the last click opened; if that click opened some other kind
        // of dialog, this cast throws ClassCastException.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // A confirm dialog has no EditText, so find would return null and setText would throw;
        // passing null skips the typing and only presses OK.
        if (text != null) {
            ((EditText) find(d.getWindow().getDecorView(), v -> v instanceof EditText)).setText(text);
        }
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Gives the button's handler and any reply it causes time to run before the caller checks
        // results.
        idleFor(100);
    }

    private static Intent hosts(Activity from, Class<?> fragment) {
        // The "fragment" extra names the fragment class to host; the intent is returned so the
        // caller can start it or check nothing more.
        Intent next = nextStarted(from);
        assertEquals(fragment.getName(), next.getStringExtra("fragment"));
        return next;
    }

    private static ConversationActivity chat(Conversation.ConversationType type, String target) {
        return start(ConversationActivity.intent(RuntimeEnvironment.getApplication(), new Conversation(type, target, 0)),
                ConversationActivity.class);
    }

    @Test
    public void groupInfoActionsFromTheConversation() throws Exception {
        signIn("13720200011");
        JsonObject peer = register("13720200012", "小绿", 2, 22, ",\"aboutme\":\"签名小绿\"");
        // The peer creates the group with me as a member, and the regex takes the first quoted id
        // made of g and digits from the reply.
        String gid = find(ChatTest.im(peer, "groupCreate", "{\"name\":\"周末\",\"members\":[\"" + myId() + "\"]}"), "\"(g\\d+)\"");
        ChatTest.say(peer, 1, gid, "开会");
        // The main page is opened first: MainPageTest shows that opening it connects ChatManager
        // as me, which the conversation needs to load messages.
        openMain();
        ConversationActivity chat = chat(Conversation.ConversationType.Group, gid);
        RecyclerView messages = chat.findViewById(R.id.msgRecyclerView);
        // Waits for the one message the peer sent above, so the conversation has loaded before the
        // menu is used.
        waitShown(() -> rows(messages) == 1);
        shadowOf(chat).clickMenuItem(1);
        FragmentHostActivity info = start(nextStarted(chat), FragmentHostActivity.class);
        String groupInfo = "{\"id\":\"" + gid + "\"}";
        // Waiting for the group name shows the info screen has loaded the group before its options
        // are clicked.
        waitShown(() -> texts(info.findViewById(R.id.groupNameOptionItemView)).contains("周末"));

        click(info, R.id.groupNameOptionItemView);
        answer("新名");
        // The rename is checked from the peer's side, through the group info the server returns.
        waitFor(() -> ChatTest.im(peer, "groupInfo", groupInfo).contains("新名"));
        click(info, R.id.myGroupNickNameOptionItemView);
        answer("组长");
        waitFor(() -> ChatTest.im(peer, "groupInfo", groupInfo).contains("组长"));
        click(info, R.id.searchMessageOptionItemView);
        answer("开会");
        // The search dialog lists matching messages, and the first entry is the message sent at
        // setup.
        assertEquals("开会", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(0));
        click(info, R.id.groupQRCodeOptionItemView);
        // The QR dialog shows the group's link, and answer(null) closes it through its positive
        // button.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("chat://group/" + gid));
        answer(null);
        click(info, R.id.clearMessagesOptionItemView);
        answer(null);
        // Clearing messages empties the conversation that is still open underneath.
        waitShown(() -> rows(messages) == 0);
        click(info, R.id.quitButton);
        answer(null);
        waitFor(info::isFinishing);
        // The id is matched with its quotes so that it cannot match as part of a longer number in
        // the member list.
        assertFalse(ChatTest.im(peer, "groupInfo", groupInfo).contains("\"" + myId() + "\""));
    }

    @Test
    public void userInfoFromAMessageAndInfoScreenPerType() throws Exception {
        signIn("13720200013");
        JsonObject peer = register("13720200014", "小紫", 2, 22, ",\"aboutme\":\"签名小紫\"");
        // The peer sends me one single-chat message, which gives the conversation a row with a
        // portrait to tap.
        ChatTest.say(peer, 0, myId(), "嗨");
        openMain();
        String peerId = peer.get("id").getAsString();
        ConversationActivity chat = chat(Conversation.ConversationType.Single, peerId);
        RecyclerView messages = chat.findViewById(R.id.msgRecyclerView);
        waitShown(() -> rows(messages) == 1);
        messages.getChildAt(0).findViewById(R.id.portraitImageView).performClick();
        FragmentHostActivity user = start(hosts(chat, UserInfoFragment.class), FragmentHostActivity.class);
        click(user, R.id.aliasOptionItemView);
        answer("阿紫");
        // The alias replaces the peer's name in the user screen's title.
        waitShown(() -> texts(user.findViewById(R.id.titleTextView)).contains("阿紫"));
        click(user, R.id.chatButton);
        // The chat button starts a conversation whose target is the peer's id.
        assertEquals(peerId, ((Conversation) nextStarted(user).getParcelableExtra("conversation")).target);

        // The same menu item opens a different info fragment for each conversation type; only the
        // intents are checked here.
        shadowOf(chat).clickMenuItem(1);
        hosts(chat, SingleConversationInfoFragment.class);
        ConversationActivity channel = chat(Conversation.ConversationType.Channel, "c1");
        shadowOf(channel).clickMenuItem(1);
        hosts(channel, ChannelConversationInfoFragment.class);

        // PickUserFragment is hosted directly; typing a name must show the search results frame.
        FragmentHostActivity pick = start(FragmentHostActivity.intent(chat, PickUserFragment.class, null, ""), FragmentHostActivity.class);
        idleFor(100);
        type(pick, R.id.searchEditText, "小紫");
        idleFor(100);
        assertEquals(View.VISIBLE, pick.findViewById(R.id.searchFrameLayout).getVisibility());
    }

    @Test
    public void conferenceScreens() {
        CreateConferenceActivity create = start(CreateConferenceActivity.class);
        // The create button stays disabled until a title is typed.
        assertFalse(create.findViewById(R.id.createConferenceBtn).isEnabled());
        type(create, R.id.conferenceTitleTextInputEditText, "Weekly");
        click(create, R.id.createConferenceBtn);
        FragmentHostActivity audio = start(hosts(create, ConferenceAudioFragment.class), FragmentHostActivity.class);
        ConferenceSession session = AVEngineKit.Instance().getCurrentSession();
        // The engine's current session carries the title typed on the create screen.
        assertEquals("Weekly", session.title);
        click(audio, R.id.muteView);
        idleFor(100);
        assertTrue(session.isAudioMuted());
        click(audio, R.id.hangupView);
        assertTrue(session.isEnded());

        // The video conference is started straight through the engine, so the video fragment has a
        // current session to act on.
        AVEngineKit.Instance().startConference("Video", "", false, false);
        FragmentHostActivity video = start(FragmentHostActivity.intent(create, ConferenceVideoFragment.class, null, ""), FragmentHostActivity.class);
        click(video, R.id.videoView);
        idleFor(100);
        // Tapping the video view mutes video on the current session.
        assertTrue(AVEngineKit.Instance().getCurrentSession().isVideoMuted());
    }
}
