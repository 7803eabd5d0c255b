package com.quavero.im.ecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.quavero.im.ecomm.view.HomeRecommFragment;
import com.quavero.im.ecomm.view.MainPageActivity;
import com.quavero.im.ecomm.view.TuijianFragment;
import com.quavero.im.ecomm.view.VipDialog;

import cn.bar.DoubleHeadedDragonBar;

import org.junit.Test;

/** Job 6: the recommendations grid, its empty text and the VIP banner. */
public class TuijianTest extends HomeTestBase {

    @Test
    public void gridEmptyTextAndVipBanner() throws Exception {
        signIn("13710100041");
        register("13710100042", "推荐甲", 2, 27, SHANGHAI);
        prefs().put("isvip", 0);
        MainPageActivity m = openMain();
        View grid = m.findViewById(R.id.tuijianrl);
        waitShown(() -> texts(laid(grid)).contains("推荐甲\n女/27/上海"));

        click(m, R.id.ztv);
        waitFor(() -> popup() instanceof VipDialog);
        ((VipDialog) popup()).dismiss();

        View filter = FilterTest.openFilter(m);
        DoubleHeadedDragonBar ages = filter.findViewById(R.id.dhdb);
        ages.setMaxValue(100);
        ages.setMinValue(100);
        filter.findViewById(R.id.okTV).performClick();
        waitShown(() -> texts(laid(grid)).contains("没找到目标人群\n换个筛选试试\n"));
        assertFalse(texts(grid).contains("推荐甲"));
    }

    /** A search the server refuses (the sign-in ended on another phone) leaves the users shown in the grid and deck. */
    @Test
    public void refusedSearchKeepsUsersShown() throws Exception {
        signIn("13710102731");
        register("13710102732", "推荐丙", 2, 27, SHANGHAI);
        MainPageActivity m = openMain();
        View grid = m.findViewById(R.id.tuijianrl);
        waitShown(() -> texts(laid(grid)).contains("推荐丙"));
        register("13710102731", null, 0, 0, ""); // signed in on another phone: this one's token ends
        FilterTest.openFilter(m).findViewById(R.id.okTV).performClick();
        settle();
        assertTrue(texts(laid(grid)).contains("推荐丙"));
        assertEquals(View.GONE, m.findViewById(R.id.empty_img).getVisibility());
    }

    /** The other grid (HomeRecommFragment) holds a card per user found; replies after leaving either grid change nothing. */
    @Test
    public void otherGridShowsUsersFound() throws Exception {
        signIn("13710102721");
        register("13710102722", "推荐乙", 2, 27, SHANGHAI);
        int found = JsonParser.parseString(mine("getSearchList")).getAsJsonObject().getAsJsonObject("response")
                .getAsJsonArray("content").size();
        HomeRecommFragment r = new HomeRecommFragment();
        host(r);
        RecyclerView grid = r.requireView().findViewById(R.id.homeRecommRV);
        waitShown(() -> items(grid) != -1);
        assertEquals(found + 1, items(grid));

        leftBeforeReplies(new HomeRecommFragment(), new TuijianFragment());
    }
}
