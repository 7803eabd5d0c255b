/*
 * Checks where the splash screen sends the user after its delay. Stored login_data sends it to the
 * main page. Otherwise one-tap sign-in uses the line number from TelephonyManager: a missing
 * number, a refused number or an unreachable server all fall back to SMS login, while an accepted
 * new number stores login_data and goes to profile completion. The last test checks that one-key
 * login asks for READ_PHONE_NUMBERS when only READ_PHONE_STATE is held.
 */
package com.quavero.im.ecomm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import com.quavero.im.ecomm.view.CompleteDataActivity;
import com.quavero.im.ecomm.view.LoginActivity;
import com.quavero.im.ecomm.view.MainPageActivity;
import com.quavero.im.ecomm.view.MySplashActivity;
import com.quavero.im.ecomm.view.OtherLoginActivity;
import com.quavero.im.standin.Outage;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 1: the splash routes by stored login and one-tap sign-in. */
public class SplashRoutingTest extends AppTestBase {

    /**
     * Grants the permissions on the application and returns its TelephonyManager, so the caller
     * can set the line number on its shadow.
     */
    private static TelephonyManager phone(String... permissions) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(permissions);
        return (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Starts the splash, advances the clock 2000 ms so its routing runs, and returns the activity
     * it started.
     */
    private static Intent afterSplash() {
        MySplashActivity splash = start(MySplashActivity.class);
        idleFor(2000);
        return nextStarted(splash);
    }

    @Test
    public void storedLoginGoesToMainPage() {
        Application app = RuntimeEnvironment.getApplication();
        // A JSON holding only an id is enough to route to the main page; commit writes
        // synchronously, so the splash reads it.
        app.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit()
                .putString("login_data", "{\"id\":\"1\"}").commit();
        assertEquals(MainPageActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void noPhoneNumberFallsBackToSmsLogin() {
        // No permission and no line number: one-tap has nothing to send, so the toast names SMS
        // login.
        assertEquals(OtherLoginActivity.class.getName(), afterSplash().getComponent().getClassName());
        assertEquals("登陆失败,请使用验证码登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneTapSignsInNewUserToCompleteProfile() {
        Application app = RuntimeEnvironment.getApplication();
        // Both phone permissions are granted here, while the other one-tap tests grant only
        // READ_PHONE_STATE.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13800000001");
        assertEquals(CompleteDataActivity.class.getName(), afterSplash().getComponent().getClassName());
        String stored = app.getSharedPreferences("user_data", Context.MODE_PRIVATE).getString("login_data", "");
        // The accepted number must appear in the stored login data.
        assertEquals(true, stored.contains("13800000001"));
    }

    @Test
    public void refusedOneTapFallsBackToSmsLogin() {
        // The number as some devices report it, with the country code: the server refuses the token.
        shadowOf(phone(Manifest.permission.READ_PHONE_STATE)).setLine1Number("+8613800000002");
        assertEquals(OtherLoginActivity.class.getName(), afterSplash().getComponent().getClassName());
        assertEquals("登陆失败,请使用验证码登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerFallsBackToSmsLogin() throws Exception {
        shadowOf(phone(Manifest.permission.READ_PHONE_STATE)).setLine1Number("13800000003");
        // Outage.begin makes the server unreachable for the splash's one-tap request.
        Outage.begin();
        try {
            assertEquals(OtherLoginActivity.class.getName(), afterSplash().getComponent().getClassName());
        } finally {
            // Restored in finally so later tests reach the server even if the assertion fails; the
            // port is the text after SERVER's last colon, so a SERVER ending in :8080 gives 8080.
            Outage.end(Integer.parseInt(SERVER.substring(SERVER.lastIndexOf(':') + 1)));
        }
    }

    @Test
    public void oneKeyLoginAsksForThePhoneNumbersPermission() {
        shadowOf(phone(Manifest.permission.READ_PHONE_STATE)).setLine1Number("13800000004");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.oneKeyToLoginTV);
        // Only READ_PHONE_NUMBERS is requested, the one phone permission not granted above.
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_NUMBERS},
                shadowOf(login).getLastRequestedPermission().requestedPermissions);
    }
}
