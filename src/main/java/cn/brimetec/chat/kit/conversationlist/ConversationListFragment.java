/*
 * Lists the user's single, group and channel conversations and keeps the list current. It reloads
 * from the chat manager on resume, whenever the app-scope conversation or user-info LiveData
 * fires, and after each long-press action. Every reload refills one shared list in place and
 * rebinds every row. Each row resolves its own name and portrait per conversation type, preferring
 * a draft over the last message. The row shows a capped unread badge, opens the conversation on
 * tap, and offers pin or delete on long press.
 */
package cn.brimetec.chat.kit.conversationlist;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.KitDialogs;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcUIKit;
import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.brimetec.chat.kit.conversation.ConversationViewModel;
import cn.brimetec.chat.kit.user.UserViewModel;
import cn.wildfirechat.model.ChannelInfo;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

/** My conversations, a row each (name, last message, time, unread count); a tap opens one. */
public class ConversationListFragment extends Fragment {
    /**
     * The one list both reload and the adapter use; reload clears and refills it rather than
     * replacing it, so the adapter never holds a stale reference.
     */
    private final List<ConversationInfo> conversations = new ArrayList<>();
    private final ConversationAdapter adapter = new ConversationAdapter();
    private TextView emptyTextView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kit_conversation_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.conversationRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        emptyTextView = view.findViewById(R.id.emptyTextView);
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are registered again on the next onCreateView.
        WfcUIKit.getAppScopeViewModel(ConversationViewModel.class).conversationChanged()
                .observe(getViewLifecycleOwner(), time -> reload());
        WfcUIKit.getAppScopeViewModel(UserViewModel.class).userInfoLiveData().observe(getViewLifecycleOwner(), users -> reload());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, not only when an observer fires.
        reload();
    }

    private void reload() {
        conversations.clear();
        // Only these three types are fetched, with the single value 0 as the second filter, so
        // conversations of any other type never appear.
        conversations.addAll(ChatManagerHolder.gChatManager.getConversationList(Arrays.asList(
                Conversation.ConversationType.Single, Conversation.ConversationType.Group,
                Conversation.ConversationType.Channel), Collections.singletonList(0)));
        // A full rebind, since the whole list was replaced and no per-item changes are tracked.
        adapter.notifyDataSetChanged();
        emptyTextView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Pin or unpin, or delete, from a long press. */
    private void showActions(ConversationInfo info) {
        ChatManager chat = ChatManagerHolder.gChatManager;
        // Index 0 is the pin entry, whose label follows the current isTop state, and index 1 is
        // delete.
        KitDialogs.list(requireContext(), null, Arrays.asList(getString(info.isTop ? R.string.kit_unpin : R.string.kit_pin),
                getString(R.string.kit_delete_conversation)), which -> {
            if (which == 0) {
                // Toggles the pin, then the reload below re-sorts and rebinds so the pinned
                // background updates.
                chat.setConversationTop(info.conversation, !info.isTop);
            } else {
                chat.removeConversation(info.conversation, true);
            }
            reload();
        });
    }

    private class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; child views
            // are looked up with findViewById on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.kit_conversation_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ConversationInfo info = conversations.get(position);
            ChatManager chat = ChatManagerHolder.gChatManager;
            Conversation conversation = info.conversation;
            // The raw target id stays as the name when group or channel info is not cached.
            String name = conversation.target;
            String portrait = null;
            if (conversation.type == Conversation.ConversationType.Group) {
                GroupInfo group = chat.getGroupInfo(conversation.target, false);
                if (group != null) {
                    name = group.name;
                    portrait = group.portrait;
                }
            } else if (conversation.type == Conversation.ConversationType.Channel) {
                ChannelInfo channel = chat.getChannelInfo(conversation.target, false);
                if (channel != null) {
                    name = channel.name;
                    portrait = channel.portrait;
                }
            } else {
                UserInfo user = chat.getUserInfo(conversation.target, false);
                name = chat.getUserDisplayName(user);
                portrait = user.portrait;
            }
            View row = holder.itemView;
            // A resource id of 0 removes the background, so recycled rows do not keep the pinned
            // colour.
            row.setBackgroundResource(info.isTop ? R.color.kit_pinned_background : 0);
            ((TextView) row.findViewById(R.id.nameTextView)).setText(name);
            String last = info.lastMessage == null || info.lastMessage.content == null ? "" : info.lastMessage.content.digest(info.lastMessage);
            // A non-empty draft replaces the last-message digest.
            if (!TextUtils.isEmpty(info.draft)) {
                last = row.getContext().getString(R.string.kit_draft, info.draft);
            }
            ((TextView) row.findViewById(R.id.contentTextView)).setText(last);
            ((TextView) row.findViewById(R.id.timeTextView)).setText(info.timestamp <= 0 ? ""
                    : DateUtils.getRelativeTimeSpanString(info.timestamp, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS));
            // Plain, mention and mention-all counts are summed, for example 90 + 5 + 6 = 101,
            // which the next lines show as "99+".
            int unread = info.unreadCount == null ? 0 : info.unreadCount.unread + info.unreadCount.unreadMention + info.unreadCount.unreadMentionAll;
            TextView unreadTextView = row.findViewById(R.id.unreadCountTextView);
            unreadTextView.setText(unread > 99 ? "99+" : String.valueOf(unread));
            // The badge is hidden at zero, so a row with nothing unread shows no "0".
            unreadTextView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            ImageView portraitImageView = row.findViewById(R.id.portraitImageView);
            Glide.with(portraitImageView).load(portrait).placeholder(R.color.kit_portrait_placeholder).into(portraitImageView);
            row.setOnClickListener(v -> v.getContext().startActivity(ConversationActivity.intent(v.getContext(), conversation)));
            // Returning true consumes the long press, so no click follows it and the conversation
            // does not open.
            row.setOnLongClickListener(v -> {
                showActions(info);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    }
}
