// Stand-in for the date scroller's result listener: the confirmed date in epoch milliseconds.
package com.obvofen.android.datescroller.listener;

import com.obvofen.android.datescroller.DateScrollerDialog;

public interface OnDateSetListener {
    void onDateSet(DateScrollerDialog dialog, long millseconds);
}
