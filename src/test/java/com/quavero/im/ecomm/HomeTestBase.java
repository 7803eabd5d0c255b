package com.quavero.im.ecomm;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavero.im.ecomm.utils.SPUtils;
import com.quavero.im.ecomm.view.ChatFragment;
import com.quavero.im.ecomm.view.HomeFragment;
import com.quavero.im.ecomm.view.MainPageActivity;
import com.quavero.im.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Shared steps of the main page, home and profile tests: other users, the deck, the main page, popups. */
public abstract class HomeTestBase extends AppTestBase {
    private ActivityController<MainPageActivity> main;

    /** Registers a user with a complete profile straight on the server; returns {id, token}. */
    protected static String[] seed(String mobile, String name, int sex, int age, String more) throws Exception {
        call("getSmsCode", null, "{\"mobile\":\"" + mobile + "\"}");
        String r = call("register", null, "{\"mobile\":\"" + mobile + "\",\"code\":\"" + StandInServer.smsCode(mobile) + "\"}");
        String[] u = {find(r, "\"id\":(\\d+)"), find(r, "\"userToken\":\"(\\w+)\"")};
        call("updateUserMess", u[1], "{\"name\":\"" + name + "\",\"sex\":" + sex + ",\"age\":" + age
                + ",\"portrait\":\"" + SERVER + "/p/" + mobile + ".png\",\"address\":\"上海\"" + more + "}");
        return u;
    }

    protected static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        assertTrue(text, m.find());
        return m.group(1);
    }

    protected static String myToken() {
        return SPUtils.INSTANCE.getUserData().getUserToken();
    }

    protected static String myId() {
        return String.valueOf(prefs().getInt("myid"));
    }

    /** My first page of a list action, straight from the server. */
    protected static String mine(String action) {
        try {
            return call(action, myToken(), "{\"currentPage\":1}");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static com.blankj.utilcode.util.SPUtils prefs() {
        return com.blankj.utilcode.util.SPUtils.getInstance();
    }

    /** Dislikes (on the server) every user but the given ones, so only they stay in my deck. */
    protected static void onlyInDeck(String... keep) throws Exception {
        for (boolean other = true; other; ) {
            other = false;
            Matcher m = Pattern.compile("\"id\":(\\d+)").matcher(mine("getUserList"));
            while (m.find()) {
                if (!Arrays.asList(keep).contains(m.group(1))) {
                    other = true;
                    call("useradddislike", myToken(), "{\"likeid\":" + m.group(1) + "}");
                }
            }
        }
    }

    /** Each test is a fresh process: no page kept from an earlier test's main page. */
    @Before
    public void freshPages() throws Exception {
        for (Class<?> c : new Class<?>[] {HomeFragment.class, ChatFragment.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @After
    public void closeMain() {
        if (main != null && !main.get().isDestroyed()) {
            main.pause().stop().destroy();
        }
    }

    /** The library preferences outlive a test: leave no VIP level or counts to the next one. */
    @After
    public void clearPrefs() {
        prefs().clear();
    }

    protected MainPageActivity openMain() {
        closeMain();
        main = Robolectric.buildActivity(MainPageActivity.class).setup();
        return main.get();
    }

    /** The popup (XPopup view) showing last, or null. */
    protected static View popup() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Waits for a condition, letting frames (layout, animations) run meanwhile. */
    protected static void waitShown(BooleanSupplier condition) {
        waitFor(() -> {
            idleFor(50);
            return condition.getAsBoolean();
        });
    }

    /** The texts of the visible views under v, one a line. */
    protected static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** Lays v out on a phone-sized area, so lists bind their rows. */
    protected static View laid(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }
}
