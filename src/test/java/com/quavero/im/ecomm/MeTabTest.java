package com.quavero.im.ecomm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavero.im.ecomm.utils.SPUtils;
import com.quavero.im.ecomm.view.*;
import com.quavero.im.ecomm.view.widget.MyUserFragment;
import com.quavero.im.standin.StandInServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 13: the Me tab shows the profile and opens the VIP purchase or tip and the user's screens. */
public class MeTabTest extends AppTestBase {

    /** Registers a user with a full profile through the server; returns its login data. */
    static JsonObject register(String mobile, String name) throws Exception {
        call("getSmsCode", null, "{\"mobile\":\"" + mobile + "\"}");
        JsonObject mess = content(call("register", null, "{\"mobile\":\"" + mobile + "\",\"code\":\""
                + StandInServer.smsCode(mobile) + "\"}")).getAsJsonObject("mess");
        call("updateUserMess", mess.get("userToken").getAsString(), "{\"name\":\"" + name
                + "\",\"sex\":2,\"age\":22,\"portrait\":\"" + SERVER + "/store/p.png\",\"aboutme\":\"签名" + name + "\"}");
        return mess;
    }

    /** Registers a user and stores the login as the app does; returns the token. */
    static String signedIn(String mobile, String name) throws Exception {
        JsonObject mess = register(mobile, name);
        RuntimeEnvironment.getApplication().getSharedPreferences("user_data", Context.MODE_PRIVATE).edit()
                .putString("login_data", mess.toString()).commit();
        return mess.get("userToken").getAsString();
    }

    static JsonObject content(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("response").getAsJsonObject("content");
    }

    /** Orders a plan on the server as the WeChat pay button does; returns the order id. */
    static String order(String token, int goodsId) throws Exception {
        return content(call("wxpay", token, "{\"id\":" + goodsId + "}")).get("prepayId").getAsString();
    }

    /** Lays the list out; returns its row count. */
    static int rows(RecyclerView rv) {
        int spec = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY);
        rv.measure(spec, spec);
        rv.layout(0, 0, 1920, 1920);
        return rv.getChildCount();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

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
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.vipLogoIV).getVisibility());
        int[] rows = {R.id.editIV, R.id.settingsIV, R.id.myDynamicsCL, R.id.myOrderCL, R.id.iLikeCL, R.id.likeMeCL, R.id.pairedWithMeCL};
        Class<?>[] screens = {DataEditingActivity.class, SettingsActvity.class, MyDtActivity.class, MyOrderActivity.class,
            ILikeActivity.class, LikeMeActivity.class, MatchMeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tab.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted((Activity) tab.getContext()).getComponent().getClassName());
        }

        tab.findViewById(R.id.constraintLayout11).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(true, d.isShowing() && d.findViewById(R.id.svipll) != null && d.findViewById(R.id.levelTV) == null);
    }

    @Test
    public void paidSvipShowsLogoAndTipWithDaysLeft() throws Exception {
        String token = signedIn("13900000132", "阿紫");
        assertEquals(true, StandInServer.payOrder(order(token, 104)));
        View tab = meTab("阿紫");
        ImageView logo = tab.findViewById(R.id.vipLogoIV);
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertEquals(R.mipmap.a31, shadowOf(logo.getDrawable()).getCreatedFromResId());
        tab.findViewById(R.id.constraintLayout11).performClick();
        View tip = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("您已是SVIP会员", text(tip, R.id.levelTV));
        assertEquals("剩余有效期：29天", text(tip, R.id.daysTV));
    }
}
