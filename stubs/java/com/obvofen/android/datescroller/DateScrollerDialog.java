// Stand-in for the date scroller dialog: year/month/day wheels between a min and max date.
package com.obvofen.android.datescroller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import com.obvofen.android.datescroller.data.Type;
import com.obvofen.android.datescroller.listener.OnDateSetListener;

import java.util.Calendar;

public class DateScrollerDialog extends DialogFragment {
    private String title;
    private long minMillis;
    private long maxMillis = System.currentTimeMillis();
    private long curMillis = System.currentTimeMillis();
    private OnDateSetListener callback;
    private NumberPicker year, month, day;

    public static class Builder {
        private final DateScrollerDialog dialog = new DateScrollerDialog();

        public Builder setType(Type type) {
            // The type is ignored, so year, month and day wheels are always shown, whereas the
            // library shows the wheels of the chosen type.
            return this;
        }

        public Builder setContext(Context context) {
            return this;
        }

        public Builder setTitleStringId(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setMinMilliseconds(long millis) {
            dialog.minMillis = millis;
            return this;
        }

        public Builder setMaxMilliseconds(long millis) {
            dialog.maxMillis = millis;
            return this;
        }

        public Builder setCurMilliseconds(long millis) {
            dialog.curMillis = millis;
            return this;
        }

        public Builder setCallback(OnDateSetListener callback) {
            dialog.callback = callback;
            return this;
        }

        public DateScrollerDialog build() {
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context ctx = requireContext();
        Calendar min = calendar(minMillis);
        Calendar max = calendar(maxMillis);
        Calendar cur = calendar(Math.max(minMillis, Math.min(maxMillis, curMillis)));
        LinearLayout row = new LinearLayout(ctx);
        row.setGravity(Gravity.CENTER);
        year = picker(ctx, row, min.get(Calendar.YEAR), max.get(Calendar.YEAR), cur.get(Calendar.YEAR));
        month = picker(ctx, row, 1, 12, cur.get(Calendar.MONTH) + 1);
        day = picker(ctx, row, 1, cur.getActualMaximum(Calendar.DAY_OF_MONTH), cur.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener updateDayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = calendar(0);
                c.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        year.setOnValueChangedListener(updateDayRange);
        month.setOnValueChangedListener(updateDayRange);
        return new AlertDialog.Builder(ctx)
                .setTitle(title)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Calendar c = calendar(curMillis);
                        c.set(year.getValue(), month.getValue() - 1, day.getValue());
                        // Month and day wheels are not narrowed in the first or last year here, so
                        // an out-of-range pick is only clamped to the limits on confirm; the
                        // library's wheels stop such dates from being chosen.
                        long millis = Math.max(minMillis, Math.min(maxMillis, c.getTimeInMillis()));
                        curMillis = millis;
                        if (callback != null) {
                            callback.onDateSet(DateScrollerDialog.this, millis);
                        }
                    }
                })
                .create();
    }

    private static Calendar calendar(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    private static NumberPicker picker(Context ctx, LinearLayout row, int from, int to, int value) {
        NumberPicker p = new NumberPicker(ctx);
        p.setMinValue(from);
        p.setMaxValue(to);
        p.setValue(value);
        row.addView(p);
        return p;
    }
}
