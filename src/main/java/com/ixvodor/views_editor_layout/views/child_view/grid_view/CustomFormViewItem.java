/*
 * Shows one grid cell as a text view. When not printing it fills a background that is tinted only
 * while the cell is selected, then the superclass draws the text, and last a rectangular border is
 * stroked with the form's line width times the view scale. It finds its CustomView from the
 * constructor or, on attach, from the nearest CustomView ancestor, and reports size changes to it.
 * Visibility changes are mirrored into the attached CustomFormItemAttribute through isViewVisible.
 * The attribute must be set before a non-printing draw, because drawRect reads it without a null
 * check.
 */
package com.ixvodor.views_editor_layout.views.child_view.grid_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvodor.views_editor_layout.R;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

public class CustomFormViewItem extends AppCompatTextView {
    // region 变量声明
    private CustomFormItemAttribute mCustomFormItemAttribute;
    /**
     * Null when built with the one-argument constructor, until onAttachedToWindow finds an
     * ancestor. onDraw and onSizeChanged use it without a null check.
     */
    private CustomView mCustomView;
    private Paint mRectPaint;//矩形背景画笔,用于补色
    private Paint mLinePaint;//线条画笔,用于画线
    private boolean isHidden = false;// 是否隐藏

    // endregion

    public CustomFormItemAttribute getCustomViewDataSourceAttribute() {
        return this.mCustomFormItemAttribute;
    }

    public CustomFormItemAttribute getCustomFormItemAttribute() {
        return mCustomFormItemAttribute;
    }

    public void setCustomFormItemAttribute(CustomFormItemAttribute mCustomFormItemAttribute) {
        this.mCustomFormItemAttribute = mCustomFormItemAttribute;
    }

    public CustomFormViewItem(Context context) {
        this(context, null);
    }

    public CustomFormViewItem(Context context, CustomView mCustomView) {
        super(context);
        this.mCustomView = mCustomView;
        initAttributes();
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // A hidden cell draws nothing at all, not even its border.
        if (isHidden){
            return;
        }

        // The fill is drawn before the text so the text lies on top of it. The border is drawn
        // after the text so the lines cover it.
        if (!this.mCustomView.getCustomViewAttribute().isPrinting()) {
            drawRect(canvas);
        }

        super.onDraw(canvas);

        drawRectLine(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The walk replaces any CustomView given to the constructor with the nearest CustomView
        // ancestor. If there is none, the earlier value is kept.
        ViewParent viewParent = this.getParent();
        while (viewParent != null) {
            //向上查找最近的 CustomView 父容器
            if (viewParent instanceof CustomView) {
                mCustomView = (CustomView) viewParent;
                break;
            }
            viewParent = viewParent.getParent();
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // Always reports the click as handled, whatever the superclass returned.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Calls with an unchanged size are skipped. The first layout, from 0x0, always notifies.
        if (w == oldw && h == oldh) {
            return;
        }

        this.mCustomView.OnFormAttributeChanged();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Both INVISIBLE and GONE count as hidden here, but isSelectedView rejects only GONE, so
        // an INVISIBLE cell can still be hit.
        isHidden = visibility != View.VISIBLE;
        if (mCustomFormItemAttribute != null) {
            mCustomFormItemAttribute.isViewVisible = !isHidden;
        }
    }

    public boolean isSelectedView(PointF touchPoint) {
        if (this.getVisibility() == View.GONE) {
            return false;
        }

        //获取自身的左上右下构造矩形判断点击位置是否在区域内
        RectF rectF = new RectF(this.getLeft(), this.getTop(), this.getLeft() + this.getWidth(), this.getTop() + this.getHeight());
        return rectF.contains(touchPoint.x, touchPoint.y);
    }

    // region 一些初始化方法

    /**
     * 初始化数据
     */
    private void initAttributes() {
        this.setClickable(true);
        // Without this, a view that draws nothing of its own may skip onDraw.
        this.setWillNotDraw(false);
        this.setTextColor(Color.BLACK);

        this.setHorizontallyScrolling(false);
        this.setVerticalScrollBarEnabled(false);

        this.setOverScrollMode(View.OVER_SCROLL_NEVER);

        this.mLinePaint = new Paint();
        this.mLinePaint.setAntiAlias(false);
        this.mLinePaint.setDither(false);
        this.mLinePaint.setStyle(Paint.Style.STROKE);
        this.mLinePaint.setARGB(255, 0, 0, 0);

        this.mRectPaint = new Paint();
        this.mRectPaint.setAntiAlias(false);
        this.mRectPaint.setDither(false);
        this.mRectPaint.setStyle(Paint.Style.FILL);
        this.mRectPaint.setARGB(0, 0, 0, 0);
    }

    /**
     * 绘制矩形，用于补色
     */
    private void drawRect(Canvas canvas) {
        // When the cell is not selected the fill is fully transparent, so drawing it leaves the
        // canvas unchanged.
        int color = 0x00000000;
        boolean isSelectedItem = this.mCustomFormItemAttribute.isSelected() && !this.mCustomView.getCustomViewAttribute().isPrinting();
        if (isSelectedItem) {
            color = getResources().getColor(R.color.ixvodor__color_b7e0d4);
        }

        this.mRectPaint.setColor(color);

        int w = this.getWidth();
        int h = this.getHeight();
        Rect rect = new Rect(0, 0, w, h);
        canvas.drawRect(rect, this.mRectPaint);
    }

    /**
     * 绘制矩形线条
     */
    private void drawRectLine(Canvas canvas) {
        // For example, a form line width of 1 at a view scale of 2 gives a 2-pixel stroke.
        float lineWidth = this.mCustomView.getCustomFormAttribute().getLineWidth();
        lineWidth *= this.mCustomView.getCustomViewAttribute().getViewScaleMultiple();
        this.mLinePaint.setStrokeWidth(lineWidth);

        int w = this.getWidth();
        int h = this.getHeight();

        // The stroke is centred on the view's edges, so about half of its width lies outside the
        // view's bounds.
        PointF point1 = new PointF(0, 0);
        PointF point2 = new PointF(w, 0);
        PointF point3 = new PointF(w, h);
        PointF point4 = new PointF(0, h);

        Path mPath = new Path();//创建Path对象
        mPath.moveTo(point1.x, point1.y);
        mPath.lineTo(point2.x, point2.y);
        mPath.lineTo(point3.x, point3.y);
        mPath.lineTo(point4.x, point4.y);
        mPath.lineTo(point1.x, point1.y);
        canvas.drawPath(mPath, this.mLinePaint);

        mPath.close();
    }
    // endregion
}
