// Stand-in for DoubleHeadedDragonBar: a range bar with two thumbs, values 0..100.
package cn.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DoubleHeadedDragonBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private DhdBarCallBack callBack;
    private int minValue = 0;
    private int maxValue = 100;
    private boolean draggingMin;

    public interface DhdBarCallBack {
        String getMinMaxString(int min, int max);

        void onEndTouch(float start, float end);
    }

    public DoubleHeadedDragonBar(Context context) {
        this(context, null);
    }

    public DoubleHeadedDragonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
    }

    public void setCallBack(DhdBarCallBack callBack) {
        this.callBack = callBack;
        invalidate();
    }

    public void setMinValue(int value) {
        minValue = Math.max(0, Math.min(value, maxValue));
        invalidate();
    }

    public void setMaxValue(int value) {
        maxValue = Math.min(100, Math.max(value, minValue));
        invalidate();
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    private float radius() {
        return 10 * density;
    }

    private float xOf(int value) {
        float r = radius();
        return r + (getWidth() - 2 * r) * value / 100f;
    }

    private int valueOf(float x) {
        float r = radius();
        float span = Math.max(1f, getWidth() - 2 * r);
        return Math.round(Math.max(0f, Math.min(1f, (x - r) / span)) * 100);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (48 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() * 2 / 3f;
        paint.setStrokeWidth(4 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(0), cy, xOf(100), cy, paint);
        paint.setColor(0xFF8271FF);
        canvas.drawLine(xOf(minValue), cy, xOf(maxValue), cy, paint);
        canvas.drawCircle(xOf(minValue), cy, radius(), paint);
        canvas.drawCircle(xOf(maxValue), cy, radius(), paint);
        if (callBack != null) {
            String text = callBack.getMinMaxString(minValue, maxValue);
            paint.setColor(Color.DKGRAY);
            float x = (xOf(minValue) + xOf(maxValue) - paint.measureText(text)) / 2;
            canvas.drawText(text, x, cy - radius() - 4 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int value = valueOf(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingMin = Math.abs(value - minValue) < Math.abs(value - maxValue)
                        || (minValue == maxValue && value < minValue);
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                if (draggingMin) {
                    setMinValue(value);
                } else {
                    setMaxValue(value);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (callBack != null) {
                    callBack.onEndTouch(minValue, maxValue);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
