/*
 * Shows and edits a group's info in a fragment whose "conversation" argument holds the group
 * conversation. onCreateView binds the views, wires the pin, mute, favourite and member-name
 * switches, and registers a group info listener. refresh then rebuilds the screen from the chat
 * manager; it also runs on every group info update and is passed to KitDialogs.callback with each
 * edit. The group info and members read by refresh are kept in fields, so the dialogs work on the
 * same lists the screen shows. onDestroyView removes the listener and drops the binder, which
 * stops later refreshes.
 */
package cn.brimetec.chat.kit.conversation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.KitDialogs;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.contact.viewholder.UserViewHolder;
import cn.brimetec.chat.kit.user.UserInfoFragment;
import cn.brimetec.chat.kit.widget.OptionItemView;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.OnGroupInfoUpdateListener;

/** Info of a group conversation: name, notice, members, my alias, switches, quit. */
public class GroupConversationInfoFragment extends Fragment {
    /**
     * Number of members the inline list shows; having more than this reveals the show-all button.
     */
    private static final int SHOWN_MEMBERS = 10;
    ProgressBar progressBar;
    NestedScrollView contentNestedScrollView;
    LinearLayout groupLinearLayout_0;
    OptionItemView groupNameOptionItemView;
    OptionItemView groupQRCodeOptionItemView;
    LinearLayout noticeLinearLayout;
    TextView noticeTextView;
    OptionItemView groupManageOptionItemView;
    View groupManageDividerLine;
    Button showAllGroupMemberButton;
    LinearLayout groupLinearLayout_1;
    OptionItemView myGroupNickNameOptionItemView;
    SwitchButton showGroupMemberNickNameSwitchButton;
    TextView quitGroupButton;
    LinearLayout markGroupLinearLayout;
    SwitchButton markGroupSwitchButton;
    RecyclerView memberReclerView;
    SwitchButton stickTopSwitchButton;
    SwitchButton silentSwitchButton;
    OptionItemView fileRecordOptionItem;

    private Unbinder unbinder;
    private Conversation conversation;
    private GroupInfo groupInfo;
    private List<GroupMember> members = new ArrayList<>();
    /**
     * Refreshes on any group info update, whichever group the update is for.
     */
    private final OnGroupInfoUpdateListener groupListener = groupInfos -> refresh();

    private ChatManager im() {
        return ChatManagerHolder.gChatManager;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kit_fragment_group_conversation_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The argument must be present, since conversation.target is read from it right below.
        conversation = requireArguments().getParcelable("conversation");
        memberReclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ConversationInfoActions.bindSwitches(conversation, stickTopSwitchButton, silentSwitchButton);
        String groupId = conversation.target;
        markGroupSwitchButton.setChecked(im().isFavGroup(groupId));
        // The switch writes straight to the chat manager and passes a null callback.
        markGroupSwitchButton.setOnCheckedChangeListener((b, fav) -> im().setFavGroup(groupId, fav, null));
        showGroupMemberNickNameSwitchButton.setChecked(!im().isHiddenGroupMemberName(groupId));
        // The switch means names are shown while the hidden flag is false, so the value is
        // inverted in both directions.
        showGroupMemberNickNameSwitchButton.setOnCheckedChangeListener((b, show) -> im().setHiddenGroupMemberName(groupId, !show));
        im().addGroupInfoUpdateListener(groupListener);
        // The listener is registered before this first fetch, which passes true; refresh then
        // reads the group info again with false.
        groupInfo = im().getGroupInfo(groupId, true);
        refresh();
        return view;
    }

    /** Shows the group once its info is known; until then the progress bar. */
    private void refresh() {
        // unbinder is null once the view is destroyed, so late listener calls and callbacks do
        // nothing.
        if (unbinder == null) {
            return;
        }
        groupInfo = im().getGroupInfo(conversation.target, false);
        // While the group info is null, only the progress bar is visible; a later update calls
        // refresh again.
        progressBar.setVisibility(groupInfo == null ? View.VISIBLE : View.GONE);
        contentNestedScrollView.setVisibility(groupInfo == null ? View.GONE : View.VISIBLE);
        if (groupInfo == null) {
            return;
        }
        members = im().getGroupMembers(conversation.target, false);
        GroupMember me = im().getGroupMember(conversation.target, im().getUserId());
        // Any member type other than TYPE_NORMAL counts as a manager and gets the manage row and
        // its divider.
        boolean manager = me != null && me.type != GroupMember.TYPE_NORMAL;
        // When the current user has no member record, both editable sections and the quit button
        // are hidden.
        groupLinearLayout_0.setVisibility(me == null ? View.GONE : View.VISIBLE);
        groupLinearLayout_1.setVisibility(me == null ? View.GONE : View.VISIBLE);
        quitGroupButton.setVisibility(me == null ? View.GONE : View.VISIBLE);
        ConversationInfoActions.setDesc(groupNameOptionItemView, groupInfo.name);
        noticeTextView.setText(groupInfo.notice);
        groupManageOptionItemView.setVisibility(manager ? View.VISIBLE : View.GONE);
        groupManageDividerLine.setVisibility(manager ? View.VISIBLE : View.GONE);
        ConversationInfoActions.setDesc(myGroupNickNameOptionItemView, me == null ? null : me.alias);
        showAllGroupMemberButton.setVisibility(members.size() > SHOWN_MEMBERS ? View.VISIBLE : View.GONE);
        List<UserInfo> shown = new ArrayList<>();
        // Example: with 12 members the first 10 are listed and the show-all button appears; with
        // 7, all 7 are listed and the button stays hidden.
        for (GroupMember m : members.subList(0, Math.min(SHOWN_MEMBERS, members.size()))) {
            shown.add(im().getUserInfo(m.memberId, false));
        }
        memberReclerView.setAdapter(new UserViewHolder.Adapter(shown, null, conversation.target));
    }

    public void updateGroupName() {
        Context context = requireContext();
        KitDialogs.input(context, getString(R.string.kit_group_name), groupInfo == null ? "" : groupInfo.name, name -> {
            // An empty name is ignored, while the notice dialog below passes an empty notice on.
            if (!name.isEmpty()) {
                im().modifyGroupInfo(conversation.target, "name", name, KitDialogs.callback(context, this::refresh));
            }
        });
    }

    public void showGroupQRCode() {
        // The QR content is a chat group URI that ends in the group id.
        KitDialogs.qrCode(requireContext(), getString(R.string.kit_qr_code), "chat://group/" + conversation.target);
    }

    public void updateGroupNotice() {
        Context context = requireContext();
        KitDialogs.input(context, getString(R.string.kit_group_notice), groupInfo == null ? "" : groupInfo.notice,
                notice -> im().modifyGroupInfo(conversation.target, "notice", notice, KitDialogs.callback(context, this::refresh)));
    }

    /** The owner's and managers' actions on the group. */
    public void manageGroup() {
        KitDialogs.list(requireContext(), getString(R.string.kit_group_manage),
                Arrays.asList(getString(R.string.kit_group_name), getString(R.string.kit_group_notice)), which -> {
                    // Row 0 edits the name; any other row, which here is only row 1, edits the
                    // notice.
                    if (which == 0) {
                        updateGroupName();
                    } else {
                        updateGroupNotice();
                    }
                });
    }

    public void showAllGroupMember() {
        List<String> names = new ArrayList<>();
        for (GroupMember m : members) {
            // Uses the members from the last refresh, so the picked row index matches this list.
            names.add(UserViewHolder.displayName(im().getUserInfo(m.memberId, false)));
        }
        KitDialogs.list(requireContext(), getString(R.string.kit_group_members), names,
                which -> UserInfoFragment.start(requireContext(), members.get(which).memberId, conversation.target));
    }

    public void updateMyGroupAlias() {
        Context context = requireContext();
        // The member record is read fresh rather than taken from refresh; the dialog is prefilled
        // with the current alias, or with empty text when the user is not a member.
        GroupMember me = im().getGroupMember(conversation.target, im().getUserId());
        KitDialogs.input(context, getString(R.string.kit_my_group_alias), me == null ? "" : me.alias,
                alias -> im().modifyGroupAlias(conversation.target, alias, KitDialogs.callback(context, this::refresh)));
    }

    public void quitGroup() {
        Context context = requireContext();
        KitDialogs.confirm(context, getString(R.string.kit_quit_group_confirm), () ->
                im().quitGroup(conversation.target, KitDialogs.callback(context, () -> {
                    // Runs as the follow-up given to the callback: the conversation is removed
                    // and, if the fragment is still attached, its activity finishes.
                    im().removeConversation(conversation, true);
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                })));
    }

    public void fileRecord() {
        ConversationInfoActions.fileRecord(requireContext(), conversation);
    }

    public void clearMessage() {
        ConversationInfoActions.clearMessage(requireContext(), conversation);
    }

    public void searchGroupMessage() {
        ConversationInfoActions.searchMessage(requireContext(), conversation);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed before unbinding, and the null unbinder makes any later refresh
        // return early.
        im().removeGroupInfoUpdateListener(groupListener);
        unbinder.unbind();
        unbinder = null;
    }
}
