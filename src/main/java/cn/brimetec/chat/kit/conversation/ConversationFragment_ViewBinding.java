/*
 * Binds the views of a ConversationFragment: the root input-aware layout, the swipe-refresh
 * container, the message list, the input panel, the multi-message action bar and the unread-count
 * widgets. Touches on the message list and on contentLayout both go to the fragment's onTouch.
 * Clicks on the unread count go to onUnreadCountTextViewClick. The three views that carry
 * listeners are kept in fields of this binding so that unbind can detach them after clearing the
 * fragment's fields. A second unbind throws.
 */
package cn.brimetec.chat.kit.conversation;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.widget.InputAwareLayout;

public class ConversationFragment_ViewBinding implements Unbinder {
    private ConversationFragment target;
    private View msgRecyclerViewView;
    private View unreadCountTextView;
    private View contentLayoutView;

    public ConversationFragment_ViewBinding(final ConversationFragment target, View source) {
        this.target = target;

        target.rootLinearLayout = Utils.findRequiredViewAsType(source, R.id.rootLinearLayout, "field 'rootLinearLayout'", InputAwareLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.msgRecyclerView, "field 'recyclerView' and method 'onTouch'");
        target.recyclerView = Utils.castView(view, R.id.msgRecyclerView, "field 'recyclerView'", RecyclerView.class);
        msgRecyclerViewView = view;
        // The fragment's return value is passed back to Android; returning true consumes the
        // touch, so the list's own scrolling never sees it.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onTouch(p0, p1);
            }
        });
        // The input panel is itself a custom view type; the cast throws if the layout declares a
        // different class under this id.
        target.inputPanel = Utils.findRequiredViewAsType(source, R.id.inputPanelFrameLayout, "field 'inputPanel'", ConversationInputPanel.class);
        target.multiMessageActionContainerLinearLayout = Utils.findRequiredViewAsType(source, R.id.multiMessageActionContainerLinearLayout, "field 'multiMessageActionContainerLinearLayout'", LinearLayout.class);
        target.unreadCountLinearLayout = Utils.findRequiredViewAsType(source, R.id.unreadCountLinearLayout, "field 'unreadCountLinearLayout'", LinearLayout.class);
        // This text view is both a fragment field and a click target, so it is looked up once and
        // used for both.
        view = Utils.findRequiredView(source, R.id.unreadCountTextView, "field 'unreadCountTextView' and method 'onUnreadCountTextViewClick'");
        target.unreadCountTextView = Utils.castView(view, R.id.unreadCountTextView, "field 'unreadCountTextView'", TextView.class);
        unreadCountTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUnreadCountTextViewClick();
            }
        });
        target.unreadMentionCountTextView = Utils.findRequiredViewAsType(source, R.id.unreadMentionCountTextView, "field 'unreadMentionCountTextView'", TextView.class);
        // contentLayout has no fragment field but shares the same onTouch handler as the list; the
        // handler gets the touched view as p0 and can tell the two apart.
        view = Utils.findRequiredView(source, R.id.contentLayout, "method 'onTouch'");
        contentLayoutView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onTouch(p0, p1);
            }
        });
    }

    @Override
    public void unbind() {
        ConversationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated call fail before touching the already cleared
        // views.
        this.target = null;

        target.rootLinearLayout = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.inputPanel = null;
        target.multiMessageActionContainerLinearLayout = null;
        target.unreadCountLinearLayout = null;
        target.unreadCountTextView = null;
        target.unreadMentionCountTextView = null;

        // Touch and click listeners capture the fragment, so they are removed before the views are
        // released.
        msgRecyclerViewView.setOnTouchListener(null);
        msgRecyclerViewView = null;
        unreadCountTextView.setOnClickListener(null);
        unreadCountTextView = null;
        contentLayoutView.setOnTouchListener(null);
        contentLayoutView = null;
    }
}
