/*
 * Records whether the soft keyboard is showing and, if so, its height, recomputing both on each
 * size change by comparing the root view's height with the visible window frame.
 */
package cn.brimetec.chat.kit.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The conversation root: notes whether the soft keyboard is up, and its height, from the visible frame. */
public class InputAwareLayout extends LinearLayout {
    private boolean keyboardShown;

    public InputAwareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Rect visible = new Rect();
        getWindowVisibleDisplayFrame(visible);
        // The height of the root view not covered by the visible frame.
        int hidden = getRootView().getHeight() - visible.bottom;
        // More than a fifth counts as a keyboard. For example, a root 2000 px tall with the
        // visible bottom at 1200 gives 800 > 400, so it is shown and 800 is stored.
        keyboardShown = hidden > getRootView().getHeight() / 5;
        if (keyboardShown) {
            // Only stored while the keyboard is shown, so the last known height survives after it
            // closes.
            KeyboardHeightFrameLayout.keyboardHeight = hidden;
        }
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }
}
