// Stand-in for XPopup's bottom list: a titled list of text items at the bottom of the screen.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BasePopupView {
    private final String title;
    private final String[] items;
    private final OnSelectListener listener;
    private final boolean autoDismiss;

    public BottomListPopupView(Context context, String title, String[] items, OnSelectListener listener, boolean autoDismiss) {
        super(context);
        this.title = title;
        this.items = items;
        this.listener = listener;
        this.autoDismiss = autoDismiss;
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getPopupWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Rows sit in a plain LinearLayout that does not scroll, so a list taller than the screen
        // is cut off. XPopup's bottom list uses a scrolling RecyclerView.
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            list.addView(row(title, Color.GRAY));
        }
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            TextView row = row(items[i], Color.BLACK);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSelect(position, items[position]);
                    }
                    if (autoDismiss) {
                        dismiss();
                    }
                }
            });
            list.addView(row);
        }
        contentContainer.addView(list);
    }

    private TextView row(String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }
}
