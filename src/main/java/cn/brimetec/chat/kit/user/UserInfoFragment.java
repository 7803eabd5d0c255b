/*
 * Shows one user's profile and the actions on it. Its arguments are the user id and, when opened
 * from a group, the group id. refresh reads the user, friend alias and group membership from the
 * local cache and fills every view. It hides chat, call and invite for the current user, and hides
 * invite for existing friends. The action methods start chats, calls, friend requests and alias
 * edits. Each alias change refreshes the views only while they still exist, which onDestroyView
 * marks by clearing the unbinder.
 */
package cn.brimetec.chat.kit.user;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.quavero.im.ecomm.view.UsersActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.FragmentHostActivity;
import cn.brimetec.chat.kit.KitDialogs;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.brimetec.chat.kit.voip.conference.ConferenceAudioFragment;
import cn.brimetec.chat.kit.widget.OptionItemView;
import cn.wildfirechat.avenginekit.AVEngineKit;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

/** A user's profile: names, alias, friend state, and the ways to chat, call or invite. */
public class UserInfoFragment extends Fragment {
    ImageView portraitImageView;
    TextView titleTextView;
    TextView displayNameTextView;
    TextView groupAliasTextView;
    TextView accountTextView;
    View chatButton;
    View voipChatButton;
    Button inviteButton;
    OptionItemView aliasOptionItemView;
    OptionItemView messagesOptionItemView;
    OptionItemView qrCodeOptionItemView;
    View momentButton;
    TextView favContactTextView;

    private Unbinder unbinder;
    private String userId;
    private String groupId;
    private UserInfo userInfo;

    /**
     * The profile opens inside FragmentHostActivity; groupId may be null, and refresh then skips
     * the group alias.
     */
    public static void start(Context context, String userId, String groupId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("groupId", groupId);
        FragmentHostActivity.start(context, UserInfoFragment.class, args, context.getString(R.string.kit_user_info));
    }

    private ChatManager im() {
        return ChatManagerHolder.gChatManager;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kit_fragment_user_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The arguments must be read before refresh, which depends on both ids.
        userId = requireArguments().getString("userId");
        groupId = requireArguments().getString("groupId");
        refresh();
        return view;
    }

    private void refresh() {
        userInfo = im().getUserInfo(userId, false);
        // Compares against the logged-in user's id to decide which actions make sense for one's
        // own profile.
        boolean me = userId.equals(im().getUserId());
        String alias = im().getFriendAlias(userId);
        titleTextView.setText(im().getUserDisplayName(userInfo));
        displayNameTextView.setText(userInfo.displayName);
        accountTextView.setText(userId);
        // A group member, and so a group alias, exists only when the screen came from a group; an
        // empty alias hides the line.
        GroupMember member = groupId == null ? null : im().getGroupMember(groupId, userId);
        groupAliasTextView.setText(member == null ? null : member.alias);
        groupAliasTextView.setVisibility(member == null || TextUtils.isEmpty(member.alias) ? View.GONE : View.VISIBLE);
        aliasOptionItemView.setDesc(alias == null ? "" : alias);
        chatButton.setVisibility(me ? View.GONE : View.VISIBLE);
        voipChatButton.setVisibility(me ? View.GONE : View.VISIBLE);
        // Invite shows only for other users who are not yet friends.
        inviteButton.setVisibility(me || im().isMyFriend(userId) ? View.GONE : View.VISIBLE);
        favContactTextView.setVisibility(im().isFavUser(userId) ? View.VISIBLE : View.GONE);
        Glide.with(portraitImageView).load(userInfo.portrait).placeholder(R.color.kit_portrait_placeholder).into(portraitImageView);
    }

    /** The portrait full size. */
    public void portrait() {
        // A fresh ImageView sized to the image's aspect ratio by adjustViewBounds, shown in a
        // plain dialog with one OK button.
        ImageView image = new ImageView(requireContext());
        image.setAdjustViewBounds(true);
        Glide.with(image).load(userInfo.portrait).placeholder(R.color.kit_portrait_placeholder).into(image);
        new AlertDialog.Builder(requireContext()).setView(image).setPositiveButton(android.R.string.ok, null).show();
    }

    public void chat() {
        startActivity(ConversationActivity.intent(requireContext(),
                new Conversation(Conversation.ConversationType.Single, userId, 0)));
    }

    /** An audio call: a conference with this user in it. */
    public void voipChat() {
        // The third argument true makes the conference audio-only and false turns off audience
        // mode, matching how CreateConferenceActivity passes these flags. The user is then
        // invited, and ConferenceAudioFragment picks the session up as the current one.
        AVEngineKit.Instance().startConference(im().getUserDisplayName(userInfo), "", true, false)
                .inviteParticipants(Collections.singletonList(userId));
        FragmentHostActivity.start(requireContext(), ConferenceAudioFragment.class, null, getString(R.string.kit_conference));
    }

    public void invite() {
        // The context is captured before the asynchronous request, so the callback does not call
        // requireContext after the fragment may have detached.
        Context context = requireContext();
        im().sendFriendRequest(userId, "", KitDialogs.callback(context, () -> {
            KitDialogs.toast(context, R.string.kit_invite_sent);
            inviteButton.setVisibility(View.GONE);
        }));
    }

    public void alias() {
        Context context = requireContext();
        String alias = im().getFriendAlias(userId);
        // The dialog is prefilled with the current alias, or empty when none is set.
        KitDialogs.input(context, getString(R.string.kit_alias), alias == null ? "" : alias,
                text -> im().setFriendAlias(userId, text, KitDialogs.callback(context, () -> {
                    // onDestroyView sets unbinder to null, so this skips touching views that no
                    // longer exist when the callback arrives late.
                    if (unbinder != null) {
                        refresh();
                    }
                })));
    }

    /** The messages this user sent, in the one-to-one chat or the group it was opened from. */
    public void showUserMessages() {
        // Searches the group the profile was opened from, otherwise the one-to-one conversation
        // with the user.
        Conversation conversation = groupId != null
                ? new Conversation(Conversation.ConversationType.Group, groupId, 0)
                : new Conversation(Conversation.ConversationType.Single, userId, 0);
        List<Message> messages = im().getUserMessages(userId, conversation);
        List<String> digests = new ArrayList<>();
        for (Message m : messages) {
            // Digests are built in the same order as messages, so the tapped index in the dialog
            // maps straight back to its message.
            digests.add(m.content == null ? "" : m.content.digest(m));
        }
        KitDialogs.list(requireContext(), getString(R.string.kit_user_messages), digests, which -> startActivity(
                ConversationActivity.intent(requireContext(), conversation).putExtra("toFocusMessageId", messages.get(which).messageId)));
    }

    public void showMyQRCode() {
        KitDialogs.qrCode(requireContext(), getString(R.string.kit_qr_code), "chat://user/" + userId);
    }

    /** The user's posts: the app's profile page for this account. */
    public void moment() {
        UsersActivity.start(requireContext(), userId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Clearing the unbinder is the signal the alias callback checks before refreshing.
        unbinder = null;
    }
}
