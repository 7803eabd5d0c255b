// Stand-in for the IM client's OnFriendUpdateListener (called on the main thread).
package cn.wildfirechat.remote;

import java.util.List;

public interface OnFriendUpdateListener {
    void onFriendListUpdate(List<String> friendIds);
}
