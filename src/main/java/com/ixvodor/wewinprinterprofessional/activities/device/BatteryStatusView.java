/*
 * Draws a small battery icon: a charging drawable alone while charging, or a background drawable
 * with a rounded fill bar whose width follows the percent. Setters ignore unchanged values and
 * otherwise call invalidate, so onDraw repaints only on a real change. Sizes are computed in dp
 * from the current display metrics.
 */
package com.ixvodor.wewinprinterprofessional.activities.device;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.ixvodor.wewinprinterprofessional.R;

public class BatteryStatusView extends View {

    /**
     * Here the fill turns to the danger color at 20 percent and below, inclusive of 20.
     */
    private static final int LOW_POWER_PERCENT = 20;
    private final Drawable chargingDrawable;
    private final Drawable batteryBackgroundDrawable;
    private final Paint levelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF levelRect = new RectF();

    private final int normalPowerColor;
    private final int lowPowerColor;
    private final float levelRoundRadius;

    private int batteryPercent;
    private boolean charging;

    public BatteryStatusView(Context context) {
        this(context, null);
    }

    public BatteryStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        chargingDrawable = AppCompatResources.getDrawable(context, R.drawable.icon_device_charging);
        batteryBackgroundDrawable = AppCompatResources.getDrawable(context, R.drawable.icon_battery_bg);
        lowPowerColor = ContextCompat.getColor(context, R.color.danger);
        normalPowerColor = ContextCompat.getColor(context, R.color.color_1faba5);
        levelRoundRadius = dp(0.8f);
        levelPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A default of 20x10 dp; resolveSize lets exact or at-most parent constraints override it.
        int desiredWidth = Math.round(dp(20f));
        int desiredHeight = Math.round(dp(10f));
        setMeasuredDimension(
                resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec)
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While charging, the percent is kept but not drawn.
        if (charging) {
            drawDrawable(canvas, chargingDrawable);
        } else {
            drawDrawable(canvas, batteryBackgroundDrawable);
            drawPowerFill(canvas);
        }
    }

    /**
     * Null maps to not charging.
     */
    public void setCharging(Boolean charging) {
        setCharging(charging != null && charging);
    }

    public void setCharging(boolean charging) {
        if (this.charging == charging) {
            return;
        }
        this.charging = charging;
        invalidate();
    }

    /**
     * Null maps to 0, which draws no fill.
     */
    public void setBatteryPercent(Integer batteryPercent) {
        setBatteryPercent(batteryPercent == null ? 0 : batteryPercent);
    }

    public void setBatteryPercent(int batteryPercent) {
        // Clamped before comparison, so 150 then 100 causes one repaint only.
        int safePercent = Math.max(0, Math.min(100, batteryPercent));
        if (this.batteryPercent == safePercent) {
            return;
        }
        this.batteryPercent = safePercent;
        invalidate();
    }

    private void drawDrawable(Canvas canvas, Drawable drawable) {
        if (drawable == null) {
            return;
        }
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }

    private void drawPowerFill(Canvas canvas) {
        if (batteryPercent <= 0) {
            return;
        }

        float viewWidth = getWidth();
        float viewHeight = getHeight();
        if (viewWidth <= 0f || viewHeight <= 0f) {
            return;
        }

        // Inset is 6 percent of each side or 1.2 dp, whichever is larger; at density 2 a 40x20 px
        // view gets 2.4 px on all sides, leaving a 35.2 px inner width.
        float horizontalMargin = Math.max(dp(1.2f), viewWidth * 0.06f);
        float verticalMargin = Math.max(dp(1.2f), viewHeight * 0.06f);
        float left = horizontalMargin;
        float top = verticalMargin;
        float right = viewWidth - horizontalMargin;
        float bottom = viewHeight - verticalMargin;
        if (right <= left || bottom <= top) {
            return;
        }

        float innerWidth = right - left;
        // At 50 percent that 35.2 px inner width gives a 17.6 px fill; min guards against rounding
        // past the inner edge.
        float fillWidth = Math.min(innerWidth, batteryPercent / 100f * innerWidth);
        if (fillWidth <= 0f) {
            return;
        }
        // Very low percents are widened to 1 dp so a nonzero level stays visible, but never beyond
        // the inner width.
        if (fillWidth < dp(1.0f)) {
            fillWidth = Math.min(innerWidth, dp(1.0f));
        }

        levelPaint.setColor(batteryPercent <= LOW_POWER_PERCENT ? lowPowerColor : normalPowerColor);
        levelRect.set(
                left,
                top,
                left + fillWidth,
                bottom
        );
        canvas.drawRoundRect(levelRect, levelRoundRadius, levelRoundRadius, levelPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value,
                getResources().getDisplayMetrics()
        );
    }
}
