/*
 * Exercises the community feed fragment against posts made by another user. Twelve posts are
 * created, so the first page shows ten with the newest on top. The test toggles a like on the
 * first row and checks the count and the server's isgooded flag. It opens the post, the VIP dialog
 * and the publish screen, then scrolls to load page 2 twice, once after a refeshList event reloads
 * page 1.
 */
package com.quavero.im.ecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavero.im.ecomm.model.ShequListMoudle;
import com.quavero.im.ecomm.view.SendPublicActivity;
import com.quavero.im.ecomm.view.ShequFragment;
import com.quavero.im.ecomm.view.ShequXqActivity;
import com.quavero.im.ecomm.view.VipDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 8: the community feed pages by 10, toggles likes, opens posts, the VIP dialog and publishing. */
public class ShequFeedTest extends HomeTestBase {

    @Test
    public void feedPagesLikesAndOpens() throws Exception {
        String other = register("13900000801", null, 0, 0, null).get("userToken").getAsString();
        // Twelve posts exceed one page of ten, leaving two for page 2; 帖子12 is the newest and
        // comes first.
        for (int i = 1; i <= 12; i++) {
            post(other, "帖子" + i, "");
        }
        signIn("13900000802");
        FragmentActivity host = host(ShequFragment.newInstance());
        RecyclerView rv = host.findViewById(R.id.rl_social);
        // row(rv, 0) != null waits until the first row is laid out, not merely counted.
        waitFor(() -> items(rv) == 10 && row(rv, 0) != null);
        assertEquals("帖子12", text(rv, 0, R.id.content));

        tap(rv, 0, R.id.dianzan);
        waitFor(() -> "1".equals(text(rv, 0, R.id.dznum)));
        // The server is asked directly, so the like must be stored and not only shown.
        assertTrue(call("getPublishList", myToken(), "{\"currentPage\":1}").contains("\"isgooded\":1"));
        // A second tap must undo the like, bringing the count back to 0.
        tap(rv, 0, R.id.dianzan);
        waitFor(() -> "0".equals(text(rv, 0, R.id.dznum)));

        tap(rv, 0, R.id.sqll);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(ShequXqActivity.class.getName(), open.getComponent().getClassName());
        // The detail screen receives the whole serialized row under contentBean, checked by its
        // text.
        assertEquals("帖子12", ((ShequListMoudle.ResponseBean.ContentBean) open.getSerializableExtra("contentBean")).getContent());

        click(host, R.id.buyvip);
        // find searches the dialog's view tree for the VipDialog view.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof VipDialog));
        click(host, R.id.sendpub);
        assertEquals(SendPublicActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // binding the last row asks for page 2, which is appended; a refresh (as after publishing) reloads from
        // page 1, and paging starts over at page 2
        for (int round = 0; round < 2; round++) {
            if (round == 1) {
                // Posting refeshList on the default EventBus triggers the reload, seen as the list
                // returning to ten rows.
                EventBus.getDefault().post("refeshList");
                waitFor(() -> items(rv) == 10);
            }
            rv.scrollToPosition(9);
            waitFor(() -> {
                // Idling inside the wait lets the page-2 reply and its binding run between checks.
                idleFor(200);
                return items(rv) > 10;
            });
            rv.scrollToPosition(11);
            idleFor(100);
            // Position 11, the twelfth row, holds the oldest post, so page 2 was appended after
            // page 1's ten rows.
            assertEquals("帖子1", text(rv, 11, R.id.content));
        }
    }
}
