/*
 * Seek bar that draws the signed distance of its progress from the midpoint next to the thumb.
 * init builds the text paint and takes center as half of getMax at construction. A later setMax
 * does not move center. onDraw places the number to the right of the thumb bounds. It nudges the
 * number by a quarter of a sample text width, depending on the sign and digit count.
 */
package com.ixvodor.wewinprinterprofessional.activities.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class CustomCenterSeekBar extends AppCompatSeekBar {
    private Paint mPaint;
    private float mTextBaseLineY;
    private int center;

    public CustomCenterSeekBar(Context context) {
        super(context);
        init();
    }

    public CustomCenterSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomCenterSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setTextSize(spToPx(getContext(), 11)); //设置字体大小
        mPaint.setAntiAlias(true);//设置是否抗锯齿
        mPaint.setColor(Color.parseColor("#202020"));
        //画笔的样式设置成填充并描边
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        center = getMax() / 2;
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // The text height is added to the descent here; onDraw halves the total and adds it to the
        // thumb's vertical midpoint to get the baseline.
        mTextBaseLineY = fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2f;//获得文字的纵坐标
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //从父类获取参数
        int left = getThumb().getBounds().left;
        int top = getThumb().getBounds().top;
        //中点移动的距离
        int moveCenter = getProgress() - center;

        // Offsets of 0 or less measure "-0", and positive offsets measure "0".
        int fillText = (int) (moveCenter > 0 ? mPaint.measureText("0") : mPaint.measureText("-0"));//测量告诉我们需要绘制文字时，文字要填充多长
        // Offsets from -9 to 9 take the first branch, where non-negative values shift right by a
        // quarter of the sample width. Longer numbers shift left by that amount.
        if (Math.abs(moveCenter) < 10) {
            canvas.drawText(String.valueOf(moveCenter), left + getThumb().getBounds().width() + (moveCenter >= 0 ? (fillText / 4f) : 0),
                    top + (getThumb().getBounds().height() / 2f + mTextBaseLineY / 2f), mPaint);
        } else {
            canvas.drawText(String.valueOf(moveCenter), left + getThumb().getBounds().width() - (fillText / 4f),
                    top + (getThumb().getBounds().height() / 2f + mTextBaseLineY / 2f), mPaint);
        }
    }


    public int spToPx(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 11sp at scale 1.5 gives
        // 16.5 + 0.5 = 17.
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * Returns the midpoint fixed at init, not the current progress.
     */
    public int getProcessValue() {
        return center;
    }
}
