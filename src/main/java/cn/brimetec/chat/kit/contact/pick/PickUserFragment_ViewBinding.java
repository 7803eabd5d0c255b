/*
 * Binds the PickUserFragment's picked-user list, search box, search frame and hint view onto the
 * fragment's fields, adding to what the base user-list binding already does. The constructor lets
 * the base binding run first, then looks up each view and fails fast if an id is missing or has
 * the wrong type. Focus changes on the search box go to onSearchEditTextFocusChange, and each
 * finished edit goes to search. unbind can run once: it clears the fields, detaches both
 * listeners, then hands over to the base unbind.
 */
package cn.brimetec.chat.kit.contact.pick;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.contact.BaseUserListFragment_ViewBinding;

public class PickUserFragment_ViewBinding extends BaseUserListFragment_ViewBinding {
    private PickUserFragment target;
    private View searchEditTextView;
    /**
     * Kept so unbind can remove this exact watcher, since removeTextChangedListener matches by
     * instance.
     */
    private TextWatcher searchEditTextWatcher;

    public PickUserFragment_ViewBinding(final PickUserFragment target, View source) {
        // Inherited fields are bound before the search listeners below are attached, so those
        // views already exist when a listener first fires.
        super(target, source);
        this.target = target;

        target.pickedUserRecyclerView = Utils.findRequiredViewAsType(source, R.id.pickedUserRecyclerView, "field 'pickedUserRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.searchEditText, "field 'searchEditText', method 'onSearchEditTextFocusChange', and method 'search'");
        target.searchEditText = Utils.castView(view, R.id.searchEditText, "field 'searchEditText'", EditText.class);
        searchEditTextView = view;
        searchEditTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onSearchEditTextFocusChange(p0, p1);
            }
        });
        searchEditTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit and passes the whole current text, so each keystroke,
                // paste or clear (empty text) triggers a new search.
                target.search(s);
            }
        };
        ((TextView) view).addTextChangedListener(searchEditTextWatcher);
        target.searchUserFrameLayout = Utils.findRequiredViewAsType(source, R.id.searchFrameLayout, "field 'searchUserFrameLayout'", FrameLayout.class);
        target.hintView = Utils.findRequiredView(source, R.id.hint_view, "field 'hintView'");
    }

    @Override
    public void unbind() {
        PickUserFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pickedUserRecyclerView = null;
        target.searchEditText = null;
        target.searchUserFrameLayout = null;
        target.hintView = null;

        searchEditTextView.setOnFocusChangeListener(null);
        ((TextView) searchEditTextView).removeTextChangedListener(searchEditTextWatcher);
        searchEditTextWatcher = null;
        searchEditTextView = null;

        super.unbind();
    }
}
