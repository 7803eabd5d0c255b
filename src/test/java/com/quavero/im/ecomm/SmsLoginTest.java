/*
 * Checks the SMS login screen and where sign-in leads. A new number lands on profile completion
 * and stores login_data, after which the splash goes straight to the main page. The code button
 * rejects short and malformed numbers, sends a code to a valid one and shows a countdown during
 * which taps send nothing. A wrong code stores nothing, a returning user with a complete profile
 * reaches the main page, and a ten-digit number gets the server's refusal text.
 */
package com.quavero.im.ecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.quavero.im.ecomm.view.CompleteDataActivity;
import com.quavero.im.ecomm.view.MainPageActivity;
import com.quavero.im.ecomm.view.MySplashActivity;
import com.quavero.im.ecomm.view.OtherLoginActivity;
import com.quavero.im.standin.StandInServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 2: SMS login checks the number, counts down, and routes by the server's state. */
public class SmsLoginTest extends AppTestBase {

    /**
     * Sign-in stores the user as login_data in these preferences; an empty default means nobody is
     * stored.
     */
    private static SharedPreferences userData() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    @Test
    public void newUserSignsInToCompleteProfileAndNextStartSkipsSignIn() {
        Intent next = signIn("13910090001");
        assertEquals(CompleteDataActivity.class.getName(), next.getComponent().getClassName());
        // The stored login data must mention the number that signed in.
        assertTrue(userData().getString("login_data", "").contains("13910090001"));

        MySplashActivity splash = start(MySplashActivity.class);
        // The clock is advanced 2000 ms so the splash has routed before the started activity is
        // read.
        idleFor(2000);
        assertEquals(MainPageActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void numberChecksAndCountdownIgnoresTaps() throws Exception {
        OtherLoginActivity login = start(OtherLoginActivity.class);
        // Three digits fail the length check.
        type(login, R.id.phoneNumET, "123");
        click(login, R.id.getRCodeTV);
        assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());
        // Eleven digits that are not a plausible mobile number fail the format check with a
        // different toast.
        type(login, R.id.phoneNumET, "12345678901");
        click(login, R.id.getRCodeTV);
        assertEquals("请检查手机号码是否正确", ShadowToast.getTextOfLatestToast());

        type(login, R.id.phoneNumET, "13910090002");
        click(login, R.id.getRCodeTV);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // StandInServer.smsCode reads the code issued for the number; it is compared later to show
        // no new code replaced it.
        String code = StandInServer.smsCode("13910090002");
        assertNotNull(code);
        TextView button = login.findViewById(R.id.getRCodeTV);
        idleFor(1000);
        // One second into the countdown the button reads 5 and one digit plus s, that is 50 to 59
        // seconds left.
        assertTrue(button.getText().toString().matches("5\\ds"));
        // A tap during the countdown must not request a new code.
        click(login, R.id.getRCodeTV);
        idleFor(100);
        // A real 500 ms sleep gives any network request time to arrive before the code is
        // compared.
        Thread.sleep(500);
        assertEquals(code, StandInServer.smsCode("13910090002"));
        // Advancing 60 seconds ends the countdown and restores the button text.
        idleFor(60000);
        assertEquals("重新获取", button.getText().toString());
    }

    @Test
    public void wrongCodeStoresNothingAndReturningUserGoesToMainPage() throws Exception {
        OtherLoginActivity login = start(OtherLoginActivity.class);
        type(login, R.id.phoneNumET, "13910090003");
        // 000000 is sent as a code that was never issued, so the server refuses it.
        type(login, R.id.rCodeET, "000000");
        click(login, R.id.loginTV);
        waitFor(() -> "验证码错误或验证码已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", userData().getString("login_data", ""));

        // A returning user whose profile (with portrait) is already complete.
        register("13910090004", "Ann", 2, 25, "");
        assertEquals(MainPageActivity.class.getName(), signIn("13910090004").getComponent().getClassName());
    }

    @Test
    public void refusedNumberShowsTheServerMessage() {
        OtherLoginActivity login = start(OtherLoginActivity.class);
        // The login button passes this ten-digit number to the server, whose refusal text appears
        // as the toast.
        type(login, R.id.phoneNumET, "1391009000");
        type(login, R.id.rCodeET, "123456");
        click(login, R.id.loginTV);
        waitFor(() -> "请输入正确的11位手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", userData().getString("login_data", ""));
    }
}
