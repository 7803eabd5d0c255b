/*
 * Starts LoginActivity, clicks the user and privacy agreement views, and checks that each started
 * intent targets WebActivity with the expected "url" extra. It then starts WebActivity with the
 * privacy intent and compares the URL its WebView loaded last.
 */
package com.quavero.im.ecomm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.quavero.im.ecomm.view.LoginActivity;
import com.quavero.im.ecomm.view.WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 20: the login screen's user and privacy links open WebActivity on their pages. */
public class AgreementsTest extends AppTestBase {

    @Test
    public void agreementLinksOpenWebActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // The phone permissions and a line-1 number are set before LoginActivity starts, so its
        // startup already sees the permissions granted and the number present.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13910090031");
        LoginActivity login = start(LoginActivity.class);

        click(login, R.id.yhxy);
        // getNextStartedActivity takes the intent off Robolectric's queue, so the next call
        // returns only the privacy click's intent.
        Intent user = shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("https://app.example/user_agreement.html", user.getStringExtra("url"));
        click(login, R.id.ysxy);
        Intent privacy = shadowOf(login).getNextStartedActivity();
        assertEquals("https://app.example/privacy_agreement.html", privacy.getStringExtra("url"));

        WebActivity web = start(privacy, WebActivity.class);
        assertEquals("https://app.example/privacy_agreement.html",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
