/*
 * Binds the child views of a ConversationInputPanel and routes its input events to the panel's
 * methods. The audio and push-to-talk icons both go to showRecordPanel. The emotion and extension
 * icons go to their own click handlers. The send button goes to sendMessage, and the
 * clear-reference button goes to onClearRefImageButtonClick. A text watcher on the message
 * EditText forwards changes to onInputTextChanged and afterInputTextChanged. The views that carry
 * listeners are kept in fields here, separate from the panel's fields, so that unbind can null the
 * panel's fields and then still reach each view to detach its listener. unbind can run only once.
 */
package cn.brimetec.chat.kit.conversation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.widget.KeyboardHeightFrameLayout;
import cn.brimetec.chat.kit.widget.ViewPagerFixed;

import com.lqr.emoji.EmotionLayout;

public class ConversationInputPanel_ViewBinding implements Unbinder {
    private ConversationInputPanel target;
    /**
     * These fields hold views only so unbind can detach their listeners; they are never exposed to
     * the panel.
     */
    private View audioImageClickView;
    private View pttImageClickView;
    private View editTextView;
    /**
     * Kept so unbind can remove this same watcher instance from the edit text.
     */
    private TextWatcher editTextWatcher;
    private View emotionImageClickView;
    private View extImageClickView;
    private View sendButtonView;
    private View clearRefImageButtonView;

    /**
     * The panel is itself a View, so it serves as its own source and its children are looked up
     * under it.
     */
    public ConversationInputPanel_ViewBinding(ConversationInputPanel target) {
        this(target, target);
    }

    public ConversationInputPanel_ViewBinding(final ConversationInputPanel target, View source) {
        this.target = target;

        target.inputContainerLinearLayout = Utils.findRequiredViewAsType(source, R.id.inputContainerLinearLayout, "field 'inputContainerLinearLayout'", LinearLayout.class);
        target.disableInputTipTextView = Utils.findRequiredViewAsType(source, R.id.disableInputTipTextView, "field 'disableInputTipTextView'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.audioImageView, "field 'audioImageView' and method 'showRecordPanel'");
        target.audioImageView = Utils.castView(view, R.id.audioImageView, "field 'audioImageView'", ImageView.class);
        audioImageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed along, so one handler can serve both the audio icon
                // and the push-to-talk icon and tell them apart.
                target.showRecordPanel(p0);
            }
        });
        // Same handler as the audio icon, but a separate listener object and a separate stored
        // view, so unbind detaches each one.
        view = Utils.findRequiredView(source, R.id.pttImageView, "field 'pttImageView' and method 'showRecordPanel'");
        target.pttImageView = Utils.castView(view, R.id.pttImageView, "field 'pttImageView'", ImageView.class);
        pttImageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showRecordPanel(p0);
            }
        });
        target.audioButton = Utils.findRequiredViewAsType(source, R.id.audioButton, "field 'audioButton'", Button.class);
        view = Utils.findRequiredView(source, R.id.editText, "field 'editText', method 'onInputTextChanged', and method 'afterInputTextChanged'");
        target.editText = Utils.castView(view, R.id.editText, "field 'editText'", EditText.class);
        editTextView = view;
        // For each edit, Android calls onTextChanged with the changed range before
        // afterTextChanged with the final text; beforeTextChanged is left empty, so nothing reacts
        // before a change is applied.
        editTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, typing one letter at position 3 arrives here as start 3, before 0,
                // count 1.
                target.onInputTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterInputTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(editTextWatcher);
        view = Utils.findRequiredView(source, R.id.emotionImageView, "field 'emotionImageView' and method 'onEmotionImageViewClick'");
        target.emotionImageView = Utils.castView(view, R.id.emotionImageView, "field 'emotionImageView'", ImageView.class);
        emotionImageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEmotionImageViewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.extImageView, "field 'extImageView' and method 'onExtImageViewClick'");
        target.extImageView = Utils.castView(view, R.id.extImageView, "field 'extImageView'", ImageView.class);
        extImageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExtImageViewClick();
            }
        });
        // The send button is a field as well as a click target, so the panel can change its state
        // while clicks still go to sendMessage.
        view = Utils.findRequiredView(source, R.id.sendButton, "field 'sendButton' and method 'sendMessage'");
        target.sendButton = Utils.castView(view, R.id.sendButton, "field 'sendButton'", Button.class);
        sendButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendMessage();
            }
        });
        // Both container frames must be KeyboardHeightFrameLayout; castView throws if the layout
        // declares another type under these ids.
        target.emotionContainerFrameLayout = Utils.findRequiredViewAsType(source, R.id.emotionContainerFrameLayout, "field 'emotionContainerFrameLayout'", KeyboardHeightFrameLayout.class);
        target.emotionLayout = Utils.findRequiredViewAsType(source, R.id.emotionLayout, "field 'emotionLayout'", EmotionLayout.class);
        target.extContainerFrameLayout = Utils.findRequiredViewAsType(source, R.id.extContainerContainerLayout, "field 'extContainerFrameLayout'", KeyboardHeightFrameLayout.class);
        target.extViewPager = Utils.findRequiredViewAsType(source, R.id.conversationExtViewPager, "field 'extViewPager'", ViewPagerFixed.class);
        target.refRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refRelativeLayout, "field 'refRelativeLayout'", RelativeLayout.class);
        target.refEditText = Utils.findRequiredViewAsType(source, R.id.refEditText, "field 'refEditText'", EditText.class);
        // The clear-reference button has no panel field; only this binding holds it, so that
        // unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.clearRefImageButton, "method 'onClearRefImageButtonClick'");
        clearRefImageButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearRefImageButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        ConversationInputPanel target = this.target;
        // A second unbind finds target null and throws before touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputContainerLinearLayout = null;
        target.disableInputTipTextView = null;
        target.audioImageView = null;
        target.pttImageView = null;
        target.audioButton = null;
        target.editText = null;
        target.emotionImageView = null;
        target.extImageView = null;
        target.sendButton = null;
        target.emotionContainerFrameLayout = null;
        target.emotionLayout = null;
        target.extContainerFrameLayout = null;
        target.extViewPager = null;
        target.refRelativeLayout = null;
        target.refEditText = null;

        // Listeners are detached through the views stored in this binding, because the panel's
        // fields were nulled just above.
        audioImageClickView.setOnClickListener(null);
        audioImageClickView = null;
        pttImageClickView.setOnClickListener(null);
        pttImageClickView = null;
        ((TextView) editTextView).removeTextChangedListener(editTextWatcher);
        // After removal from the edit text, the watcher is dropped together with the view it was
        // attached to.
        editTextWatcher = null;
        editTextView = null;
        emotionImageClickView.setOnClickListener(null);
        emotionImageClickView = null;
        extImageClickView.setOnClickListener(null);
        extImageClickView = null;
        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
        clearRefImageButtonView.setOnClickListener(null);
        clearRefImageButtonView = null;
    }
}
