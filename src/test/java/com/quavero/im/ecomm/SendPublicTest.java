/*
 * Drives publishing a post end to end while the community feed fragment and the user's own posts
 * list are both live. The test opens the publish screen, checks that publishing without text is
 * refused with a toast, and types text. It answers the image picker with two temporary files and
 * publishes. It then waits for the screen to finish and for both lists to show the new text at
 * position 0, and checks the newest post's image list on the server.
 */
package com.quavero.im.ecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavero.im.ecomm.view.MyDtActivity;
import com.quavero.im.ecomm.view.SendPublicActivity;
import com.quavero.im.ecomm.view.ShequFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** Job 9: text and pictures are uploaded, published, and both feeds show the new post. */
public class SendPublicTest extends HomeTestBase {

    @Test
    public void publishUploadsPicturesAndRefreshesFeeds() throws Exception {
        signIn("13900000901");
        FragmentActivity feedHost = host(ShequFragment.newInstance());
        RecyclerView feed = feedHost.findViewById(R.id.rl_social);
        MyDtActivity mine = start(MyDtActivity.class);
        RecyclerView mineRv = mine.findViewById(R.id.rl);
        // Both lists are loaded before publishing, so the later checks at position 0 see a refresh
        // rather than a first load.
        waitFor(() -> items(feed) >= 0 && items(mineRv) == 1);

        SendPublicActivity send = start(SendPublicActivity.class);
        click(send, R.id.fabu);
        assertEquals("说点什么吧~", ShadowToast.getTextOfLatestToast());
        type(send, R.id.et, "第一条动态");
        click(send, R.id.addImg);
        // The picker intent is captured so the result can be delivered against that same request.
        Intent pick = shadowOf(send).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        // Two three-byte files serve as pictures; only their paths reach the activity, under the
        // select_result extra.
        for (String n : new String[] {"p1.png", "p2.png"}) {
            File f = File.createTempFile("pic", n);
            Files.write(f.toPath(), new byte[] {1, 2, 3});
            paths.add(f.getPath());
        }
        shadowOf(send).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        click(send, R.id.fabu);
        // Publishing is asynchronous; the screen finishing marks the upload and publish as done.
        waitFor(send::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        waitFor(() -> "第一条动态".equals(text(feed, 0, R.id.content)) && "第一条动态".equals(text(mineRv, 0, R.id.content)));
        String images = newestPost().getImagelist();
        // Splitting on commas counts the stored URLs: two picked files must give two entries.
        assertEquals(2, images.split(",").length);
        // The list must begin with the server's /store/ prefix, so the first entry is an uploaded
        // address and not a local path.
        assertTrue(images, images.startsWith(SERVER + "/store/"));
    }
}
