/*
 * Tests my-posts screen with posts made through the server. Posts are listed newest first, with
 * today's day and month split into two texts. Liking toggles the count, deleting goes through the
 * popup's "删除" entry and is checked on the server, two quick deletes each remove the chosen post,
 * and the empty state offers publishing.
 */
package com.quavero.im.ecomm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.quavero.im.ecomm.view.MyDtActivity;
import com.quavero.im.ecomm.view.SendPublicActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Job 16: my posts with the day/month split, delete, like, and the empty view's way to publish. */
public class MyDtTest extends HomeTestBase {

    @Test
    public void myPostsSplitDateDeleteAndLike() throws Exception {
        signIn("13900001601");
        post(myToken(), "旧的", "");
        post(myToken(), "新的", "");
        MyDtActivity dt = start(MyDtActivity.class);
        RecyclerView rv = dt.findViewById(R.id.rl);
        // Waits for row 1 to be bound, not just counted, because text and tap need a view holder
        // at that position.
        waitFor(() -> items(rv) == 2 && row(rv, 1) != null);
        assertEquals("新的", text(rv, 0, R.id.content));
        Date now = new Date();
        assertEquals(new SimpleDateFormat("dd").format(now), text(rv, 0, R.id.time));
        assertEquals(new SimpleDateFormat("MM").format(now) + "月", text(rv, 0, R.id.yuefen));

        // The first tap turns the count from 0 to 1 and the second turns it back to 0.
        tap(rv, 1, R.id.dianzan);
        waitFor(() -> "1".equals(text(rv, 1, R.id.dznum)));
        tap(rv, 1, R.id.dianzan);
        waitFor(() -> "0".equals(text(rv, 1, R.id.dznum)));

        // Row 0 is the newer post, so deleting it leaves 旧的 at position 0.
        tap(rv, 0, R.id.delete);
        choose("删除");
        waitFor(() -> items(rv) == 1);
        // Lets the list finish updating before its remaining row is read.
        idleFor(500);
        assertEquals("旧的", text(rv, 0, R.id.content));
        String left = call("getMyPublishList", myToken(), "{\"currentPage\":1}");
        // The server's own list confirms the delete happened remotely and not only on screen.
        assertEquals(false, left.contains("新的"));
    }

    @Test
    public void twoQuickDeletesRemoveTheTwoChosenPosts() throws Exception {
        signIn("13900001603");
        for (String text : new String[] {"第一", "第二", "第三"}) {
            post(myToken(), text, "");
        }
        MyDtActivity dt = start(MyDtActivity.class);
        RecyclerView rv = dt.findViewById(R.id.rl);
        waitFor(() -> items(rv) == 3 && row(rv, 1) != null);
        // the second delete is picked before the first one's reply arrives
        tap(rv, 0, R.id.delete);
        choose("删除");
        // Posts list newest first (第三, 第二, 第一); row 1 is still 第二 because the first delete has not
        // yet removed row 0, so 第一 must be the one left.
        tap(rv, 1, R.id.delete);
        choose("删除");
        waitFor(() -> items(rv) == 1);
        idleFor(500);
        assertEquals("第一", text(rv, 0, R.id.content));
    }

    @Test
    public void noPostsOffersPublishing() {
        signIn("13900001602");
        MyDtActivity dt = start(MyDtActivity.class);
        // The send view exists only once the empty state has been shown.
        waitFor(() -> dt.findViewById(R.id.send) != null);
        click(dt, R.id.send);
        assertEquals(SendPublicActivity.class.getName(), shadowOf(dt).getNextStartedActivity().getComponent().getClassName());
    }
}
