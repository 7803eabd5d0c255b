/*
 * The audio-only conference screen: its icons show microphone and speaker state, and the focus
 * area shows the session title.
 */
package cn.brimetec.chat.kit.voip.conference;

import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.brimetec.chat.kit.R;

/** An audio-only conference: participants, duration, microphone, speaker, hang up. */
public class ConferenceAudioFragment extends ConferenceFragment {
    FrameLayout focusAudioContainerFrameLayout;
    ImageView speakerImageView;
    ImageView audioImageView;

    @Override
    int layoutId() {
        return R.layout.kit_fragment_conference_audio;
    }

    @Override
    void updateControls() {
        // The microphone icon is lit when audio is not muted.
        setOn(audioImageView, !session.isAudioMuted());
        setOn(speakerImageView, session.isSpeakerOn());
        showFocus(focusAudioContainerFrameLayout, session.title);
    }

    public void speaker() {
        // Toggles the speaker, then redraws the icons so they match the new state.
        session.setSpeakerOn(!session.isSpeakerOn());
        updateControls();
    }
}
