/*
 * Shows the settings screen for a one-to-one conversation. It reads the conversation from the
 * fragment arguments and lists the other participant as the single row of a user list. The pin and
 * mute switches, and the file, clear and search actions, are all handed to ConversationInfoActions
 * with that same conversation.
 */
package cn.brimetec.chat.kit.conversation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;

import java.util.Collections;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.contact.viewholder.UserViewHolder;
import cn.brimetec.chat.kit.widget.OptionItemView;
import cn.wildfirechat.model.Conversation;

/** Info of a one-to-one conversation: the other person, pin, mute, files, search, clear. */
public class SingleConversationInfoFragment extends Fragment {
    RecyclerView memberReclerView;
    SwitchButton stickTopSwitchButton;
    SwitchButton silentSwitchButton;
    OptionItemView fileRecordOptionItem;

    private Unbinder unbinder;
    private Conversation conversation;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kit_fragment_single_conversation_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        // requireArguments throws if the fragment was created without arguments, so the host must
        // always supply the "conversation" entry.
        conversation = requireArguments().getParcelable("conversation");
        memberReclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The user is read from the local cache (refresh false), and the list is wrapped in a
        // one-element list because the target of a single conversation is exactly one user.
        memberReclerView.setAdapter(new UserViewHolder.Adapter(Collections.singletonList(
                ChatManagerHolder.gChatManager.getUserInfo(conversation.target, false)), null, null));
        ConversationInfoActions.bindSwitches(conversation, stickTopSwitchButton, silentSwitchButton);
        return view;
    }

    /**
     * These three actions need the fragment to be attached, because requireContext throws
     * otherwise.
     */
    public void fileRecord() {
        ConversationInfoActions.fileRecord(requireContext(), conversation);
    }

    public void clearMessage() {
        ConversationInfoActions.clearMessage(requireContext(), conversation);
    }

    public void searchGroupMessage() {
        ConversationInfoActions.searchMessage(requireContext(), conversation);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView so the destroyed view hierarchy is not
        // held.
        unbinder.unbind();
    }
}
