/*
 * Builds a conversation's input bar as a compound view inflated into itself, and tracks the target
 * conversation, the picked mentions and the draft. setupConversation must run first: until it
 * does, conversation is null and sending, mention lookup and draft saving are skipped. Text change
 * callbacks swap the send button with the extension button and, in groups, open a member picker on
 * a typed "@". sendMessage builds a TextMessageContent with mentions and quote and passes it to
 * the app-scoped ConversationViewModel. The emoji panel, the extension panel and the keyboard are
 * closed together through closeConversationInputPanel, and the draft is saved when the view leaves
 * its window.
 */
package cn.brimetec.chat.kit.conversation;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lqr.emoji.EmotionLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.KitDialogs;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcUIKit;
import cn.brimetec.chat.kit.voip.conference.CreateConferenceActivity;
import cn.brimetec.chat.kit.widget.KeyboardHeightFrameLayout;
import cn.brimetec.chat.kit.widget.ViewPagerFixed;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupMember;

/** The input bar of a conversation: text, emoji and extension panels, voice toggle, send. */
public class ConversationInputPanel extends FrameLayout {
    /**
     * Eight emoji strings; setupEmotions makes one tappable label for each entry, in this order.
     */
    private static final String[] EMOJIS = {"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE22", "\uD83D\uDE21", "\uD83D\uDC4D", "\u2764\uFE0F", "\uD83C\uDF39"};
    LinearLayout inputContainerLinearLayout;
    TextView disableInputTipTextView;
    ImageView audioImageView;
    ImageView pttImageView;
    Button audioButton;
    EditText editText;
    ImageView emotionImageView;
    ImageView extImageView;
    Button sendButton;
    KeyboardHeightFrameLayout emotionContainerFrameLayout;
    EmotionLayout emotionLayout;
    KeyboardHeightFrameLayout extContainerFrameLayout;
    ViewPagerFixed extViewPager;
    RelativeLayout refRelativeLayout;
    EditText refEditText;

    private Conversation conversation;
    /**
     * Passed unchanged to ConversationViewModel.sendMessage, where null sends to the whole
     * conversation and a value sends only to that user.
     */
    String withUser;
    /**
     * Member ids picked from the "@" dialog since the last send; sendMessage copies them into the
     * content and then empties this list.
     */
    private final List<String> mentionedIds = new ArrayList<>();

    public ConversationInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with attach set to true, so the layout's views become children of this panel
        // before ButterKnife binds them.
        LayoutInflater.from(context).inflate(R.layout.kit_conversation_input_panel, this, true);
        ButterKnife.bind(this);
        // Starts with both panels, the quote bar, the hold-to-talk button and the send button
        // hidden.
        emotionContainerFrameLayout.setVisibility(GONE);
        extContainerFrameLayout.setVisibility(GONE);
        refRelativeLayout.setVisibility(GONE);
        audioButton.setVisibility(GONE);
        sendButton.setVisibility(GONE);
        setupEmotions(context);
        setupExtensions();
    }

    private void setupEmotions(Context context) {
        emotionLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (String emoji : EMOJIS) {
            TextView item = new TextView(context);
            item.setText(emoji);
            item.setTextSize(24);
            item.setGravity(Gravity.CENTER);
            item.setPadding(16, 16, 16, 16);
            // Inserts at the cursor. getSelectionStart gives -1 when there is no selection, and
            // Math.max turns that into the start of the text.
            item.setOnClickListener(v -> editText.getText().insert(Math.max(editText.getSelectionStart(), 0), emoji));
            emotionLayout.addView(item);
        }
    }

    /** One page of extensions: starting a conference. */
    private void setupExtensions() {
        extViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Only one page exists, and it holds the conference entry.
                return 1;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so comparing by
                // identity matches page to key.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                TextView conference = new TextView(container.getContext());
                conference.setText(R.string.kit_conference);
                conference.setGravity(Gravity.CENTER);
                conference.setPadding(32, 32, 32, 32);
                conference.setOnClickListener(v -> {
                    // The panels and keyboard close before the conference screen starts.
                    closeConversationInputPanel();
                    v.getContext().startActivity(new Intent(v.getContext(), CreateConferenceActivity.class));
                });
                container.addView(conference, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return conference;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    /** Remembers the conversation and brings back its draft. */
    public void setupConversation(Conversation conversation) {
        this.conversation = conversation;
        disableInputTipTextView.setVisibility(GONE);
        inputContainerLinearLayout.setVisibility(VISIBLE);
        ConversationInfo info = ChatManagerHolder.gChatManager.getConversation(conversation);
        // Only a non-empty stored draft replaces the field, and the cursor moves to its end so
        // typing continues after it.
        if (info != null && !TextUtils.isEmpty(info.draft)) {
            editText.setText(info.draft);
            editText.setSelection(editText.getText().length());
        }
    }

    /** Switches between typing and the hold-to-talk button. */
    public void showRecordPanel(View v) {
        // The direction comes from the current state: if the hold-to-talk button is hidden, this
        // call switches to voice; otherwise it switches back to the text field.
        boolean toVoice = audioButton.getVisibility() != VISIBLE;
        audioButton.setVisibility(toVoice ? VISIBLE : GONE);
        editText.setVisibility(toVoice ? GONE : VISIBLE);
        // The label depends on which icon was tapped: the ptt icon gets the push-to-talk text and
        // any other view gets the normal one.
        audioButton.setText(v == pttImageView ? R.string.kit_hold_to_talk_ptt : R.string.kit_hold_to_talk);
        if (toVoice) {
            closeConversationInputPanel();
        }
    }

    /** An "@" typed in a group picks a member to mention. */
    public void onInputTextChanged(CharSequence s, int start, int before, int count) {
        // Reacts only when exactly one character is inserted, in a group, and that character is
        // "@"; with count 1, s.charAt(start) is that character. Pasting "@bob" gives count 4 and
        // opens nothing.
        if (conversation == null || conversation.type != Conversation.ConversationType.Group
                || count != 1 || s.charAt(start) != '@') {
            return;
        }
        // The names list stays index-aligned with members, so the picked row gives both the id and
        // the inserted name.
        List<GroupMember> members = ChatManagerHolder.gChatManager.getGroupMembers(conversation.target, false);
        List<String> names = new ArrayList<>();
        for (GroupMember m : members) {
            names.add(ChatManagerHolder.gChatManager.getUserDisplayName(ChatManagerHolder.gChatManager.getUserInfo(m.memberId, false)));
        }
        KitDialogs.list(getContext(), getContext().getString(R.string.kit_mention), names, which -> {
            mentionedIds.add(members.get(which).memberId);
            // Puts the name and a space right after the "@", clamped to the text length in case
            // the text shrank while the dialog was open. Example: in "hi @" the "@" is at 3, so
            // the name goes in at 4.
            editText.getText().insert(Math.min(start + 1, editText.length()), names.get(which) + " ");
        });
    }

    public void afterInputTextChanged(Editable s) {
        // Whitespace-only text counts as empty, so the send button appears only with real
        // characters, and it then takes the extension button's place.
        boolean hasText = s.toString().trim().length() > 0;
        sendButton.setVisibility(hasText ? VISIBLE : GONE);
        extImageView.setVisibility(hasText ? GONE : VISIBLE);
    }

    public void onEmotionImageViewClick() {
        // Visibility is read before closing, because closing hides the panel; a second tap on the
        // icon therefore just closes it.
        boolean show = emotionContainerFrameLayout.getVisibility() != VISIBLE;
        closeConversationInputPanel();
        if (show) {
            emotionContainerFrameLayout.setVisibility(VISIBLE);
        }
    }

    public void onExtImageViewClick() {
        boolean show = extContainerFrameLayout.getVisibility() != VISIBLE;
        closeConversationInputPanel();
        if (show) {
            extContainerFrameLayout.setVisibility(VISIBLE);
        }
    }

    public void sendMessage() {
        String text = editText.getText().toString().trim();
        // The trimmed text is what gets sent; nothing happens without a conversation or with
        // whitespace only.
        if (conversation == null || text.isEmpty()) {
            return;
        }
        TextMessageContent content = new TextMessageContent(text);
        if (!mentionedIds.isEmpty()) {
            content.mentionedType = 1;
            // A copy is stored, so clearing mentionedIds on the next line leaves the content's
            // targets intact.
            content.mentionedTargets = new ArrayList<>(mentionedIds);
            mentionedIds.clear();
        }
        // A visible quote bar means a quote is pending; its text goes out as quoteText, and then
        // the bar is emptied and hidden.
        if (refRelativeLayout.getVisibility() == VISIBLE) {
            content.quoteText = refEditText.getText().toString();
            onClearRefImageButtonClick();
        }
        WfcUIKit.getAppScopeViewModel(ConversationViewModel.class).sendMessage(conversation, content, withUser);
        // The field is cleared only after the view model has taken the content.
        editText.setText("");
    }

    public void onClearRefImageButtonClick() {
        refEditText.setText("");
        refRelativeLayout.setVisibility(GONE);
    }

    /** Hides the keyboard and the emoji and extension panels. */
    public void closeConversationInputPanel() {
        emotionContainerFrameLayout.setVisibility(GONE);
        extContainerFrameLayout.setVisibility(GONE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null; in that case only the panels close.
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (conversation != null) {
            // Saves the field as it stands, an empty string included, so an earlier draft is
            // replaced even when the field is empty.
            ChatManagerHolder.gChatManager.setConversationDraft(conversation, editText.getText().toString());
        }
        super.onDetachedFromWindow();
    }
}
