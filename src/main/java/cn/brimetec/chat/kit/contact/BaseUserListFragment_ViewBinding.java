package cn.brimetec.chat.kit.contact;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;

/**
 * Binds the base user list, when the layout has one (id usersRecyclerView). Subclass bindings
 * call this constructor first and this unbind last.
 */
public class BaseUserListFragment_ViewBinding implements Unbinder {
    private BaseUserListFragment target;

    public BaseUserListFragment_ViewBinding(BaseUserListFragment target, View source) {
        this.target = target;
        target.usersRecyclerView = Utils.findOptionalViewAsType(source, R.id.usersRecyclerView, "field 'usersRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseUserListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.usersRecyclerView = null;
    }
}
