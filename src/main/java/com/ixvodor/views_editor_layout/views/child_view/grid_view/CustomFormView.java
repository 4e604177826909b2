/*
 * A GridLayout that holds CustomFormViewItem cells in row-major order and strokes a border through
 * the four corner points of its owning CustomView. The owner comes from the constructor or, on
 * attach, from the nearest CustomView ancestor. Attaching then turns on the owner's right-centre
 * and bottom-centre buttons and fires its form-attribute listener. The selection queries turn
 * (column, row) into a child index of row * columnCount + column, so they rely on children having
 * been added in that order.
 */
package com.ixvodor.views_editor_layout.views.child_view.grid_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.ViewParent;
import android.widget.GridLayout;

import com.ixvodor.views_editor_layout.utils.ConversionUtils;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

import java.util.ArrayList;
import java.util.List;

public class CustomFormView extends GridLayout {

    /**
     * Paint主要进行绘制Canvas
     */
    private Paint mPaint;
    /**
     * 自定义View
     */
    private CustomView mCustomView;

    public CustomFormView(Context context) {
        this(context, null);
    }

    /**
     * customView may be null here; onAttachedToWindow resolves the owner again from the view
     * hierarchy.
     */
    public CustomFormView(Context context, CustomView customView) {
        super(context);
        mCustomView = customView;
        initAttributes();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRectLine(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //获取父控件
        ViewParent parent = getParent();
        // The nearest CustomView ancestor replaces any owner passed to the constructor. If none is
        // found, the constructor's value stays.
        while (parent != null) {
            if (parent instanceof CustomView) {
                mCustomView = (CustomView) parent;
                break;
            }
            parent = parent.getParent();
        }
        // With no owner at all, the buttons stay off and no listener is notified.
        if (mCustomView == null) return;
        initViews();
        mCustomView.getICustomViewPropertyChangedListener().OnFormAttributeChanged();
    }

    private void initViews() {
        if (mCustomView == null) return;
        mCustomView.getCustomViewAttribute().setShowRightCenterButton(true);
        mCustomView.getCustomViewAttribute().setShowBottomCenterButton(true);
    }

    /**
     * 初始化所有属性内容
     */
    private void initAttributes() {
        //默认绘制onDraw()
        setWillNotDraw(false);
        //表格布局设置列表(横向排序)
        setOrientation(HORIZONTAL);
        // No automatic margins, cells aligned by their bounds, and GridLayout is free to reorder
        // rows and columns when it solves the grid.
        setUseDefaultMargins(false);
        setAlignmentMode(ALIGN_BOUNDS);
        setColumnOrderPreserved(false);
        setRowOrderPreserved(false);
        //默认不进行Antialiasing
        mPaint = new Paint();
        mPaint.setAntiAlias(false);
        //取样不进行Dithered
        mPaint.setDither(false);
        // 空心矩形
        mPaint.setStyle(Paint.Style.STROKE);
        //设置默认线颜色
        mPaint.setARGB(255, 0, 0, 0);
    }

    private void drawRectLine(Canvas canvas) {
        //设置画笔线宽
        int lineWidth = Math.round(ConversionUtils.MathFloat(mCustomView.getCustomFormAttribute().getLineWidth() * mCustomView.getCustomViewAttribute().getViewScaleMultiple()) / 2) * 2;
        mPaint.setStrokeWidth(lineWidth);
        //绘制点
        Point topLeftPoint = mCustomView.getViewLeftTopPoint();
        Point topRightPoint = mCustomView.getViewRightTopPoint();
        Point bottomRightPoint = mCustomView.getViewRightBottomPoint();
        Point bottomLeftPoint = mCustomView.getViewLeftBottomPoint();
        // If any corner is missing, nothing is drawn.
        if (topLeftPoint == null || topRightPoint == null || bottomRightPoint == null || bottomLeftPoint == null)
            return;
        Path path = new Path();
        //设置内边框为线条的全部区域
        path.moveTo(topLeftPoint.x, topLeftPoint.y);
        path.lineTo(topRightPoint.x, topRightPoint.y);
        path.lineTo(bottomRightPoint.x, bottomRightPoint.y);
        path.lineTo(bottomLeftPoint.x, bottomLeftPoint.y);
        // The last segment ends half a stroke above the start point, so the left edge runs through
        // the full thickness of the top edge and fills the top-left corner; the path is left open
        // when drawn.
        path.lineTo(topLeftPoint.x, topLeftPoint.y - mPaint.getStrokeWidth() / 2);
        canvas.drawPath(path, mPaint);
        path.close();
    }

    /**
     * 按顺序获取选中的
     * 表格中所有子项
     */
    public List<CustomFormViewItem> getCustomFormViewItemSelectedList() {
        List<CustomFormViewItem> customFormViewItemList = new ArrayList<>();
        // Rows are scanned before columns, so the list is in row-major order. Cells without a
        // child are skipped.
        for (int i = 0; i < getRowCount(); i++) {
            for (int j = 0; j < getColumnCount(); j++) {
                // getCustomFormViewItem takes the column first, so j goes before i.
                CustomFormViewItem customFormViewItem = getCustomFormViewItem(j, i);
                if (customFormViewItem != null && customFormViewItem.getCustomFormItemAttribute().isSelected()) {
                    customFormViewItemList.add(customFormViewItem);
                }
            }
        }
        return customFormViewItemList;
    }

    /**
     * 获取CustomFormView的自定义容器(列/行)
     *
     * @param columnIndex 列
     * @param rowIndex    行
     */

    public CustomFormViewItem getCustomFormViewItem(int columnIndex, int rowIndex) {
        //子元素是从0开始计算
        int position = rowIndex * getColumnCount() + columnIndex;
        if (getChildCount() <= position) return null;
        //按行优先的下标取出子项
        return (CustomFormViewItem) getChildAt(position);
    }

    /**
     * 获取被选中的控件
     */
    public CustomFormViewItem getCustomFormViewItemBySelected() {
        // Returns the first selected cell in row-major order, or null; the second break leaves the
        // outer loop once the inner one finds it.
        CustomFormViewItem selectedItem = null;
        for (int i = 0; i < getRowCount(); i++) {
            for (int j = 0; j < getColumnCount(); j++) {
                CustomFormViewItem customFormViewItem = getCustomFormViewItem(j, i);
                if (customFormViewItem != null && customFormViewItem.getCustomFormItemAttribute().isSelected()) {
                    selectedItem = customFormViewItem;
                    break;
                }
            }
            if (selectedItem != null) {
                break;
            }
        }
        return selectedItem;
    }
}
