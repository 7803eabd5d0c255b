package com.quavero.im.ecomm;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.quavero.im.ecomm.model.ShequListMoudle;
import com.quavero.im.ecomm.utils.SPUtils;
import com.quavero.im.standin.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Shared steps of the community tests: other users' posts, fragment host, rows and popups. */
public abstract class CommunityTestBase extends AppTestBase {

    /** Registers a user straight on the server; returns its token. */
    protected static String newUser(String mobile) throws Exception {
        call("getSmsCode", null, "{\"mobile\":\"" + mobile + "\"}");
        String r = call("register", null, "{\"mobile\":\"" + mobile + "\",\"code\":\"" + StandInServer.smsCode(mobile) + "\"}");
        Matcher m = Pattern.compile("\"userToken\"\\s*:\\s*\"(\\w+)\"").matcher(r);
        assertTrue(r, m.find());
        return m.group(1);
    }

    protected static String post(String token, String text, String images) throws Exception {
        return call("addPublish", token, "{\"content\":\"" + text + "\",\"imagelist\":\"" + images + "\"}");
    }

    protected static String myToken() {
        return SPUtils.INSTANCE.getUserData().getUserToken();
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

    protected static int rows(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    protected static View row(RecyclerView rv, int position) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    protected static String text(RecyclerView rv, int position, int id) {
        View row = row(rv, position);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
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
