/*
 * Renders a user row and provides the RecyclerView adapter that fills it. The adapter binds each
 * row with its letter header, shown only where the letter differs from the row above. It adds a
 * picked mark when pickedIds holds the user's uid, and a tap goes to the given listener or opens
 * the user's info. displayName and category are also used by the lists for sorting and searching.
 */
package cn.brimetec.chat.kit.contact.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import butterknife.ButterKnife;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.user.UserInfoFragment;
import cn.wildfirechat.model.UserInfo;

/** One user row: portrait, name, a second line, and the letter header of its group. */
public class UserViewHolder extends RecyclerView.ViewHolder {
    ImageView portraitImageView;
    TextView nameTextView;
    TextView descTextView;
    TextView categoryTextView;

    public UserViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static String displayName(UserInfo user) {
        return ChatManagerHolder.gChatManager.getUserDisplayName(user);
    }

    /** The header letter: the name's first letter, or "#". */
    public static String category(UserInfo user) {
        String name = displayName(user);
        // The first character is uppercased; an empty or null name gives '#'.
        char first = TextUtils.isEmpty(name) ? '#' : Character.toUpperCase(name.charAt(0));
        // Anything not a letter falls into '#': "bob" gives "B" and "42" gives "#".
        return Character.isLetter(first) ? String.valueOf(first).toUpperCase(Locale.ROOT) : "#";
    }

    public void bind(UserInfo user, String category, String desc) {
        nameTextView.setText(displayName(user));
        descTextView.setText(desc);
        // An empty second line is hidden so the row doesn't keep a blank gap under the name.
        descTextView.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        categoryTextView.setText(category);
        // A null category means this row continues the group above and shows no header.
        categoryTextView.setVisibility(category == null ? View.GONE : View.VISIBLE);
        Glide.with(portraitImageView).load(user.portrait).placeholder(R.color.kit_portrait_placeholder).into(portraitImageView);
    }

    public interface OnUserClick {
        void onUserClick(UserInfo user);
    }

    /** A list of users; a tap goes to onClick, or opens the user's info when there is none. */
    public static class Adapter extends RecyclerView.Adapter<UserViewHolder> {
        /**
         * Held by reference: the owner changes this list and then notifies the adapter.
         */
        public List<UserInfo> users;
        public boolean showCategory;
        /**
         * Optional; when null, no row is marked picked.
         */
        public Set<String> pickedIds;
        private final OnUserClick onClick;
        /**
         * Passed to the user info screen when no listener is set; may be null.
         */
        private final String groupId;

        public Adapter(List<UserInfo> users, OnUserClick onClick, String groupId) {
            this.users = users;
            this.onClick = onClick;
            this.groupId = groupId;
        }

        @NonNull
        @Override
        public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.kit_user_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
            UserInfo user = users.get(position);
            String category = null;
            if (showCategory) {
                category = category(user);
                // With users sorted A, A, B the headers come out "A", none, "B"; an unsorted list
                // repeats letters.
                if (position > 0 && category.equals(category(users.get(position - 1)))) {
                    category = null;
                }
            }
            boolean picked = pickedIds != null && pickedIds.contains(user.uid);
            holder.bind(user, category, picked ? holder.itemView.getContext().getString(R.string.kit_picked) : null);
            // The listener is set on every bind because rows are recycled for other users.
            holder.itemView.setOnClickListener(v -> {
                if (onClick != null) {
                    onClick.onUserClick(user);
                } else {
                    UserInfoFragment.start(v.getContext(), user.uid, groupId);
                }
            });
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }
}
