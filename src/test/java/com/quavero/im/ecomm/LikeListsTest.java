package com.quavero.im.ecomm;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quavero.im.ecomm.view.ILikeActivity;
import com.quavero.im.ecomm.view.LikeMeActivity;
import com.quavero.im.ecomm.view.MatchMeActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Job 14: I like (grouped by day), likes me and matched, from the server's like data. */
public class LikeListsTest extends AppTestBase {

    private static RecyclerView list(Class<? extends Activity> screen, int id) {
        RecyclerView rv = start(screen).findViewById(id);
        // Both conditions are needed because an empty list is hidden instead of receiving an
        // adapter, as the second test expects.
        waitFor(() -> rv.getAdapter() != null || rv.getVisibility() == View.GONE);
        return rv;
    }

    /** The only day row of a list: its date, then the sorted names in its grid. */
    private static String day(RecyclerView rv) {
        // Every like is made today, so there must be exactly one day row.
        assertEquals(1, rows(rv));
        RecyclerView grid = rv.getChildAt(0).findViewById(R.id.picturesIRV);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows(grid); i++) {
            names.add(text(grid.getChildAt(i), R.id.nameTV));
        }
        // Sorting removes the server's order: a grid showing 友1 then 友0 still reads "友0 友1".
        Collections.sort(names);
        return text(rv.getChildAt(0), R.id.timeStampITV) + " " + String.join(" ", names);
    }

    @Test
    public void listsShowLikesByDayAndMatches() throws Exception {
        String me = signedIn("13900000141", "小林");
        // My numeric id comes from the stored user data, since other users need it to like me.
        String meId = com.quavero.im.ecomm.utils.SPUtils.INSTANCE.getUserData().getId() + "";
        JsonObject[] u = new JsonObject[3];
        for (int i = 0; i < 3; i++) {
            u[i] = register("1390000015" + i, "友" + i, 2, 22, ",\"aboutme\":\"签名友" + i + "\"");
        }
        call("useraddlike", me, "{\"likeid\":" + u[0].get("id") + "}");
        call("useraddlike", me, "{\"likeid\":" + u[1].get("id") + "}");
        call("useraddlike", u[0].get("userToken").getAsString(), "{\"likeid\":" + meId + "}");
        call("useraddlike", u[2].get("userToken").getAsString(), "{\"likeid\":" + meId + "}");
        // Today in yyyy-MM-dd form, the form the day row's header is expected to show.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        assertEquals(today + " 友0 友1", day(list(ILikeActivity.class, R.id.iLikeRV)));
        assertEquals(today + " 友0 友2", day(list(LikeMeActivity.class, R.id.likeMeRV)));
        RecyclerView matched = list(MatchMeActivity.class, R.id.matchMeRV);
        assertEquals(1, rows(matched));
        assertEquals("友0", text(matched.getChildAt(0), R.id.nameTV));
        // The age text comes from the 22 passed to register for each friend.
        assertEquals("22岁", text(matched.getChildAt(0), R.id.infoTV));
    }

    @Test
    public void emptyListsHideTheirViews() throws Exception {
        signedIn("13900000142", "小空");
        assertEquals(View.GONE, list(ILikeActivity.class, R.id.iLikeRV).getVisibility());
        assertEquals(View.GONE, list(LikeMeActivity.class, R.id.likeMeRV).getVisibility());
        assertEquals(View.GONE, list(MatchMeActivity.class, R.id.matchMeRV).getVisibility());
    }
}
