/*
 * Wires the group conversation info fragment to its inflated layout using ButterKnife. The
 * constructor looks up each required view in the source view, stores typed references in the
 * fragment's fields, and attaches debounced click listeners that call the fragment's handler
 * methods. For each clickable view it also keeps a copy here, because unbind later clears the
 * fragment's fields and still has to reach those views. The constructor must run once per inflated
 * view, and unbind must be called exactly once after it. A second unbind call throws.
 */
package cn.brimetec.chat.kit.conversation;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.widget.OptionItemView;

import com.kyleduo.switchbutton.SwitchButton;

public class GroupConversationInfoFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment that receives the views; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private GroupConversationInfoFragment target;

    /**
     * Each View field below holds a clickable view so that unbind can remove its listener. Two of
     * them, the clear-messages and search views, are never given to the fragment at all and are
     * reachable only from here.
     */
    private View noticeLinearLayout;

    private View groupQRCodeOptionItemView;

    private View groupManageOptionItemView;

    private View showAllGroupMemberButton;

    private View myGroupNickNameOptionItemView;

    private View quitGroupButton;

    private View fileRecordOptionItem;

    private View clearMessagesOptionItemView;

    private View searchMessageOptionItemView;

    /**
     * Every id looked up here must exist in the source hierarchy. If one is missing, the
     * findRequired calls throw an IllegalStateException whose message includes the quoted field or
     * method description, so a layout that omits any of these views fails when it is bound rather
     * than later.
     */
    public GroupConversationInfoFragment_ViewBinding(final GroupConversationInfoFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view. It is found first as a plain View so
        // that the same reference can be cast for the fragment, stored here and given a listener.
        View view;
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.contentNestedScrollView = Utils.findRequiredViewAsType(source, R.id.contentNestedScrollView, "field 'contentNestedScrollView'", NestedScrollView.class);
        target.groupLinearLayout_0 = Utils.findRequiredViewAsType(source, R.id.groupLinearLayout_0, "field 'groupLinearLayout_0'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.groupNameOptionItemView, "field 'groupNameOptionItemView' and method 'updateGroupName'");
        // The cast checks the view against OptionItemView and fails with the given description if
        // the layout holds another type.
        target.groupNameOptionItemView = Utils.castView(view, R.id.groupNameOptionItemView, "field 'groupNameOptionItemView'", OptionItemView.class);
        // This stores into groupNameOptionItem, which is declared after the constructor; Java
        // allows that, and it is the field unbind uses for this view.
        groupNameOptionItem = view;
        // A debounced listener drops a click that arrives while an earlier click is still pending,
        // so a quick double tap calls updateGroupName once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateGroupName();
            }
        });
        view = Utils.findRequiredView(source, R.id.groupQRCodeOptionItemView, "field 'groupQRCodeOptionItemView' and method 'showGroupQRCode'");
        target.groupQRCodeOptionItemView = Utils.castView(view, R.id.groupQRCodeOptionItemView, "field 'groupQRCodeOptionItemView'", OptionItemView.class);
        groupQRCodeOptionItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showGroupQRCode();
            }
        });
        // The layout id groupNoticeLinearLayout fills the fragment field noticeLinearLayout. A tap
        // anywhere on the notice row opens the notice update.
        view = Utils.findRequiredView(source, R.id.groupNoticeLinearLayout, "field 'noticeLinearLayout' and method 'updateGroupNotice'");
        target.noticeLinearLayout = Utils.castView(view, R.id.groupNoticeLinearLayout, "field 'noticeLinearLayout'", LinearLayout.class);
        noticeLinearLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateGroupNotice();
            }
        });
        // The notice text is only displayed and has no listener, so no copy is kept for unbind.
        target.noticeTextView = Utils.findRequiredViewAsType(source, R.id.groupNoticeTextView, "field 'noticeTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.groupManageOptionItemView, "field 'groupManageOptionItemView' and method 'manageGroup'");
        target.groupManageOptionItemView = Utils.castView(view, R.id.groupManageOptionItemView, "field 'groupManageOptionItemView'", OptionItemView.class);
        groupManageOptionItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.manageGroup();
            }
        });
        // The divider has no cast: it is kept as a plain View, which suggests the fragment only
        // shows or hides it.
        target.groupManageDividerLine = Utils.findRequiredView(source, R.id.groupManageDividerLine, "field 'groupManageDividerLine'");
        // The layout id showAllMemberButton fills the field showAllGroupMemberButton, which is
        // typed as Button.
        view = Utils.findRequiredView(source, R.id.showAllMemberButton, "field 'showAllGroupMemberButton' and method 'showAllGroupMember'");
        target.showAllGroupMemberButton = Utils.castView(view, R.id.showAllMemberButton, "field 'showAllGroupMemberButton'", Button.class);
        showAllGroupMemberButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAllGroupMember();
            }
        });
        target.groupLinearLayout_1 = Utils.findRequiredViewAsType(source, R.id.groupLinearLayout_1, "field 'groupLinearLayout_1'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.myGroupNickNameOptionItemView, "field 'myGroupNickNameOptionItemView' and method 'updateMyGroupAlias'");
        target.myGroupNickNameOptionItemView = Utils.castView(view, R.id.myGroupNickNameOptionItemView, "field 'myGroupNickNameOptionItemView'", OptionItemView.class);
        myGroupNickNameOptionItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateMyGroupAlias();
            }
        });
        // The layout id showGroupMemberAliasSwitchButton fills the field
        // showGroupMemberNickNameSwitchButton. No click listener is bound here, so the fragment
        // handles changes to the switch itself.
        target.showGroupMemberNickNameSwitchButton = Utils.findRequiredViewAsType(source, R.id.showGroupMemberAliasSwitchButton, "field 'showGroupMemberNickNameSwitchButton'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.quitButton, "field 'quitGroupButton' and method 'quitGroup'");
        // The quit control is cast to TextView, not Button, so the layout may use any TextView
        // subclass here.
        target.quitGroupButton = Utils.castView(view, R.id.quitButton, "field 'quitGroupButton'", TextView.class);
        quitGroupButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.quitGroup();
            }
        });
        // The mark, stick-top and silent switches, and the member list, are bound without
        // listeners; this class does no event wiring for them.
        target.markGroupLinearLayout = Utils.findRequiredViewAsType(source, R.id.markGroupLinearLayout, "field 'markGroupLinearLayout'", LinearLayout.class);
        target.markGroupSwitchButton = Utils.findRequiredViewAsType(source, R.id.markGroupSwitchButton, "field 'markGroupSwitchButton'", SwitchButton.class);
        // The layout id memberRecyclerView fills the field spelled memberReclerView.
        target.memberReclerView = Utils.findRequiredViewAsType(source, R.id.memberRecyclerView, "field 'memberReclerView'", RecyclerView.class);
        target.stickTopSwitchButton = Utils.findRequiredViewAsType(source, R.id.stickTopSwitchButton, "field 'stickTopSwitchButton'", SwitchButton.class);
        target.silentSwitchButton = Utils.findRequiredViewAsType(source, R.id.silentSwitchButton, "field 'silentSwitchButton'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.fileRecordOptionItemView, "field 'fileRecordOptionItem' and method 'fileRecord'");
        target.fileRecordOptionItem = Utils.castView(view, R.id.fileRecordOptionItemView, "field 'fileRecordOptionItem'", OptionItemView.class);
        fileRecordOptionItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fileRecord();
            }
        });
        // This view is bound only for its click, with no fragment field, so the description names
        // just the method.
        clearMessagesOptionItemView = Utils.findRequiredView(source, R.id.clearMessagesOptionItemView, "method 'clearMessage'");
        clearMessagesOptionItemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearMessage();
            }
        });
        // Search also has no fragment field; its click calls searchGroupMessage.
        searchMessageOptionItemView = Utils.findRequiredView(source, R.id.searchMessageOptionItemView, "method 'searchGroupMessage'");
        searchMessageOptionItemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchGroupMessage();
            }
        });
    }

    private View groupNameOptionItem;

    @Override
    public void unbind() {
        // Works on a local copy so that this.target can be nulled before the fields are cleared;
        // calling unbind again then reaches the throw.
        GroupConversationInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's view fields drops its references to the old hierarchy, so the
        // views can be collected after the fragment's view is destroyed.
        target.progressBar = null;
        target.contentNestedScrollView = null;
        target.groupLinearLayout_0 = null;
        target.groupNameOptionItemView = null;
        target.groupQRCodeOptionItemView = null;
        target.noticeLinearLayout = null;
        target.noticeTextView = null;
        target.groupManageOptionItemView = null;
        target.groupManageDividerLine = null;
        target.showAllGroupMemberButton = null;
        target.groupLinearLayout_1 = null;
        target.myGroupNickNameOptionItemView = null;
        target.showGroupMemberNickNameSwitchButton = null;
        target.quitGroupButton = null;
        target.markGroupLinearLayout = null;
        target.markGroupSwitchButton = null;
        target.memberReclerView = null;
        target.stickTopSwitchButton = null;
        target.silentSwitchButton = null;
        target.fileRecordOptionItem = null;

        // The anonymous listeners capture the fragment. Removing them stops later clicks from
        // calling the fragment's methods, and nulling the stored views releases the views from
        // this object.
        groupNameOptionItem.setOnClickListener(null);
        groupNameOptionItem = null;

        groupQRCodeOptionItemView.setOnClickListener(null);
        groupQRCodeOptionItemView = null;

        noticeLinearLayout.setOnClickListener(null);
        noticeLinearLayout = null;

        groupManageOptionItemView.setOnClickListener(null);
        groupManageOptionItemView = null;

        showAllGroupMemberButton.setOnClickListener(null);
        showAllGroupMemberButton = null;

        myGroupNickNameOptionItemView.setOnClickListener(null);
        myGroupNickNameOptionItemView = null;

        quitGroupButton.setOnClickListener(null);
        quitGroupButton = null;

        fileRecordOptionItem.setOnClickListener(null);
        fileRecordOptionItem = null;
        // These two views exist only in this class, so this is the only place their listeners are
        // removed.
        clearMessagesOptionItemView.setOnClickListener(null);
        clearMessagesOptionItemView = null;
        searchMessageOptionItemView.setOnClickListener(null);
        searchMessageOptionItemView = null;
    }
}
