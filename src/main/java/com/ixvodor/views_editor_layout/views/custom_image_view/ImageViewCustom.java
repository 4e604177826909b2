package com.ixvodor.views_editor_layout.views.custom_image_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The label background of the editor. It remembers the size of the label image in label pixels,
 * so that {@link #calcScaleMultiple()} gives screen pixels per label pixel, and tells its listener
 * each time that ratio may have changed (a new image, a new size), handing over the callback of
 * the load that caused it.
 */
public class ImageViewCustom extends ImageView {

    /**
     * Told the new ratio after the image was measured, with the load's callback (null when none
     * is pending).
     */
    public interface ICustomImageViewPropertyChangedListener {
        void OnImageMeasureChangeEvent(float newRatio, Runnable callBack);
    }

    private ICustomImageViewPropertyChangedListener mListener;
    private Runnable mCallBack;
    private int mImageOriginalWidth;
    private boolean mPendingMeasureEvent;

    public ImageViewCustom(Context context) {
        this(context, null);
    }

    public ImageViewCustom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setICustomImageViewPropertyChangedListener(ICustomImageViewPropertyChangedListener listener) {
        mListener = listener;
    }

    /**
     * Shows the label image; originalWidth x originalHeight is its size in label pixels (the
     * bitmap may be a scaled copy), the width giving the ratio. The listener is told once the view has been laid out.
     */
    public void setImageBitmap(Bitmap bitmap, int originalWidth, int originalHeight) {
        mImageOriginalWidth = originalWidth;
        mPendingMeasureEvent = true;
        super.setImageBitmap(bitmap);
        requestLayout();
    }

    /**
     * The callback to hand to the listener with the next measure event.
     */
    public void setCallBack(Runnable callBack) {
        mCallBack = callBack;
        if (!isLayoutRequested() && getWidth() > 0 && mPendingMeasureEvent) {
            post(this::notifyMeasureChanged);
        }
    }

    /**
     * Screen pixels per label pixel: the shown width over the label width (1 before both are
     * known).
     */
    public float calcScaleMultiple() {
        int width = getWidth();
        if (width <= 0) {
            ViewGroup.LayoutParams params = getLayoutParams();
            width = params != null ? params.width : 0;
        }
        if (width <= 0 || mImageOriginalWidth <= 0) {
            return 1f;
        }
        return (float) width / mImageOriginalWidth;
    }

    /**
     * Tells the listener the current ratio now, e.g. after views were added that still carry the
     * ratio they were saved with.
     */
    public void doOperateCallBack() {
        notifyMeasureChanged();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if ((changed || mPendingMeasureEvent) && right - left > 0 && mImageOriginalWidth > 0) {
            // After this pass: the label area lays the elements out later in it, at their old sizes.
            post(this::notifyMeasureChanged);
        }
    }

    private void notifyMeasureChanged() {
        mPendingMeasureEvent = false;
        Runnable callBack = mCallBack;
        mCallBack = null;
        if (mListener != null) {
            mListener.OnImageMeasureChangeEvent(calcScaleMultiple(), callBack);
        } else if (callBack != null) {
            callBack.run();
        }
    }
}
