package com.quavero.im.ecomm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavero.im.ecomm.utils.SPUtils;
import com.quavero.im.ecomm.view.OtherLoginActivity;
import com.quavero.im.standin.StandInServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the stand-in server once, points the app at it and drives the app's own screens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    protected static final String SERVER;

    static {
        try {
            SERVER = "http://localhost:" + StandInServer.start(0);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("ecomm.server", SERVER);
    }

    /** Loads this class, so the server and ecomm.server above are set before the first application starts. */
    @BeforeClass
    public static void serverBeforeApplication() {
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets the replies still on their way arrive while their pages are alive: waits until no OkHttp thread runs a call
     * (OkHttp names it after the call's URL meanwhile; HttpUtils makes a client per call) and no upload runs.
     */
    @After
    public void settle() {
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp http")
                || t.getName().equals("cos-upload")) && shadowOf(Looper.getMainLooper()).isIdle());
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T start(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the given one started next, waiting for replies; null after the timeout. */
    protected static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue(v.performClick());
    }

    /** Signs in through the app's SMS login screen; returns the screen it opens next. */
    protected static Intent signIn(String mobile) {
        OtherLoginActivity login = start(OtherLoginActivity.class);
        type(login, R.id.phoneNumET, mobile);
        click(login, R.id.getRCodeTV);
        waitFor(() -> StandInServer.smsCode(mobile) != null);
        type(login, R.id.rCodeET, StandInServer.smsCode(mobile));
        click(login, R.id.loginTV);
        return nextStarted(login);
    }

    /** A raw backend call, for setting up other users' data. */
    protected static String call(String action, String userToken, String contentJson) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER + "/service/" + action).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (userToken != null) {
            c.setRequestProperty("userToken", userToken);
        }
        String body = "{\"request\":{\"common\":{\"action\":\"" + action + "\"},\"content\":" + contentJson + "}}";
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            return b.toString(StandardCharsets.UTF_8);
        }
    }

    protected static JsonObject content(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("response").getAsJsonObject("content");
    }

    /**
     * Registers a user straight on the server; given a name, fills in its profile (name, sex, age, a portrait, then the
     * JSON fields in more). Returns its login data (id, userToken, imToken).
     */
    protected static JsonObject register(String mobile, String name, int sex, int age, String more) throws Exception {
        call("getSmsCode", null, "{\"mobile\":\"" + mobile + "\"}");
        JsonObject mess = content(call("register", null, "{\"mobile\":\"" + mobile + "\",\"code\":\""
                + StandInServer.smsCode(mobile) + "\"}")).getAsJsonObject("mess");
        if (name != null) {
            call("updateUserMess", mess.get("userToken").getAsString(), "{\"name\":\"" + name + "\",\"sex\":" + sex + ",\"age\":" + age
                    + ",\"portrait\":\"" + SERVER + "/p/" + mobile + ".png\"" + more + "}");
        }
        return mess;
    }

    /** Registers a user (woman, 22, signature "签名" + name) and stores the login as the app does; returns the token. */
    protected static String signedIn(String mobile, String name) throws Exception {
        JsonObject mess = register(mobile, name, 2, 22, ",\"aboutme\":\"签名" + name + "\"");
        RuntimeEnvironment.getApplication().getSharedPreferences("user_data", Context.MODE_PRIVATE).edit()
                .putString("login_data", mess.toString()).commit();
        return mess.get("userToken").getAsString();
    }

    protected static String myToken() {
        return SPUtils.INSTANCE.getUserData().getUserToken();
    }

    /** Orders a plan on the server as the WeChat pay button does; returns the order id. */
    protected static String order(String token, int goodsId) throws Exception {
        return content(call("wxpay", token, "{\"id\":" + goodsId + "}")).get("prepayId").getAsString();
    }

    /** Lays the list out; returns its row count. */
    protected static int rows(RecyclerView rv) {
        int spec = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY);
        rv.measure(spec, spec);
        rv.layout(0, 0, 1920, 1920);
        return rv.getChildCount();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
