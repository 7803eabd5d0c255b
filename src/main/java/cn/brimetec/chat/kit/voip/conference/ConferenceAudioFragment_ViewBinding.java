/*
 * Binds a ConferenceAudioFragment to its inflated layout. The constructor looks up each required
 * view by id, stores six of them in the fragment's fields, and attaches debounced click listeners
 * to five more views that forward to the fragment's minimize, addParticipant, mute, speaker and
 * hangup methods. unbind reverses this by clearing those fields and detaching the listeners, and
 * it may run only once per binding.
 */
package cn.brimetec.chat.kit.voip.conference;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;

public class ConferenceAudioFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the fragment's fields; it is set to null once unbind runs, which
     * marks the binding as cleared.
     */
    private ConferenceAudioFragment target;

    /**
     * The click-target views are kept here rather than on the fragment, so unbind can remove their
     * listeners.
     */
    private View minimizeView;
    private View addParticipantView;
    private View muteView;
    private View speakerView;
    private View hangupView;

    public ConferenceAudioFragment_ViewBinding(final ConferenceAudioFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.durationTextView = Utils.findRequiredViewAsType(source, R.id.durationTextView, "field 'durationTextView'", TextView.class);
        target.manageParticipantTextView = Utils.findRequiredViewAsType(source, R.id.manageParticipantTextView, "field 'manageParticipantTextView'", TextView.class);
        // The layout id and the field name differ here, as they also do for muteImageView and
        // audioImageView.
        target.participantGridView = Utils.findRequiredViewAsType(source, R.id.audioContainerGridLayout, "field 'participantGridView'", GridLayout.class);
        target.focusAudioContainerFrameLayout = Utils.findRequiredViewAsType(source, R.id.focusAudioContainerFrameLayout, "field 'focusAudioContainerFrameLayout'", FrameLayout.class);
        target.speakerImageView = Utils.findRequiredViewAsType(source, R.id.speakerImageView, "field 'speakerImageView'", ImageView.class);
        target.audioImageView = Utils.findRequiredViewAsType(source, R.id.muteImageView, "field 'audioImageView'", ImageView.class);
        minimizeView = Utils.findRequiredView(source, R.id.minimizeImageView, "method 'minimize'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap does not call minimize twice.
        minimizeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.minimize();
            }
        });
        addParticipantView = Utils.findRequiredView(source, R.id.manageParticipantView, "method 'addParticipant'");
        addParticipantView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addParticipant();
            }
        });
        muteView = Utils.findRequiredView(source, R.id.muteView, "method 'mute'");
        muteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mute();
            }
        });
        speakerView = Utils.findRequiredView(source, R.id.speakerView, "method 'speaker'");
        speakerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.speaker();
            }
        });
        hangupView = Utils.findRequiredView(source, R.id.hangupView, "method 'hangup'");
        hangupView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hangup();
            }
        });
    }

    @Override
    public void unbind() {
        ConferenceAudioFragment target = this.target;
        // A second unbind call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.durationTextView = null;
        target.manageParticipantTextView = null;
        target.participantGridView = null;
        target.focusAudioContainerFrameLayout = null;
        target.speakerImageView = null;
        target.audioImageView = null;

        // Each listener is removed before its view reference is dropped, so the anonymous
        // listeners no longer keep the fragment reachable from the views.
        minimizeView.setOnClickListener(null);
        minimizeView = null;
        addParticipantView.setOnClickListener(null);
        addParticipantView = null;
        muteView.setOnClickListener(null);
        muteView = null;
        speakerView.setOnClickListener(null);
        speakerView = null;
        hangupView.setOnClickListener(null);
        hangupView = null;
    }
}
