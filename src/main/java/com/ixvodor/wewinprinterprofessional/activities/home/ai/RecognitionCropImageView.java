/*
 * Stacks an image view, which fits the picture centered, under a crop overlay of the same size,
 * and keeps telling the overlay where the picture is actually drawn. The drawn rectangle is
 * recomputed after a Glide load finishes, after a size change, and when the caller sets a content
 * size. updateOverlayImageDisplayRect forwards the rectangle only when it has changed or is empty.
 * Callers read the crop box and the display rectangle in this view's coordinates.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.ai;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class RecognitionCropImageView extends FrameLayout {

    public interface ImageLoadListener {
        void onSuccess();

        void onFailure();
    }

    private final AppCompatImageView imageView;
    private final RecognitionCropOverlayView cropOverlayView;
    /**
     * Last display rectangle passed to the overlay, in this view's coordinates; it is empty until
     * the image view has a size.
     */
    private final Rect imageDisplayRect = new Rect();
    /**
     * Content size set by the caller, stored as non-negative. It is used only when the drawable
     * has no intrinsic size.
     */
    private int imageContentWidth;
    private int imageContentHeight;

    public RecognitionCropImageView(@NonNull Context context) {
        this(context, null);
    }

    public RecognitionCropImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecognitionCropImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        imageView = new AppCompatImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Added first, so the overlay added next is drawn above it and gets touches first.
        addView(imageView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        cropOverlayView = new RecognitionCropOverlayView(context);
        cropOverlayView.setBackgroundColor(Color.TRANSPARENT);
        addView(cropOverlayView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
    }

    public void setImageContentSize(int width, int height) {
        imageContentWidth = Math.max(width, 0);
        imageContentHeight = Math.max(height, 0);
        updateOverlayImageDisplayRect();
    }

    public void loadImage(String path, @Nullable ImageLoadListener listener) {
        // RGB_565 uses two bytes per pixel instead of four.
        RequestOptions options = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565);

        Glide.with(this)
                .load(new File(path))
                .apply(options)
                .fitCenter()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(
                            @Nullable GlideException e,
                            Object model,
                            Target<Drawable> target,
                            boolean isFirstResource
                    ) {
                        if (listener != null) {
                            listener.onFailure();
                        }
                        // Returning false lets Glide still set the drawable on the image view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(
                            Drawable resource,
                            Object model,
                            Target<Drawable> target,
                            DataSource dataSource,
                            boolean isFirstResource
                    ) {
                        // Posted because Glide sets the drawable only after this callback returns;
                        // computing the rectangle now would still see the previous drawable and
                        // its matrix.
                        post(() -> {
                            updateOverlayImageDisplayRect();
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        });
                        return false;
                    }
                })
                .into(imageView);
    }

    public Rect getCropRect() {
        return cropOverlayView.getCropRect();
    }

    public Rect getImageDisplayRect() {
        // Returns a copy so callers cannot change the stored rectangle.
        return new Rect(imageDisplayRect);
    }

    public void resetCropRect() {
        cropOverlayView.resetCropRect();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so the child image view has been laid out and its size and image matrix are
        // current.
        post(this::updateOverlayImageDisplayRect);
    }

    private void updateOverlayImageDisplayRect() {
        Rect mappedRect = calculateImageDisplayRect();
        // Equal rectangles are skipped, but an empty result is always forwarded.
        if (mappedRect.equals(imageDisplayRect) && !mappedRect.isEmpty()) {
            return;
        }
        imageDisplayRect.set(mappedRect);
        cropOverlayView.setImageDisplayRect(mappedRect);
    }

    private Rect calculateImageDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        int imageViewWidth = imageView.getWidth();
        int imageViewHeight = imageView.getHeight();
        if (imageViewWidth <= 0 || imageViewHeight <= 0) {
            return new Rect();
        }

        // The drawable's intrinsic size is preferred, with the caller's content size as the
        // fallback.
        int sourceWidth = drawable != null && drawable.getIntrinsicWidth() > 0
                ? drawable.getIntrinsicWidth()
                : imageContentWidth;
        int sourceHeight = drawable != null && drawable.getIntrinsicHeight() > 0
                ? drawable.getIntrinsicHeight()
                : imageContentHeight;

        if (sourceWidth <= 0 || sourceHeight <= 0) {
            // With no size known at all, the whole view is treated as the image.
            return new Rect(0, 0, imageViewWidth, imageViewHeight);
        }

        RectF imageRect = new RectF(0, 0, sourceWidth, sourceHeight);
        RectF mappedRect = new RectF();
        Matrix imageMatrix;
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // For FIT_CENTER the image view's matrix already maps intrinsic pixels to view pixels.
            imageMatrix = imageView.getImageMatrix();
        } else {
            // imageView applies no fit-center matrix here, so fit the content size to the view.
            imageMatrix = new Matrix();
            imageMatrix.setRectToRect(imageRect, new RectF(0, 0, imageViewWidth, imageViewHeight),
                    Matrix.ScaleToFit.CENTER);
        }
        // Example: a 1000 by 500 image in a 400 by 400 view is scaled by 0.4 to 400 by 200 and
        // centered, giving (0, 100, 400, 300).
        imageMatrix.mapRect(mappedRect, imageRect);

        return new Rect(
                Math.round(mappedRect.left),
                Math.round(mappedRect.top),
                Math.round(mappedRect.right),
                Math.round(mappedRect.bottom)
        );
    }
}
