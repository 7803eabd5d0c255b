/*
 * Creates a paid order (101) and an unpaid order (104) for a new user and checks the orders list.
 * The unpaid order comes first with a red status, and the paid one is grey with an order number
 * starting with DD. The contact button's popup then closes itself when its feedback entry is
 * tapped, and the feedback screen opens.
 */
package com.quavero.im.ecomm;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavero.im.ecomm.view.MyOrderActivity;
import com.quavero.im.ecomm.view.YjfkActivity;
import com.quavero.im.standin.PaidOrders;
import com.quavero.im.standin.StandInServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 17: the user's orders with status texts and colours; the contact button opens its popup. */
public class OrdersTest extends AppTestBase {

    @Test
    public void ordersShowStatusesAndContactPopupOpensFeedback() throws Exception {
        String token = signedIn("13900000171", "订单");
        PaidOrders.pay(order(token, 101));
        order(token, 104);

        MyOrderActivity a = start(MyOrderActivity.class);
        RecyclerView rv = a.findViewById(R.id.ordrl);
        waitFor(() -> rv.getAdapter() != null);
        // Exactly two rows, one for each order created above.
        assertEquals(2, rows(rv));
        // Row 0 is the unpaid order 104, named "SVIP 1个月".
        assertEquals("SVIP 1个月", text(rv.getChildAt(0), R.id.name));
        TextView unpaid = rv.getChildAt(0).findViewById(R.id.status), paid = rv.getChildAt(1).findViewById(R.id.status);
        assertEquals("未支付", unpaid.getText().toString());
        assertEquals(Color.parseColor("#ffff4b4b"), unpaid.getCurrentTextColor());
        assertEquals("已支付", paid.getText().toString());
        assertEquals(Color.parseColor("#939399"), paid.getCurrentTextColor());
        assertEquals(true, text(rv.getChildAt(1), R.id.ordnum).startsWith("订单号:DD"));

        click(a, R.id.lxkf);
        Dialog pop = ShadowDialog.getLatestDialog();
        pop.findViewById(R.id.feedbackTV).performClick();
        // Tapping feedback dismisses the popup as well as starting the feedback screen.
        assertEquals(false, pop.isShowing());
        assertEquals(YjfkActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }
}
