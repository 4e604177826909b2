package com.base.model.lib.highlight.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.base.model.lib.highlight.HighLight;
import com.base.model.lib.highlight.util.EditorGuideInsetsTrace;

import java.util.Collections;
import java.util.List;

/**
 * The guide overlay: a mask in the mask colour with the highlight shapes cleared out of it, and the
 * tip layouts as children at the margins their position callbacks gave.
 */
@SuppressLint("ViewConstructor")
public class HightLightView extends FrameLayout {

    private final HighLight highLight;
    private final int maskColor;
    private final List<HighLight.ViewPosInfo> viewRects;
    private final boolean oneByOne;
    private final Paint lightPaint = new Paint();
    private int position;
    private Bitmap maskBitmap;
    private Canvas maskCanvas;
    private Bitmap lightBitmap;
    private boolean touchCounts;

    public HightLightView(Context context, HighLight highLight, int maskColor, List<HighLight.ViewPosInfo> viewRects,
                          boolean oneByOne) {
        super(context);
        this.highLight = highLight;
        this.maskColor = maskColor;
        this.viewRects = viewRects;
        this.oneByOne = oneByOne;
        lightPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        setWillNotDraw(false);
        addTips();
    }

    /**
     * The highlights on screen: the current one when showing one at a time, otherwise all.
     */
    private List<HighLight.ViewPosInfo> shownRects() {
        if (oneByOne) {
            return Collections.singletonList(viewRects.get(position));
        }
        return viewRects;
    }

    private void addTips() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (HighLight.ViewPosInfo info : shownRects()) {
            if (info.layoutId == -1 || info.layoutId == 0) {
                continue;
            }
            View tip = inflater.inflate(info.layoutId, this, false);
            tip.setTag(info);
            addView(tip, tipParams(tip, info));
        }
    }

    private LayoutParams tipParams(View tip, HighLight.ViewPosInfo info) {
        ViewGroup.LayoutParams inflated = tip.getLayoutParams();
        LayoutParams params = inflated instanceof LayoutParams ? (LayoutParams) inflated
                : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        HighLight.MarginInfo margin = info.marginInfo;
        params.leftMargin = (int) margin.leftMargin;
        params.topMargin = (int) margin.topMargin;
        params.rightMargin = (int) margin.rightMargin;
        params.bottomMargin = (int) margin.bottomMargin;
        params.gravity = (params.rightMargin != 0 ? Gravity.END : Gravity.START)
                | (params.bottomMargin != 0 ? Gravity.BOTTOM : Gravity.TOP);
        if (info.fullWidth) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (EditorGuideInsetsTrace.isEnabled()) {
            WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(this);
            EditorGuideInsetsTrace.tip(this, info.layoutId, params.leftMargin, params.topMargin, params.rightMargin,
                    params.bottomMargin, insets == null ? Insets.NONE : insets.getInsets(WindowInsetsCompat.Type.systemBars()));
        }
        return params;
    }

    /**
     * Switches to the next highlight when showing one at a time.
     *
     * @return false when there is no next one (the caller then removes the overlay)
     */
    public boolean showNext() {
        if (!oneByOne || position + 1 >= viewRects.size()) {
            return false;
        }
        position++;
        removeAllViews();
        addTips();
        buildMask();
        return true;
    }

    /**
     * Places the tips again from the recomputed margins and redraws the mask.
     */
    public void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            View tip = getChildAt(i);
            if (tip.getTag() instanceof HighLight.ViewPosInfo) {
                tip.setLayoutParams(tipParams(tip, (HighLight.ViewPosInfo) tip.getTag()));
            }
        }
        buildMask();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Margins were computed from the anchor's size, which may have been 0 before this layout.
        post(highLight::updateData);
    }

    private void buildMask() {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        if (maskBitmap == null || maskBitmap.getWidth() != width || maskBitmap.getHeight() != height) {
            maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);
        }
        // A fresh light bitmap each time: shapes that animate stop once the old one is recycled.
        if (lightBitmap != null) {
            lightBitmap.recycle();
        }
        lightBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        maskCanvas.drawColor(maskColor);
        for (HighLight.ViewPosInfo info : shownRects()) {
            if (info.lightShape != null) {
                info.lightShape.shape(maskCanvas, lightBitmap, info);
            }
        }
        maskCanvas.drawBitmap(lightBitmap, 0, 0, lightPaint);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (maskBitmap == null) {
            buildMask();
        }
        if (maskBitmap != null) {
            canvas.drawBitmap(maskBitmap, 0, 0, null);
            // Shapes may keep drawing on the mask (animated rings), so the next frame shows it.
            postInvalidateOnAnimation();
        }
    }

    private boolean inLight(float x, float y) {
        for (HighLight.ViewPosInfo info : shownRects()) {
            if (info.viewList.isEmpty()) {
                if (info.rectF.contains(x, y)) {
                    return true;
                }
            } else {
                for (HighLight.ViewListPosInfo entry : info.viewList) {
                    if (entry.rectF != null && entry.rectF.contains(x, y)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Touches the tips do not take: inside a hole with only-highlight-click, or anywhere without
     * intercept, they go on to the page (and count as a click on the overlay); otherwise the
     * overlay keeps them and a tap counts when only-highlight-click is off.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                boolean inLight = inLight(event.getX(), event.getY());
                boolean passThrough = !highLight.isIntercept() || (highLight.isOnlyHighlightClick() && inLight);
                boolean counts = !highLight.isOnlyHighlightClick() || inLight;
                if (passThrough) {
                    if (counts) {
                        post(highLight::onOverlayClick);
                    }
                    return false;
                }
                touchCounts = counts;
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (touchCounts && event.getX() >= 0 && event.getY() >= 0 && event.getX() < getWidth() && event.getY() < getHeight()) {
                    highLight.onOverlayClick();
                }
                touchCounts = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                touchCounts = false;
                return true;
            default:
                return true;
        }
    }

    /**
     * Frees the bitmaps once the overlay is removed.
     */
    public void release() {
        if (lightBitmap != null) {
            lightBitmap.recycle();
            lightBitmap = null;
        }
        maskBitmap = null;
        maskCanvas = null;
    }
}
