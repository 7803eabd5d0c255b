/*
 * Collects a title, a description and switch options for a new conference. The create button stays
 * disabled until the trimmed title is non-empty, and the audience switch shows only while advanced
 * is on. Creating starts the conference through AVEngineKit and opens the video or audio screen
 * according to the video switch, then finishes this activity so Back does not return to the form.
 */
package cn.brimetec.chat.kit.voip.conference;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.switchmaterial.SwitchMaterial;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.brimetec.chat.kit.FragmentHostActivity;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.widget.FixedTextInputEditText;
import cn.wildfirechat.avenginekit.AVEngineKit;

/** Title, description and options of a new conference; "create" starts it and enters it. */
public class CreateConferenceActivity extends AppCompatActivity {
    FixedTextInputEditText titleEditText;
    FixedTextInputEditText descEditText;
    SwitchMaterial videoSwitch;
    SwitchMaterial audienceSwitch;
    SwitchMaterial advancedSwitch;
    Button createButton;

    private Unbinder unbinder;
    private String title = "";
    private String desc = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that it applies to the inflated Material
        // views.
        setTheme(R.style.Theme_MaterialComponents_Light_DarkActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kit_activity_create_conference);
        unbinder = ButterKnife.bind(this);
        setTitle(R.string.kit_conference);
        // Starts disabled because the title starts empty.
        createButton.setEnabled(false);
        audienceSwitch.setVisibility(advancedSwitch.isChecked() ? View.VISIBLE : View.GONE);
    }

    public void conferenceTitleChannelName(Editable s) {
        // A title of only spaces trims to empty and keeps the button disabled.
        title = s.toString().trim();
        createButton.setEnabled(!title.isEmpty());
    }

    public void conferenceDescChannelName(Editable s) {
        desc = s.toString().trim();
    }

    public void advancedChecked(CompoundButton button, boolean checked) {
        audienceSwitch.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    public void onClickCreateBtn() {
        boolean video = videoSwitch.isChecked();
        // Passes !video as the audio-only flag. Audience mode needs both switches, so a checked
        // audience switch is ignored while advanced is off.
        AVEngineKit.Instance().startConference(title, desc, !video, advancedSwitch.isChecked() && audienceSwitch.isChecked());
        FragmentHostActivity.start(this, video ? ConferenceVideoFragment.class : ConferenceAudioFragment.class, null, title);
        // Finishing means Back from the conference does not return to this form.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate failed before binding, for example while inflating the layout.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
