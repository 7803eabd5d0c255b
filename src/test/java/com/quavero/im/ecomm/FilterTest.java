/*
 * Exercises the filter dialog opened from the home title, a fragment tagged "filter". The first
 * test fills the deck with three users (a woman of 25, a woman of 40, a man of 25) and, as a
 * non-VIP, checks that one option opens VipDialog, that choosing female and an age range removes
 * the 40-year-old and the man from both the grid and the deck, that reopening shows the saved
 * choice, and that a change closed with closeIV is not applied. The second checks that OK without
 * dragging keeps the saved ages and that an open dialog comes back after the main page is
 * recreated.
 */
package com.quavero.im.ecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.quavero.im.ecomm.view.MainPageActivity;
import com.quavero.im.ecomm.view.VipDialog;

import cn.bar.DoubleHeadedDragonBar;

import org.junit.Test;

/** Job 7: the filter dialog from the home title. */
public class FilterTest extends HomeTestBase {

    static View openFilter(MainPageActivity m) {
        click(m, R.id.functionsIV);
        // Idling lets the DialogFragment commit; before that findFragmentByTag returns null.
        idleFor(100);
        return m.getSupportFragmentManager().findFragmentByTag("filter").requireView();
    }

    private static boolean femaleShown(View filter) {
        // The selected sex shows its label in opaque white, compared as the ARGB int 0xFFFFFFFF.
        return ((TextView) filter.findViewById(R.id.femaleTV)).getCurrentTextColor() == 0xFFFFFFFF;
    }

    @Test
    public void choicesSavedAppliedToBothTabsAndShownAgain() throws Exception {
        signIn("13710100051");
        onlyInDeck(register("13710100052", "筛选甲", 2, 25, SHANGHAI).get("id").getAsString(),
                register("13710100053", "筛选乙", 2, 40, SHANGHAI).get("id").getAsString(),
                register("13710100054", "筛选丙", 1, 25, SHANGHAI).get("id").getAsString());
        // isvip 0 makes the views option open VipDialog instead of acting.
        prefs().put("isvip", 0);
        MainPageActivity m = openMain();
        View grid = m.findViewById(R.id.tuijianrl), deck = m.findViewById(R.id.cardsp);
        waitShown(() -> texts(laid(grid)).contains("筛选乙") && texts(deck).contains("筛选乙"));

        View filter = openFilter(m);
        filter.findViewById(R.id.views).performClick();
        waitFor(() -> popup() instanceof VipDialog);
        ((VipDialog) popup()).dismiss();

        filter.findViewById(R.id.femaleLL).performClick();
        DoubleHeadedDragonBar ages = filter.findViewById(R.id.dhdb);
        // Bar values 5 and 29 are what later read back in agefw as the range 20-30.
        ages.setMinValue(5);
        ages.setMaxValue(29);
        filter.findViewById(R.id.okTV).performClick();
        waitShown(() -> !texts(laid(grid)).contains("筛选乙") && !texts(deck).contains("筛选乙"));
        String shown = texts(laid(grid)) + texts(deck);
        // Only the woman of 25 may remain; the man of 25 must be filtered out by sex.
        assertTrue(shown.contains("筛选甲") && !shown.contains("筛选丙"));
        // Pressing OK also removes the dialog fragment.
        assertNull(m.getSupportFragmentManager().findFragmentByTag("filter"));

        filter = openFilter(m);
        assertEquals("20-30\n", texts(filter.findViewById(R.id.agefw)));
        assertTrue(femaleShown(filter));
        filter.findViewById(R.id.maleLL).performClick();
        filter.findViewById(R.id.closeIV).performClick();
        idleFor(500);
        // Male was picked but the dialog was closed with closeIV, so the man of 25 must still be
        // absent and female still selected.
        assertFalse(texts(laid(grid)).contains("筛选丙"));
        assertTrue(femaleShown(openFilter(m)));
    }

    /** Ages stay as saved when OK is pressed without dragging; the open dialog outlives a rotation. */
    @Test
    public void agesKeptAndDialogRestoredWithPage() throws Exception {
        signIn("13710102741");
        MainPageActivity m = openMain();
        View filter = openFilter(m);
        DoubleHeadedDragonBar ages = filter.findViewById(R.id.dhdb);
        ages.setMinValue(5);
        ages.setMaxValue(29);
        filter.findViewById(R.id.okTV).performClick();
        // The dialog is reopened and OK pressed with no drag; the saved 20-30 must survive.
        openFilter(m).findViewById(R.id.okTV).performClick();
        filter = openFilter(m);
        assertEquals("20-30\n", texts(filter.findViewById(R.id.agefw)));

        m = recreateMain();
        // After recreation the fragment manager restores the dialog under the same tag, showing
        // the saved range.
        filter = m.getSupportFragmentManager().findFragmentByTag("filter").requireView();
        assertEquals("20-30\n", texts(filter.findViewById(R.id.agefw)));
        filter.findViewById(R.id.okTV).performClick();
        idleFor(100);
        assertNull(m.getSupportFragmentManager().findFragmentByTag("filter"));
    }
}
