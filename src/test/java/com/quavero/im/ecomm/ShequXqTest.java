/*
 * Drives a post detail screen opened with the newest post as its contentBean extra. Another user
 * creates a post with two image URLs and twelve comments. The test checks the picture counter and
 * comment total and waits for both comment pages. It then checks that an empty comment is refused
 * and that a sent comment reloads page 1 and raises the total. Finally it toggles a comment like,
 * checked by icon resource and on the server, and reports the post.
 */
package com.quavero.im.ecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavero.im.ecomm.view.ShequXqActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 10: a post's pictures, paged comments, commenting, comment likes and reporting. */
public class ShequXqTest extends HomeTestBase {

    private static String commentIcon(RecyclerView rv) {
        // The icon is identified by the resource its drawable was created from; any resource other
        // than R.mipmap.dianzan reads as not liked.
        int id = shadowOf(((ImageView) row(rv, 0).findViewById(R.id.dianzan)).getDrawable()).getCreatedFromResId();
        return id == R.mipmap.dianzan ? "liked" : "not liked";
    }

    @Test
    public void detailShowsPicturesPagesCommentsLikesAndReports() throws Exception {
        String other = register("13900001001", null, 0, 0, null).get("userToken").getAsString();
        post(other, "有图的帖子", SERVER + "/store/b/a1," + SERVER + "/store/b/a2");
        signIn("13900001002");
        // The post just created is the newest one, so its id is used to attach the comments.
        long id = newestPost().getId();
        for (int i = 1; i <= 12; i++) {
            call("addComment", other, "{\"publishid\":" + id + ",\"content\":\"评论" + i + "\"}");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShequXqActivity.class).putExtra("contentBean", newestPost());
        ShequXqActivity xq = start(intent, ShequXqActivity.class);
        RecyclerView rv = xq.findViewById(R.id.plrl);
        // Two image URLs give 1/2: the first picture of two.
        assertEquals("1/2", ((TextView) xq.findViewById(R.id.page)).getText().toString());
        // Twelve comments give the total 12条.
        assertEquals("12条", ((TextView) xq.findViewById(R.id.numpl)).getText().toString());
        // the list sits in a scroll view, so all of page 1 binds and page 2 follows
        waitFor(() -> {
            idleFor(200);
            return items(rv) == 12;
        });

        click(xq, R.id.send);
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
        type(xq, R.id.input, "我的评论");
        click(xq, R.id.send);
        // After sending, the list holds ten rows, the reloaded first page, with the new comment on
        // top.
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()) && items(rv) == 10 && row(rv, 0) != null);
        assertEquals("我的评论", text(rv, 0, R.id.neir));
        // The total goes from 12 to 13, and the input is cleared for the next comment.
        assertEquals("13条", ((TextView) xq.findViewById(R.id.numpl)).getText().toString());
        assertEquals("", ((TextView) xq.findViewById(R.id.input)).getText().toString());

        assertEquals("not liked", commentIcon(rv));
        tap(rv, 0, R.id.dianzan);
        waitFor(() -> commentIcon(rv).equals("liked"));
        // The server is asked directly, so the comment like must be stored and not only drawn.
        assertTrue(call("getCommentList", myToken(), "{\"publishid\":" + id + "}").contains("\"isgooded\":1"));
        tap(rv, 0, R.id.dianzan);
        waitFor(() -> commentIcon(rv).equals("not liked"));

        click(xq, R.id.choose);
        // The report entry is picked from the options menu by its text.
        choose("举报");
        waitFor(xq::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }
}
