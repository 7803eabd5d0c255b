package cn.brimetec.chat.kit.user;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.wildfirechat.model.UserInfo;

public class UserViewModel extends ViewModel {
    private static final MutableLiveData<List<UserInfo>> userInfoUpdates = new MutableLiveData<>();

    /** Fed by the IM client's user-info listener (see WfcUIKit.init). */
    public static void onUserInfoUpdate(List<UserInfo> userInfos) {
        userInfoUpdates.postValue(userInfos);
    }

    public LiveData<List<UserInfo>> userInfoLiveData() {
        return userInfoUpdates;
    }

    public String getUserId() {
        return ChatManagerHolder.gChatManager.getUserId();
    }

    public UserInfo getUserInfo(String userId, boolean refresh) {
        return userId == null ? null : ChatManagerHolder.gChatManager.getUserInfo(userId, refresh);
    }

    /** The alias I gave the user if any, else the user's own display name. */
    public String getUserDisplayName(UserInfo userInfo) {
        return userInfo == null ? null : ChatManagerHolder.gChatManager.getUserDisplayName(userInfo);
    }
}
