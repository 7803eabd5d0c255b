// Stand-in for the IM client's SearchUserCallback (called on the main thread).
package cn.wildfirechat.remote;

import java.util.List;
import cn.wildfirechat.model.UserInfo;

public interface SearchUserCallback {
    void onSuccess(List<UserInfo> userInfos);

    void onFail(int errorCode);
}
