/*
 * Custom view that draws a battery gauge: a rounded outline with a small terminal on the right, a
 * fill that grows with the percentage, and the percentage text centered in the body. While
 * charging is on, a centered charging icon is drawn instead of all of that. State changes come
 * through the setters, which clamp the percent to 0–100 and redraw only on a real change. onDraw
 * rebuilds every shape from the current size on each frame, and one Paint is shared by all drawing
 * steps, so each step sets the properties it uses before drawing.
 */
package com.ixvodor.wewinprinterprofessional.activities.device;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.ixvodor.wewinprinterprofessional.R;

public class FirstConnectionBatteryView extends View {

    /**
     * Shared by every drawing step; each step sets the style, color and sizes it relies on,
     * because the previous step may have changed them.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path fillPath = new Path();
    private final RectF bodyRect = new RectF();
    private final RectF fillRect = new RectF();
    private final Drawable chargingDrawable;
    /**
     * These sizes are in pixels, converted once from dp in the constructor, so they follow the
     * screen density at construction time.
     */
    private final float terminalWidth;
    private final float terminalHeight;
    private final float cornerRadius;
    private final float borderWidth;

    private boolean charging;
    private int batteryPercent;

    public FirstConnectionBatteryView(Context context) {
        this(context, null);
    }

    public FirstConnectionBatteryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FirstConnectionBatteryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Loaded once and may be null, in which case charging mode draws nothing at all.
        chargingDrawable = AppCompatResources.getDrawable(context, R.drawable.icon_first_charing);
        terminalWidth = dp(2f);
        terminalHeight = dp(7f);
        cornerRadius = dp(3f);
        borderWidth = dp(0.5f);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 100x30 dp. resolveSize uses it as is under UNSPECIFIED, caps it by
        // the spec under AT_MOST and ignores it under EXACTLY.
        int desiredWidth = Math.round(dp(100f));
        int desiredHeight = Math.round(dp(30f));
        setMeasuredDimension(
                resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec)
        );
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // Charging replaces the whole gauge, so the outline, fill, terminal and percent text are
        // all skipped.
        if (charging) {
            drawCharging(canvas);
            return;
        }

        float totalWidth = getWidth();
        float totalHeight = getHeight();
        // The terminal takes its width from the right edge, and the body fills the rest of the
        // width.
        float bodyWidth = totalWidth - terminalWidth;
        // Nothing is drawn when the view is too small to hold the border.
        if (bodyWidth <= borderWidth || totalHeight <= borderWidth) {
            return;
        }

        // Inset by half the stroke width so the outline stroke, which is centered on the rect
        // edge, stays inside the view; at density 1 a 100x30 view gives 0.25..97.75 by
        // 0.25..29.75.
        bodyRect.set(
                borderWidth / 2f,
                borderWidth / 2f,
                bodyWidth - borderWidth / 2f,
                totalHeight - borderWidth / 2f
        );

        float maxFillWidth = Math.max(0f, bodyRect.width());
        // The fill is drawn before the outline so the border covers the fill's edge.
        drawFill(canvas, bodyRect.left, bodyRect.top, maxFillWidth, bodyRect.height());

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(Color.parseColor("#525252"));
        canvas.drawRoundRect(bodyRect, cornerRadius, cornerRadius, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#525252"));
        float terminalTop = (totalHeight - terminalHeight) / 2f;
        canvas.drawRect(
                totalWidth - terminalWidth,
                terminalTop,
                totalWidth,
                terminalTop + terminalHeight,
                paint
        );

        // The text is centered on the body rather than the whole view, so the terminal does not
        // shift it.
        drawPercent(canvas, bodyRect.centerX(), totalHeight);
    }

    private void drawFill(Canvas canvas, float left, float top, float width, float height) {
        // Zero percent draws no fill.
        if (batteryPercent <= 0 || width <= 0) {
            return;
        }

        // The fill grows linearly with the percent: with a 97.5-pixel body at 40%, the fill ends
        // 39 pixels right of left.
        float fillRight = left + width * batteryPercent / 100f;
        float fillRadius = cornerRadius;

        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left. The left
        // corners always match the outline, and the right corners are rounded only at 100%, so a
        // partial fill has a square leading edge.
        float[] radii = new float[]{
                fillRadius, fillRadius,
                batteryPercent == 100 ? fillRadius : 0f, batteryPercent == 100 ? fillRadius : 0f,
                batteryPercent == 100 ? fillRadius : 0f, batteryPercent == 100 ? fillRadius : 0f,
                fillRadius, fillRadius
        };

        fillRect.set(left, top, fillRight, top + height);
        fillPath.reset();
        fillPath.addRoundRect(fillRect, radii, Path.Direction.CW);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#261FABA5"));
        canvas.drawPath(fillPath, paint);
    }

    private void drawPercent(Canvas canvas, float centerX, float totalHeight) {
        String text = String.valueOf(batteryPercent) + "%";
        paint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        // The text size starts at 70% of the view height and never goes below 1 dp.
        float textSize = Math.max(dp(1f), totalHeight * 0.7f);
        paint.setTextSize(textSize);

        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // Shrinks the size in 0.25 dp steps until the ascent-to-descent height fits the view or
        // the 1 dp floor is reached.
        while (textHeight > totalHeight && textSize > dp(1f)) {
            textSize -= dp(0.25f);
            paint.setTextSize(textSize);
            fm = paint.getFontMetrics();
            textHeight = fm.descent - fm.ascent;
        }

        paint.setColor(Color.parseColor("#1FABA5"));
        paint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative, so this puts the midpoint of ascent and descent at the vertical
        // center; for example, ascent -20 and descent 5 on height 30 give a baseline of 22.5.
        float baseline = totalHeight / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, centerX, baseline, paint);
    }

    private void drawCharging(Canvas canvas) {
        if (chargingDrawable == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        // Scales to fit inside while keeping the aspect ratio: a 40x20 drawable in a 100x30 view
        // scales by min(2.5, 1.5) = 1.5 to 60x30, then is centered at left 20, top 0.
        float scale = Math.min(
                (float) getWidth() / chargingDrawable.getIntrinsicWidth(),
                (float) getHeight() / chargingDrawable.getIntrinsicHeight()
        );

        int drawWidth = Math.round(chargingDrawable.getIntrinsicWidth() * scale);
        int drawHeight = Math.round(chargingDrawable.getIntrinsicHeight() * scale);
        int left = (getWidth() - drawWidth) / 2;
        int top = (getHeight() - drawHeight) / 2;

        chargingDrawable.setBounds(left, top, left + drawWidth, top + drawHeight);
        chargingDrawable.draw(canvas);
    }

    public void setBatteryPercent(@Nullable Integer percent) {
        // Null counts as 0, and out-of-range values are clamped, so 150 becomes 100 and -5 becomes
        // 0.
        int next = percent == null ? 0 : Math.max(0, Math.min(100, percent));
        if (batteryPercent == next) {
            return;
        }
        batteryPercent = next;
        invalidate();
    }

    public void setCharging(@Nullable Boolean charging) {
        // Null is treated as not charging.
        boolean next = charging != null && charging;
        if (this.charging == next) {
            return;
        }
        this.charging = next;
        invalidate();
    }

    public boolean isCharging() {
        return charging;
    }

    /**
     * Sets both values with at most one redraw, where calling the two setters separately could
     * redraw twice.
     */
    public void setBatteryStatus(boolean charging, int batteryPercent) {
        int safePercent = Math.max(0, Math.min(100, batteryPercent));
        if (this.charging == charging && this.batteryPercent == safePercent) {
            return;
        }
        this.charging = charging;
        this.batteryPercent = safePercent;
        invalidate();
    }

    /**
     * Converts dp to pixels with the current display density; for example, dp(2) is 6 pixels at
     * density 3.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value,
                getResources().getDisplayMetrics()
        );
    }
}
