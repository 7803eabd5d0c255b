/*
 * Converts dp to whole pixels with the system density, rounding to nearest: 10 dp at 1.5 gives 15.
 */
package com.quavero.im.ecomm.utils;

import android.content.res.Resources;

/**
 * dp 转 px
 */
public class DP2PX {

    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
