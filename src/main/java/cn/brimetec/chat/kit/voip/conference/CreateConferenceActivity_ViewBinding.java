/*
 * Connects the create-conference activity's form to its fields and callbacks. It looks up two text
 * inputs, three switches and a button. Text watchers go on the two inputs, a checked-change
 * listener on the advanced switch and a debounced click listener on the create button, and each
 * forwards to one activity method. The listener objects and the views they sit on are kept here so
 * unbind can remove exactly those instances. unbind may run once, and a second call throws.
 */
package cn.brimetec.chat.kit.voip.conference;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.widget.FixedTextInputEditText;

import com.google.android.material.switchmaterial.SwitchMaterial;

public class CreateConferenceActivity_ViewBinding implements Unbinder {
  private CreateConferenceActivity target;

  /**
   * Each watched view is stored together with its watcher, because removing a text watcher needs
   * the same instance that was added.
   */
  private View titleEditTextView;

  private TextWatcher titleEditTextWatcher;

  private View descEditTextView;

  private TextWatcher descEditTextWatcher;

  private View advancedSwitchView;

  private View createButtonView;

  /**
   * Uses the window's decor view as the lookup root. The activity's content must therefore already
   * be set before this is called, or the required lookups fail.
   */
  public CreateConferenceActivity_ViewBinding(CreateConferenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateConferenceActivity_ViewBinding(final CreateConferenceActivity target, View source) {
    this.target = target;

    View view;
    TextWatcher textWatcher;
    // findRequiredView returns the raw view, which is kept for listener removal. castView then
    // checks that it is a FixedTextInputEditText. The description names both the field and the
    // method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.conferenceTitleTextInputEditText, "field 'titleEditText' and method 'conferenceTitleChannelName'");
    target.titleEditText = Utils.castView(view, R.id.conferenceTitleTextInputEditText, "field 'titleEditText'", FixedTextInputEditText.class);
    titleEditTextView = view;
    // Only afterTextChanged forwards, passing the whole current text. For example, typing "a" into
    // an empty field and then "b" calls conferenceTitleChannelName with "a" and then with "ab".
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.conferenceTitleChannelName(s);
      }
    };
    titleEditTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, R.id.conferenceDescTextInputEditText, "field 'descEditText' and method 'conferenceDescChannelName'");
    target.descEditText = Utils.castView(view, R.id.conferenceDescTextInputEditText, "field 'descEditText'", FixedTextInputEditText.class);
    descEditTextView = view;
    // The same textWatcher local is reassigned here. The title watcher is already saved in
    // titleEditTextWatcher, so it is not lost.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.conferenceDescChannelName(s);
      }
    };
    descEditTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    // These two switches are bound as fields only, and no callbacks are attached to them here.
    target.videoSwitch = Utils.findRequiredViewAsType(source, R.id.videoSwitch, "field 'videoSwitch'", SwitchMaterial.class);
    target.audienceSwitch = Utils.findRequiredViewAsType(source, R.id.audienceSwitch, "field 'audienceSwitch'", SwitchMaterial.class);
    view = Utils.findRequiredView(source, R.id.advancedSwitch, "field 'advancedSwitch' and method 'advancedChecked'");
    target.advancedSwitch = Utils.castView(view, R.id.advancedSwitch, "field 'advancedSwitch'", SwitchMaterial.class);
    // The listener fires on every change of checked state, whether from the user or from
    // setChecked, and passes the switch and its new state to advancedChecked.
    advancedSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.advancedChecked(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.createConferenceBtn, "field 'createButton' and method 'onClickCreateBtn'");
    target.createButton = Utils.castView(view, R.id.createConferenceBtn, "field 'createButton'", Button.class);
    createButtonView = view;
    // The create button's listener is debounced, so a rapid double tap calls onClickCreateBtn
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCreateBtn();
      }
    });
  }

  @Override
  public void unbind() {
    CreateConferenceActivity target = this.target;
    // target doubles as the bound flag: a second unbind sees null and throws before anything else
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleEditText = null;
    target.descEditText = null;
    target.videoSwitch = null;
    target.audienceSwitch = null;
    target.advancedSwitch = null;
    target.createButton = null;

    ((TextView) titleEditTextView).removeTextChangedListener(titleEditTextWatcher);
    // The line above removes the exact watcher added at bind time, so later edits no longer reach
    // the activity. Both references are then dropped.
    titleEditTextWatcher = null;
    titleEditTextView = null;
    ((TextView) descEditTextView).removeTextChangedListener(descEditTextWatcher);
    descEditTextWatcher = null;
    descEditTextView = null;
    ((CompoundButton) advancedSwitchView).setOnCheckedChangeListener(null);
    advancedSwitchView = null;
    // Clearing the click listener also releases the captured activity, so the button no longer
    // keeps it reachable.
    createButtonView.setOnClickListener(null);
    createButtonView = null;
  }
}
