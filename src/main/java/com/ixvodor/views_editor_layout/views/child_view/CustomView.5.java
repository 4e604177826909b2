package com.ixvodor.views_editor_layout.views.child_view;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewPropertyChangedListener;
import com.ixvodor.views_editor_layout.layouts.EditorLayout;
import com.ixvodor.views_editor_layout.utils.CommonUtils;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormItemAttribute;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormViewItem;
import java.util.List;

//View编辑控制
public class CustomView extends LinearLayout implements ICustomViewPropertyChangedListener {

    private CustomAllAttributeManager mCustomAllAttributeManager;//全部属性管理
    /**
     * Content width, used both to clamp movement and to center the content rectangle inside this
     * view.
     */
    private int viewRectMaxWidth;//子内容矩形宽度
    private int viewRectMaxHeight;//子内容矩形高度
    private ViewsEditorLayout mViewsEditorLayout;//所属编辑布局

    /**
     * Selects which origin checkViewMaxWidth and checkViewMaxHeight rotate.
     */
    private boolean isInitView;//此View是否属于初始化View

    /**
     * 控制View移动
     *
     * @param offsetX 相对于原View中心坐标的x值偏移量
     * @param offsetY 相对于原View中心坐标的y值偏移量
     */
    public void moveViewByCenterOffset(float offsetX, float offsetY) {
        //跳过不符合条件的View
        if (getChildrenView() == null) return;
        //行列线偏移值
        int offsetValue = 0;
        //View中心
        float centerPointX = getCustomViewAttribute().getViewCenterPoint()[0] + offsetX;
        float centerPointY = getCustomViewAttribute().getViewCenterPoint()[1] + offsetY;

        // The view is shifted by the raw offset first, so the label-size check on the next line
        // sees the new, unclamped position. The clamped center is applied afterwards through
        // setViewLocation.
        setLeft(ConversionUtils.MathFloat(getLeft() + offsetX));
        setTop(ConversionUtils.MathFloat(getTop() + offsetY));

        // Clamping runs only when multi-select is off and the view is not over the label size.
        // Otherwise the center may leave the usable region.
        checkViewIsOverLabelSize();
        //仅限单选并且未超出标签尺寸的View
        if (!(mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple() || getCustomViewAttribute().isOverLabelSize())) {
            //表单需计入行列线宽
            if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
                //根据表单线宽计算偏移值
                offsetValue = ConversionUtils.MathFloat(getCustomFormAttribute().getLineWidth() * getCustomViewAttribute().getViewScaleMultiple() / 2f);
            }
            //X轴 左侧最小值
            if (centerPointX < ConversionUtils.MathFloat(viewRectMaxWidth / 2f) + offsetValue) {
                // Keeps the content rectangle, plus half a form line, inside the usable region.
                // Example: viewRectMaxWidth 100, line width 2, scale 3 gives offsetValue 2*3/2 =
                // 3, so the center x stays at 53 or more.
                centerPointX = ConversionUtils.MathFloat(viewRectMaxWidth / 2f) + offsetValue;
            }
            //Y轴 顶侧最小值
            if (centerPointY < ConversionUtils.MathFloat(viewRectMaxHeight / 2f) + offsetValue) {
                centerPointY = ConversionUtils.MathFloat(viewRectMaxHeight / 2f) + offsetValue;
            }

            //X轴 右侧最大值
            if (centerPointX >
                    ConversionUtils.MathFloat(mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getUsableRegion().width() - viewRectMaxWidth / 2f) - offsetValue) {
                // The right and bottom limits are checked after the left and top ones. If the
                // region is narrower than the content, this upper limit is the value kept.
                // Example: usable width 400, content width 100, offsetValue 3 gives a maximum
                // center x of 400-50-3 = 347.
                centerPointX = ConversionUtils.MathFloat(mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getUsableRegion().width() - viewRectMaxWidth / 2f) - offsetValue;
            }
            //Y轴 底侧最大值
            if (centerPointY > ConversionUtils.MathFloat(mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getUsableRegion().height() - viewRectMaxHeight / 2f) - offsetValue)
                centerPointY = ConversionUtils.MathFloat(mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getUsableRegion().height() - viewRectMaxHeight / 2f) - offsetValue;

            Log.i("LineView", "offsetValue:" + offsetValue);
            Log.i("LineView", "centerPointX:" + centerPointX + " centerPointY:" + centerPointY);
        }
        //更换View位置
        setViewLocation(new PointF(centerPointX, centerPointY));
    }

    /**
     * 将View移动到中心坐标
     *
     * @param centerPoint 目标中心坐标
     */
    public void moveViewByCenterPoint(PointF centerPoint) {
        // Converts an absolute target center into an offset from the current center, so the same
        // clamping rules apply.
        moveViewByCenterOffset(centerPoint.x - getCustomViewAttribute().getViewCenterPoint()[0], centerPoint.y - getCustomViewAttribute().getViewCenterPoint()[1]);
    }
    
    /**
     * 获取此View子内容矩形
     */
    public RectF getViewRectF() {
        // The content rectangle is centered inside this view and expressed in parent coordinates.
        int leftX = getChildrenViewLeft(false);
        int topY = getChildrenViewTop(false);
        return new RectF(leftX, topY, leftX + viewRectMaxWidth, topY + viewRectMaxHeight);
    }

    /**
     * 获取目标View子内容左侧位置
     *
     * @param withPadding true:相对自身 false:相对父容器
     */
    public int getChildrenViewLeft(boolean withPadding) {
        int viewLeft = 0;
        if (!withPadding) viewLeft += getLeft();
        // Centers the content horizontally. Example: view width 120 and content width 100 give 10,
        // plus getLeft() when withPadding is false.
        viewLeft += ConversionUtils.MathFloat((getWidth() - viewRectMaxWidth) / 2f);
        return viewLeft;
    }

    /**
     * 获取目标View子内容顶部位置
     *
     * @param withPadding true:相对自身 false:相对父容器
     */
    public int getChildrenViewTop(boolean withPadding) {
        int viewTop = 0;
        if (!withPadding) viewTop += getTop();
        viewTop += ConversionUtils.MathFloat((getHeight() - viewRectMaxHeight) / 2f);
        return viewTop;
    }

    /**
     * 执行表格视图具体条目 合并项目
     *
     * @param mergeAfter 合并后事件
     * @param noSelected 未选择项目事件
     * @param noFiltered 无可合并项目事件
     */
    public void doMergeFormViewItem(Runnable mergeAfter, Runnable noSelected, Runnable noFiltered) {
        //只有视图为表单时才会成立
        if (getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Form) return;
        List<CustomFormViewItem> selectedFormViewItemList = ((CustomFormView) getChildrenView()).getCustomFormViewItemSelectedList();
        // A merge needs at least two selected cells. With zero or one, noSelected runs and nothing
        // changes.
        if (selectedFormViewItemList.size() <= 1) {
            if (noSelected != null) noSelected.run();
            return;
        }
        //合并区域起止行列
        int startX = -1, startY = -1, endX = -1, endY = -1;
        //对当前选中部分进行范围筛选 以及 是否全部选中
        for (CustomFormViewItem formViewItem : selectedFormViewItemList) {
            CustomFormItemAttribute customFormItemAttribute = formViewItem.getCustomFormItemAttribute();

            // -1 means a bound is not yet set. The first selected cell sets all four bounds, and
            // later cells only widen them.
            if (startX == -1) startX = customFormItemAttribute.getColNum();
            else startX = Math.min(customFormItemAttribute.getColNum(), startX);
            if (startY == -1) startY = customFormItemAttribute.getRowNum();
            else startY = Math.min(customFormItemAttribute.getRowNum(), startY);
            if (endX == -1) endX = customFormItemAttribute.getColNum();
            else endX = Math.max(customFormItemAttribute.getColNum(), endX);
            if (endY == -1) endY = customFormItemAttribute.getRowNum();
            else endY = Math.max(customFormItemAttribute.getRowNum(), endY);

            // A selected cell that is already merged widens the box to every cell it covers. Null
            // entries in its list are skipped.
            if (customFormItemAttribute.isMergedFormViewItem())
                for (CustomFormItemAttribute formItemAttribute : customFormItemAttribute.getFormItemAttributeList()) {
                    if (formItemAttribute == null) continue;
                    startX = Math.min(formItemAttribute.getColNum(), startX);
                    startY = Math.min(formItemAttribute.getRowNum(), startY);
                    endX = Math.max(formItemAttribute.getColNum(), endX);
                    endY = Math.max(formItemAttribute.getRowNum(), endY);
                }
        }

        //遍历框架内容筛选是否在选区内 以及筛选后是否全部选中
        CustomFormView gridLayout = (CustomFormView) getChildrenView();
        // Every cell inside the box must be usable. A merged cell must be selected, and a hidden
        // cell must belong to some selected merged cell. Otherwise noFiltered runs before anything
        // is changed.
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            CustomFormViewItem customFormViewItem = (CustomFormViewItem) gridLayout.getChildAt(i);
            CustomFormItemAttribute customFormItemAttribute = customFormViewItem.getCustomFormItemAttribute();

            //筛选选区
            if (customFormItemAttribute.getColNum() < startX || customFormItemAttribute.getColNum() > endX || customFormItemAttribute.getRowNum() < startY || customFormItemAttribute.getRowNum() > endY) {
                continue;
            }
            //判断是否被筛选全选
            if (customFormItemAttribute.isMergedFormViewItem()) {
                //存在未选中已合并的单元
                if (!customFormItemAttribute.isSelected()) {
                    if (noFiltered != null) noFiltered.run();
                    return;
                }
            } else {
                //与范围内可合并项目 共计数量 全部选中判断
                if (customFormViewItem.getVisibility() == View.GONE) {
                    // A GONE cell has been absorbed by a merge, so it counts only if a selected
                    // merged cell lists its row and column.
                    boolean hasMergedFormViewItem = false;
                    for (CustomFormViewItem mergedFormViewItem : ((CustomFormView) getChildrenView()).getCustomFormViewItemSelectedList()) {
                        if (!mergedFormViewItem.getCustomFormItemAttribute().isMergedFormViewItem()) continue;
                        for (CustomFormItemAttribute mergedFormViewItemAttribute : mergedFormViewItem.getCustomFormItemAttribute().getFormItemAttributeList())
                            if (mergedFormViewItemAttribute.getColNum() == customFormItemAttribute.getColNum() &&
                                    mergedFormViewItemAttribute.getRowNum() == customFormItemAttribute.getRowNum()) {
                                hasMergedFormViewItem = true;
                                break;
                            }
                        if (hasMergedFormViewItem) break;
                    }
                    //不成立则返回
                    if (!hasMergedFormViewItem) {
                        if (noFiltered != null) noFiltered.run();
                        return;
                    }
                }
            }
        }
        //消除合并项目
        doSplitFormViewItem(null, null);

        //执行单元格合并
        CustomFormViewItem executorView = ((CustomFormView) getChildrenView()).getCustomFormViewItem(startX, startY);
        // The top-left cell of the box becomes the merged cell. Existing merges were split just
        // above, so it starts as a single cell.
        CustomFormItemAttribute executorViewAttribute = executorView.getCustomFormItemAttribute();
        int rowSpecSize = endY - startY + 1;
        int columnSpecSize = endX - startX + 1;
        // One slot for every cell in the box except the executor. Example: 3 columns by 2 rows
        // gives 5 slots. If a cell lookup returns null, the trailing slots stay null.
        CustomFormItemAttribute[] formViewItemAttributeArray = new CustomFormItemAttribute[columnSpecSize * rowSpecSize - 1];
        int width = executorViewAttribute.getWidth();
        int height = executorViewAttribute.getHeight();
        int height_i = 0;

        for (int y = startY; y < endY + 1; y++) {
            for (int x = startX; x < endX + 1; x++) {
                //通过处理坐标寻找当前视图在gridLayout的子View
                CustomFormViewItem gridViewItem = gridLayout.getCustomFormViewItem(x, y);
                // The executor keeps its own text and style. The other cells are cleared, take its
                // style and data-source range, and are hidden.
                if (gridViewItem == null || gridViewItem == executorView) continue;
                CustomFormItemAttribute customFormItemAttribute = gridViewItem.getCustomFormItemAttribute();

                //其他项置空
                customFormItemAttribute.setText("");
                //样式继承
                customFormItemAttribute.setBold(executorViewAttribute.isBold());
                customFormItemAttribute.setItalic(executorViewAttribute.isItalic());
                customFormItemAttribute.setDeleteLine(executorViewAttribute.isDeleteLine());
                customFormItemAttribute.setUnderLine(executorViewAttribute.isUnderLine());
                customFormItemAttribute.setFontName(executorViewAttribute.getFontName());
                customFormItemAttribute.setFontSizeName(executorViewAttribute.getFontSizeName());
                customFormItemAttribute.setHorizontalAlign(executorViewAttribute.getHorizontalAlign());
                customFormItemAttribute.setVerticalAlign(executorViewAttribute.getVerticalAlign());
                //数据源属性继承
                customFormItemAttribute.setDataSourceStartNum(executorViewAttribute.getDataSourceStartNum());
                customFormItemAttribute.setDataSourceEndNum(executorViewAttribute.getDataSourceEndNum());
                //合并后作为非合并项目等待处理
                customFormItemAttribute.setSelected(false, true);
                //添加到子项信息列表
                formViewItemAttributeArray[height_i] = customFormItemAttribute;

                //其他项隐藏
                gridViewItem.setVisibility(View.GONE);
                //累计宽高
                height_i++;
                // Width adds up only along the first row and height only down the first column.
                // Example: cells of 40 wide in 3 columns give 40+40+40 = 120.
                if (y == startY) width += customFormItemAttribute.getWidth();
                if (x == startX) height += customFormItemAttribute.getHeight();
            }
        }
        ViewGroup.LayoutParams params = executorView.getLayoutParams();
        GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) params;

        // The executor spans the whole box in the GridLayout. The hidden cells stay in place and
        // are listed for a later split.
        layoutParams.rowSpec = GridLayout.spec(startY, rowSpecSize, GridLayout.FILL);
        layoutParams.columnSpec = GridLayout.spec(startX, columnSpecSize, GridLayout.FILL);
        layoutParams.width = width;
        layoutParams.height = height;
        executorView.setMaxWidth(layoutParams.width);
        executorView.setMaxHeight(layoutParams.height);
        executorView.setLayoutParams(layoutParams);

        // The merged cell stays selected. mergeAfter runs only after a successful merge.
        executorViewAttribute.setSelected(true, true);
        executorView.getCustomFormItemAttribute().setFormItemAttributeList(formViewItemAttributeArray);

        if (mergeAfter != null) mergeAfter.run();
    }

    /**
     * 执行表格视图具体条目 拆分项目
     *
     * @param splitAfter 拆分后事件
     * @param noSelected 未选择项目事件
     */
    public void doSplitFormViewItem(Runnable splitAfter, Runnable noSelected) {
        //只有视图为表单时才会成立
        if (getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Form) return;
        List<CustomFormViewItem> selectedFormViewItemList = ((CustomFormView) getChildrenView()).getCustomFormViewItemSelectedList();
        // An empty selection reports noSelected.
        if (selectedFormViewItemList.size() < 1) {
            if (noSelected != null) noSelected.run();
            return;
        }
        // hasSplit is set only when a selected cell was actually merged. A selection with no
        // merged cells also reports noSelected.
        boolean hasSplit = false;
        for (CustomFormViewItem mergedFormViewItem : selectedFormViewItemList) {
            //判断是否合并项目
            if (!mergedFormViewItem.getCustomFormItemAttribute().isMergedFormViewItem()) continue;
            //还原合并前状态
            for (CustomFormItemAttribute customFormItemAttribute : mergedFormViewItem.getCustomFormItemAttribute().getFormItemAttributeList()) {
                // Null slots left by the merge are skipped.
                if (customFormItemAttribute == null) continue;
                CustomFormViewItem gridViewItem = ((CustomFormView) getChildrenView()).getCustomFormViewItem(customFormItemAttribute.getColNum(), customFormItemAttribute.getRowNum());
                if (gridViewItem == null) continue;
                ViewGroup.LayoutParams params = gridViewItem.getLayoutParams();
                GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) params;

                layoutParams.rowSpec = GridLayout.spec(customFormItemAttribute.getRowNum(), 1, GridLayout.FILL);
                layoutParams.columnSpec = GridLayout.spec(customFormItemAttribute.getColNum(), 1, GridLayout.FILL);
                // Each restored cell returns to a 1x1 span at its own row and column, sized from
                // its current view size.
                layoutParams.width = gridViewItem.getWidth();
                layoutParams.height = gridViewItem.getHeight();
                gridViewItem.setMaxWidth(layoutParams.width);
                gridViewItem.setMaxHeight(layoutParams.height);
                gridViewItem.setLayoutParams(layoutParams);
                //将内部子项都重置数据源位置
                gridViewItem.getCustomViewDataSourceAttribute().setDataSourcePath("");
                gridViewItem.getCustomViewDataSourceAttribute().setDataSourceSheetNum(1);
                gridViewItem.getCustomViewDataSourceAttribute().setDataSourceStartNum(1);
                gridViewItem.getCustomViewDataSourceAttribute().setDataSourceEndNum(1);
                gridViewItem.getCustomViewDataSourceAttribute().setDataSourceColNum(1);
                //单元选中状态重置
                customFormItemAttribute.setSelected(false, true);
                //显示子项
                gridViewItem.setVisibility(View.VISIBLE);
            }
            // The former merged cell shrinks back to 1x1 using the width and height stored in its
            // attribute. It stays selected and its list of covered cells is cleared.
            ViewGroup.LayoutParams params = mergedFormViewItem.getLayoutParams();
            GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) params;

            layoutParams.rowSpec = GridLayout.spec(mergedFormViewItem.getCustomFormItemAttribute().getRowNum(), 1, GridLayout.FILL);
            layoutParams.columnSpec = GridLayout.spec(mergedFormViewItem.getCustomFormItemAttribute().getColNum(), 1, GridLayout.FILL);
            layoutParams.width = mergedFormViewItem.getCustomFormItemAttribute().getWidth();
            layoutParams.height = mergedFormViewItem.getCustomFormItemAttribute().getHeight();
            mergedFormViewItem.setMaxWidth(layoutParams.width);
            mergedFormViewItem.setMaxHeight(layoutParams.height);
            mergedFormViewItem.setLayoutParams(layoutParams);
            mergedFormViewItem.getCustomFormItemAttribute().setSelected(true, true);
            mergedFormViewItem.getCustomFormItemAttribute().setFormItemAttributeList(null);
            hasSplit = true;
        }

        if (hasSplit) {
            if (splitAfter != null) splitAfter.run();
        } else {
            if (noSelected != null) noSelected.run();
        }
    }
 
    /**
     * 执行属性克隆
     */
    public CustomAllAttributeManager doCloneAllAttribute() {
        // Hands out the manager's Clone() result rather than the field itself.
        return mCustomAllAttributeManager.Clone();
    }

    /**
     * 检查视图最大相对X坐标
     */
    public int checkViewMaxWidth() {
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        //重新锚定参考中心
        Point referenceCenterPoint = CommonUtils.rotationPoint(new Point(0, 0), new Point(editorLayout.getWidth(), editorLayout.getHeight()), -getCustomViewAttribute().getViewDegree());
        // The editor's far corner is rotated by the negative view angle. Any negative coordinate
        // becomes an offset that moves both points into the positive quadrant.
        Point rotationPoint_customView;
        int offsetX = 0, offsetY = 0;
        offsetX = referenceCenterPoint.x < 0 ? Math.abs(referenceCenterPoint.x) : 0;
        offsetY = referenceCenterPoint.y < 0 ? Math.abs(referenceCenterPoint.y) : 0;
        // An initial view, or one without a left-top point, uses its raw left and top. Otherwise
        // the left-top point is added. The button half-size is subtracted only when the mirror id
        // is empty.
        if (isInitView || getViewLeftTopPoint() == null) {
            rotationPoint_customView = CommonUtils.rotationPoint(new Point(0, 0), new Point(getLeft(), getTop()), -getCustomViewAttribute().getViewDegree());
        } else {
            if (!getCustomViewAttribute().getMirrorId().isEmpty())
                rotationPoint_customView = CommonUtils.rotationPoint(new Point(0, 0), new Point(getLeft() + getViewLeftTopPoint().x, getTop() + getViewLeftTopPoint().y), -getCustomViewAttribute().getViewDegree());
            else
                rotationPoint_customView = CommonUtils.rotationPoint(new Point(0, 0), new Point(getLeft() + getViewLeftTopPoint().x - getViewButtonHalfWidth(), getTop() + getViewLeftTopPoint().y - getViewButtonHalfHeight()), -getCustomViewAttribute().getViewDegree());
        }
        rotationPoint_customView.set(rotationPoint_customView.x + offsetX, rotationPoint_customView.y + offsetY);
        referenceCenterPoint.set(Math.abs(referenceCenterPoint.x), Math.abs(referenceCenterPoint.y));
        // Remaining width is the rotated reference x minus the view's rotated x and half a button.
        // Example: angle 0, initial view at left 30, half button 10 gives width - 40. When the
        // rotated x equals minus half a button, the full reference x is returned.
        return referenceCenterPoint.x - (rotationPoint_customView.x != -getViewButtonHalfWidth() ? rotationPoint_customView.x + getViewButtonHalfWidth() : 0);
    }

    /**
     * 检查视图最大相对Y坐标
     */
    public int checkViewMaxHeight() {
        // Same steps as checkViewMaxWidth, using y, height and the button half-height.
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        //重新锚定参考中心
        Point referenceCenterPoint = CommonUtils.rotationPoint(new Point(0, 0), new Point(editorLayout.getWidth(), editorLayout.getHeight()), -getCustomViewAttribute().getViewDegree());
        Point rotationPoint_customView;
        int offsetX = 0, offsetY = 0;
        offsetX = referenceCenterPoint.x < 0 ? Math.abs(referenceCenterPoint.x) : 0;
        offsetY = referenceCenterPoint.y < 0 ? Math.abs(referenceCenterPoint.y) : 0;
        if (isInitView || getViewLeftTopPoint() == null) {
            rotationPoint_customView = CommonUtils.rotationPoint(new Point(0, 0), new Point(getLeft(), getTop()), -getCustomViewAttribute().getViewDegree());
        } else {
            if (!getCustomViewAttribute().getMirrorId().isEmpty())
                rotationPoint_customView = CommonUtils.rotationPoint(new Point(0, 0), new Point(getLeft() + getViewLeftTopPoint().x, getTop() + getViewLeftTopPoint().y), -getCustomViewAttribute().getViewDegree());
            else
                rotationPoint_customView = CommonUtils.rotationPoint(new Point(0, 0), new Point(getLeft() + getViewLeftTopPoint().x - getViewButtonHalfWidth(), getTop() + getViewLeftTopPoint().y - getViewButtonHalfHeight()), -getCustomViewAttribute().getViewDegree());
        }
        rotationPoint_customView.set(rotationPoint_customView.x + offsetX, rotationPoint_customView.y + offsetY);
        referenceCenterPoint.set(Math.abs(referenceCenterPoint.x), Math.abs(referenceCenterPoint.y));
        return referenceCenterPoint.y - (rotationPoint_customView.y != -getViewButtonHalfHeight() ? rotationPoint_customView.y + getViewButtonHalfHeight() : 0);
    }
}
