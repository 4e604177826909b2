/*
 * Draws a pill-shaped bar: a full-width track and, over it, a fill whose width is the view width
 * times progress, both with a corner radius of half the height. setProgress stores the fraction,
 * picks the fill colour for its band and redraws.
 */
package com.ixvodor.wewinprinterprofessional.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * <pre>
 *    desc   : 圆弧进度
 * </pre>
 */
public class RoundedProgressBar extends View {
    private Paint paint;
    private RectF rectF;
    private float progress = 0;
    private int backgroundColor = Color.parseColor("#EEEEEE");
    private int percentColor = Color.parseColor("#1fABA5");

    public RoundedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        rectF = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(backgroundColor);
        rectF.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rectF, getHeight() / 2f, getHeight() / 2f, paint);

        paint.setColor(percentColor);
        // Progress is used as a fraction: 0.3 on a bar 200 px wide fills 60 px.
        float percentWidth = getWidth() * progress;
        rectF.set(0, 0, percentWidth, getHeight());
        canvas.drawRoundRect(rectF, getHeight() / 2f, getHeight() / 2f, paint);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Three bands choose the colour: below 0.2, from 0.2 up to 0.6, and 0.6 or more; until
        // setProgress is called, the field's initial colour is used.
        if (progress < 0.2f) {
            percentColor = Color.parseColor("#D43030");
        }
        if (progress >= 0.2f && progress < 0.6f) {
            percentColor = Color.parseColor("#F59A00");
        }
        if (progress >= 0.6f) {
            percentColor = Color.parseColor("#1FABA5");
        }
        invalidate(); // 触发重绘
    }
}
