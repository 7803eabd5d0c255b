/*
 * Extends the friend list with picking. Tapping a row toggles its id in pickedIds and a parallel
 * pickedUsers list, which is shown as a horizontal strip above the list. Typing a keyword swaps a
 * child SearchAndPickUserFragment into the search frame, and the child reads candidates() and
 * calls pickFromSearch or endSearch back here. The Done menu item sets RESULT_OK with the picked
 * ids in pick order and finishes the activity.
 */
package cn.brimetec.chat.kit.contact.pick;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.contact.BaseUserListFragment;
import cn.brimetec.chat.kit.contact.viewholder.UserViewHolder;
import cn.wildfirechat.model.UserInfo;

/**
 * Pick users from my friends, directly or by search; "Done" returns their ids to the caller as
 * the string list extra {@link #RESULT_USER_IDS}.
 */
public class PickUserFragment extends BaseUserListFragment {
    public static final String RESULT_USER_IDS = "userIds";
    private static final int MENU_DONE = 1;
    RecyclerView pickedUserRecyclerView;
    EditText searchEditText;
    FrameLayout searchUserFrameLayout;
    View hintView;

    /**
     * Insertion order is kept, so the result lists users in the order they were picked, and the
     * set makes a repeat pick impossible.
     */
    private final Set<String> pickedIds = new LinkedHashSet<>();
    private final List<UserInfo> pickedUsers = new ArrayList<>();
    private UserViewHolder.Adapter pickedAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.kit_fragment_pick_user;
    }

    @Override
    protected void afterViews(View view) {
        setHasOptionsMenu(true);
        // The main adapter shares this set, so its rows show the picked mark without a copy to
        // keep in sync.
        adapter.pickedIds = pickedIds;
        pickedAdapter = new UserViewHolder.Adapter(pickedUsers, this::onUserClick, null);
        pickedUserRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        pickedUserRecyclerView.setAdapter(pickedAdapter);
        // Hidden until the first pick.
        pickedUserRecyclerView.setVisibility(View.GONE);
        hintView.setOnClickListener(v -> endSearch());
        showSearch(false);
    }

    /** Picks the user, or unpicks one already picked. */
    @Override
    protected void onUserClick(UserInfo user) {
        // remove returns true when the id was there, so one call both tests for it and unpicks it.
        if (!pickedIds.remove(user.uid)) {
            pickedIds.add(user.uid);
            pickedUsers.add(user);
        } else {
            // The loop walks backwards so removing an entry doesn't shift the ones still to check.
            for (int i = pickedUsers.size() - 1; i >= 0; i--) {
                if (pickedUsers.get(i).uid.equals(user.uid)) {
                    pickedUsers.remove(i);
                }
            }
        }
        pickedUserRecyclerView.setVisibility(pickedUsers.isEmpty() ? View.GONE : View.VISIBLE);
        pickedAdapter.notifyDataSetChanged();
        // Both lists are refreshed because the main list shows the picked mark too.
        adapter.notifyDataSetChanged();
    }

    List<UserInfo> candidates() {
        return users;
    }

    private void showSearch(boolean show) {
        searchUserFrameLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void onSearchEditTextFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            showSearch(true);
        } else if (searchEditText.getText().length() == 0) {
            showSearch(false);
        }
    }

    /** Shows the friends matching the keyword in the search pane above the list. */
    public void search(Editable keyword) {
        String text = keyword.toString().trim();
        SearchAndPickUserFragment results = (SearchAndPickUserFragment) getChildFragmentManager().findFragmentById(R.id.searchFrameLayout);
        if (text.isEmpty()) {
            if (results != null) {
                // commitNow removes the results at once, before the pane is hidden.
                getChildFragmentManager().beginTransaction().remove(results).commitNow();
            }
            // With an empty keyword the pane stays open only while the field still has focus.
            showSearch(searchEditText.hasFocus());
            return;
        }
        showSearch(true);
        if (results == null) {
            results = new SearchAndPickUserFragment();
            // commitNow creates the new child's view before search() fills its list below.
            getChildFragmentManager().beginTransaction().replace(R.id.searchFrameLayout, results).commitNow();
        }
        results.search(text);
    }

    /** Picks a user from the search results and goes back to the list. */
    void pickFromSearch(UserInfo user) {
        // Unlike a row tap, this never unpicks: choosing an already picked user from search just
        // closes the search.
        if (!pickedIds.contains(user.uid)) {
            onUserClick(user);
        }
        endSearch();
    }

    void endSearch() {
        searchEditText.setText("");
        searchEditText.clearFocus();
        showSearch(false);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        menu.add(0, MENU_DONE, 0, R.string.kit_done).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() != MENU_DONE) {
            return super.onOptionsItemSelected(item);
        }
        Activity activity = requireActivity();
        // The ids are copied into an ArrayList, as the string list extra requires.
        activity.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra(RESULT_USER_IDS, new ArrayList<>(pickedIds)));
        activity.finish();
        return true;
    }
}
