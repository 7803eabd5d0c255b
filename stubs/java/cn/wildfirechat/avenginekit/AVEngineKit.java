// Stand-in for the conference audio/video engine: no media, it only keeps the session state
// (title, participants, microphone/speaker/camera/screen-share flags, start time) so the kit's
// conference screens can run.
package cn.wildfirechat.avenginekit;

public class AVEngineKit {
    private static final AVEngineKit INSTANCE = new AVEngineKit();
    private ConferenceSession currentSession;

    public static AVEngineKit Instance() {
        return INSTANCE;
    }

    /** Starts a conference and makes it the current session; an earlier one is left first. */
    public ConferenceSession startConference(String title, String desc, boolean audioOnly, boolean audience) {
        if (currentSession != null) {
            currentSession.leave();
        }
        currentSession = new ConferenceSession(title, desc, audioOnly, audience);
        return currentSession;
    }

    /** The session in progress, or null when none is running. */
    public ConferenceSession getCurrentSession() {
        if (currentSession != null && currentSession.isEnded()) {
            currentSession = null;
        }
        return currentSession;
    }
}
