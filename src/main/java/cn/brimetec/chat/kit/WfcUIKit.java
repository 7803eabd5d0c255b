package cn.brimetec.chat.kit;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import cn.brimetec.chat.kit.conversation.ConversationViewModel;
import cn.brimetec.chat.kit.user.UserViewModel;
import cn.wildfirechat.remote.ChatManager;

/** Entry point of the chat kit: holds the app-wide view models and wires the IM client to them. */
public class WfcUIKit {
    private static WfcUIKit instance;
    private static final ViewModelStore viewModelStore = new ViewModelStore();
    private Application application;

    public static WfcUIKit getWfcUIKit() {
        if (instance == null) {
            instance = new WfcUIKit();
        }
        return instance;
    }

    public void init(Application app) {
        application = app;
        ChatManager chatManager = ChatManager.Instance();
        ChatManagerHolder.gChatManager = chatManager;
        chatManager.addOnReceiveMessageListener((messages, hasMore) ->
                getAppScopeViewModel(ConversationViewModel.class).onReceiveMessages(messages));
        chatManager.addUserInfoUpdateListener(UserViewModel::onUserInfoUpdate);
        chatManager.addConversationInfoUpdateListener(info ->
                getAppScopeViewModel(ConversationViewModel.class).notifyConversationChanged());
    }

    public Application getApplication() {
        return application;
    }

    /** One instance per class for the whole app, shared by every screen that asks. */
    public static <T extends ViewModel> T getAppScopeViewModel(Class<T> cls) {
        return new ViewModelProvider(viewModelStore, new ViewModelProvider.NewInstanceFactory()).get(cls);
    }
}
