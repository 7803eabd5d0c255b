package com.quavero.im.ecomm;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.quavero.im.ecomm.model.ShequListMoudle;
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
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Shared steps of the main page, home, profile and community tests: the deck, the main page, posts, rows and popups. */
public abstract class HomeTestBase extends AppTestBase {
    /** Profile fields of the users other tests register: they live in Shanghai. */
    protected static final String SHANGHAI = ",\"address\":\"上海\"";

    private ActivityController<MainPageActivity> main;

    protected static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        assertTrue(text, m.find());
        return m.group(1);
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
        settle();
        if (main != null && !main.get().isDestroyed()) {
            main.pause().stop().destroy();
        }
    }

    /** The library preferences outlive a test: leave no VIP level or counts to the next one. */
    @After
    public void clearPrefs() {
        settle();
        prefs().clear();
    }

    protected MainPageActivity openMain() {
        closeMain();
        main = Robolectric.buildActivity(MainPageActivity.class).setup();
        return main.get();
    }

    /** Recreates the main page as a rotation does, through its saved state. */
    protected MainPageActivity recreateMain() {
        return main.recreate().get();
    }

    /** Runs the steps while the stand-in server holds its replies back (it answers under this lock). */
    protected static void whileServerWaits(Runnable steps) throws Exception {
        Field f = StandInServer.class.getDeclaredField("service");
        f.setAccessible(true);
        synchronized (f.get(null)) {
            steps.run();
        }
    }

    /** Hosts each page and closes it at once, then lets its first replies arrive. */
    protected void leftBeforeReplies(Fragment... pages) {
        for (Fragment p : pages) {
            host(p).getSupportFragmentManager().beginTransaction().remove(p).commitNow();
        }
        settle();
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

    protected static String post(String token, String text, String images) throws Exception {
        return call("addPublish", token, "{\"content\":\"" + text + "\",\"imagelist\":\"" + images + "\"}");
    }

    /** The newest post of the feed as the feed hands it to the detail screen. */
    protected static ShequListMoudle.ResponseBean.ContentBean newestPost() throws Exception {
        String r = call("getPublishList", myToken(), "{\"currentPage\":1}");
        return GsonUtils.fromJson(r, ShequListMoudle.class).getResponse().getContent().get(0);
    }

    protected static FragmentActivity host(Fragment fragment) {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class);
        c.get().setTheme(R.style.AppTheme);
        c.setup();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return c.get();
    }

    /** The adapter's item count (-1 without adapter), laying nothing out. */
    protected static int items(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    protected static View row(RecyclerView rv, int position) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    protected static String text(RecyclerView rv, int position, int id) {
        View row = row(rv, position);
        return row == null ? null : text(row, id);
    }

    protected static void tap(RecyclerView rv, int position, int id) {
        assertTrue(row(rv, position).findViewById(id).performClick());
    }

    protected static View find(View v, Predicate<View> p) {
        if (p.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), p);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Picks an entry of the popup list shown last. */
    protected static void choose(String entry) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(find(root, v -> v instanceof TextView && entry.equals(((TextView) v).getText().toString())).performClick());
    }
}
