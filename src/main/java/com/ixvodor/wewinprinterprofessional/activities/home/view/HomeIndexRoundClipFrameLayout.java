/*
 * Frame layout whose children are clipped to a rounded rectangle with 16dp corners. The clipping
 * comes from the view outline, which reads the current width and height on each query. A matching
 * rounded Path is also rebuilt on every size change.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HomeIndexRoundClipFrameLayout extends FrameLayout {

    /**
     * Reused across size changes rather than reallocated.
     */
    private final Path clipPath = new Path();
    private final RectF clipRect = new RectF();
    private float cornerRadius;

    public HomeIndexRoundClipFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public HomeIndexRoundClipFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeIndexRoundClipFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 16dp converted to pixels once using the display density, for example 48px at density 3.
        cornerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                getResources().getDisplayMetrics()
        );
        // Without clipToOutline the outline only shapes the shadow and does not clip drawing.
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClipPath(w, h);
    }

    private void updateClipPath(int width, int height) {
        clipRect.set(0, 0, width, height);
        clipPath.reset();
        // A zero width or height leaves the path empty instead of adding a degenerate rectangle.
        if (width > 0 && height > 0) {
            clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        clipPath.close();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }
}
