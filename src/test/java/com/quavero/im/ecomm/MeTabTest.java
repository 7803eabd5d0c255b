/*
 * Hosts the Me tab fragment in a plain AppCompatActivity and waits until the nickname shows, which
 * means the profile reply has been bound. The tests check the profile texts, the VIP logo, and
 * that each tappable area starts its screen. They also check the dialog behind constraintLayout11:
 * with no VIP it is the purchase dialog, and after a paid SVIP order it is the tip with level and
 * days left. A third test removes the tab before its reply arrives.
 */
package com.quavero.im.ecomm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavero.im.ecomm.utils.SPUtils;
import com.quavero.im.ecomm.view.*;
import com.quavero.im.ecomm.view.widget.MyUserFragment;
import com.quavero.im.standin.PaidOrders;
import com.quavero.im.standin.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 13: the Me tab shows the profile and opens the VIP purchase or tip and the user's screens. */
public class MeTabTest extends AppTestBase {

    /**
     * The name is the readiness signal because the fragment fills its fields only when the profile
     * reply arrives.
     */
    private static View meTab(String name) {
        AppCompatActivity host = start(AppCompatActivity.class);
        MyUserFragment f = MyUserFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        waitFor(() -> name.equals(text(f.requireView(), R.id.nickNameTV)));
        return f.requireView();
    }

    @Test
    public void showsProfileAndOpensScreensAndPurchaseWithoutVip() throws Exception {
        signedIn("13900000131", "阿青");
        View tab = meTab("阿青");
        assertEquals("简友号:" + SPUtils.INSTANCE.getUserData().getId(), text(tab, R.id.userIdTV));
        assertEquals("签名阿青", text(tab, R.id.personalSignatureTV));
        // No order has been paid, so the logo is hidden.
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.vipLogoIV).getVisibility());
        int[] rows = {R.id.editIV, R.id.settingsIV, R.id.myDynamicsCL, R.id.myOrderCL, R.id.iLikeCL, R.id.likeMeCL, R.id.pairedWithMeCL};
        Class<?>[] screens = {DataEditingActivity.class, SettingsActvity.class, MyDtActivity.class, MyOrderActivity.class,
            ILikeActivity.class, LikeMeActivity.class, MatchMeActivity.class};
        // The rows and screens arrays pair by index, and each click must start exactly the paired
        // screen.
        for (int i = 0; i < rows.length; i++) {
            tab.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted((Activity) tab.getContext()).getComponent().getClassName());
        }

        tab.findViewById(R.id.constraintLayout11).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The purchase dialog differs from the tip dialog by having svipll and no levelTV.
        assertEquals(true, d.isShowing() && d.findViewById(R.id.svipll) != null && d.findViewById(R.id.levelTV) == null);
    }

    @Test
    public void leavingBeforeTheProfileArrives() throws Exception {
        signedIn("13900000133", "阿蓝");
        // The host is destroyed right after the fragment is added, and settle lets the profile
        // reply land with no view left; the test passes if nothing throws.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, MyUserFragment.newInstance()).commitNow();
        host.pause().stop().destroy();
        settle();
    }

    @Test
    public void paidSvipShowsLogoAndTipWithDaysLeft() throws Exception {
        String token = signedIn("13900000132", "阿紫");
        // Order 104 is the one paid here, and its payment must be accepted.
        assertEquals(true, PaidOrders.pay(order(token, 104)));
        View tab = meTab("阿紫");
        ImageView logo = tab.findViewById(R.id.vipLogoIV);
        assertEquals(View.VISIBLE, logo.getVisibility());
        // The logo must be drawn from the a31 mipmap once the SVIP order is paid.
        assertEquals(R.mipmap.a31, shadowOf(logo.getDrawable()).getCreatedFromResId());
        tab.findViewById(R.id.constraintLayout11).performClick();
        View tip = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("您已是SVIP会员", text(tip, R.id.levelTV));
        // Days left as shown for an order paid just now.
        assertEquals("剩余有效期：29天", text(tip, R.id.daysTV));
    }
}
