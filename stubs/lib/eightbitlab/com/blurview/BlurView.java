// Stand-in for BlurView 3.x (eightbitlab.com.blurview), which the registry does not serve: only the members this app calls.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Draws, behind its children, a blurred copy of the part of its BlurTarget that lies under it, then
 * the overlay colour. The copy is taken at a quarter of the size and blurred with three box-blur
 * passes (close to a Gaussian of the blur radius). With auto update on, the copy is taken again each
 * time the view draws and the view redraws when the target changes; otherwise it is taken once.
 */
public class BlurView extends FrameLayout {

    private static final int SCALE = 4;
    private static final float DEFAULT_RADIUS = 16f;
    private static boolean takingCopy;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final int[] ownLocation = new int[2];
    private final int[] targetLocation = new int[2];
    private BlurTarget target;
    private Drawable frameClearDrawable;
    private float blurRadius = DEFAULT_RADIUS;
    private int overlayColor = Color.TRANSPARENT;
    private boolean blurEnabled = true;
    private boolean autoUpdate = true;
    private Bitmap copy;
    private boolean copyValid;

    private final ViewTreeObserver.OnPreDrawListener targetChanged = () -> {
        if (autoUpdate && blurEnabled && target != null && target.isDirty() && !isInside(target)) {
            invalidate();
        }
        return true;
    };

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurView setupWith(BlurTarget target) {
        if (this.target != null) {
            this.target.getViewTreeObserver().removeOnPreDrawListener(targetChanged);
        }
        this.target = target;
        copyValid = false;
        if (target != null && isAttachedToWindow()) {
            target.getViewTreeObserver().addOnPreDrawListener(targetChanged);
        }
        invalidate();
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        blurRadius = radius;
        copyValid = false;
        invalidate();
        return this;
    }

    public BlurView setBlurAutoUpdate(boolean enabled) {
        autoUpdate = enabled;
        invalidate();
        return this;
    }

    public BlurView setBlurEnabled(boolean enabled) {
        blurEnabled = enabled;
        copyValid = false;
        invalidate();
        return this;
    }

    public BlurView setOverlayColor(int color) {
        overlayColor = color;
        invalidate();
        return this;
    }

    /** Drawn under the target's content in the copy, for the target's transparent parts. */
    public BlurView setFrameClearDrawable(Drawable drawable) {
        frameClearDrawable = drawable;
        copyValid = false;
        invalidate();
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (target != null) {
            target.getViewTreeObserver().addOnPreDrawListener(targetChanged);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (target != null) {
            target.getViewTreeObserver().removeOnPreDrawListener(targetChanged);
        }
        super.onDetachedFromWindow();
    }

    private boolean isInside(BlurTarget view) {
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent == view) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
        if (takingCopy) {
            // This view lies inside the target being copied: it is not part of its own backdrop.
            return;
        }
        if (blurEnabled && target != null && getWidth() > 0 && getHeight() > 0) {
            if (autoUpdate || !copyValid) {
                takeCopy();
            }
            if (copy != null) {
                canvas.save();
                canvas.scale(SCALE, SCALE);
                canvas.drawBitmap(copy, 0, 0, paint);
                canvas.restore();
            }
        }
        if (overlayColor != Color.TRANSPARENT) {
            canvas.drawColor(overlayColor);
        }
        super.draw(canvas);
    }

    private void takeCopy() {
        int width = Math.max(1, getWidth() / SCALE);
        int height = Math.max(1, getHeight() / SCALE);
        if (copy == null || copy.getWidth() != width || copy.getHeight() != height) {
            copy = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        copy.eraseColor(Color.TRANSPARENT);
        getLocationInWindow(ownLocation);
        target.getLocationInWindow(targetLocation);
        Canvas copyCanvas = new Canvas(copy);
        copyCanvas.scale(1f / SCALE, 1f / SCALE);
        copyCanvas.translate(targetLocation[0] - ownLocation[0], targetLocation[1] - ownLocation[1]);
        if (frameClearDrawable != null) {
            frameClearDrawable.setBounds(0, 0, target.getWidth(), target.getHeight());
            frameClearDrawable.draw(copyCanvas);
        }
        takingCopy = true;
        try {
            target.draw(copyCanvas);
        } finally {
            takingCopy = false;
        }
        blur(copy, Math.max(1, Math.min(25, Math.round(blurRadius / SCALE))));
        copyValid = true;
    }

    /**
     * This stub blurs with three box-blur passes in Java over the quarter-size copy, run on the
     * drawing thread each time a copy is taken, while BlurView itself uses the platform's blur.
     */
    private static void blur(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            boxPass(pixels, buffer, width, height, radius, true);
            boxPass(buffer, pixels, width, height, radius, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /** Averages each pixel with its neighbours within radius along rows (or columns). */
    private static void boxPass(int[] in, int[] out, int width, int height, int radius, boolean rows) {
        int lines = rows ? height : width;
        int length = rows ? width : height;
        int step = rows ? 1 : width;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int start = rows ? line * width : line;
            int a = 0;
            int r = 0;
            int g = 0;
            int b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[start + Math.max(0, Math.min(length - 1, i)) * step];
                a += p >>> 24;
                r += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int leaving = in[start + Math.max(0, i - radius) * step];
                int entering = in[start + Math.min(length - 1, i + radius + 1) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xFF) - ((leaving >> 16) & 0xFF);
                g += ((entering >> 8) & 0xFF) - ((leaving >> 8) & 0xFF);
                b += (entering & 0xFF) - (leaving & 0xFF);
            }
        }
    }
}
