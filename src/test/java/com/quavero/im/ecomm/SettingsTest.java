/*
 * Covers the settings screen and the feedback screen for a signed-in user. The first test reaches
 * SettingsFragment through the activity's containerFL and checks the activity started by the about
 * preference. It then clicks log out and confirms the dialog, checking that the stored login_data
 * is emptied before the login screen opens and settings finishes. The second test checks that
 * empty feedback is refused while the screen stays open, and that typed feedback closes it with a
 * toast.
 */
package com.quavero.im.ecomm;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.DialogInterface;

import com.quavero.im.ecomm.view.AppAboutActivity;
import com.quavero.im.ecomm.view.LoginActivity;
import com.quavero.im.ecomm.view.SettingsActvity;
import com.quavero.im.ecomm.view.SettingsFragment;
import com.quavero.im.ecomm.view.YjfkActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 18: settings (about, log out) and feedback. */
public class SettingsTest extends AppTestBase {

    @Test
    public void aboutOpensAndLogOutClearsLoginAndOpensLoginScreen() throws Exception {
        signedIn("13900000181", "设置");
        // Window focus and the short idle let the fragment attach before it is looked up by
        // container id.
        SettingsActvity a = Robolectric.buildActivity(SettingsActvity.class).setup().windowFocusChanged(true).get();
        idleFor(100);
        SettingsFragment f = (SettingsFragment) a.getSupportFragmentManager().findFragmentById(R.id.containerFL);
        f.findPreference("about").performClick();
        assertEquals(AppAboutActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        start(AppAboutActivity.class);

        f.findPreference("logOut").performClick();
        // The positive button of the latest dialog is the confirmation that performs log out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
        // The login data is already empty after 10 ms of idling.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("user_data", Context.MODE_PRIVATE)
                .getString("login_data", ""));
        // The login screen only starts after a further 1000 ms idle, so clearing the data comes
        // before the navigation.
        idleFor(1000);
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals(true, a.isFinishing());
    }

    @Test
    public void feedbackNeedsTextThenIsSentAndCloses() throws Exception {
        signedIn("13900000182", "反馈");
        YjfkActivity y = start(YjfkActivity.class);
        click(y, R.id.tijiao);
        assertEquals("请留下您宝贵的意见~", ShadowToast.getTextOfLatestToast());
        // The screen must still be open after the refusal.
        assertEquals(false, y.isFinishing());
        type(y, R.id.et, "希望多些活动");
        click(y, R.id.tijiao);
        waitFor(y::isFinishing);
        assertEquals("我们已收到了您的反馈建议，并会做出相应优化", ShadowToast.getTextOfLatestToast());
    }
}
