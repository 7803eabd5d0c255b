/*
 * Connects a UserInfoFragment's views to its fields and click handlers, then undoes that
 * connection. The constructor looks up each view by id under the given root and stores it in the
 * fragment, casting it where the field has a narrower type. For each clickable view it attaches a
 * debouncing listener that calls the matching fragment method, and it keeps its own reference to
 * that view. unbind may succeed only once after construction: it nulls the fragment's fields and
 * detaches each listener through those kept references.
 */
package cn.brimetec.chat.kit.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.widget.OptionItemView;

public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null and uses that as the marker that
   * clearing already happened.
   */
  private UserInfoFragment target;

  /**
   * These click-view fields are kept apart from the fragment's fields so unbind can still reach
   * each view to remove its listener after the fragment's references are nulled.
   */
  private View portraitClickView;

  private View chatClickView;

  private View voipChatClickView;

  private View inviteClickView;

  private View aliasClickView;

  private View messagesClickView;

  private View qrCodeClickView;

  private View momentClickView;

  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source. The description string
    // names both the field and the handler method so that error is readable.
    view = Utils.findRequiredView(source, R.id.portraitImageView, "field 'portraitImageView' and method 'portrait'");
    // castView checks that the found view is an ImageView; one view object serves as both the
    // field and the click source.
    target.portraitImageView = Utils.castView(view, R.id.portraitImageView, "field 'portraitImageView'", ImageView.class);
    portraitClickView = view;
    // The debouncing listener suppresses a second click arriving in quick succession, so a rapid
    // double tap calls portrait once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.portrait();
      }
    });
    // Views without a click handler are found and cast in one step and get no click-view field, so
    // unbind only nulls them.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.displayNameTextView = Utils.findRequiredViewAsType(source, R.id.displayNameTextView, "field 'displayNameTextView'", TextView.class);
    target.groupAliasTextView = Utils.findRequiredViewAsType(source, R.id.groupAliasTextView, "field 'groupAliasTextView'", TextView.class);
    target.accountTextView = Utils.findRequiredViewAsType(source, R.id.accountTextView, "field 'accountTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chatButton, "field 'chatButton' and method 'chat'");
    // The chatButton field is a plain View, so no cast is applied here, unlike inviteButton below.
    target.chatButton = view;
    chatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chat();
      }
    });
    view = Utils.findRequiredView(source, R.id.voipChatButton, "field 'voipChatButton' and method 'voipChat'");
    target.voipChatButton = view;
    voipChatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.voipChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.inviteButton, "field 'inviteButton' and method 'invite'");
    target.inviteButton = Utils.castView(view, R.id.inviteButton, "field 'inviteButton'", Button.class);
    inviteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.invite();
      }
    });
    view = Utils.findRequiredView(source, R.id.aliasOptionItemView, "field 'aliasOptionItemView' and method 'alias'");
    target.aliasOptionItemView = Utils.castView(view, R.id.aliasOptionItemView, "field 'aliasOptionItemView'", OptionItemView.class);
    aliasClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.alias();
      }
    });
    view = Utils.findRequiredView(source, R.id.messagesOptionItemView, "field 'messagesOptionItemView' and method 'showUserMessages'");
    target.messagesOptionItemView = Utils.castView(view, R.id.messagesOptionItemView, "field 'messagesOptionItemView'", OptionItemView.class);
    messagesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showUserMessages();
      }
    });
    view = Utils.findRequiredView(source, R.id.qrCodeOptionItemView, "field 'qrCodeOptionItemView' and method 'showMyQRCode'");
    target.qrCodeOptionItemView = Utils.castView(view, R.id.qrCodeOptionItemView, "field 'qrCodeOptionItemView'", OptionItemView.class);
    qrCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMyQRCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.momentButton, "field 'momentButton' and method 'moment'");
    target.momentButton = view;
    momentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moment();
      }
    });
    // Bound last with no listener; unbind clears it along with the other fragment fields.
    target.favContactTextView = Utils.findRequiredViewAsType(source, R.id.favContactTextView, "field 'favContactTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInfoFragment target = this.target;
    // A second unbind fails here before touching any field, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even if a later step threw, a repeat call would
    // still be rejected by the check above.
    this.target = null;

    target.portraitImageView = null;
    target.titleTextView = null;
    target.displayNameTextView = null;
    target.groupAliasTextView = null;
    target.accountTextView = null;
    target.chatButton = null;
    target.voipChatButton = null;
    target.inviteButton = null;
    target.aliasOptionItemView = null;
    target.messagesOptionItemView = null;
    target.qrCodeOptionItemView = null;
    target.momentButton = null;
    target.favContactTextView = null;

    // Uses the kept view references because the fragment's fields were just nulled. Passing null
    // drops the anonymous listener, which holds the fragment as target.
    portraitClickView.setOnClickListener(null);
    portraitClickView = null;
    chatClickView.setOnClickListener(null);
    chatClickView = null;
    voipChatClickView.setOnClickListener(null);
    voipChatClickView = null;
    inviteClickView.setOnClickListener(null);
    inviteClickView = null;
    aliasClickView.setOnClickListener(null);
    aliasClickView = null;
    messagesClickView.setOnClickListener(null);
    messagesClickView = null;
    qrCodeClickView.setOnClickListener(null);
    qrCodeClickView = null;
    momentClickView.setOnClickListener(null);
    momentClickView = null;
  }
}
