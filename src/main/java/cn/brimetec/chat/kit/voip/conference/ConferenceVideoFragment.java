/*
 * The video conference screen, adding camera, screen-share and show-or-hide-bars controls to the
 * shared conference base; every toggle changes the session and redraws through updateControls.
 */
package cn.brimetec.chat.kit.voip.conference;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.brimetec.chat.kit.KitDialogs;
import cn.brimetec.chat.kit.R;

/** A video conference: as the audio one, plus camera on/off, camera switch and screen sharing. */
public class ConferenceVideoFragment extends ConferenceFragment {
    RelativeLayout rootLinearLayout;
    LinearLayout topBarView;
    FrameLayout bottomPanel;
    FrameLayout focusVideoContainerFrameLayout;
    ImageView muteImageView;
    ImageView videoImageView;
    ImageView shareScreenImageView;

    @Override
    int layoutId() {
        return R.layout.kit_fragment_conference_video;
    }

    @Override
    void updateControls() {
        setOn(muteImageView, !session.isAudioMuted());
        setOn(videoImageView, !session.isVideoMuted());
        setOn(shareScreenImageView, session.isScreenSharing());
        // With the camera muted, the focus area shows a camera-off label instead of the title.
        showFocus(focusVideoContainerFrameLayout, session.isVideoMuted() ? getString(R.string.kit_camera_off) : session.title);
        // Set again on each redraw, replacing the previous listener. A tap hides or shows both
        // bars together, following the top bar's current state.
        rootLinearLayout.setOnClickListener(v -> {
            int visibility = topBarView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            topBarView.setVisibility(visibility);
            bottomPanel.setVisibility(visibility);
        });
    }

    public void switchCamera() {
        session.switchCamera();
        // The toast reads the camera state after the switch, so it names the camera now in use.
        KitDialogs.toast(requireContext(), session.isFrontCamera() ? R.string.kit_front_camera : R.string.kit_back_camera);
    }

    public void video() {
        session.muteVideo(!session.isVideoMuted());
        updateControls();
    }

    public void shareScreen() {
        session.setScreenSharing(!session.isScreenSharing());
        updateControls();
    }
}
