/*
 * Draws the current progress as a number followed by "km" just above the seek bar's thumb, on top
 * of the standard SeekBar drawing. The paint and text size are set up at construction. onDraw
 * measures the label on every frame and moves it so that it follows the thumb along the track.
 */
package com.quavero.im.ecomm.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

public class TextThumbSeekBar extends SeekBar {
    private Paint mPaint;
    private Context mContext;
    private int mSeekBarMin;
    // Seekbar文字
    private Rect mProgressTextRect = new Rect();
    // thumb的宽度
    private int mThumbWidth = dp2px(50);


    public TextThumbSeekBar(Context context) {
        this(context, null);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
        mContext=context;
        initData();
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mPaint = new TextPaint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#FFFFFF"));
        mPaint.setTextSize(sp2px(16));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 获取当前需要描述的文字
        String text = getProgress()+"km";
        // 获取文字长 & 宽度
        mPaint.getTextBounds(text, 0, text.length(), mProgressTextRect);

        mPaint.setColor(Color.BLACK);
        //当前Progress所占的比例 0<float<1
        float ratio = (float) getProgress() / getMax();
        // The label moves from the left edge to the right edge minus one thumb width, and is then
        // centred within that thumb width. With a width of 600, max 100, progress 50, a thumb of
        // 150 and text 60 wide, this gives 300 - 75 + 45 = 270. The centring term uses integer
        // division.
        float thumbLeft = getWidth() * ratio - ratio * mThumbWidth + (mThumbWidth - mProgressTextRect.width()) / 2;
        // drawText takes a baseline y. With a height of 120, text 40 high and 12dp = 36px, the
        // baseline falls at 60 - 20 - 36 = 4, above the bar's centre.
        float thumbTop = getHeight() / 2.0F - mProgressTextRect.height() / 2.0F - dp2px(12);
        //在thumb的中间将文字画上去
        canvas.drawText(text, thumbLeft, thumbTop, mPaint);
    }

    public void setMix(int min) {
        this.mSeekBarMin = min;
    }

    public int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
