package com.ixvodor.popup_menu_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The bubble of a popup menu: a dark rounded box with a bulge (a small triangle) on one side,
 * pointing at what the menu belongs to. The site mode names that side; the offset moves the bulge
 * along it from the middle. The content is padded away from the bulge, and a child implementing
 * OnBulgeChangeCallback is told where the bulge now is.
 */
public class PopLayout extends FrameLayout {

    public static final int SITE_TOP = 0;
    public static final int SITE_LEFT = 1;
    public static final int SITE_RIGHT = 2;
    public static final int SITE_BOTTOM = 3;

    public interface OnBulgeChangeCallback {
        /**
         * arrowCenterX: the bulge's centre along the box, in the child's coordinates;
         * bulgeStartY: where the box edge carrying the bulge starts.
         */
        void onBulgeChanged(int arrowCenterX, int bulgeStartY);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mBox = new RectF();
    private int mRadiusSize;
    private int mBulgeSize;
    private int mSiteMode = SITE_BOTTOM;
    private int mOffset;
    private boolean mMultiplePop;

    public PopLayout(Context context) {
        this(context, null);
    }

    public PopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        mRadiusSize = Math.round(5 * density);
        mBulgeSize = Math.round(4 * density);
        mPaint.setColor(0xE6333333);
        updatePadding();
    }

    public void setRadiusSize(int radiusSize) {
        mRadiusSize = Math.max(radiusSize, 0);
        invalidate();
    }

    public void setBulgeSize(int bulgeSize) {
        mBulgeSize = Math.max(bulgeSize, 0);
        updatePadding();
    }

    public int getSiteMode() {
        return mSiteMode;
    }

    public void setSiteMode(int siteMode) {
        if (siteMode < SITE_TOP || siteMode > SITE_BOTTOM) {
            siteMode = SITE_BOTTOM;
        }
        mSiteMode = siteMode;
        updatePadding();
    }

    /**
     * Moves the bulge this many pixels from the middle of its side (right or down when positive).
     */
    public void setOffset(int offset) {
        mOffset = offset;
        notifyBulge();
        invalidate();
    }

    /**
     * A menu for several selected elements belongs to none of them, so it has no bulge.
     */
    public void setMultiplePop(boolean multiplePop) {
        mMultiplePop = multiplePop;
        updatePadding();
    }

    private void updatePadding() {
        int bulge = mMultiplePop ? 0 : mBulgeSize;
        setPadding(mSiteMode == SITE_LEFT ? bulge : 0, mSiteMode == SITE_TOP ? bulge : 0,
                mSiteMode == SITE_RIGHT ? bulge : 0, mSiteMode == SITE_BOTTOM ? bulge : 0);
        notifyBulge();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        notifyBulge();
    }

    private float bulgeCenter() {
        boolean horizontalSide = mSiteMode == SITE_TOP || mSiteMode == SITE_BOTTOM;
        float length = horizontalSide ? getWidth() : getHeight();
        float min = mRadiusSize + mBulgeSize;
        return Math.max(min, Math.min(length - min, length / 2f + mOffset));
    }

    private void notifyBulge() {
        if (mMultiplePop || getChildCount() == 0 || !(getChildAt(0) instanceof OnBulgeChangeCallback)) {
            return;
        }
        View child = getChildAt(0);
        int startY = mSiteMode == SITE_BOTTOM ? getHeight() - mBulgeSize : 0;
        ((OnBulgeChangeCallback) child).onBulgeChanged(Math.round(bulgeCenter() - child.getLeft()), startY - child.getTop());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int bulge = mMultiplePop ? 0 : mBulgeSize;
        mBox.set(mSiteMode == SITE_LEFT ? bulge : 0, mSiteMode == SITE_TOP ? bulge : 0,
                getWidth() - (mSiteMode == SITE_RIGHT ? bulge : 0), getHeight() - (mSiteMode == SITE_BOTTOM ? bulge : 0));
        mPath.reset();
        mPath.addRoundRect(mBox, mRadiusSize, mRadiusSize, Path.Direction.CW);
        if (bulge > 0) {
            float center = bulgeCenter();
            switch (mSiteMode) {
                case SITE_TOP:
                    mPath.moveTo(center - bulge, mBox.top);
                    mPath.lineTo(center, 0);
                    mPath.lineTo(center + bulge, mBox.top);
                    break;
                case SITE_LEFT:
                    mPath.moveTo(mBox.left, center - bulge);
                    mPath.lineTo(0, center);
                    mPath.lineTo(mBox.left, center + bulge);
                    break;
                case SITE_RIGHT:
                    mPath.moveTo(mBox.right, center - bulge);
                    mPath.lineTo(getWidth(), center);
                    mPath.lineTo(mBox.right, center + bulge);
                    break;
                default:
                    mPath.moveTo(center - bulge, mBox.bottom);
                    mPath.lineTo(center, getHeight());
                    mPath.lineTo(center + bulge, mBox.bottom);
                    break;
            }
            mPath.close();
        }
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }
}
