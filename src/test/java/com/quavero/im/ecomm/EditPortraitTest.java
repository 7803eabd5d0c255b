/*
 * Drives the portrait change on the data editing screen, where a picked picture goes through an
 * ACTION_PICK album request, then a crop request, then an upload. Each outside screen is played by
 * handing its result back with receiveResult. In the first test the crop result comes back after
 * the picked file has been copied to the crop's output path, and the upload toast, a new drawable
 * and the stored bytes are checked; in the second the output file is never written, and the
 * failure toast is expected.
 */
package com.quavero.im.ecomm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.quavero.im.ecomm.view.DataEditingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

/** Job 19: the edit screen's portrait goes album -> crop -> upload and the new picture shows. */
public class EditPortraitTest extends AppTestBase {

    @Test
    public void albumPickIsCroppedUploadedAndShown() throws Exception {
        signIn("13910090021");
        DataEditingActivity a = start(DataEditingActivity.class);
        ImageView head = a.findViewById(R.id.headPicIV);
        Object before = head.getDrawable();
        click(a, R.id.headPicIV);
        CompleteProfileTest.chooseAlbum(a);

        // The screen starts the album for a result, so the request is taken with
        // getNextStartedActivityForResult, whose request code lets receiveResult reach the
        // activity's result handler.
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File picked = CompleteProfileTest.picture("picked21.png");
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The crop screen answers with its output file, as the system crop does.
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(picked), crop.getData());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // EXTRA_OUTPUT names the file the crop would write; Files.copy throws if that file already
        // exists.
        Files.copy(picked.toPath(), new File(out.getPath()).toPath());
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(out));

        waitFor(() -> "上传完成".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> head.getDrawable() != null && head.getDrawable() != before);
        // The stored object is named after the output file without ".jpg", for example "a1.jpg" is
        // stored as "a1".
        String name = new File(out.getPath()).getName().replace(".jpg", "");
        assertArrayEquals(Files.readAllBytes(picked.toPath()),
                new URL(SERVER + "/store/YOUR_BUCKET_NAME/" + name).openStream().readAllBytes());
    }

    @Test
    public void failedUploadIsTold() throws Exception {
        signIn("13910090022");
        DataEditingActivity a = start(DataEditingActivity.class);
        click(a, R.id.headPicIV);
        CompleteProfileTest.chooseAlbum(a);
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(CompleteProfileTest.picture("picked22.png"))));
        // The crop screen answers without having saved its output file, so there is nothing to upload.
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        // The same output Uri comes back, but no file was written to it.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
