/*
 * Groups the actions shared by the conversation info screens, each as a static helper that takes
 * the conversation. Switch binding reads the stored pin and mute state, then wires each switch to
 * write back to the chat manager. File record and search both collect messages and pass them to
 * one private list dialog, whose rows open the conversation focused on the picked message.
 * Clearing goes through the app-scoped ConversationViewModel, so any open message lists are
 * emptied too.
 */
package cn.brimetec.chat.kit.conversation;

import android.content.Context;

import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.KitDialogs;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcUIKit;
import cn.brimetec.chat.kit.widget.OptionItemView;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;

/** What the three conversation info screens share: pin and mute switches, files, search, clear. */
class ConversationInfoActions {
    static void bindSwitches(Conversation conversation, SwitchButton stickTop, SwitchButton silent) {
        ConversationInfo info = ChatManagerHolder.gChatManager.getConversation(conversation);
        // The checked state is set before the listeners are attached, so restoring it does not
        // write the same value back to the chat manager.
        stickTop.setChecked(info.isTop);
        silent.setChecked(info.isSilent);
        stickTop.setOnCheckedChangeListener((b, checked) -> ChatManagerHolder.gChatManager.setConversationTop(conversation, checked));
        silent.setOnCheckedChangeListener((b, checked) -> ChatManagerHolder.gChatManager.setConversationSilent(conversation, checked));
    }

    static void setDesc(OptionItemView item, String desc) {
        item.setDesc(desc == null ? "" : desc);
    }

    private static void showMessages(Context context, String title, Conversation conversation, List<Message> messages) {
        List<String> digests = new ArrayList<>();
        for (Message m : messages) {
            // Digests stay index-aligned with messages, so a message without content still takes a
            // row, as an empty string, and later picks do not shift.
            digests.add(m.content == null ? "" : m.content.digest(m));
        }
        // The picked row index selects the message whose local id goes in as the toFocusMessageId
        // extra.
        KitDialogs.list(context, title, digests, which -> context.startActivity(
                ConversationActivity.intent(context, conversation).putExtra("toFocusMessageId", messages.get(which).messageId)));
    }

    /** The conversation's messages that are not plain text: files, pictures, voice. */
    static void fileRecord(Context context, Conversation conversation) {
        List<Message> files = new ArrayList<>();
        // Only the messages this one call returns are scanned, at most 1000, with withUser null.
        for (Message m : ChatManagerHolder.gChatManager.getMessages(conversation, 0, true, 1000, null)) {
            // Keeps anything whose content is not TextMessageContent, so a picture is kept and a
            // plain text is dropped.
            if (m.content != null && !(m.content instanceof TextMessageContent)) {
                files.add(m);
            }
        }
        showMessages(context, context.getString(R.string.kit_file_record), conversation, files);
    }

    static void searchMessage(Context context, Conversation conversation) {
        KitDialogs.input(context, context.getString(R.string.kit_search_messages), "", keyword -> {
            // An empty keyword ends the dialog without a search; otherwise the keyword becomes the
            // title of the result list.
            if (!keyword.isEmpty()) {
                showMessages(context, keyword, conversation, ChatManagerHolder.gChatManager.searchMessage(conversation, keyword));
            }
        });
    }

    static void clearMessage(Context context, Conversation conversation) {
        // Nothing is deleted until the confirm action runs.
        KitDialogs.confirm(context, context.getString(R.string.kit_clear_messages_confirm),
                () -> WfcUIKit.getAppScopeViewModel(ConversationViewModel.class).clearMessages(conversation));
    }
}
