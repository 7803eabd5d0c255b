/*
 * A child fragment that filters its parent's candidate list. search() keeps each friend whose
 * display name or uid contains the keyword, ignoring case, and refreshes the list and the tip
 * below it. A tap on a result or on the tip hands control back to the parent PickUserFragment.
 */
package cn.brimetec.chat.kit.contact.pick;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.contact.viewholder.UserViewHolder;
import cn.wildfirechat.model.UserInfo;

/** The search pane of PickUserFragment: the friends whose name or id holds the keyword. */
public class SearchAndPickUserFragment extends Fragment {
    RecyclerView contactRecyclerView;
    TextView tipTextView;

    private Unbinder unbinder;
    private final List<UserInfo> results = new ArrayList<>();
    private UserViewHolder.Adapter adapter;

    /**
     * Works only as a child of PickUserFragment; any other parent makes this cast fail.
     */
    private PickUserFragment picker() {
        return (PickUserFragment) getParentFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kit_fragment_search_and_pick_user, container, false);
        unbinder = ButterKnife.bind(this, view);
        adapter = new UserViewHolder.Adapter(results, user -> picker().pickFromSearch(user), null);
        contactRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        contactRecyclerView.setAdapter(adapter);
        return view;
    }

    void search(String keyword) {
        results.clear();
        // Both sides are lowercased with Locale.ROOT, so the match doesn't depend on the device
        // language; "Ann" matches the keyword "an".
        String key = keyword.toLowerCase(Locale.ROOT);
        for (UserInfo user : picker().candidates()) {
            String name = String.valueOf(UserViewHolder.displayName(user)).toLowerCase(Locale.ROOT);
            // A user whose name and id both match is still added once.
            if (name.contains(key) || user.uid.toLowerCase(Locale.ROOT).contains(key)) {
                results.add(user);
            }
        }
        adapter.notifyDataSetChanged();
        // The tip reads no match when the list is empty; otherwise it offers to end the search.
        tipTextView.setText(results.isEmpty() ? R.string.kit_no_match : R.string.kit_end_search);
    }

    /** Ends the search and goes back to the pick list. */
    public void onTipTextViewClick() {
        picker().endSearch();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
