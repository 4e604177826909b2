package com.ixvodor.wewinprinterprofessional.activities.hwscan;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Overlay of the camera preview on the scan pages: a scan line sweeping down the view while a scan
 * runs. It stops when a code is found (a tap then reports that code, the only one shown, as
 * position 0) and sweeps again on restart.
 */
public class ScanResultView extends View {
    private static final long SWEEP_DURATION_MS = 2000L;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private ValueAnimator sweepAnimator;
    private float sweepFraction;
    private boolean showScanLine;
    private boolean scanning = true;
    /**
     * Lowest position of the line in px from the top; 0 sweeps the whole height.
     */
    private int scanLineBottom;
    private IScanResultInterface scanResultInterface;

    public ScanResultView(Context context) {
        this(context, null);
    }

    public ScanResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        // While a found code is shown (the scan stopped), tapping it hands it to the page.
        setOnClickListener(v -> {
            if (!scanning && scanResultInterface != null) {
                scanResultInterface.clickPosition(0);
            }
        });
    }

    public void setShowScanLine(boolean showScanLine) {
        this.showScanLine = showScanLine;
        updateSweep();
        invalidate();
    }

    public void setIScanResultInterface(IScanResultInterface scanResultInterface) {
        this.scanResultInterface = scanResultInterface;
    }

    public void setScanLineBottom(int scanLineBottom) {
        this.scanLineBottom = scanLineBottom;
        invalidate();
    }

    /**
     * Drops what a finished scan left on the view; the line starts again from the top.
     */
    public void clear() {
        sweepFraction = 0f;
        invalidate();
    }

    /**
     * A code was found: the line stops where it is.
     */
    public void stopScan() {
        scanning = false;
        updateSweep();
    }

    public void clearAndReStart() {
        clear();
        scanning = true;
        updateSweep();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateSweep();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (sweepAnimator != null) {
            sweepAnimator.cancel();
            sweepAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    private void updateSweep() {
        boolean run = showScanLine && scanning && isAttachedToWindow();
        if (run && sweepAnimator == null) {
            sweepAnimator = ValueAnimator.ofFloat(0f, 1f);
            sweepAnimator.setDuration(SWEEP_DURATION_MS);
            sweepAnimator.setInterpolator(new LinearInterpolator());
            sweepAnimator.setRepeatCount(ValueAnimator.INFINITE);
            sweepAnimator.addUpdateListener(animation -> {
                sweepFraction = (float) animation.getAnimatedValue();
                invalidate();
            });
            sweepAnimator.setCurrentPlayTime((long) (sweepFraction * SWEEP_DURATION_MS));
            sweepAnimator.start();
        } else if (!run && sweepAnimator != null) {
            sweepAnimator.cancel();
            sweepAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showScanLine || getWidth() == 0) {
            return;
        }
        float bottom = scanLineBottom > 0 ? Math.min(scanLineBottom, getHeight()) : getHeight();
        float y = (bottom - lineHeight) * sweepFraction;
        float margin = getWidth() * 0.1f;
        linePaint.setShader(new LinearGradient(margin, 0, getWidth() - margin, 0,
                new int[]{Color.TRANSPARENT, Color.parseColor("#1FABA5"), Color.TRANSPARENT},
                null, Shader.TileMode.CLAMP));
        canvas.drawRect(margin, y, getWidth() - margin, y + lineHeight, linePaint);
    }
}
