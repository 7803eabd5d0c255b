/*
 * Shows the settings screen of a channel conversation from the "conversation" argument. It reads
 * the channel's info through ChannelViewModel to fill the name, description and portrait, and
 * ConversationInfoActions wires the pin and mute switches. The remaining methods hand the
 * conversation to ConversationInfoActions or KitDialogs for files, message search, clearing and
 * the channel QR code.
 */
package cn.brimetec.chat.kit.conversation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.kyleduo.switchbutton.SwitchButton;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.brimetec.chat.kit.KitDialogs;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.channel.ChannelViewModel;
import cn.brimetec.chat.kit.widget.OptionItemView;
import cn.wildfirechat.model.ChannelInfo;
import cn.wildfirechat.model.Conversation;

/** Info of a channel conversation: portrait, name, description, pin, mute, files, search, clear. */
public class ChannelConversationInfoFragment extends Fragment {
    ImageView portraitImageView;
    SwitchButton stickTopSwitchButton;
    SwitchButton silentSwitchButton;
    OptionItemView channelNameOptionItemView;
    OptionItemView channelDescOptionItemView;
    OptionItemView fileRecordOptionItem;

    private Unbinder unbinder;
    private Conversation conversation;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kit_fragment_channel_conversation_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        // requireArguments throws if the fragment was started with no argument bundle.
        conversation = requireArguments().getParcelable("conversation");
        // Passes refresh as true to the client; the view model here belongs to this fragment, not
        // the app scope.
        ChannelInfo info = ViewModelProviders.of(this).get(ChannelViewModel.class).getChannelInfo(conversation.target, true);
        // With no channel info, the name, description and portrait keep their layout defaults.
        if (info != null) {
            ConversationInfoActions.setDesc(channelNameOptionItemView, info.name);
            ConversationInfoActions.setDesc(channelDescOptionItemView, info.desc);
            Glide.with(portraitImageView).load(info.portrait).placeholder(R.color.kit_portrait_placeholder).into(portraitImageView);
        }
        ConversationInfoActions.bindSwitches(conversation, stickTopSwitchButton, silentSwitchButton);
        return view;
    }

    public void fileRecord() {
        ConversationInfoActions.fileRecord(requireContext(), conversation);
    }

    public void searchGroupMessage() {
        ConversationInfoActions.searchMessage(requireContext(), conversation);
    }

    public void clearMessage() {
        ConversationInfoActions.clearMessage(requireContext(), conversation);
    }

    public void showChannelQRCode() {
        KitDialogs.qrCode(requireContext(), getString(R.string.kit_qr_code), "chat://channel/" + conversation.target);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; conversation stays set.
        unbinder.unbind();
    }
}
