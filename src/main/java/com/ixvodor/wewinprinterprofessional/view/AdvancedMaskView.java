/*
 * Draws a translucent dark layer over the whole view and erases any number of rectangles from it,
 * then uses the same rectangles to decide which touches reach the views underneath.
 * setHighlightRects rebuilds a Region for hit testing and a Path for drawing from one list, so
 * both always describe the same area. onDraw paints the full mask and clears the Path with a CLEAR
 * transfer mode inside the view's own layer. dispatchTouchEvent consumes touches on the mask and
 * passes touches inside a hole to onTouchEvent, which returns false there so the event falls
 * through.
 */
package com.ixvodor.wewinprinterprofessional.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * 高级镂空蒙版：可以同时镂空多个不连续的区域。
 */
public class AdvancedMaskView extends View {

    private Paint mPaint;
    /**
     * Hole area in this view's own coordinates, read by both touch methods; when empty, the whole
     * view blocks touches.
     */
    private Region mHighlightRegion;
    private Path mHighlightPath;
    private boolean mIsInteractive = true; // 默认开启交互

    public AdvancedMaskView(Context context) {
        super(context);
        init();
    }

    public AdvancedMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvancedMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(0xCC000000); // 蒙版颜色
        mPaint.setStyle(Paint.Style.FILL);
        
        mHighlightRegion = new Region();
        mHighlightPath = new Path();
        
        // 开启硬件加速层，确保 CLEAR 模式生效
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    /**
     * 设置需要镂空的矩形列表
     */
    public void setHighlightRects(List<Rect> rects) {
        // Both shapes are cleared first, so each call replaces the previous holes instead of
        // adding to them; a null or empty list leaves no holes.
        mHighlightRegion.setEmpty();
        mHighlightPath.reset();

        if (rects != null && !rects.isEmpty()) {
            for (int i = 0; i < rects.size(); i++) {
                Rect rect = rects.get(i);
                // The first rectangle sets the region and later ones are unioned in, e.g.
                // (0,0,100,100) then (200,0,300,100) give two separate holes.
                if (i == 0) {
                    mHighlightRegion.set(rect);
                    mHighlightPath.addRect(new RectF(rect), Path.Direction.CW);
                } else {
                    mHighlightRegion.union(rect);
                    mHighlightPath.addRect(new RectF(rect), Path.Direction.CW);
                }
            }
            invalidate();
        } else {
            invalidate();
        }
    }

    public void setInteractive(boolean interactive) {
        mIsInteractive = interactive;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制全屏蒙版
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);

        if (!mHighlightRegion.isEmpty()) {
            // 使用 Xfermode 进行镂空
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPath(mHighlightPath, mPaint);
            // Reset so that the next frame's full-size rectangle is painted normally instead of
            // being cleared as well.
            mPaint.setXfermode(null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 拦截点击：只要点在多区域的任何一处就放行，否则拦截
        if (!mIsInteractive || mHighlightRegion.isEmpty()) {
            return true; // 拦截
        }
        
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Kept in step with dispatchTouchEvent: false inside a hole lets the event go on to the
        // view below.
        return !mHighlightRegion.contains(x, y);
    }
    
    // 如果需要穿透点击给下层 View，需要重写 dispatchTouchEvent
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!mIsInteractive || mHighlightRegion.isEmpty()) {
            return true; // 全区拦截
        }
        
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Coordinates are truncated to int; with the two holes above, a touch at (250,50) passes
        // through while one at (150,50) is consumed.
        if (mHighlightRegion.contains(x, y)) {
            // 在镂空区域内：放行（交给下层 View）
            return super.dispatchTouchEvent(event);
        } else {
            // 在非镂空区域：拦截
            return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever the mode, so under wrap_content the mask fills all the
        // space its parent offers.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }
}
