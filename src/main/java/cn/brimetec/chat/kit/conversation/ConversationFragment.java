/*
 * Builds the chat screen from the arguments that newInstance packs. It binds the input panel to
 * the conversation and shows the unread banner and mention count from the client's conversation
 * info. It then observes the message list from the app-wide ConversationViewModel, either around a
 * message to focus or the latest. Each list update replaces the adapter's list and scrolls to the
 * focus message once, or else to the bottom unless older messages were prepended. Pull to refresh
 * loads older messages, and opening the screen clears the unread status.
 */
package cn.brimetec.chat.kit.conversation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcUIKit;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.user.UserInfoFragment;
import cn.brimetec.chat.kit.widget.InputAwareLayout;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.UserInfo;

/** The messages of one conversation with the input panel; opening it clears the unread count. */
public class ConversationFragment extends Fragment {
    InputAwareLayout rootLinearLayout;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    ConversationInputPanel inputPanel;
    LinearLayout multiMessageActionContainerLinearLayout;
    LinearLayout unreadCountLinearLayout;
    TextView unreadCountTextView;
    TextView unreadMentionCountTextView;

    private Unbinder unbinder;
    private Conversation conversation;
    private String withUser;
    /**
     * Id of the first unread message, fetched only when the unread banner is shown.
     */
    private long firstUnreadMessageId;
    /**
     * Message to highlight on the next list update; reset to -1 after that update so later updates
     * don't jump back to it.
     */
    private long pendingFocusMessageId;
    private ConversationViewModel viewModel;
    private final MessageAdapter adapter = new MessageAdapter();

    public static ConversationFragment newInstance(Conversation conversation, String withUser, long focusMessageId) {
        Bundle args = new Bundle();
        args.putParcelable("conversation", conversation);
        args.putString("channelPrivateChatUser", withUser);
        args.putLong("toFocusMessageId", focusMessageId);
        ConversationFragment fragment = new ConversationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kit_fragment_conversation, container, false);
        unbinder = ButterKnife.bind(this, view);
        conversation = requireArguments().getParcelable("conversation");
        withUser = requireArguments().getString("channelPrivateChatUser");
        long focusMessageId = requireArguments().getLong("toFocusMessageId", -1);
        pendingFocusMessageId = focusMessageId;
        // App scope, so every conversation screen shares one view model with the receive listeners
        // that WfcUIKit sets up.
        viewModel = WfcUIKit.getAppScopeViewModel(ConversationViewModel.class);

        multiMessageActionContainerLinearLayout.setVisibility(View.GONE);
        unreadCountLinearLayout.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // withUser is set before setupConversation so the panel already has it when it is set up.
        inputPanel.withUser = withUser;
        inputPanel.setupConversation(conversation);

        ConversationInfo info = ChatManagerHolder.gChatManager.getConversation(conversation);
        // All three counts are added: 20 plain, 2 mentions and 1 mention of all give 23.
        int unread = info.unreadCount.unread + info.unreadCount.unreadMention + info.unreadCount.unreadMentionAll;
        // The banner shows only for 11 to 299 unread; 10 or fewer, or 300 or more, leave it
        // hidden.
        if (unread > 10 && unread < 300) {
            firstUnreadMessageId = ChatManagerHolder.gChatManager.getFirstUnreadMessageId(conversation);
            unreadCountTextView.setText(getString(R.string.kit_unread_count, unread));
            unreadCountLinearLayout.setVisibility(View.VISIBLE);
        }
        // Direct mentions and mentions of all both count; with none, the badge is hidden.
        int mentions = info.unreadCount.unreadMention + info.unreadCount.unreadMentionAll;
        unreadMentionCountTextView.setVisibility(mentions > 0 ? View.VISIBLE : View.GONE);
        unreadMentionCountTextView.setText(getString(R.string.kit_unread_mention_count, mentions));

        // With a focus id, 10 is passed as the count of messages around it; otherwise the
        // conversation's current list is observed.
        MutableLiveData<List<UiMessage>> messages = focusMessageId != -1
                ? viewModel.loadAroundMessages(conversation, withUser, focusMessageId, 10)
                : viewModel.getMessages(conversation, withUser);
        messages.observe(getViewLifecycleOwner(), list -> {
            // When the first message id changes while both lists hold rows, older messages came in
            // at the top, so the view shouldn't jump to the bottom.
            boolean older = !adapter.messages.isEmpty() && !list.isEmpty()
                    && list.get(0).message.messageId != adapter.messages.get(0).message.messageId;
            adapter.messages = list;
            adapter.notifyDataSetChanged();
            int focus = adapter.position(pendingFocusMessageId);
            // Cleared right away so the focus applies to the first update only.
            pendingFocusMessageId = -1;
            if (focus >= 0) {
                // isFocus makes the adapter tint this row.
                list.get(focus).isFocus = true;
                recyclerView.scrollToPosition(focus);
            } else if (!older && !list.isEmpty()) {
                recyclerView.scrollToPosition(list.size() - 1);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(() -> {
            viewModel.loadOlderMessages(conversation, withUser);
            // The spinner stops at once; the older messages arrive through the observer.
            swipeRefreshLayout.setRefreshing(false);
        });
        // Runs every time the view is created, so reopening the screen clears the unread count
        // again.
        viewModel.clearUnreadStatus(conversation);
        return view;
    }

    /** A touch on the messages closes the keyboard and the input panels; the list still scrolls. */
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            inputPanel.closeConversationInputPanel();
        }
        // Returning false leaves the event unconsumed, so scrolling still works.
        return false;
    }

    public void onUnreadCountTextViewClick() {
        int position = adapter.position(firstUnreadMessageId);
        if (position < 0) {
            // Asks for the messages around the first unread one when it isn't loaded yet.
            viewModel.loadAroundMessages(conversation, withUser, firstUnreadMessageId, 10);
            position = adapter.position(firstUnreadMessageId);
        }
        // A position still at -1 is raised to 0, the top row.
        recyclerView.scrollToPosition(Math.max(position, 0));
        unreadCountLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /** One row per message: portrait, sender and text; my own messages are mirrored to the right. */
    class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The observer replaces this list as a whole; it is never changed in place here.
         */
        List<UiMessage> messages = new ArrayList<>();

        int position(long messageId) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).message.messageId == messageId) {
                    return i;
                }
            }
            // -1 when the id isn't in the loaded list, which the callers check for.
            return -1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.kit_message_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            UiMessage uiMessage = messages.get(position);
            Message message = uiMessage.message;
            View row = holder.itemView;
            boolean mine = message.direction == Message.Direction.Send;
            // Right-to-left layout mirrors the row, which puts my own messages on the right
            // without a second layout.
            row.setLayoutDirection(mine ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
            // 0 is fully transparent, so a recycled row doesn't keep another message's highlight.
            row.setBackgroundColor(uiMessage.isFocus ? 0x33FFC107 : 0);
            UserInfo sender = message.sender == null ? null : ChatManagerHolder.gChatManager.getUserInfo(message.sender, false);
            ((TextView) row.findViewById(R.id.nameTextView)).setText(ChatManagerHolder.gChatManager.getUserDisplayName(sender));
            TextView content = row.findViewById(R.id.contentTextView);
            // A message with no content shows empty text.
            content.setText(message.content == null ? "" : message.content.digest(message));
            content.setBackgroundResource(mine ? R.color.kit_bubble_mine : R.color.kit_bubble_other);
            ImageView portrait = row.findViewById(R.id.portraitImageView);
            Glide.with(portrait).load(sender == null ? null : sender.portrait).placeholder(R.color.kit_portrait_placeholder).into(portrait);
            // The group id goes along only for group conversations; a message without a sender
            // gets no portrait click.
            portrait.setOnClickListener(message.sender == null ? null : v -> UserInfoFragment.start(v.getContext(), message.sender,
                    conversation.type == Conversation.ConversationType.Group ? conversation.target : null));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
