/*
 * A seek bar that draws its current progress number as text next to the thumb. It registers itself
 * as its own change listener and asks for a redraw on every progress change, so the number follows
 * the thumb. Setting a different change listener from outside replaces this one and drops that
 * redraw hook.
 */
package com.ixvodor.wewinprinterprofessional.activities.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.ixvodor.views_editor_layout.utils.ConversionUtils;

public class CustomSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {


    private Paint mPaint;
    private int processValue = 0;
    private int top = 0;
    private int parentTop = 0;
    private int parentLeft = 0;

    public CustomSeekBar(Context context) {
        super(context);
        init();
    }


    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        mPaint = new Paint();
        // A text size of 14 sp is turned into pixels with the font scale, so the label follows the
        // user's text size setting.
        mPaint.setTextSize(spToPx(getContext(),14));
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#202020"));
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        processValue = getProgress();
        // Registering itself here means an outside setOnSeekBarChangeListener call overrides it
        // rather than adding to it.
        setOnSeekBarChangeListener(this);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The thumb bounds are read after super.onLayout has positioned the thumb for the new
        // size.
        this.top = this.getThumb().getBounds().top;
        this.parentTop = top;
        parentLeft = left;
    }


    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width of one digit is used to nudge the label: a quarter of a digit to the right for
        // single-digit values, or a quarter to the left for longer ones, so it sits closer to the
        // same spot.
        int textLenght = (int) mPaint.measureText("0");
        int dleft = this.getThumb().getBounds().left;
        int dtop = this.getThumb().getBounds().top;

        // With a digit width of 16 px, progress 7 is drawn at thumb left + 20 dp + 4 px, while
        // progress 42 is drawn at thumb left + 20 dp - 4 px, both on a baseline 24 dp from the
        // top.
        if (getProgress() < 10) {
            canvas.drawText(String.valueOf(getProgress()), dleft + ConversionUtils.dp2px(getContext(),20) + textLenght / 4, ConversionUtils.dp2px(getContext(),24), mPaint);
        } else {
            canvas.drawText(String.valueOf(getProgress()), dleft + ConversionUtils.dp2px(getContext(),20) - textLenght / 4, ConversionUtils.dp2px(getContext(),24), mPaint);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        processValue = progress;
        // invalidate() triggers onDraw so the label repaints with the new number.
        this.invalidate();
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {


    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public int spToPx(Context context,float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncation rounds to the nearest pixel: 14 sp at a scaled density of
        // 3.0 gives 42.5, which becomes 42.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 根据手机的分辨率从dp的单位转成为sp
     */
    public int dpToSp(Context context,float dpValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Divides by the font scale and rounds: 30 at a scaled density of 3.0 gives 10.5, which
        // truncates to 10.
        return (int) (dpValue / fontScale + 0.5f);
    }
}
