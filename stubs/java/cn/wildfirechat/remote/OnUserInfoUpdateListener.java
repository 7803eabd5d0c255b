// Stand-in for the IM client's OnUserInfoUpdateListener (called on the main thread).
package cn.wildfirechat.remote;

import java.util.List;
import cn.wildfirechat.model.UserInfo;

public interface OnUserInfoUpdateListener {
    void onUserInfoUpdate(List<UserInfo> userInfos);
}
