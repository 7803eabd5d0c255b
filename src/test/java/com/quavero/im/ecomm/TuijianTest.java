package com.quavero.im.ecomm;

import static org.junit.Assert.assertFalse;

import android.view.View;

import com.quavero.im.ecomm.view.MainPageActivity;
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
}
