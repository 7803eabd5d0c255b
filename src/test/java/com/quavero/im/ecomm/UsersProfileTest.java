/*
 * Tests the screen that shows another user's profile, started with a userId extra. The profile
 * helper signs in as a nearby number, registers the target with a bio and two photos, adds one
 * post, opens the screen and waits for the name. The tests check the description lines, the image
 * preview at index 1 and the post detail. They also check that a like shows 已喜欢 and reaches the
 * server, and that closing before the reply arrives is survived. Super like without VIP opens the
 * VIP dialog, and reporting closes the screen.
 */
package com.quavero.im.ecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.quavero.im.ecomm.view.ShequXqActivity;
import com.quavero.im.ecomm.view.UsersActivity;
import com.quavero.im.ecomm.view.VipDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 11: another user's profile. */
public class UsersProfileTest extends HomeTestBase {

    private static UsersActivity profile(String mobile, String name) throws Exception {
        // The viewer's number is the target's first ten digits plus 0, so 13710100061 gives
        // 13710100060 and viewer and target differ.
        signIn(mobile.substring(0, 10) + "0");
        JsonObject u = register(mobile, name, 2, 25, SHANGHAI + ",\"aboutme\":\"爱旅行\",\"imageslist\":\"" + SERVER + "/p/1.png," + SERVER + "/p/2.png\"");
        call("addPublish", u.get("userToken").getAsString(), "{\"content\":\"周末去爬山\"}");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UsersActivity.class).putExtra("userId", u.get("id").getAsString());
        UsersActivity a = start(i, UsersActivity.class);
        // Waits until the name view shows exactly the registered name.
        waitShown(() -> texts(a.findViewById(R.id.name)).equals(name + "\n"));
        return a;
    }

    /**
     * Lays out the list and returns its child at that position, or null while the position is not
     * yet present.
     */
    private static View row(UsersActivity a, int list, int index) {
        return ((ViewGroup) laid(a.findViewById(list))).getChildAt(index);
    }

    @Test
    public void infoPhotosPostsAndLike() throws Exception {
        UsersActivity a = profile("13710100061", "资料甲");
        // desc and sign together give gender, age and city, then the bio.
        assertEquals("女/25/上海\n爱旅行\n", texts(a.findViewById(R.id.desc)) + texts(a.findViewById(R.id.sign)));
        waitShown(() -> row(a, R.id.txrl, 1) != null);
        row(a, R.id.txrl, 1).findViewById(R.id.txs).performClick();
        Intent preview = nextStarted(a);
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Index 1 is the second photo, the one tapped above.
        assertEquals(1, preview.getIntExtra("CURRENT_ITEM", -1));

        waitShown(() -> texts(row(a, R.id.dtrl, 0)).contains("周末去爬山"));
        row(a, R.id.dtrl, 0).findViewById(R.id.ll).performClick();
        assertEquals(ShequXqActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        click(a, R.id.like);
        waitFor(() -> texts(a.findViewById(R.id.like)).equals("已喜欢\n"));
        // The liked user must appear in the viewer's like list on the server.
        assertTrue(mine("getLikeList").contains("资料甲"));
    }

    @Test
    public void backBeforeTheProfileArrives() throws Exception {
        signIn("13710100080");
        String id = register("13710100081", "资料丙", 2, 25, SHANGHAI).get("id").getAsString();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UsersActivity.class).putExtra("userId", id);
        // the page closes before the reply arrives (setup would let the reply in first)
        Robolectric.buildActivity(UsersActivity.class, i).create().start().resume().pause().stop().destroy();
        settle();
    }

    @Test
    public void superLikeNeedsVipAndReportCloses() throws Exception {
        UsersActivity a = profile("13710100071", "资料乙");
        // With isvip set to 0, super like opens the VIP dialog instead of acting.
        prefs().put("isvip", 0);
        click(a, R.id.superlike);
        waitFor(() -> popup() instanceof VipDialog);
        ((VipDialog) popup()).dismiss();

        click(a, R.id.choose);
        assertTrue(popup() instanceof BottomListPopupView);
        // The report entry is reached three levels down the popup's first children; its text
        // confirms the right view was found.
        View report = ((ViewGroup) ((ViewGroup) ((ViewGroup) popup()).getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertEquals("举报\n", texts(report));
        report.performClick();
        waitFor(a::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }
}
