/*
 * Binds the user list and the tip text of a SearchAndPickUserFragment, and routes clicks on the
 * tip to onTipTextViewClick. unbind can run once; it clears both fields and removes the click
 * listener.
 */
package cn.brimetec.chat.kit.contact.pick;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;

public class SearchAndPickUserFragment_ViewBinding implements Unbinder {
    private SearchAndPickUserFragment target;
    private View tipTextView;

    public SearchAndPickUserFragment_ViewBinding(final SearchAndPickUserFragment target, View source) {
        this.target = target;

        target.contactRecyclerView = Utils.findRequiredViewAsType(source, R.id.usersRecyclerView, "field 'contactRecyclerView'", RecyclerView.class);
        View view;
        // The description string is only used in the exception message thrown when the id is not
        // found in source.
        view = Utils.findRequiredView(source, R.id.tipTextView, "field 'tipTextView' and method 'onTipTextViewClick'");
        target.tipTextView = Utils.castView(view, R.id.tipTextView, "field 'tipTextView'", TextView.class);
        tipTextView = view;
        // ButterKnife's debouncing listener drops clicks that follow the first one too quickly, so
        // a double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTipTextViewClick();
            }
        });
    }

    @Override
    public void unbind() {
        SearchAndPickUserFragment target = this.target;
        // The first unbind nulls target, so a second call throws instead of touching views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contactRecyclerView = null;
        target.tipTextView = null;

        tipTextView.setOnClickListener(null);
        tipTextView = null;
    }
}
