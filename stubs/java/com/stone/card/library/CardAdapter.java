// Stand-in for the card-slide library's CardAdapter: data and card layout for a CardSlidePanel.
package com.stone.card.library;

import android.view.View;

public abstract class CardAdapter {
    private CardSlidePanel panel;

    public abstract int getCount();

    public abstract int getLayoutId();

    public abstract void bindView(View view, int index);

    public abstract Object getItem(int index);

    public void notifyDataSetChanged() {
        if (panel != null) {
            panel.onDataChanged();
        }
    }

    void attach(CardSlidePanel panel) {
        this.panel = panel;
    }
}
