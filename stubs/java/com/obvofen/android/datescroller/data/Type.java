// Stand-in for the date scroller's wheel set.
package com.obvofen.android.datescroller.data;

public enum Type {
    YEAR_MONTH_DAY
}
