// Stand-in for uCrop of PictureSelector (com.yalantis.ucrop), which the registry does not serve: only the members this app calls.
package com.yalantis.ucrop.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The image under the crop frame: dragged to move, pinched to zoom, double-tapped to zoom in, turned
 * from the rotation wheel. After each gesture it is moved or zoomed just enough to cover the frame
 * again. cropToBitmap renders what lies in the frame at the image's own resolution.
 */
public class GestureCropImageView extends ImageView {

    private static final int MAX_OUTPUT_SIDE = 4096;

    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final RectF cropRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private Bitmap bitmap;
    private float angle;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                matrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(matrix);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                matrix.postScale(2f, 2f, e.getX(), e.getY());
                coverCrop();
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
        angle = 0;
        fitToCrop();
    }

    /** The frame (in this view's pixels) the image must cover; the image is fitted to it again. */
    public void setCropRect(RectF rect) {
        cropRect.set(rect);
        fitToCrop();
    }

    public float getCurrentAngle() {
        return angle;
    }

    /** Turns the image around the frame's centre. */
    public void postRotate(float degrees) {
        angle += degrees;
        matrix.postRotate(degrees, cropRect.centerX(), cropRect.centerY());
        coverCrop();
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    /** Centres the unturned image on the frame, just covering it. */
    private void fitToCrop() {
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        float scale = Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * scale / 2f,
                cropRect.centerY() - bitmap.getHeight() * scale / 2f);
        angle = 0;
        setImageMatrix(matrix);
    }

    /** Zooms in and moves the image so that the frame lies inside it. */
    private void coverCrop() {
        if (bitmap == null || cropRect.isEmpty()) {
            setImageMatrix(matrix);
            return;
        }
        double radians = Math.toRadians(angle);
        float cos = (float) Math.abs(Math.cos(radians));
        float sin = (float) Math.abs(Math.sin(radians));
        float needWidth = cropRect.width() * cos + cropRect.height() * sin;
        float needHeight = cropRect.width() * sin + cropRect.height() * cos;
        float minScale = Math.max(needWidth / bitmap.getWidth(), needHeight / bitmap.getHeight());
        float scale = currentScale();
        if (scale < minScale) {
            matrix.postScale(minScale / scale, minScale / scale, cropRect.centerX(), cropRect.centerY());
        }
        RectF inImage = getCropRectInImage();
        float dx = 0;
        float dy = 0;
        if (inImage.left < 0) {
            dx = -inImage.left;
        } else if (inImage.right > bitmap.getWidth()) {
            dx = bitmap.getWidth() - inImage.right;
        }
        if (inImage.top < 0) {
            dy = -inImage.top;
        } else if (inImage.bottom > bitmap.getHeight()) {
            dy = bitmap.getHeight() - inImage.bottom;
        }
        if (dx != 0 || dy != 0) {
            // Moving the frame by (dx, dy) over the image is moving the image by the opposite.
            float[] move = {-dx, -dy};
            matrix.mapVectors(move);
            matrix.postTranslate(move[0], move[1]);
        }
        setImageMatrix(matrix);
    }

    /** The bounds of the frame in the image's own pixels. */
    public RectF getCropRectInImage() {
        matrix.invert(inverse);
        RectF inImage = new RectF(cropRect);
        inverse.mapRect(inImage);
        return inImage;
    }

    /** What lies in the frame, at the image's resolution (at most MAX_OUTPUT_SIDE a side); null without an image. */
    public Bitmap cropToBitmap() {
        if (bitmap == null || cropRect.isEmpty()) {
            return null;
        }
        float factor = 1f / currentScale();
        factor = Math.min(factor, MAX_OUTPUT_SIDE / Math.max(cropRect.width(), cropRect.height()));
        int width = Math.max(1, Math.round(cropRect.width() * factor));
        int height = Math.max(1, Math.round(cropRect.height() * factor));
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.scale(width / cropRect.width(), height / cropRect.height());
        canvas.translate(-cropRect.left, -cropRect.top);
        canvas.concat(matrix);
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            coverCrop();
        }
        return true;
    }
}
