/*
 * Holds what the audio and video conference screens share around the engine's current session.
 * onCreateView inflates the subclass layout, takes the current session, and leaves at once by
 * finishing the activity when there is none. Otherwise it builds the participant tiles, lets the
 * subclass draw its controls, and starts a once-a-second duration ticker on the main thread. Each
 * toggle changes the session and then calls updateControls. onDestroyView stops the ticker before
 * unbinding.
 */
package cn.brimetec.chat.kit.voip.conference;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.gridlayout.widget.GridLayout;

import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.FragmentHostActivity;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.contact.pick.PickUserFragment;
import cn.wildfirechat.avenginekit.AVEngineKit;
import cn.wildfirechat.avenginekit.ConferenceSession;

/** What the audio and video conference screens share: duration, participants, mute, hang up. */
abstract class ConferenceFragment extends Fragment {
    /**
     * The request code that matches the user picker's result in onActivityResult.
     */
    private static final int REQUEST_PICK = 1;
    TextView durationTextView;
    TextView manageParticipantTextView;
    GridLayout participantGridView;

    /**
     * Visible to the subclasses. It is null only when onCreateView returned early, in which case
     * no controls, tiles or ticker were set up.
     */
    ConferenceSession session;
    private Unbinder unbinder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Elapsed whole seconds since the session started. For example, 125 s prints "02:05";
            // minutes do not wrap at the hour, so 3725 s prints "62:05".
            long seconds = (System.currentTimeMillis() - session.startTime) / 1000;
            durationTextView.setText(String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
            // Reposts itself every 1000 ms until onDestroyView removes it.
            handler.postDelayed(this, 1000);
        }
    };

    abstract int layoutId();

    abstract void updateControls();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        session = AVEngineKit.Instance().getCurrentSession();
        if (session == null) {
            // Finishes and returns before anything else, because the steps below all dereference
            // the session.
            requireActivity().finish();
            return view;
        }
        showParticipants();
        updateControls();
        // Runs once at once so the duration shows without a one-second blank, and that first run
        // schedules the later ones.
        ticker.run();
        return view;
    }

    /** A tile per participant, me first. */
    void showParticipants() {
        participantGridView.removeAllViews();
        List<String> ids = session.getParticipants();
        // The current user goes first, so the count below includes oneself: three others give 4.
        ids.add(0, ChatManagerHolder.gChatManager.getUserId());
        for (String id : ids) {
            TextView tile = new TextView(requireContext());
            tile.setText(id == null ? "" : ChatManagerHolder.gChatManager.getUserDisplayName(ChatManagerHolder.gChatManager.getUserInfo(id, false)));
            tile.setGravity(Gravity.CENTER);
            tile.setPadding(24, 24, 24, 24);
            participantGridView.addView(tile);
        }
        manageParticipantTextView.setText(getString(R.string.kit_participants, ids.size()));
    }

    /**
     * Marks a toggle icon selected and dims it to 40% opacity when off.
     */
    static void setOn(ImageView icon, boolean on) {
        icon.setSelected(on);
        icon.setAlpha(on ? 1f : 0.4f);
    }

    /** Shows the featured participant's name in the focus container. */
    static void showFocus(FrameLayout container, String text) {
        // Clears the previous label so repeated updateControls calls never stack views.
        container.removeAllViews();
        TextView name = new TextView(container.getContext());
        name.setText(text);
        name.setGravity(Gravity.CENTER);
        container.addView(name, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The call goes on in the background. */
    public void minimize() {
        // The activity is moved back rather than finished, so the session keeps running.
        requireActivity().moveTaskToBack(true);
    }

    public void addParticipant() {
        startActivityForResult(FragmentHostActivity.intent(requireContext(), PickUserFragment.class, null,
                getString(R.string.kit_pick_users)), REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores a cancelled pick, an empty result, and a screen that closed early for lack of a
        // session.
        if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null && session != null) {
            session.inviteParticipants(data.getStringArrayListExtra(PickUserFragment.RESULT_USER_IDS));
            showParticipants();
        }
    }

    public void mute() {
        // Toggles the microphone, then redraws so the icons match.
        session.muteAudio(!session.isAudioMuted());
        updateControls();
    }

    public void hangup() {
        // Leaves the session before closing the screen.
        session.leave();
        requireActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the ticker so it never writes into views that have been unbound.
        handler.removeCallbacks(ticker);
        unbinder.unbind();
    }
}
