package com.ixvodor.wewinprinterprofessional.focusview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under a {@link ViewFlow}, one per page; the active dot slides along as the pages
 * scroll.
 */
public class CircleFlowIndicator extends View implements FlowIndicator {

    private static final int STYLE_STROKE = 0;
    private static final int STYLE_FILL = 1;

    private final Paint paintActive = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintInactive = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewFlow viewFlow;
    private int currentScroll;

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 4 * getResources().getDisplayMetrics().density;
        initColors(0xFFFFFFFF, 0x44FFFFFF, STYLE_FILL, STYLE_STROKE);
    }

    /**
     * Colours of the active and the other dots; a type of 1 fills the dot, 0 draws its outline.
     */
    public void initColors(int activeColor, int inactiveColor, int activeType, int inactiveType) {
        paintActive.setStyle(activeType == STYLE_FILL ? Paint.Style.FILL : Paint.Style.STROKE);
        paintActive.setColor(activeColor);
        paintInactive.setStyle(inactiveType == STYLE_FILL ? Paint.Style.FILL : Paint.Style.STROKE);
        paintInactive.setColor(inactiveColor);
        invalidate();
    }

    @Override
    public void setViewFlow(ViewFlow view) {
        viewFlow = view;
        currentScroll = view.getScrollX();
        requestLayout();
        invalidate();
    }

    @Override
    public void onScrolled(int x, int y, int l, int t) {
        currentScroll = x;
        invalidate();
    }

    @Override
    public void onSwitched(View view, int position) {
        if (viewFlow != null) {
            currentScroll = position * viewFlow.getChildWidth();
        }
        invalidate();
    }

    private int count() {
        return viewFlow == null ? 0 : viewFlow.getViewsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count() * radius * 4 + getPaddingLeft() + getPaddingRight());
        int height = (int) (radius * 2 + 1 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) {
            return;
        }
        float gap = radius * 4;
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float startX = getPaddingLeft() + (contentWidth - gap * count) / 2f + gap / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * gap, centerY, radius, paintInactive);
        }
        int pageWidth = viewFlow.getChildWidth();
        float page = pageWidth == 0 ? 0 : (float) currentScroll / pageWidth;
        canvas.drawCircle(startX + page * gap, centerY, radius, paintActive);
    }
}
