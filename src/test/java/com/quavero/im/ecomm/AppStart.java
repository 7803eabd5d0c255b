/*
 * The run picks a server address, optionally signs a number in, then starts from the splash
 * screen. follow drives the paused main looper and builds each activity that gets started; run
 * advances the looper in 100 ms steps; show prints and renders a screen, using collect for its
 * visible texts.
 */
package com.quavero.im.ecomm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quavero.im.ecomm.view.MySplashActivity;
import com.quavero.im.ecomm.view.OtherLoginActivity;
import com.quavero.im.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start host (README): runs the app in Robolectric from its launcher against the stand-in server,
 * follows the screens it opens, prints the one it reaches and saves it as a PNG. With -Dlogin=<mobile>
 * it first signs that number in on the SMS login screen, then starts the app again.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void run() throws Exception {
        // A preset ecomm.server property is used as it is. Otherwise StandInServer starts on port
        // 0, which takes a free port, and its address is written back to the property.
        String server = System.getProperty("ecomm.server");
        if (server == null || server.isEmpty()) {
            server = "http://localhost:" + StandInServer.start(0);
            System.setProperty("ecomm.server", server);
        }
        System.out.println("stand-in server: " + server);
        String login = System.getProperty("login", "");
        if (!login.isEmpty()) {
            Activity screen = follow(Robolectric.buildActivity(OtherLoginActivity.class).setup().get());
            ((EditText) screen.findViewById(R.id.phoneNumET)).setText(login);
            screen.findViewById(R.id.getRCodeTV).performClick();
            // Polls for the SMS code the server has recorded, for at most 100 rounds of 100 ms of
            // looper time. It then lets one more second run before typing the code.
            for (int i = 0; i < 100 && StandInServer.smsCode(login) == null; i++) {
                run(100);
            }
            run(1000);
            ((EditText) screen.findViewById(R.id.rCodeET)).setText(StandInServer.smsCode(login));
            screen.findViewById(R.id.loginTV).performClick();
            show(follow(screen));
        }
        show(follow(Robolectric.buildActivity(MySplashActivity.class).setup().get()));
    }

    /** Lets the main looper run and opens each screen the current one starts, until none is started. */
    private static Activity follow(Activity current) {
        // At most ten screens are followed, each after 3000 ms of looper time. The loop stops at
        // the first screen that starts nothing.
        for (int i = 0; i < 10; i++) {
            run(3000);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                break;
            }
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // The next activity is built with its own intent, so that intent's extras reach
                // it.
                current = Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return current;
    }

    private static void run(long millis) {
        // Each 100 ms of looper time also sleeps 20 ms of real time. For example, run(3000) idles
        // 30 steps and sleeps about 600 ms, so work on other threads gets wall-clock time.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void show(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("screen: " + screen.getClass().getName());
        System.out.println("texts: " + texts);
        // Both sizes are at least 1 because createBitmap rejects zero sizes. A 0×0 root therefore
        // gives a 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = "screen-" + screen.getClass().getSimpleName() + ".png";
        // FileOutputStream overwrites a file of the same name in the working directory on each
        // run.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved: " + file);
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view is skipped along with its whole subtree. Newlines become spaces, so each
        // text stays a single item in the printed list.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
