/*
 * Builds a horizontal settings row in code. The constructor reads the android:text attribute as
 * the title, then adds a title view that stretches and a smaller grey value view after it.
 * setTitle and setDesc only pass text on to those two child TextViews, so either can change after
 * inflation.
 */
package cn.brimetec.chat.kit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A settings row: a title (android:text in XML) and a value on the right. */
public class OptionItemView extends LinearLayout {
    private final TextView titleTextView;
    private final TextView descTextView;

    public OptionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        setMinimumHeight(dp(48));
        setPadding(dp(16), 0, dp(16), 0);
        // Only android:text is requested, so index 0 is that attribute; if the XML leaves it out,
        // getText returns null and the title starts empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = a.getText(0);
        a.recycle();
        titleTextView = new TextView(context);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleTextView.setText(title);
        // A width of 0 with weight 1 gives the title all the space the value view leaves, which
        // pushes the value to the right edge.
        addView(titleTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        descTextView = new TextView(context);
        descTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        descTextView.setTextColor(0xFF777777);
        addView(descTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(int v) {
        // Converts dp to pixels and truncates; at density 2.625, 16 dp gives 42 px and 13 dp cuts
        // 34.125 down to 34.
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    public void setTitle(CharSequence title) {
        titleTextView.setText(title);
    }

    public void setDesc(CharSequence desc) {
        descTextView.setText(desc);
    }
}
