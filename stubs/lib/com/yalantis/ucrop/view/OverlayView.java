// Stand-in for uCrop of PictureSelector (com.yalantis.ucrop), which the registry does not serve: only the members this app calls.
package com.yalantis.ucrop.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop frame drawn over the image: the outside is dimmed, the frame has a 3x3 grid. The frame is
 * the largest rectangle of the target aspect ratio (or of the image's, without one) that fits with a
 * margin. In free style its corners can be dragged; other touches go through to the image below.
 */
public class OverlayView extends View {

    public interface OnCropRectChangeListener {
        void onCropRectUpdated(RectF cropRect);
    }

    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();
    private final RectF cropRect = new RectF();
    private final float margin;
    private final float touchRadius;
    private final float minSize;
    private float aspectRatio;
    private boolean freeStyle;
    private int draggedCorner = -1;
    private OnCropRectChangeListener listener;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        margin = 16 * density;
        touchRadius = 24 * density;
        minSize = 48 * density;
        dimPaint.setColor(0x8C000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        gridPaint.setColor(0x80FFFFFF);
        gridPaint.setStrokeWidth(density);
    }

    /** width / height of the frame; 0 or less keeps the current frame's ratio. */
    public void setTargetAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        fitFrame();
    }

    public void setFreestyleCropEnabled(boolean freeStyle) {
        this.freeStyle = freeStyle;
    }

    public void setOnCropRectChangeListener(OnCropRectChangeListener listener) {
        this.listener = listener;
    }

    public RectF getCropViewRect() {
        return cropRect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitFrame();
    }

    private void fitFrame() {
        float width = getWidth() - 2 * margin;
        float height = getHeight() - 2 * margin;
        if (width <= 0 || height <= 0) {
            return;
        }
        float ratio = aspectRatio > 0 ? aspectRatio : width / height;
        float frameWidth = Math.min(width, height * ratio);
        float frameHeight = frameWidth / ratio;
        float left = (getWidth() - frameWidth) / 2f;
        float top = (getHeight() - frameHeight) / 2f;
        cropRect.set(left, top, left + frameWidth, top + frameHeight);
        changed();
    }

    private void changed() {
        invalidate();
        if (listener != null) {
            listener.onCropRectUpdated(cropRect);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        dimPath.reset();
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        dimPath.addRect(cropRect, Path.Direction.CW);
        canvas.drawPath(dimPath, dimPaint);
        for (int i = 1; i < 3; i++) {
            float x = cropRect.left + cropRect.width() * i / 3f;
            float y = cropRect.top + cropRect.height() * i / 3f;
            canvas.drawLine(x, cropRect.top, x, cropRect.bottom, gridPaint);
            canvas.drawLine(cropRect.left, y, cropRect.right, y, gridPaint);
        }
        canvas.drawRect(cropRect, framePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!freeStyle) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggedCorner = cornerAt(x, y);
                return draggedCorner >= 0;
            case MotionEvent.ACTION_MOVE:
                if (draggedCorner < 0) {
                    return false;
                }
                // Only a corner within touchRadius can be dragged in this stub, while uCrop's free
                // style also lets a drag inside the frame move the whole frame.
                boolean left = draggedCorner == 0 || draggedCorner == 3;
                boolean top = draggedCorner == 0 || draggedCorner == 1;
                if (left) {
                    cropRect.left = Math.max(margin, Math.min(x, cropRect.right - minSize));
                } else {
                    cropRect.right = Math.min(getWidth() - margin, Math.max(x, cropRect.left + minSize));
                }
                if (top) {
                    cropRect.top = Math.max(margin, Math.min(y, cropRect.bottom - minSize));
                } else {
                    cropRect.bottom = Math.min(getHeight() - margin, Math.max(y, cropRect.top + minSize));
                }
                // The listener hears every move step here, while uCrop reports the new frame once,
                // when the finger lifts.
                changed();
                return true;
            default:
                draggedCorner = -1;
                return true;
        }
    }

    /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, -1 none. */
    private int cornerAt(float x, float y) {
        float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.hypot(x - corners[i][0], y - corners[i][1]) < touchRadius) {
                return i;
            }
        }
        return -1;
    }
}
