/*
 * Connects a conference video fragment's layout to its view fields and control handlers, following
 * ButterKnife's Unbinder contract. The constructor looks up ten views by resource id and assigns
 * them straight into the fragment. It then attaches a debounced click listener to each of seven
 * control views, and each listener calls one fragment method. The control views are also kept in
 * this object's own fields so that unbind can detach their listeners later. unbind may run only
 * once, and it leaves the fragment's bound fields null again.
 */
package cn.brimetec.chat.kit.voip.conference;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;

public class ConferenceVideoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets this to null, and that null is what marks
   * the bindings as already cleared.
   */
  private ConferenceVideoFragment target;

  /**
   * This and the following View fields are the click sources. They are held only so unbind can
   * remove their listeners, because the fragment has no fields for them.
   */
  private View minimizeView;

  private View manageParticipantView;

  private View muteView;

  private View switchCameraView;

  private View videoView;

  private View hangupView;

  private View shareScreenView;

  /**
   * Every lookup here is required, so the layout must contain all seventeen ids. If one is
   * missing, the library call throws and its quoted description names the field or method that
   * could not be bound. target is final so the anonymous listeners can capture it.
   */
  public ConferenceVideoFragment_ViewBinding(final ConferenceVideoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts to the given class, so a layout element of a different
    // type fails at bind time rather than at first use.
    target.rootLinearLayout = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootLinearLayout'", RelativeLayout.class);
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", LinearLayout.class);
    target.bottomPanel = Utils.findRequiredViewAsType(source, R.id.bottomPanel, "field 'bottomPanel'", FrameLayout.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.durationTextView, "field 'durationTextView'", TextView.class);
    target.manageParticipantTextView = Utils.findRequiredViewAsType(source, R.id.manageParticipantTextView, "field 'manageParticipantTextView'", TextView.class);
    target.participantGridView = Utils.findRequiredViewAsType(source, R.id.videoContainerGridLayout, "field 'participantGridView'", GridLayout.class);
    target.focusVideoContainerFrameLayout = Utils.findRequiredViewAsType(source, R.id.focusVideoContainerFrameLayout, "field 'focusVideoContainerFrameLayout'", FrameLayout.class);
    target.muteImageView = Utils.findRequiredViewAsType(source, R.id.muteImageView, "field 'muteImageView'", ImageView.class);
    target.videoImageView = Utils.findRequiredViewAsType(source, R.id.videoImageView, "field 'videoImageView'", ImageView.class);
    target.shareScreenImageView = Utils.findRequiredViewAsType(source, R.id.shareScreenImageView, "field 'shareScreenImageView'", ImageView.class);
    // The local view is reused for each control. Each result is copied into its own field before
    // the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.minimizeImageView, "method 'minimize'");
    minimizeView = view;
    // A debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls minimize once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.minimize();
      }
    });
    // The whole manageParticipantView container is the click target, not the separately bound
    // manageParticipantTextView, and its handler is addParticipant.
    view = Utils.findRequiredView(source, R.id.manageParticipantView, "method 'addParticipant'");
    manageParticipantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addParticipant();
      }
    });
    view = Utils.findRequiredView(source, R.id.muteView, "method 'mute'");
    muteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mute();
      }
    });
    view = Utils.findRequiredView(source, R.id.switchCameraImageView, "method 'switchCamera'");
    switchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.videoView, "method 'video'");
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.video();
      }
    });
    view = Utils.findRequiredView(source, R.id.hangupView, "method 'hangup'");
    hangupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hangup();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareScreenView, "method 'shareScreen'");
    shareScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareScreen();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is nulled, so the fragment's fields can still
    // be cleared below. A second unbind finds null and throws IllegalStateException.
    ConferenceVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from referencing views of a layout that is being
    // torn down.
    target.rootLinearLayout = null;
    target.topBarView = null;
    target.bottomPanel = null;
    target.durationTextView = null;
    target.manageParticipantTextView = null;
    target.participantGridView = null;
    target.focusVideoContainerFrameLayout = null;
    target.muteImageView = null;
    target.videoImageView = null;
    target.shareScreenImageView = null;

    // Each listener is removed before its view reference is dropped. The anonymous listeners
    // capture the fragment, so a listener left in place would keep the fragment reachable from the
    // view.
    minimizeView.setOnClickListener(null);
    minimizeView = null;
    manageParticipantView.setOnClickListener(null);
    manageParticipantView = null;
    muteView.setOnClickListener(null);
    muteView = null;
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    hangupView.setOnClickListener(null);
    hangupView = null;
    shareScreenView.setOnClickListener(null);
    shareScreenView = null;
  }
}
