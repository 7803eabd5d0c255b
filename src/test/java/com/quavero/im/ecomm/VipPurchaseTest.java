/*
 * Checks buying VIP from VipDialog shown over a bare AppCompatActivity. open signs in and shows
 * the dialog, plans waits for a tab's three plans, and pay clicks a payment button and returns the
 * ZfResultActivity intent. Its res extra is 1 for success and 0 for failure. With ShadowEasyPay
 * unpaid, orders are recorded but none is paid or grants VIP, and the failure screen only closes.
 * With paid set, both payment buttons succeed and close the dialog, and the result screen closes
 * the open like list and opens a new one.
 */
package com.quavero.im.ecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.quavero.im.ecomm.view.ILikeActivity;
import com.quavero.im.ecomm.view.VipDialog;
import com.quavero.im.ecomm.view.ZfResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 15: VIP purchase; payment answers unpaid, so nothing grants VIP. */
public class VipPurchaseTest extends AppTestBase {

    /**
     * Set by open and read by the other helpers, so open must run first in each test.
     */
    private AppCompatActivity host;
    private VipDialog dialog;

    private void open(String mobile) throws Exception {
        signedIn(mobile, "买家");
        host = start(AppCompatActivity.class);
        dialog = (VipDialog) new XPopup.Builder(host).asCustom(new VipDialog(host)).show();
    }

    /** Waits for the three plans of a tab, by the first plan's text. */
    private RecyclerView plans(String first) {
        RecyclerView rl = dialog.findViewById(R.id.rl);
        // Three rows plus the first plan's prefix show that the wanted tab's plans are bound, not
        // the previous tab's.
        waitFor(() -> rl.getAdapter() != null && rows(rl) == 3 && text(rl.getChildAt(0), R.id.timeITV).startsWith(first));
        return rl;
    }

    private Intent pay(int button) {
        dialog.findViewById(button).performClick();
        // The payment outcome is reported by starting ZfResultActivity from the host.
        Intent result = nextStarted(host);
        assertEquals(ZfResultActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    /** The user's orders and record on the server. */
    private static String server() throws Exception {
        // Joining both replies lets one contains check cover the orders and the user's VIP state
        // together.
        return call("getorderlist", myToken(), "{}") + call("getUserMess", myToken(), "{}");
    }

    @Test
    public void unpaidOrdersShowFailureAndGrantNothing() throws Exception {
        open("13900000151");
        // Picks the second plan of the first tab.
        plans("无限喜欢").getChildAt(1).findViewById(R.id.bg).performClick();
        Intent wx = pay(R.id.wechatll);
        // The default 1 means a missing extra fails the check for 0.
        assertEquals(0, wx.getIntExtra("res", 1));
        // Switches to the SVIP tab, whose first plan begins with VIP全部特权.
        dialog.findViewById(R.id.svipll).performClick();
        plans("VIP全部特权");
        assertEquals(0, pay(R.id.linearLayoutCompat).getIntExtra("res", 1));
        String s = server();
        // Both chosen plans were recorded as orders.
        assertEquals(true, s.contains("\"goodsTitle\":\"VIP 3个月\",") && s.contains("\"goodsTitle\":\"SVIP 1个月\","));
        // No order reached status 1, and the user's isvip is neither 1 nor 2.
        assertEquals(false, s.contains("\"status\":1") || s.contains("\"isvip\":1") || s.contains("\"isvip\":2"));

        ZfResultActivity failed = start(wx, ZfResultActivity.class);
        ImageView full = failed.findViewById(R.id.full);
        // The failure image is checked by the resource it was created from; clicking it finishes
        // the screen and starts nothing.
        assertEquals(R.mipmap.a37, shadowOf(full.getDrawable()).getCreatedFromResId());
        full.performClick();
        assertEquals(true, failed.isFinishing());
        assertNull(shadowOf(failed).getNextStartedActivity());
    }

    @Test
    public void testPaidRouteClosesListsAndOpensILike() throws Exception {
        open("13900000152");
        plans("无限喜欢");
        // An ILikeActivity opened before paying, which the result screen must later close.
        Activity oldList = start(ILikeActivity.class);
        // paid is static and shared, so it is cleared in finally even if an assertion fails.
        ShadowEasyPay.paid = true;
        try {
            Intent ok = pay(R.id.linearLayoutCompat);
            // The default 0 means a missing extra fails the check for 1.
            assertEquals(1, ok.getIntExtra("res", 0));
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            ZfResultActivity result = start(ok, ZfResultActivity.class);
            click(result, R.id.full);
            // The like list opened before paying and the result screen both finish, and a new
            // ILikeActivity is started.
            assertEquals(true, oldList.isFinishing() && result.isFinishing());
            assertEquals(ILikeActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
            // Success comes only from the shadowed callback, so no order on the server reaches
            // status 1.
            assertEquals(false, server().contains("\"status\":1"));
        } finally {
            ShadowEasyPay.paid = false;
        }
    }

    @Test
    public void testPaidWechatClosesTheDialogAsAlipayDoes() throws Exception {
        open("13900000153");
        plans("无限喜欢");
        ShadowEasyPay.paid = true;
        try {
            // The WeChat button must also report res 1 and close the dialog, as the other payment
            // button does above.
            assertEquals(1, pay(R.id.wechatll).getIntExtra("res", 0));
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            ShadowEasyPay.paid = false;
        }
    }
}
