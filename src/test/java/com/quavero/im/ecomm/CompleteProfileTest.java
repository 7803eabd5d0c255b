/*
 * Drives the profile completion screen after an SMS sign-in: the refusals for a missing birthday,
 * an under-18 birthday and a missing nickname, then a full pass that uploads a portrait and reads
 * the saved record back from the server. picture and chooseAlbum are static so that
 * EditPortraitTest can reuse them. pickBirthday opens the date dialog held in the fragment tagged
 * "year_month_day", finds its first NumberPicker by a depth-first search and moves it by a number
 * of years, so the date keeps the default month and day and only the year changes. The tests rely
 * on that first picker being the year.
 */
package com.quavero.im.ecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.TimeUtils;
import com.quavero.im.ecomm.view.CompleteDataActivity;
import com.quavero.im.ecomm.view.MainPageActivity;
import com.quavero.im.ecomm.view.dialog.BottomDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** Job 3: completing the profile checks birthday, age and nickname, uploads the portrait, saves all. */
public class CompleteProfileTest extends AppTestBase {

    /** A small real PNG in the app's cache dir. */
    static File picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A new TYPE_INT_RGB image is all black; any valid PNG works, since only its bytes are
        // later compared with the uploaded copy.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    /** Taps the bottom dialog's album entry (its first item). */
    static void chooseAlbum(FragmentActivity a) {
        BottomDialog[] d = new BottomDialog[1];
        // The dialog shows up as a fragment tagged "Bottom" only after a looper pass, hence the
        // wait; the cast fails if a different fragment holds that tag.
        waitFor(() -> (d[0] = (BottomDialog) a.getSupportFragmentManager().findFragmentByTag("Bottom")) != null);
        // assertTrue checks that the first item actually had a click listener to run.
        assertTrue(d[0].getMItemList().get(0).performClick());
    }

    /** Picks a birthday the given number of years ago in the app's date dialog. */
    private static void pickBirthday(FragmentActivity a, int yearsAgo) {
        click(a, R.id.birthdayTV);
        DialogFragment[] f = new DialogFragment[1];
        // Both must exist: the fragment is found as soon as it is added, but getDialog stays null
        // until its dialog has been created.
        waitFor(() -> (f[0] = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("year_month_day")) != null
                && f[0].getDialog() != null);
        AlertDialog dialog = (AlertDialog) f[0].getDialog();
        NumberPicker year = firstPicker(dialog.getWindow().getDecorView());
        // A negative yearsAgo moves the year forward, so -10 picks a date ten years ahead.
        year.setValue(year.getValue() - yearsAgo);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button's callback updates birthdayTV on the main looper, so idling lets the
        // caller read the new text.
        idleFor(100);
    }

    /**
     * Searches depth-first, children in order, and returns the first picker found; null if there
     * is none, which would make the caller fail with a NullPointerException.
     */
    private static NumberPicker firstPicker(View v) {
        if (v instanceof NumberPicker) {
            return (NumberPicker) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker p = firstPicker(((ViewGroup) v).getChildAt(i));
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void missingBirthdayUnder18AndMissingNicknameAreRefused() {
        signIn("13910090011");
        CompleteDataActivity a = start(CompleteDataActivity.class);
        TextView birthday = a.findViewById(R.id.birthdayTV);
        click(a, R.id.doneTV);
        // With no birthday, the prompt is written into the birthday field itself rather than shown
        // as a toast.
        assertEquals("请设置出生日期", birthday.getText().toString());

        pickBirthday(a, 10);
        // Ten years ago is under 18, so the field shows the warning text in the CFF4B4B colour.
        assertEquals("年龄需要大于18岁，请重新选择", birthday.getText().toString());
        assertEquals(a.getResources().getColor(R.color.CFF4B4B), birthday.getCurrentTextColor());

        // A date 20 years back passes the age check, so the empty nickname is what blocks the
        // save, with a toast and no next screen.
        pickBirthday(a, 20);
        click(a, R.id.doneTV);
        assertEquals("请设置昵称", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void birthdayRePickedUnder18IsRefused() {
        signIn("13910090013");
        CompleteDataActivity a = start(CompleteDataActivity.class);
        pickBirthday(a, 20);
        // The second pick, ten years in the future, must replace the valid one picked just before;
        // saving is then refused even though a nickname is set.
        pickBirthday(a, -10);
        type(a, R.id.nickNameET, "Amy");
        click(a, R.id.doneTV);
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void completedProfileIsStoredAndMainPageOpens() throws Exception {
        signIn("13910090012");
        CompleteDataActivity a = start(CompleteDataActivity.class);
        ImageView head = a.findViewById(R.id.addHeadPicIV);
        Object before = head.getDrawable();
        click(a, R.id.addHeadPicIV);
        chooseAlbum(a);
        // The album screen's intent is answered with a "select_result" list holding the one file
        // path; receiveResult routes it to the activity's result handler.
        Intent album = shadowOf(a).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        File file = picture("portrait12.png");
        paths.add(file.getPath());
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        waitFor(() -> "上传完成".equals(ShadowToast.getTextOfLatestToast()));
        // The portrait must change from the drawable shown before the click, not just be non-null.
        waitFor(() -> head.getDrawable() != null && head.getDrawable() != before);

        // Picking female is what the later check sex == 2 tests.
        click(a, R.id.femaleCL);
        pickBirthday(a, 20);
        type(a, R.id.nickNameET, "Lily");
        click(a, R.id.doneTV);
        assertEquals(MainPageActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        // Read back from the server, not from local data, so the check proves the save request
        // carried every field.
        JSONObject me = new JSONObject(call("getUserMess", myToken(), "{}")).getJSONObject("response").getJSONObject("content");
        LocalDate born = LocalDate.now().minusYears(20);
        assertEquals("Lily", me.getString("name"));
        assertEquals(2, me.getInt("sex"));
        // LocalDate.toString gives ISO yyyy-MM-dd, so the server must store the birthday in that
        // form; age must be 20 for a date exactly 20 years back.
        assertEquals(born.toString(), me.getString("birthday"));
        assertEquals(20, me.getInt("age"));
        assertEquals(TimeUtils.getZodiac(born.getMonthValue(), born.getDayOfMonth()), me.getString("constellation"));
        String portrait = me.getString("portrait");
        assertTrue(portrait, portrait.startsWith(SERVER + "/store/"));
        // Byte equality shows the file was stored unchanged under SERVER/store/.
        assertArrayEquals(Files.readAllBytes(file.toPath()), new URL(portrait).openStream().readAllBytes());
    }
}
