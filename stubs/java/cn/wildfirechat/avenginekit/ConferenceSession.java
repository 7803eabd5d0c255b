// Stand-in for a conference session of the audio/video engine: plain state, no media.
package cn.wildfirechat.avenginekit;

import java.util.ArrayList;
import java.util.List;

public class ConferenceSession {
    public final String title;
    public final String desc;
    public final boolean audioOnly;
    public final boolean audience;
    public final long startTime = System.currentTimeMillis();
    private final List<String> participants = new ArrayList<>();
    private boolean audioMuted;
    private boolean speakerOn;
    private boolean videoMuted;
    private boolean frontCamera = true;
    private boolean screenSharing;
    private boolean ended;

    ConferenceSession(String title, String desc, boolean audioOnly, boolean audience) {
        this.title = title;
        this.desc = desc;
        this.audioOnly = audioOnly;
        this.audience = audience;
        this.videoMuted = audioOnly;
    }

    public List<String> getParticipants() {
        return new ArrayList<>(participants);
    }

    public void inviteParticipants(List<String> userIds) {
        for (String id : userIds) {
            if (!participants.contains(id)) {
                participants.add(id);
            }
        }
    }

    public boolean isAudioMuted() {
        return audioMuted;
    }

    public void muteAudio(boolean mute) {
        audioMuted = mute;
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public void setSpeakerOn(boolean on) {
        speakerOn = on;
    }

    public boolean isVideoMuted() {
        return videoMuted;
    }

    public void muteVideo(boolean mute) {
        videoMuted = mute;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public boolean isScreenSharing() {
        return screenSharing;
    }

    public void setScreenSharing(boolean sharing) {
        screenSharing = sharing;
    }

    public boolean isEnded() {
        return ended;
    }

    /** Hangs up: the session ends and every flag stops mattering. */
    public void leave() {
        ended = true;
        participants.clear();
        screenSharing = false;
    }
}
