// Stand-in for the card-slide library's CardSlidePanel: a deck of cards swiped left (type 0) or
// right (type 1), with undo of the last swipe.
package com.stone.card.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class CardSlidePanel extends FrameLayout {
    private static final int VIEW_COUNT = 3;
    private static final int ENABLE_LEFT = 1, ENABLE_RIGHT = 2, ENABLE_RETRACT = 4;
    private final List<View> cards = new ArrayList<>();
    private final Deque<int[]> history = new ArrayDeque<>();
    private final int touchSlop;
    private CardAdapter adapter;
    private CardSwitchListener listener;
    private int topIndex;
    private int shownIndex = -1;
    private boolean animating;
    private boolean dragging;
    private float downX, downY;

    public interface CardSwitchListener {
        void onShow(int index);

        void onCardVanish(int index, int type);

        void onCardRetract(int position, int type);

        void onCardMove(float distanceFrac, View topView, View next);

        int onFunctionEnabled();
    }

    public CardSlidePanel(Context context) {
        this(context, null);
    }

    public CardSlidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCardSwitchListener(CardSwitchListener listener) {
        this.listener = listener;
    }

    public void setAdapter(CardAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        removeAllViews();
        cards.clear();
        history.clear();
        topIndex = 0;
        shownIndex = -1;
        for (int i = 0; i < VIEW_COUNT; i++) {
            View card = LayoutInflater.from(getContext()).inflate(adapter.getLayoutId(), this, false);
            cards.add(card);
            addView(card, 0);
        }
        onDataChanged();
    }

    private boolean enabled(int flag) {
        return listener == null || (listener.onFunctionEnabled() & flag) != 0;
    }

    void onDataChanged() {
        if (adapter == null) {
            return;
        }
        topIndex = Math.min(topIndex, adapter.getCount());
        refresh();
        if (topIndex < adapter.getCount() && topIndex != shownIndex) {
            shownIndex = topIndex;
            if (listener != null) {
                listener.onShow(topIndex);
            }
        }
    }

    private void refresh() {
        float step = 8 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < cards.size(); i++) {
            View card = cards.get(i);
            int index = topIndex + i;
            card.animate().cancel();
            card.setTranslationX(0);
            card.setRotation(0);
            card.setScaleX(1 - 0.05f * i);
            card.setScaleY(1 - 0.05f * i);
            card.setTranslationY(step * i);
            if (index < adapter.getCount()) {
                adapter.bindView(card, index);
                card.setVisibility(VISIBLE);
            } else {
                card.setVisibility(INVISIBLE);
            }
        }
    }

    /** Swipes the top card away from code, without reporting a vanish. */
    public void delItem(final int type) {
        if (adapter == null || animating || topIndex >= adapter.getCount()) {
            return;
        }
        flyOut(type, false);
    }

    public void retractItem() {
        if (adapter == null || animating) {
            return;
        }
        if (history.isEmpty() || !enabled(ENABLE_RETRACT)) {
            if (listener != null) {
                listener.onCardRetract(0, -1);
            }
            return;
        }
        int[] last = history.pop();
        topIndex = last[0];
        shownIndex = topIndex;
        View bottom = cards.remove(cards.size() - 1);
        cards.add(0, bottom);
        bringChildToFront(bottom);
        refresh();
        if (listener != null) {
            listener.onCardRetract(1, last[1]);
        }
    }

    private void flyOut(final int type, final boolean report) {
        animating = true;
        View top = cards.get(0);
        float to = (type == 0 ? -1 : 1) * getWidth() * 1.5f;
        top.animate().translationX(to).rotation(type == 0 ? -20 : 20).setDuration(200)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        vanish(type, report);
                    }
                }).start();
    }

    private void vanish(int type, boolean report) {
        animating = false;
        int index = topIndex;
        history.push(new int[]{index, type});
        View top = cards.remove(0);
        cards.add(top);
        removeView(top);
        addView(top, 0);
        topIndex++;
        if (report && listener != null) {
            listener.onCardVanish(index, type);
        }
        onDataChanged();
    }

    private void move(float dx, float dy) {
        View top = cards.get(0);
        top.setTranslationX(dx);
        top.setTranslationY(dy);
        top.setRotation(getWidth() == 0 ? 0 : 15 * dx / getWidth());
        float frac = getWidth() == 0 ? 0 : Math.max(-1f, Math.min(1f, dx / (getWidth() / 2f)));
        if (listener != null) {
            listener.onCardMove(frac, top, cards.get(1));
        }
    }

    private boolean canDrag() {
        return adapter != null && !animating && topIndex < adapter.getCount();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (canDrag() && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canDrag()) {
            return false;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || Math.abs(dx) > touchSlop) {
                    dragging = true;
                    move(dx, dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int type = dx > 0 ? 1 : 0;
                boolean allowed = enabled(type == 0 ? ENABLE_LEFT : ENABLE_RIGHT);
                if (dragging && allowed && Math.abs(dx) > getWidth() / 3f
                        && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    flyOut(type, true);
                } else {
                    View top = cards.get(0);
                    top.animate().translationX(0).translationY(0).rotation(0).setDuration(150).start();
                    if (listener != null) {
                        listener.onCardMove(0, top, cards.get(1));
                    }
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
