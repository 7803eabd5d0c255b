/*
 * Holds DIVIDER, computed once at class load by DP2PX.dip2px(10.0F).
 */
package com.quavero.im.ecomm.base;

import com.quavero.im.ecomm.utils.DP2PX;

public final class Constants {
    public static final int DIVIDER = DP2PX.dip2px(10.0F);
}
