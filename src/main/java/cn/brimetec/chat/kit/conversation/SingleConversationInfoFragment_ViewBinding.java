/*
 * Binds the single conversation info fragment to its layout through ButterKnife. The constructor
 * fills the fragment's member list and switch fields, and attaches debounced click handlers for
 * file record, clear and search. It keeps each clickable view so that unbind can detach the
 * listeners after clearing the fragment's fields. unbind may be called only once.
 */
package cn.brimetec.chat.kit.conversation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.widget.OptionItemView;

import com.kyleduo.switchbutton.SwitchButton;

public class SingleConversationInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as released.
     */
    private SingleConversationInfoFragment target;

    private View fileRecordOptionItemView;

    private View clearMessagesOptionItemView;

    private View searchMessageOptionItemView;

    /**
     * Each id must exist in the source view; a missing id or a wrong view type throws an
     * IllegalStateException naming the field or method. No view is bound for the group-only rows.
     */
    public SingleConversationInfoFragment_ViewBinding(final SingleConversationInfoFragment target, View source) {
        this.target = target;

        View view;
        target.memberReclerView = Utils.findRequiredViewAsType(source, R.id.memberRecyclerView, "field 'memberReclerView'", RecyclerView.class);
        target.stickTopSwitchButton = Utils.findRequiredViewAsType(source, R.id.stickTopSwitchButton, "field 'stickTopSwitchButton'", SwitchButton.class);
        target.silentSwitchButton = Utils.findRequiredViewAsType(source, R.id.silentSwitchButton, "field 'silentSwitchButton'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.fileRecordOptionItemView, "field 'fileRecordOptionItem' and method 'fileRecord'");
        target.fileRecordOptionItem = Utils.castView(view, R.id.fileRecordOptionItemView, "field 'fileRecordOptionItem'", OptionItemView.class);
        // The copy kept here is named fileRecordOptionItemView, while the fragment's field is
        // fileRecordOptionItem; unbind uses this copy.
        fileRecordOptionItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fileRecord();
            }
        });
        // Bound for the click only; the fragment gets no field for it.
        clearMessagesOptionItemView = Utils.findRequiredView(source, R.id.clearMessagesOptionItemView, "method 'clearMessage'");
        clearMessagesOptionItemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearMessage();
            }
        });
        // The search row calls searchGroupMessage, the method name the fragment declares, even in
        // a one-to-one conversation.
        searchMessageOptionItemView = Utils.findRequiredView(source, R.id.searchMessageOptionItemView, "method 'searchGroupMessage'");
        searchMessageOptionItemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchGroupMessage();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call finds target already null and throws, so callers must unbind
        // exactly once.
        SingleConversationInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.memberReclerView = null;
        target.stickTopSwitchButton = null;
        target.silentSwitchButton = null;
        target.fileRecordOptionItem = null;

        // Listener removal comes after the fragment fields are nulled. Each listener holds the
        // fragment, so removing it stops late clicks from reaching a fragment whose views are
        // gone.
        fileRecordOptionItemView.setOnClickListener(null);
        fileRecordOptionItemView = null;
        clearMessagesOptionItemView.setOnClickListener(null);
        clearMessagesOptionItemView = null;
        searchMessageOptionItemView.setOnClickListener(null);
        searchMessageOptionItemView = null;
    }
}
