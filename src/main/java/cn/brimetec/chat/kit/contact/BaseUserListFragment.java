/*
 * onCreateView inflates the subclass layout, binds views and builds a UserViewHolder.Adapter over
 * the shared users list with letter headers. It then calls afterViews and loadUsers, in that
 * order. loadUsers fills the list from the IM client's friend list and sorts it case-insensitively
 * by display name, which the headers rely on.
 */
package cn.brimetec.chat.kit.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.contact.viewholder.UserViewHolder;
import cn.wildfirechat.model.UserInfo;

/**
 * A list of my friends, one UserViewHolder row each, sorted by name under letter headers. The
 * subclass gives the layout; binding runs here once, through the subclass's own binding.
 */
public abstract class BaseUserListFragment extends Fragment {
    /**
     * Set by binding; stays null when the layout has no such view, and then no list is attached.
     */
    RecyclerView usersRecyclerView;
    /**
     * The adapter holds this same list, so refills clear and reuse it rather than replace it.
     */
    protected final List<UserInfo> users = new ArrayList<>();
    protected UserViewHolder.Adapter adapter;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    /** A tap on a user row. */
    protected abstract void onUserClick(UserInfo user);

    /** Runs after binding, before the list is shown. */
    protected void afterViews(View view) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        adapter = new UserViewHolder.Adapter(users, this::onUserClick, null);
        // A header appears only where the letter changes, so headers are correct only while users
        // stays sorted.
        adapter.showCategory = true;
        if (usersRecyclerView != null) {
            usersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            usersRecyclerView.setAdapter(adapter);
        }
        afterViews(view);
        // Loading runs after afterViews, so a subclass can adjust the adapter before rows are
        // first shown.
        loadUsers();
        return view;
    }

    protected void loadUsers() {
        users.clear();
        for (String id : ChatManagerHolder.gChatManager.getMyFriendList(false)) {
            users.add(ChatManagerHolder.gChatManager.getUserInfo(id, false));
        }
        // String.valueOf keeps the comparison from throwing when a display name is null.
        Collections.sort(users, (a, b) -> String.valueOf(UserViewHolder.displayName(a))
                .compareToIgnoreCase(String.valueOf(UserViewHolder.displayName(b))));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; they are bound again on the next onCreateView.
        unbinder.unbind();
    }
}
