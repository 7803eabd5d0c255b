/*
 * Opens one conversation. onCreate reads the "conversation" extra, registers three IM client
 * listeners and adds a ConversationFragment with the optional private chat user and the message to
 * focus. The title comes from conversationTitle on each resume and whenever a listener fires, and
 * the listeners are removed again in onDestroy. The info menu item opens the info fragment that
 * matches the conversation type, hosted in FragmentHostActivity.
 */
package cn.brimetec.chat.kit.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.FragmentHostActivity;
import cn.brimetec.chat.kit.R;
import cn.wildfirechat.model.ChannelInfo;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.OnChannelInfoUpdateListener;
import cn.wildfirechat.remote.OnGroupInfoUpdateListener;
import cn.wildfirechat.remote.OnUserInfoUpdateListener;

/** One conversation, read from the "conversation" extra; its menu opens the conversation's info. */
public class ConversationActivity extends AppCompatActivity {
    private static final int MENU_INFO = 1;
    /**
     * Set once in onCreate; the listeners and the title read it.
     */
    private Conversation conversation;
    // The title is set again when the IM client has fetched the user, group or channel it names.
    private final OnUserInfoUpdateListener userListener = users -> setTitle(conversationTitle(conversation));
    private final OnGroupInfoUpdateListener groupListener = groups -> setTitle(conversationTitle(conversation));
    private final OnChannelInfoUpdateListener channelListener = channels -> setTitle(conversationTitle(conversation));

    /**
     * Only the conversation is put in; callers that need them add the channelPrivateChatUser and
     * toFocusMessageId extras that onCreate reads.
     */
    public static Intent intent(Context context, Conversation conversation) {
        return new Intent(context, ConversationActivity.class).putExtra("conversation", conversation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme applies to this activity's views.
        setTheme(R.style.Theme_MaterialComponents_Light_DarkActionBar);
        super.onCreate(savedInstanceState);
        conversation = getIntent().getParcelableExtra("conversation");
        // Without a conversation there is nothing to show, so the activity closes before any
        // listener is added.
        if (conversation == null) {
            finish();
            return;
        }
        ChatManagerHolder.gChatManager.addUserInfoUpdateListener(userListener);
        ChatManagerHolder.gChatManager.addGroupInfoUpdateListener(groupListener);
        ChatManagerHolder.gChatManager.addChannelInfoUpdateListener(channelListener);
        // On recreation the fragment manager brings back the old fragment, so a new one is added
        // only on the first start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                    ConversationFragment.newInstance(conversation, getIntent().getStringExtra("channelPrivateChatUser"),
                            getIntent().getLongExtra("toFocusMessageId", -1))).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listeners capture this activity, so they must be removed from the shared client here
        // or the activity stays reachable after it is destroyed.
        ChatManagerHolder.gChatManager.removeUserInfoUpdateListener(userListener);
        ChatManagerHolder.gChatManager.removeGroupInfoUpdateListener(groupListener);
        ChatManagerHolder.gChatManager.removeChannelInfoUpdateListener(channelListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitle(conversationTitle(conversation));
    }

    static String conversationTitle(Conversation conversation) {
        if (conversation.type == Conversation.ConversationType.Group) {
            GroupInfo info = ChatManagerHolder.gChatManager.getGroupInfo(conversation.target, false);
            // Until the group is known, the raw target id serves as the title.
            return info == null ? conversation.target : info.name;
        } else if (conversation.type == Conversation.ConversationType.Channel) {
            ChannelInfo info = ChatManagerHolder.gChatManager.getChannelInfo(conversation.target, false);
            return info == null ? conversation.target : info.name;
        }
        // Every other conversation type is titled with the target user's display name.
        return ChatManagerHolder.gChatManager.getUserDisplayName(
                ChatManagerHolder.gChatManager.getUserInfo(conversation.target, false));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_INFO, 0, R.string.kit_conversation_info).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_INFO) {
            showConversationInfo();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The info screen that fits the conversation's type. */
    void showConversationInfo() {
        // Any type other than group or channel gets the single chat screen.
        Class<? extends Fragment> info = SingleConversationInfoFragment.class;
        if (conversation.type == Conversation.ConversationType.Group) {
            info = GroupConversationInfoFragment.class;
        } else if (conversation.type == Conversation.ConversationType.Channel) {
            info = ChannelConversationInfoFragment.class;
        }
        Bundle args = new Bundle();
        // The info fragments read it back under the same "conversation" key.
        args.putParcelable("conversation", conversation);
        FragmentHostActivity.start(this, info, args, getString(R.string.kit_conversation_info));
    }
}
