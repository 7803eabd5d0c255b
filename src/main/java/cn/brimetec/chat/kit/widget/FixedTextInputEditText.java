package cn.brimetec.chat.kit.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/** A TextInputEditText that reports its hint even when it sits outside a TextInputLayout. */
public class FixedTextInputEditText extends TextInputEditText {
    public FixedTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CharSequence getHint() {
        try {
            return super.getHint();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
