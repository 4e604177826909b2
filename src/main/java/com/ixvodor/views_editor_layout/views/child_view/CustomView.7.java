package com.ixvodor.views_editor_layout.views.child_view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewPropertyChangedListener;
import com.ixvodor.views_editor_layout.layouts.EditorLayout;
import com.ixvodor.views_editor_layout.utils.CommonUtils;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;
import com.ixvodor.views_editor_layout.utils.LanguageUtils;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormItemAttribute;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormViewItem;

/**
 * This is an editable item in a FrameLayout. It keeps its rotated geometry and, when its child is
 * a CustomFormView, the sizes of the table cells.
 */
public class CustomView extends LinearLayout implements ICustomViewPropertyChangedListener {
    private ViewsEditorLayout mViewsEditorLayout;
    private Context mContext;
    //视图最大宽度/高度
    private int viewRectMaxWidth, viewRectMaxHeight;
    //视图X/Y偏移量
    private int viewMaxOffsetX, viewMaxOffsetY;
    private Matrix mMatrix = new Matrix();
    // 视图内容坐标点（ 按点顺序为 左上--右上--右下--左下--下---右---上---左 ）
    private Point viewLeftTopPoint,viewRightTopPoint, viewRightBottomPoint, viewLeftBottomPoint;
    private Point viewBottomCenterPoint, viewRightCenterPoint, viewTopCenterPoint, viewLeftCenterPoint;

    /**
     * These are the corners of a rectangle one pixel outside the content, rotated and shifted like
     * the content points.
     */
    private Point dottedLinePoint1 = new Point(), dottedLinePoint2 = new Point(), dottedLinePoint3 = new Point(), dottedLinePoint4 = new Point();
    /**
     * 4 means a form cell width drag and 5 a height drag. setFormSettingParam ignores any other
     * value.
     */
    private int touchMode; // 点击控件属性
    private int[] touchFormItemPosition; // 触摸的表格节点位置
    private CustomAllAttributeManager mCustomAllAttributeManager; // 表格控件自定义属性管理



    /**
     * 设置控件矩形
     *
     * @param w     控件宽度
     * @param h     控件高度
     * @param degree 角度
     */
    private void setViewRectangle(int w, int h, float degree)
    {
        int min_x   = 0, max_x = 0, min_y = 0, max_y = 0; // 边界坐标定义
        max_x = w + min_x;
        max_y = h + min_y;

        //左上
        Point viewLeftTopPoint_tmp      = new Point(min_x, min_y);
        //右上
        Point viewRightTopPoint_tmp     = new Point(max_x, min_y);
        //右下
        Point viewRightBottomPoint_tmp  = new Point(max_x, max_y);
        //左下
        Point viewLeftBottomPoint_tmp   = new Point(min_x, max_y);
        //中心
        Point viewCenterPoint           = new Point((max_x + min_x) / 2, (max_y + min_y) / 2);// 中心点
        //视图下中心
        Point viewBottomCenterPoint_tmp  = new Point((max_x + min_x) / 2, max_y);
        //视图右中心
        Point viewRightCenterPoint_tmp   = new Point(max_x, (max_y + min_y) / 2);
        //视图上中心
        Point viewTopCenterPoint_tmp     = new Point((max_x + min_x) / 2, min_y);
        //视图左中心
        Point viewLeftCenterPoint_tmp    = new Point(min_x, (max_y + min_y) / 2);


        viewLeftTopPoint       = CommonUtils.rotationPoint(viewCenterPoint, viewLeftTopPoint_tmp, degree);
        viewRightTopPoint      = CommonUtils.rotationPoint(viewCenterPoint, viewRightTopPoint_tmp, degree);
        viewRightBottomPoint   = CommonUtils.rotationPoint(viewCenterPoint, viewRightBottomPoint_tmp, degree);
        viewLeftBottomPoint    = CommonUtils.rotationPoint(viewCenterPoint, viewLeftBottomPoint_tmp, degree);
        viewBottomCenterPoint  = CommonUtils.rotationPoint(viewCenterPoint, viewBottomCenterPoint_tmp, degree);
        viewRightCenterPoint   = CommonUtils.rotationPoint(viewCenterPoint, viewRightCenterPoint_tmp, degree);
        viewTopCenterPoint     = CommonUtils.rotationPoint(viewCenterPoint, viewTopCenterPoint_tmp, degree);
        viewLeftCenterPoint    = CommonUtils.rotationPoint(viewCenterPoint, viewLeftCenterPoint_tmp, degree);

        // 计算校正偏移值
        int max_x_tmp = viewLeftTopPoint.x;
        int min_x_tmp = viewLeftTopPoint.x;
        if(viewRightTopPoint.x > max_x_tmp) max_x_tmp = viewRightTopPoint.x;
        if(viewRightBottomPoint.x > max_x_tmp) max_x_tmp = viewRightBottomPoint.x;
        if(viewLeftBottomPoint.x > max_x_tmp) max_x_tmp = viewLeftBottomPoint.x;
        if(viewBottomCenterPoint.x > max_x_tmp) max_x_tmp = viewBottomCenterPoint.x;
        if(viewRightCenterPoint.x > max_x_tmp) max_x_tmp = viewRightCenterPoint.x;

        if(viewRightTopPoint.x < min_x_tmp) min_x_tmp = viewRightTopPoint.x;
        if(viewRightBottomPoint.x < min_x_tmp) min_x_tmp = viewRightBottomPoint.x;
        if(viewLeftBottomPoint.x < min_x_tmp) min_x_tmp = viewLeftBottomPoint.x;
        if(viewBottomCenterPoint.x < min_x_tmp) min_x_tmp = viewBottomCenterPoint.x;
        if(viewRightCenterPoint.x < min_x_tmp) min_x_tmp = viewRightCenterPoint.x;
        int max_x_tmp_cw = max_x_tmp - min_x_tmp;

        int max_y_tmp = viewLeftTopPoint.y;
        int min_y_tmp = viewLeftTopPoint.y;
        if(viewRightTopPoint.y > max_y_tmp) max_y_tmp = viewRightTopPoint.y;
        if(viewRightBottomPoint.y > max_y_tmp) max_y_tmp = viewRightBottomPoint.y;
        if(viewLeftBottomPoint.y > max_y_tmp) max_y_tmp = viewLeftBottomPoint.y;
        if(viewBottomCenterPoint.y > max_y_tmp) max_y_tmp = viewBottomCenterPoint.y;
        if(viewRightCenterPoint.y > max_y_tmp) max_y_tmp = viewRightCenterPoint.y;

        if(viewRightTopPoint.y < min_y_tmp) min_y_tmp = viewRightTopPoint.y;
        if(viewRightBottomPoint.y < min_y_tmp) min_y_tmp = viewRightBottomPoint.y;
        if(viewLeftBottomPoint.y < min_y_tmp) min_y_tmp = viewLeftBottomPoint.y;
        if(viewBottomCenterPoint.y < min_y_tmp) min_y_tmp = viewBottomCenterPoint.y;
        if(viewRightCenterPoint.y < min_y_tmp) min_y_tmp = viewRightCenterPoint.y;
        int max_y_tmp_cw = max_y_tmp - min_y_tmp;

        // The diagonals LeftBottom to RightTop and LeftTop to RightBottom cross at the rectangle
        // centre, which rotation about that centre leaves in place.
        Point intersectPoint = CommonUtils.intersects(viewLeftBottomPoint, viewRightTopPoint, viewLeftTopPoint, viewRightBottomPoint);
        float r_w = ((float)(max_x_tmp_cw) / (float)2);
        // The shift moves the rotated shape so its centre, the diagonal crossing, lands at half
        // the rotated bounding box plus the button half size. Example: w=100, h=40, degree=90 and
        // button half sizes b give centre (50,20) and box 40x100, so correction_x = 20-50+b and
        // correction_y = 50-20+b.
        int correction_x = ConversionUtils.MathFloat(r_w) - intersectPoint.x + getViewButtonHalfWidth();
        float r_h = ((float)(max_y_tmp_cw) / (float)2);
        int correction_y = ConversionUtils.MathFloat(r_h) - intersectPoint.y + getViewButtonHalfHeight();
        viewMaxOffsetX = correction_x;
        viewMaxOffsetY = correction_y;

        // 视图校正
        // 校正视图点偏移量
        viewLeftTopPoint.x      += viewMaxOffsetX;
        viewRightTopPoint.x     += viewMaxOffsetX;
        viewRightBottomPoint.x  += viewMaxOffsetX;
        viewLeftBottomPoint.x   += viewMaxOffsetX;
        viewBottomCenterPoint.x += viewMaxOffsetX;
        viewRightCenterPoint.x  += viewMaxOffsetX;
        viewTopCenterPoint.x    += viewMaxOffsetX;
        viewLeftCenterPoint.x   += viewMaxOffsetX;

        viewLeftTopPoint.y      += viewMaxOffsetY;
        viewRightTopPoint.y     += viewMaxOffsetY;
        viewRightBottomPoint.y  += viewMaxOffsetY;
        viewLeftBottomPoint.y   += viewMaxOffsetY;
        viewBottomCenterPoint.y += viewMaxOffsetY;
        viewRightCenterPoint.y  += viewMaxOffsetY;
        viewTopCenterPoint.y    += viewMaxOffsetY;
        viewLeftCenterPoint.y   += viewMaxOffsetY;

        // 设置视图最大值/最小值
        viewRectMaxWidth  = max_x_tmp_cw;
        viewRectMaxHeight = max_y_tmp_cw;

        //点线区域点坐标
        Point minPoint = new Point(min_x - 1, min_y - 1);
        Point maxPoint = new Point(max_x + 1, min_y - 1);
        Point maxPointBefore = new Point(max_x + 1, max_y + 1);
        Point minPoint2 = new Point(min_x - 1, max_y + 1);

        dottedLinePoint1 = CommonUtils.rotationPoint(viewCenterPoint, minPoint, degree);
        dottedLinePoint2 = CommonUtils.rotationPoint(viewCenterPoint, maxPoint, degree);
        dottedLinePoint3 = CommonUtils.rotationPoint(viewCenterPoint, maxPointBefore, degree);
        dottedLinePoint4 = CommonUtils.rotationPoint(viewCenterPoint, minPoint2, degree);

        Point pointIntersectTmp = CommonUtils.intersects(dottedLinePoint4, dottedLinePoint2, dottedLinePoint1, dottedLinePoint3);
        // The outline reuses r_w and r_h from the content box, so it is centred on the same spot
        // as the content points.
        int mViewEditorMaxOffsetX = ConversionUtils.MathFloat(r_w) - pointIntersectTmp.x + getViewButtonHalfWidth();
        int mViewEditorMaxOffsetY = ConversionUtils.MathFloat(r_h) - pointIntersectTmp.y + getViewButtonHalfHeight();

        dottedLinePoint1.set(dottedLinePoint1.x + mViewEditorMaxOffsetX, dottedLinePoint1.y + mViewEditorMaxOffsetY);
        dottedLinePoint2.set(dottedLinePoint2.x + mViewEditorMaxOffsetX, dottedLinePoint2.y + mViewEditorMaxOffsetY);
        dottedLinePoint3.set(dottedLinePoint3.x + mViewEditorMaxOffsetX, dottedLinePoint3.y + mViewEditorMaxOffsetY);
        dottedLinePoint4.set(dottedLinePoint4.x + mViewEditorMaxOffsetX, dottedLinePoint4.y + mViewEditorMaxOffsetY);
    }

    // 保存控件中心点
    private void saveViewCenterPoint(int x, int y, int w, int h) {
        // The centre is kept as a float so odd sizes keep the half pixel: x 10 and w 101 give
        // 60.5.
        getCustomViewAttribute().getViewCenterPoint()[0] = w / 2f + x;
        getCustomViewAttribute().getViewCenterPoint()[1] = h / 2f + y;
    }

    // 保存表格控件起始坐标
    private void saveViewStartPoint() {
        // While printing, the stored content origin is left unchanged.
        if(getCustomViewAttribute().isPrinting()) return;
        //控件中心坐标
        float view_center_x = getCustomViewAttribute().getViewCenterPoint()[0];
        float view_center_y = getCustomViewAttribute().getViewCenterPoint()[1];
        // 内容区域坐标调整
        float x0 = view_center_x - getWidth() / 2f + getViewButtonHalfWidth();
        float y0 = view_center_y - getHeight() / 2f + getViewButtonHalfHeight();
        getCustomViewAttribute().setViewContentLeft(x0);
        getCustomViewAttribute().setViewContentTop(y0);
    }

    // 保存控件起始宽度/高度
    private void saveViewWidthHeight(int w, int h) {
        int  surface_width_new  = w;
        int  surface_height_new = h;
        getCustomViewAttribute().setViewStartWidth(surface_width_new, false);
        getCustomViewAttribute().setViewStartHeight(surface_height_new, false);
    }

    //  保存控件矩阵
    private void saveViewMatrix() {
        // setScale replaces the whole matrix, which clears the previous rotation and translation
        // before they are applied again.
        mMatrix.setScale(1, 1);
        mMatrix.postRotate(getCustomViewAttribute().getViewDegree(), getCustomViewAttribute().getViewStartWidth() / 2f, getCustomViewAttribute().getViewStartHeight() / 2f);
        // viewMaxOffsetX/Y come from setViewRectangle, so that must run with the current size and
        // degree before this matrix is built.
        mMatrix.postTranslate(viewMaxOffsetX, viewMaxOffsetY);
    }

    // 控件位置调整
    private void saveViewLocation() {
        // The cast requires this view to sit in a FrameLayout.
        FrameLayout.LayoutParams mParams = (FrameLayout.LayoutParams) getLayoutParams();
        int l = getLeft();
        int t = getTop();
        // Margins change only when they differ, since setLayoutParams requests a new layout.
        // Copying the current left and top into them keeps the position on the next layout pass.
        if(l != mParams.leftMargin || t != mParams.topMargin) {
            mParams.setMargins(getLeft(), getTop(), 0, 0);
            this.setLayoutParams(mParams);
        }
    }

    //控件大小调整
    private void saveViewSize(int width, int height){
        FrameLayout.LayoutParams mParams = (FrameLayout.LayoutParams) getLayoutParams(); //取控件当前的布局参数
        // The child is resized only when this view's own size changed, and it gets the same width
        // and height.
        if(width != mParams.width || height != mParams.height){
            mParams.width = width;
            mParams.height = height;
            this.setLayoutParams(mParams);
            saveChildViewSize(width, height);
        }
    }

    //子控件大小调整
    private void saveChildViewSize(int width, int height) {
        if(getChildrenView() == null) return;
        // The cast requires the child's params to come from this LinearLayout.
        LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) getChildrenView().getLayoutParams(); //取控件当前的布局参数
        if(width != mParams.width || height != mParams.height){
            mParams.width = width;
            mParams.height = height;
            getChildrenView().setLayoutParams(mParams);
        }
    }

    /**
     * 设置表格单元项宽度/高度
     *
     * @param point_start   点触开始/结束坐标点
     */
    private void setFormSettingParam(PointF[] point_start) {
        // 仅在宽度(4)/高度(5)调整模式下处理
        if (touchMode != 4 && touchMode != 5) return;
        // [0] is the column and [1] the row, the same order getCustomFormItemAttribute takes in
        // createCustomFormItem.
        if(touchFormItemPosition == null) return;

        //获取手指实际点触开始和结束坐标
        PointF point_old        = point_start[0];
        PointF point_new        = point_start[1];
        EditorLayout mEditorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        //实际点触触摸点旋转至未旋转状态
        Point viewTouchPointChangeOld = CommonUtils.rotationPoint(new Point(0, 0), new Point(ConversionUtils.MathFloat(point_old.x), ConversionUtils.MathFloat(point_old.y)), -getCustomViewAttribute().getViewDegree());
        Point viewTouchPointChangedNew = CommonUtils.rotationPoint(new Point(0, 0), new Point(ConversionUtils.MathFloat(point_new.x), ConversionUtils.MathFloat(point_new.y)), -getCustomViewAttribute().getViewDegree());

        Point viewEditorPointChanged = CommonUtils.rotationPoint(new Point(0, 0), new Point(mEditorLayout.getWidth(), mEditorLayout.getHeight()), -getCustomViewAttribute().getViewDegree());
        Point viewLeftTopPointChanged = CommonUtils.rotationPoint(new Point(0, 0), new Point(getLeft() + getViewButtonHalfWidth(), getTop() + getViewButtonHalfHeight()), -getCustomViewAttribute().getViewDegree());
        Point viewRightTopPointChanged = CommonUtils.rotationPoint(new Point(0, 0), new Point(getRight() - getViewButtonHalfWidth(), getBottom() - getViewButtonHalfHeight()), -getCustomViewAttribute().getViewDegree());

        // 获取点触开始时子控件宽度/高度
        CustomFormItemAttribute mFormItemAttribute = getCustomFormItemAttribute(touchFormItemPosition[0], touchFormItemPosition[1]);
        if(mFormItemAttribute == null) return;

        int childViewSizeWidth = mFormItemAttribute.getWidth();
        int childViewSizeHeight = mFormItemAttribute.getHeight();
        // 记录点触开始时宽度
        int view_touch_start_w = childViewSizeWidth;

        //最大宽度/高度
        int view_width_max = viewEditorPointChanged.x > 0 ? (viewEditorPointChanged.x - viewLeftTopPointChanged.x) : Math.abs(viewRightTopPointChanged.x);
        int view_height_max = viewEditorPointChanged.y > 0 ? (viewEditorPointChanged.y - viewLeftTopPointChanged.y) : Math.abs(viewRightTopPointChanged.y);

        int col_item_width_new = 0;
        int col_item_height_new = 0;

        //点触结束宽度调整
        if(touchMode == 4) {
            float view_touch_changed_x = Math.abs(viewTouchPointChangeOld.x - viewTouchPointChangedNew.x);// 改变量
            float view_scale = viewTouchPointChangeOld.x > viewTouchPointChangedNew.x ? -1 * view_touch_changed_x : view_touch_changed_x;// 缩放因子
            // The drag is damped to 70 percent: a cell 80 wide dragged 20 to the right becomes 80
            // + 14 = 94, and dragged 20 to the left becomes 66.
            int col_item_width_old = ConversionUtils.MathFloat(childViewSizeWidth + view_scale * 0.7f);
            // 计算单元项新宽度(限制表格宽度)
            col_item_width_new = Math.min(view_width_max - getWidth() + getViewButtonHalfWidth() * 2 + childViewSizeWidth, col_item_width_old);
            col_item_height_new = childViewSizeHeight;
        }

        //点触结束高度调整
        if(touchMode == 5) {
            float view_touch_changed_y = Math.abs(viewTouchPointChangeOld.y - viewTouchPointChangedNew.y);// 改变量
            float view_scale = viewTouchPointChangeOld.y > viewTouchPointChangedNew.y ? -1 * view_touch_changed_y : view_touch_changed_y;// 缩放因子
            int col_item_height_old = ConversionUtils.MathFloat(childViewSizeHeight + view_scale * 0.7f);
            // 计算单元项新高度(限制表格高度)
            col_item_height_new = Math.min(view_height_max - getHeight() + getViewButtonHalfHeight() * 2 + childViewSizeHeight, col_item_height_old);
            col_item_width_new = childViewSizeWidth;
        }

        // 最小值限制
        col_item_height_new = Math.max(col_item_height_new, ConversionUtils.MathFloat(getCustomViewAttribute().getViewScaleMultiple() * 32.0f));
        col_item_width_new  = Math.max(col_item_width_new, ConversionUtils.MathFloat(getCustomViewAttribute().getViewScaleMultiple() * 32.0f) * 2);

        //高度取整
        if(col_item_height_new % getCustomFormAttribute().getRowNumbers() > 0) {
            col_item_height_new -= col_item_height_new % getCustomFormAttribute().getRowNumbers();
        }
        //宽度取整
        if(col_item_width_new % getCustomFormAttribute().getColumnNumbers() > 0) {
            col_item_width_new -= col_item_width_new % getCustomFormAttribute().getColumnNumbers();
        }
        //当宽度和高度未变化则返回
        if(col_item_width_new == view_touch_start_w && col_item_height_new == childViewSizeHeight) return;

        //获取单元格本身
        CustomFormView gridLayout = ((CustomFormView) getChildrenView());
        CustomFormViewItem mNowFormViewItem = gridLayout.getCustomFormViewItem(touchFormItemPosition[0], touchFormItemPosition[1]);

        if(touchMode == 4) {
            mFormItemAttribute.setWidth(col_item_width_new, false);

            // A width change applies to every item in the touched cell's column. The touched item
            // was already set above and is skipped, as are positions with no item.
            for (int row_i = 0; row_i < getCustomFormAttribute().getRowNumbers(); row_i++) {
                int column_i = mFormItemAttribute.getColNum();
                CustomFormViewItem mFormViewItem = ((CustomFormView) getChildrenView()).getCustomFormViewItem(column_i, row_i);
                if(mFormViewItem == null) continue;
                if(mFormViewItem == mNowFormViewItem) continue;
                mFormViewItem.getCustomFormItemAttribute().setWidth(col_item_width_new, false);
            }
        }

        if(touchMode == 5) {
            mFormItemAttribute.setHeight(col_item_height_new, false);
            // A height change applies in the same way to every item in the touched cell's row.
            for (int column_i = 0; column_i < getCustomFormAttribute().getColumnNumbers(); column_i++) {
                int row_i = mFormItemAttribute.getRowNum();
                CustomFormViewItem mFormViewItem = ((CustomFormView) getChildrenView()).getCustomFormViewItem(column_i, row_i);
                if(mFormViewItem == null) continue;
                if(mFormViewItem == mNowFormViewItem) continue;
                mFormViewItem.getCustomFormItemAttribute().setHeight(col_item_height_new, false);
            }
        }

        // The listener is told once, after the whole column or row has been updated.
        if(getICustomViewPropertyChangedListener() != null) getICustomViewPropertyChangedListener().OnFormAttributeChanged();
    }

    /**
     * 创建单元项
     *
     * @param col_num       单元格列数
     * @param row_num       单元格行数
     * @param child_view_w  单元项宽度(值为0时取默认宽度)
     * @param child_view_h  单元项高度(值为0时取默认高度)
     * @param grid_layout   单元项所在的表格控件
     * @param isSetDefault  是否设置默认属性值
     */
    private CustomFormViewItem createCustomFormItem(int col_num, int row_num, int child_view_w, int child_view_h, CustomFormView grid_layout, boolean isSetDefault) {
        GridLayout.LayoutParams mParams_Edit = null;
        //实例化子控件
        CustomFormViewItem mCustomFormViewItem = new CustomFormViewItem(mContext, CustomView.this);

        //取已存在的表格属性
        CustomFormItemAttribute mCustomFormItemAttribute = getCustomFormItemAttribute(col_num, row_num);
        // 当子项属性为null则创建新的属性
        if(mCustomFormItemAttribute == null) mCustomFormItemAttribute = new CustomFormItemAttribute(mCustomAllAttributeManager);

        //初始化字体尺寸
        if(isSetDefault) {
            // The default font size depends on the UI language and the international-edition flag,
            // and is set only when isSetDefault is true.
            mCustomFormItemAttribute.setFontSizeName(LanguageUtils.isChineseLanguage() && !mViewsEditorLayout.getViewsEditorLayoutAttribute().isInternationalEdition() ? "8" : "22");
        }

        int tmp_view_w = child_view_w;
        int tmp_view_h = child_view_h;
        GridLayout.Spec startRow = null;
        GridLayout.Spec startCol = null;
        // 这里处理合并单元项
        if (mCustomFormItemAttribute.isMergedFormViewItem()) {
            int merged_col_num_min = -1;
            int merged_row_num_min = -1;
            // These two end up holding the largest column and row number found in the merged list,
            // skipping null entries.
            for (CustomFormItemAttribute CustomFormItemAttribute_tmp : mCustomFormItemAttribute.getFormItemAttributeList()) {
                if(CustomFormItemAttribute_tmp == null) continue;
                if (merged_col_num_min == -1) merged_col_num_min = CustomFormItemAttribute_tmp.getColNum();
                else merged_col_num_min = Math.max(CustomFormItemAttribute_tmp.getColNum(), merged_col_num_min);

                if (merged_row_num_min == -1) merged_row_num_min = CustomFormItemAttribute_tmp.getRowNum();
                else merged_row_num_min = Math.max(CustomFormItemAttribute_tmp.getRowNum(), merged_row_num_min);

                // 计算合并单元格的高度/宽度总值
                if(col_num == CustomFormItemAttribute_tmp.getColNum()) tmp_view_h += CustomFormItemAttribute_tmp.getHeight();
                if(row_num == CustomFormItemAttribute_tmp.getRowNum()) tmp_view_w += CustomFormItemAttribute_tmp.getWidth();
            }

            // 设置单元项占合并单元项的 列宽/行高
            startRow = GridLayout.spec(row_num, merged_row_num_min - row_num + 1, GridLayout.FILL);
            startCol = GridLayout.spec(col_num, merged_col_num_min - col_num + 1, GridLayout.FILL);
        } else {
            startRow = GridLayout.spec(row_num, 1, GridLayout.FILL);
            startCol = GridLayout.spec(col_num, 1, GridLayout.FILL);
        }

        mParams_Edit = new GridLayout.LayoutParams(startRow, startCol);
        mParams_Edit.setGravity(Gravity.CENTER);

        mCustomFormItemAttribute.setColNum(col_num, false);
        mCustomFormItemAttribute.setRowNum(row_num, false);

        // 初始化单元格宽/高
        int width = child_view_w == 0 ? (ConversionUtils.MathFloat((float) getCustomViewAttribute().getViewStartWidth() / getCustomFormAttribute().getColumnNumbers())) : child_view_w;
        int height = child_view_h == 0 ? (ConversionUtils.MathFloat((float) getCustomViewAttribute().getViewStartHeight() / getCustomFormAttribute().getRowNumbers())) : child_view_h;

        mCustomFormItemAttribute.setWidth(width, false);
        mCustomFormItemAttribute.setHeight(height, false);
        mCustomFormViewItem.setCustomFormItemAttribute(mCustomFormItemAttribute);//设置子控件属性

        // A merged item is laid out at the summed size, while its attribute keeps the single-cell
        // width and height set above.
        if (mCustomFormItemAttribute.isMergedFormViewItem()) {
            mParams_Edit.width = tmp_view_w;
            mParams_Edit.height = tmp_view_h;
        } else {
            mParams_Edit.width = mCustomFormItemAttribute.getWidth();
            mParams_Edit.height = mCustomFormItemAttribute.getHeight();
        }
        mCustomFormViewItem.setMaxWidth(mParams_Edit.width);
        mCustomFormViewItem.setMaxHeight(mParams_Edit.height);
        mCustomFormViewItem.setGravity(Gravity.CENTER);
        grid_layout.addView(mCustomFormViewItem, mParams_Edit);

        //添加单元项属性
        mCustomAllAttributeManager.setCustomFormItemAttribute(col_num, row_num, mCustomFormItemAttribute);

        return mCustomFormViewItem;
    }

}
