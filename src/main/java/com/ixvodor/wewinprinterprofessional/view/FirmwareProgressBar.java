/*
 * Draws a horizontal progress track with a filled part and a pill-shaped label holding the rounded
 * percentage, which slides so its centre sits on the end of the fill. setProgress stores a
 * fraction, rebuilds the label text and requests a redraw. onDraw measures the label first because
 * its width decides both the track's insets and the label's size.
 */
package com.ixvodor.wewinprinterprofessional.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.base.model.utils.DensityUtils;

public class FirmwareProgressBar extends View {

    /**
     * One paint is reused for every shape, with its colour switched before each draw.
     */
    private Paint paint;
    private float progress  = 0;      //当前进度
    /** ProgressBar 高度 */
    private float progressHeight = 0;
    /** ProgressBar 进度文字 */
    private String progressText = "10%";
    private Rect bounds = new Rect();
    private RectF rectF;
    private float left;
    private float top;
    private float right;
    private float bottom;
    //背景颜色
    private final int backgroundColor = Color.parseColor("#EEEEEE");
    //百分比颜色
    private final int percentColor = Color.parseColor("#1fABA5");

    public FirmwareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are converted from dp to pixels once here; this is the only constructor, so the
        // view is always built with an attribute set.
        progressHeight = DensityUtils.dp2px(context, 8F);
        left = DensityUtils.dp2px(context, 5F);
        top = DensityUtils.dp2px(context, 1f);
        right = DensityUtils.dp2px(context, 5f);
        bottom = DensityUtils.dp2px(context, 1f);
        init();
    }


    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        rectF = new RectF();
        paint.setTextSize(DensityUtils.dp2px(this.getContext(), 12F));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //计算页面字体宽高
        paint.getTextBounds(progressText, 0, progressText.length(), bounds);
        //整体宽度
        int textWidth = bounds.width();
        // Label width is text width plus side padding; the track is inset by half of it on each
        // side so the label never runs past the view.
        float textExtralWidth = textWidth + left + right;
        float center = textExtralWidth / 2;


        //绘制背景
        paint.setColor(backgroundColor);
        rectF.set(center, getHeight() / 2f - progressHeight / 2f, getWidth() - center, getHeight() / 2f + progressHeight / 2f);
        canvas.drawRoundRect(rectF, progressHeight / 2f, progressHeight / 2f, paint);

        // Example: text 30 px and 10 px padding each side give label 50 and inset 25; in a 325 px
        // view the track spans 25 to 300, progress 0.4 gives percentX 110, the fill ends at 135
        // and the label spans 110 to 160, centred on 135.
        float percentX = rectF.width() * progress;
        //绘制百分比
        paint.setColor(percentColor);
        rectF.set(center, getHeight() / 2f - progressHeight / 2f, center + percentX, getHeight() / 2f + progressHeight / 2f);
        canvas.drawRoundRect(rectF, progressHeight / 2f, progressHeight / 2f, paint);

        //指示器右边界
        float indicatorWidth = textExtralWidth + percentX;
        float indicatorHeight = getHeight();

        //绘指示器画背景
        paint.setColor(Color.parseColor("#FFFFFF"));
        rectF.set(percentX, 0, indicatorWidth, indicatorHeight);
        canvas.drawRoundRect(rectF, getHeight() / 2f, getHeight() / 2f, paint);

        //绘制指示器画主体
        paint.setColor(Color.parseColor("#1fABA5"));
        // The inner body is inset 4 px, leaving a white ring from the shape drawn before it.
        rectF.set(percentX + 4, 4, indicatorWidth - 4, indicatorHeight - 4);
        canvas.drawRoundRect(rectF, getHeight() / 2f, getHeight() / 2f, paint);

        //绘制指示器文本
        paint.setColor(Color.parseColor("#FFFFFF"));
        // This baseline centres the measured text bounds vertically in the view.
        canvas.drawText(progressText, percentX + left, getHeight() / 2f + bounds.height() / 2f - bounds.bottom, paint);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Progress is a fraction: 0.456 becomes 46 and the label "46%".
        int round = Math.round(this.progress * 100);
        this.progressText = round + "%";
        invalidate();
    }
}
