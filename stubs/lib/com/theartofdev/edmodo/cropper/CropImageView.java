// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper), which the registry does not serve: only the members this app calls.
package com.theartofdev.edmodo.cropper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted into the view with a crop window over it. Dragging inside the window moves
 * it, dragging near an edge or corner resizes it; the window never leaves the bitmap. The window is
 * kept in bitmap pixels, so getCroppedImage cuts exactly that area out of the bitmap. A new bitmap
 * starts with the window over all of it.
 */
public class CropImageView extends View {

    public enum CropShape {
        RECTANGLE
    }

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF display = new RectF();
    private final RectF window = new RectF();
    private final float touchRadius;
    private final float minWindow;

    private Bitmap bitmap;
    /** The crop window in bitmap pixels. */
    private final RectF cropRect = new RectF();
    private boolean moveLeft;
    private boolean moveTop;
    private boolean moveRight;
    private boolean moveBottom;
    private boolean moveAll;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minWindow = 40 * density;
        dimPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            cropRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        } else {
            cropRect.setEmpty();
        }
        invalidate();
    }

    /** The crop window in bitmap pixels. */
    public Rect getCropRect() {
        Rect rect = new Rect();
        cropRect.round(rect);
        return rect;
    }

    /** Places the crop window (in bitmap pixels), cut to the bitmap. */
    public void setCropRect(Rect rect) {
        if (bitmap == null || rect == null) {
            return;
        }
        cropRect.set(rect);
        if (!cropRect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            cropRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        invalidate();
    }

    /** The part of the bitmap under the crop window, or null without a bitmap. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect rect = getCropRect();
        rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (rect.width() <= 0 || rect.height() <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    /** Fits the bitmap into the view, centred; returns the scale from bitmap to view pixels. */
    private float layoutDisplay() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        float left = getPaddingLeft() + (width - bitmap.getWidth() * scale) / 2f;
        float top = getPaddingTop() + (height - bitmap.getHeight() * scale) / 2f;
        display.set(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
        window.set(left + cropRect.left * scale, top + cropRect.top * scale,
                left + cropRect.right * scale, top + cropRect.bottom * scale);
        return scale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        layoutDisplay();
        canvas.drawBitmap(bitmap, null, display, bitmapPaint);
        canvas.drawRect(display.left, display.top, display.right, window.top, dimPaint);
        canvas.drawRect(display.left, window.bottom, display.right, display.bottom, dimPaint);
        canvas.drawRect(display.left, window.top, window.left, window.bottom, dimPaint);
        canvas.drawRect(window.right, window.top, display.right, window.bottom, dimPaint);
        canvas.drawRect(window, borderPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0) {
            return false;
        }
        float scale = layoutDisplay();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean inRows = y > window.top - touchRadius && y < window.bottom + touchRadius;
                boolean inColumns = x > window.left - touchRadius && x < window.right + touchRadius;
                moveLeft = inRows && Math.abs(x - window.left) < touchRadius;
                moveRight = inRows && Math.abs(x - window.right) < touchRadius;
                moveTop = inColumns && Math.abs(y - window.top) < touchRadius;
                moveBottom = inColumns && Math.abs(y - window.bottom) < touchRadius;
                moveAll = !(moveLeft || moveRight || moveTop || moveBottom) && window.contains(x, y);
                lastX = x;
                lastY = y;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return moveAll || moveLeft || moveRight || moveTop || moveBottom;
            case MotionEvent.ACTION_MOVE:
                drag((x - lastX) / scale, (y - lastY) / scale, minWindow / scale);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void drag(float dx, float dy, float min) {
        float maxX = bitmap.getWidth();
        float maxY = bitmap.getHeight();
        min = Math.min(min, Math.min(maxX, maxY));
        if (moveAll) {
            dx = Math.max(-cropRect.left, Math.min(dx, maxX - cropRect.right));
            dy = Math.max(-cropRect.top, Math.min(dy, maxY - cropRect.bottom));
            cropRect.offset(dx, dy);
            return;
        }
        if (moveLeft) {
            cropRect.left = Math.max(0, Math.min(cropRect.left + dx, cropRect.right - min));
        }
        if (moveRight) {
            cropRect.right = Math.min(maxX, Math.max(cropRect.right + dx, cropRect.left + min));
        }
        if (moveTop) {
            cropRect.top = Math.max(0, Math.min(cropRect.top + dy, cropRect.bottom - min));
        }
        if (moveBottom) {
            cropRect.bottom = Math.min(maxY, Math.max(cropRect.bottom + dy, cropRect.top + min));
        }
    }
}
