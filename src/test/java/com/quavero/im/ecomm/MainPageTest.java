/*
 * Opens the main page after paying an order and renaming me on the server, then checks in one pass
 * that the page refreshes the stored VIP flag and connects the IM client as me. It also checks
 * that each bottom tab shows its fragment, the first-launch guide hides once dismissed and stays
 * hidden, and a "closeAct" EventBus post finishes the page. shown() gives the class of the first
 * visible fragment, or null. The second test stores a truncated login and expects the home tab
 * regardless.
 */
package com.quavero.im.ecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quavero.im.ecomm.view.ChatFragment;
import com.quavero.im.ecomm.view.HomeFragment;
import com.quavero.im.ecomm.view.MainPageActivity;
import com.quavero.im.ecomm.view.ShequFragment;
import com.quavero.im.ecomm.view.widget.MyUserFragment;
import com.quavero.im.standin.PaidOrders;
import com.quavero.im.standin.StandInServer;

import cn.wildfirechat.remote.ChatManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 4: the main page's tabs, first-launch guide, IM connection, VIP refresh and "closeAct". */
public class MainPageTest extends HomeTestBase {

    private static Class<?> shown(MainPageActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getClass();
            }
        }
        return null;
    }

    @Test
    public void tabsGuideImVipAndClose() throws Exception {
        signIn("13710100001");
        // The out_trade_no (DD followed by digits) is pulled from the payment reply so that order
        // can be marked paid.
        PaidOrders.pay(find(call("aliPay", myToken(), "{\"id\":101}"), "out_trade_no=(DD\\d+)"));
        // The local flag is reset to 0, so waiting for 1 proves the main page fetched the VIP
        // state itself.
        prefs().put("isvip", 0);
        call("updateUserMess", myToken(), "{\"name\":\"小明\"}");
        MainPageActivity a = openMain();
        waitFor(() -> prefs().getInt("isvip") == 1);
        assertEquals(myId(), ChatManager.Instance().getUserId());
        waitFor(() -> ChatManager.Instance().isConnected());

        assertEquals(HomeFragment.class, shown(a));
        // The tabs end on home, so the loop also checks switching back to the first tab.
        int[] tabs = {R.id.shequRB, R.id.chatRB, R.id.userRB, R.id.homeRB};
        Class<?>[] pages = {ShequFragment.class, ChatFragment.class, MyUserFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            a.findViewById(tabs[i]).performClick();
            idleFor(100);
            assertEquals(pages[i], shown(a));
        }
        // The Me tab's reply lands before the page closes.
        waitFor(() -> "小明".contentEquals(((TextView) a.findViewById(R.id.nickNameTV)).getText()));

        // On this first launch the guide shows; after iKnowTV hides it, a reopened main page must
        // keep it hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.guideLL).getVisibility());
        click(a, R.id.iKnowTV);
        assertEquals(View.GONE, a.findViewById(R.id.guideLL).getVisibility());

        EventBus.getDefault().post("closeAct");
        idleFor(100);
        assertTrue(a.isFinishing());
        // openMain closes the finished controller before building a new page.
        assertEquals(View.GONE, openMain().findViewById(R.id.guideLL).getVisibility());
    }

    @Test
    public void unreadableStoredLoginStillOpensHomeTab() {
        // The stored login is cut off mid-JSON, so reading it must fail without keeping the home
        // tab from showing.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_data", Context.MODE_PRIVATE).edit()
                .putString("login_data", "{\"id\":").commit();
        MainPageActivity a = openMain();
        settle();
        assertEquals(HomeFragment.class, shown(a));
    }
}
