package com.ixvodor.views_editor_layout.views.child_view;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;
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

/**
 * Editor child view. Its touch handling here resizes the view, picks form cells and clears the
 * selection state of sibling views in the same EditorLayout.
 */
public class CustomView extends LinearLayout implements ICustomViewPropertyChangedListener {
    private ViewsEditorLayout mViewsEditorLayout;
    /**
     * Resize mode read by setSettingParam: 1 changes width only, 3 height only, 2 both. Any other
     * value leaves both new sizes at 0 before the minimum-size check.
     */
    private int touchMode;                      //记录当前触摸模式

    /**
     * 调整表格的项的选择
     *
     * @param nowPointF 当前点
     * @param isMove    是否移动
     */
    private void checkFormViewItemChoice(PointF nowPointF, boolean isMove) {
        // Only Form views hold a CustomFormView child, so the cast below depends on this early
        // return.
        if (getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Form) return;
        CustomFormView customFormView = (CustomFormView) getChildrenView();
        for (int i = 0; i < customFormView.getChildCount(); i++) {
            View view = customFormView.getChildAt(i);
            if (view instanceof CustomFormViewItem) {
                CustomFormViewItem customFormViewItem = (CustomFormViewItem) view;
                // The touch point is in this view's coordinates. Subtracting the child's offset
                // makes it relative to the form, so the item hit test matches.
                float nowX = nowPointF.x - getChildrenViewLeft(false);
                float nowY = nowPointF.y - getChildrenViewTop(false);
                PointF nowPointFSub = new PointF(nowX, nowY);
                //查找当前项
                if (customFormViewItem.isSelectedView(nowPointFSub)) {
                    // A drag always ends with exactly the hit item selected, whatever the
                    // multiple-choice setting, and returns without invalidating.
                    if (isMove) {//移动,选中的项就是目标项
                        //设置当前项选中
                        customFormViewItem.getCustomFormItemAttribute().setSelected(true, true);
                        //取消其他选中
                        for (int j = 0; j < customFormView.getChildCount(); j++) {
                            View vv = customFormView.getChildAt(j);
                            if (vv instanceof CustomFormViewItem) {
                                if (customFormViewItem != vv) {
                                    ((CustomFormViewItem) vv).getCustomFormItemAttribute().setSelected(false, true);
                                }
                            }
                        }
                        return;
                    } else {
                        // A tap toggles the hit item in multiple-choice mode. In single-choice
                        // mode the hit item becomes the only selected one.
                        if (getCustomFormAttribute().isMultipleChoice()) {//多选
                            //点击的项就是目标项，取反
                            customFormViewItem.getCustomFormItemAttribute().setSelected(!customFormViewItem.getCustomFormItemAttribute().isSelected(), true);
                        } else {//单选
                            //选中当前点击的项
                            customFormViewItem.getCustomFormItemAttribute().setSelected(true, true);
                            //取消其他选中
                            for (int j = 0; j < customFormView.getChildCount(); j++) {
                                View vv = customFormView.getChildAt(j);
                                if (vv instanceof CustomFormViewItem) {
                                    if (customFormViewItem != vv) {
                                        ((CustomFormViewItem) vv).getCustomFormItemAttribute().setSelected(false, true);
                                    }
                                }
                            }
                        }
                    }
                    customFormViewItem.invalidate();
                    return;
                }
            }
        }
        // A drag over no item must still leave one selection, so if none exists the item at (0, 0)
        // is chosen. A tap outside every item changes nothing.
        if (isMove) {//移动没找到目标就应该有一个项选中
            if (customFormView.getCustomFormViewItemSelectedList().size() <= 0) {
                //没有选择的项，就默认选第一项
                CustomFormViewItem customFormViewItem = customFormView.getCustomFormViewItem(0, 0);
                customFormViewItem.getCustomFormItemAttribute().setSelected(true, true);
            }
        }
    }

    /**
     * 设置调整大小相关参数
     *
     * @param pointFS 两个点
     */
    private void setSettingParam(PointF[] pointFS) {
        // Both entries are read, so the array needs at least two points. The offset runs from
        // point1 to point2: x going from 50 to 80 grows the width by 30.
        PointF pointF1 = pointFS[0];
        PointF pointF2 = pointFS[1];
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        int parentViewWidth = editorLayout.getWidth();
        int parentViewHeight = editorLayout.getHeight();

        //旋转后的坐标
        Point rotationPoint1 = CommonUtils.rotationPoint(new Point(0, 0), new Point(ConversionUtils.MathFloat(pointF1.x), ConversionUtils.MathFloat(pointF1.y)), -getCustomViewAttribute().getViewDegree());
        // Like rotationPoint1, every point is rotated by the negative view angle, so offsets and
        // bounds are measured along the view's own unrotated axes.
        Point rotationPoint2 = CommonUtils.rotationPoint(new Point(0, 0), new Point(ConversionUtils.MathFloat(pointF2.x), ConversionUtils.MathFloat(pointF2.y)), -getCustomViewAttribute().getViewDegree());
        Point rotationPointCenter = CommonUtils.rotationPoint(new Point(0, 0), new Point(0, 0), -getCustomViewAttribute().getViewDegree());
        Point rotationPointParentView = CommonUtils.rotationPoint(new Point(0, 0), new Point(parentViewWidth, parentViewHeight), -getCustomViewAttribute().getViewDegree());
        // The view's bounds include the handle buttons. Insetting by half a button gives the
        // corners of the content rectangle.
        Point rotationPointCustomViewTopLeft = CommonUtils.rotationPoint(new Point(0, 0), new Point(getLeft() + getViewButtonHalfWidth(), getTop() + getViewButtonHalfHeight()), -getCustomViewAttribute().getViewDegree());
        Point rotationPointCustomViewBottomRight = CommonUtils.rotationPoint(new Point(0, 0), new Point(getRight() - getViewButtonHalfWidth(), getBottom() - getViewButtonHalfHeight()), -getCustomViewAttribute().getViewDegree());

        int viewStartWidth = getCustomViewAttribute().getViewStartWidth();
        int viewStartHeight = getCustomViewAttribute().getViewStartHeight();

        int newWidth = 0, newHeight = 0;
        //表格外框线宽的一半
        int sub = 0;
        if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
            // A form's outer border reaches half its scaled line width past the cells, so that
            // much is kept out of the available space. When the rotated parent corner lies on the
            // negative side, the bottom-right corner bounds the available size instead of the
            // top-left.
            sub = ConversionUtils.MathFloat(getCustomFormAttribute().getLineWidth() * getCustomViewAttribute().getViewScaleMultiple() / 2);
        }
        //可用宽等于父容器宽减去旋转后的矩形左上点的横坐标（这样就得到了宽）
        int availableWidth = (rotationPointParentView.x > 0 ? (rotationPointParentView.x - rotationPointCustomViewTopLeft.x) : Math.abs(rotationPointCustomViewBottomRight.x)) - sub;
        //可用高等于父容器高减去旋转后的矩形左上点的纵坐标（这样就得到了高）
        int availableHeight = (rotationPointParentView.y > 0 ? (rotationPointParentView.y - rotationPointCustomViewTopLeft.y) : Math.abs(rotationPointCustomViewBottomRight.y)) - sub;
        int minWidth = 0;//最小宽
        int minHeight = 0;//最小高
        //当前宽，最多为四个按钮半宽
        int nowWidth = Math.min(Math.abs(rotationPointCustomViewBottomRight.x - rotationPointCustomViewTopLeft.x), getViewButtonHalfWidth() * 4);
        //当前高，最多为四个按钮半高
        int nowHeight = Math.min(Math.abs(rotationPointCustomViewBottomRight.y - rotationPointCustomViewTopLeft.y), getViewButtonHalfHeight() * 4);
        // The current size used here is capped at four half buttons. With isOverLabelSize off,
        // minWidth and minHeight stay 0, so only availableWidth and availableHeight bound the
        // result.
        if (getCustomViewAttribute().isOverLabelSize()) {//允许超出标签范围时计算最小宽高
            //最小宽 = 当前宽 + 超出父级控件的距离
            minWidth = nowWidth + Math.abs(rotationPointParentView.x > 0 ? rotationPointCustomViewTopLeft.x : (rotationPointParentView.x - rotationPointCustomViewBottomRight.x));
            //最小高 = 当前高 + 超出父级控件的距离
            minHeight = nowHeight + Math.abs(rotationPointParentView.y > 0 ? rotationPointCustomViewTopLeft.y : (rotationPointParentView.y - rotationPointCustomViewBottomRight.y));
        }
        if (touchMode == 1) {//调宽
            // 水平 x 偏移量
            float offsetX = Math.abs(rotationPoint1.x - rotationPoint2.x);
            int w =  ConversionUtils.MathFloat(viewStartWidth + (rotationPoint1.x > rotationPoint2.x ? -1 * offsetX : offsetX));
            // The minimum applies only while the content rectangle spans the rotated origin, that
            // is, while it crosses the parent edge. The result never exceeds availableWidth.
            newWidth = Math.min(availableWidth, (rotationPointParentView.x > 0 && rotationPointCustomViewTopLeft.x < rotationPointCenter.x && rotationPointCustomViewBottomRight.x > rotationPointCenter.x || rotationPointParentView.x < 0 && Math.abs(rotationPointCustomViewTopLeft.x) < Math.abs(rotationPointParentView.x) && Math.abs(rotationPointCustomViewBottomRight.x) > Math.abs(rotationPointParentView.x)) ? Math.max(minWidth, w) : w);
            newHeight = viewStartHeight;
        } else if (touchMode == 3) {//调高
            // 垂直 y 偏移量
            float offsetY = Math.abs(rotationPoint1.y - rotationPoint2.y);
            int h = ConversionUtils.MathFloat(viewStartHeight + (rotationPoint1.y > rotationPoint2.y ? -1 * offsetY : offsetY));
            newHeight = Math.min(availableHeight, (rotationPointParentView.y > 0 && rotationPointCustomViewTopLeft.y < rotationPointCenter.y && rotationPointCustomViewBottomRight.y > rotationPointCenter.y || rotationPointParentView.y < 0 && Math.abs(rotationPointCustomViewTopLeft.y) < Math.abs(rotationPointParentView.y) && Math.abs(rotationPointCustomViewBottomRight.y) > Math.abs(rotationPointParentView.y)) ? Math.max(minHeight, h) : h);
            newWidth = viewStartWidth;
        } else if (touchMode == 2) {//同时调宽高
            // 水平 x 偏移量
            float offsetX = Math.abs(rotationPoint1.x - rotationPoint2.x);
            // 垂直 y 偏移量
            float offsetY = Math.abs(rotationPoint1.y - rotationPoint2.y);
            offsetX = rotationPoint1.x > rotationPoint2.x ? -1 * offsetX : offsetX;
            offsetY = rotationPoint1.y > rotationPoint2.y ? -1 * offsetY : offsetY;
            int w = ConversionUtils.MathFloat(viewStartWidth + offsetX);
            newWidth = Math.min(availableWidth, (rotationPointParentView.x > 0 && rotationPointCustomViewTopLeft.x < rotationPointCenter.x && rotationPointCustomViewBottomRight.x > rotationPointCenter.x || rotationPointParentView.x < 0 && Math.abs(rotationPointCustomViewTopLeft.x) < Math.abs(rotationPointParentView.x) && Math.abs(rotationPointCustomViewBottomRight.x) > Math.abs(rotationPointParentView.x)) ? Math.max(minWidth, w) : w);
            int h = ConversionUtils.MathFloat(viewStartHeight + offsetY);
            newHeight = Math.min(availableHeight, (rotationPointParentView.y > 0 && rotationPointCustomViewTopLeft.y < rotationPointCenter.y && rotationPointCustomViewBottomRight.y > rotationPointCenter.y || rotationPointParentView.y < 0 && Math.abs(rotationPointCustomViewTopLeft.y) < Math.abs(rotationPointParentView.y) && Math.abs(rotationPointCustomViewBottomRight.y) > Math.abs(rotationPointParentView.y)) ? Math.max(minHeight, h) : h);
        }
        // Images, stickers and QR/DM codes keep their original proportion. If the height hit its
        // limit, the width follows the height; otherwise the height follows the width. For
        // example, proportion 2 and width 300 give height 150.
        if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Image || getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Sticker || (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code && (getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode || getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.DMCode))) {
            if (newHeight == availableHeight) {
                if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Sticker) {
                    newWidth = ConversionUtils.MathFloat(newHeight * getCustomStickerAttribute().getImageOriginalProportion());
                } else {
                    newWidth = ConversionUtils.MathFloat(newHeight * getCustomImageAttribute().getImageOriginalProportion());
                }
            } else {
                if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Sticker) {
                    newHeight = ConversionUtils.MathFloat(newWidth / getCustomStickerAttribute().getImageOriginalProportion());
                } else {
                    newHeight = ConversionUtils.MathFloat(newWidth / getCustomImageAttribute().getImageOriginalProportion());
                }
            }
        }
        // Line views whose rect type is neither Rectangle nor RoundRectangle also keep a fixed
        // proportion. It is taken from the sticker attribute in one branch and from the image
        // attribute in the other.
        if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Line) {
            EditorEnum.RectType rectType = getCustomLineAttribute().getRectType();
            if (rectType != null && EditorEnum.RectType.RoundRectangle != rectType && EditorEnum.RectType.Rectangle != rectType) {
                if (newHeight == availableHeight) {
                    newWidth = ConversionUtils.MathFloat(newHeight * getCustomStickerAttribute().getImageOriginalProportion());
                } else {
                    newHeight = ConversionUtils.MathFloat(newWidth / getCustomImageAttribute().getImageOriginalProportion());
                }
            }
        }
        int measuredHeight = newHeight;
        //文本按最大宽度测量高度
        if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text) {

            // Text height comes from wrapping the text at the new width, not from the drag.
            // size[1] is that wrapped height.
            int[] size = CommonUtils.getPaintMeasureTextSizeByMaxWidth(getCustomTextAttribute().getTextString(), getCustomTextAttribute().isShowTextByVertical(), getCustomTextAttribute().getTextPaint(), newWidth);
            measuredHeight = size[1];
        }
        if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code && getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.PDFCode) {
            // PDF codes derive their height from the width using the image proportion, which
            // replaces the dragged height.
            measuredHeight = ConversionUtils.MathFloat(newWidth / getCustomImageAttribute().getImageOriginalProportion());
        }
        int[] sizes = checkViewMinWidthHeight(newWidth, measuredHeight);
        if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
            // Smallest cell size at the current scale, 64 by 32 at scale 1.
            int fWidth = ConversionUtils.MathFloat(getCustomViewAttribute().getViewScaleMultiple() * 32f * 2);
            int fHeight = ConversionUtils.MathFloat(getCustomViewAttribute().getViewScaleMultiple() * 32f);
            // Here columnNumbers holds the row count and rowNumbers holds the column count. They
            // are the divisors for the height and width changes.
            int columnNumbers = getCustomFormAttribute().getRowNumbers();
            int rowNumbers = getCustomFormAttribute().getColumnNumbers();
            if (touchMode == 1) {
                // When shrinking, columns whose first-row cell is already at the minimum width are
                // left out of the divisor. If every column is, the width reverts to the start
                // width.
                if (sizes[0] < getCustomViewAttribute().getViewStartWidth()) {
                    for (int i = 0; i < getCustomFormAttribute().getColumnNumbers(); i++) {
                        int wFormItem = getCustomFormItemAttribute(i, 0).getWidth();
                        if (wFormItem <= fWidth) {
                            rowNumbers--;
                        }
                    }
                    if (rowNumbers == 0) {
                        rowNumbers = getCustomFormAttribute().getColumnNumbers();
                        sizes[0] = getCustomViewAttribute().getViewStartWidth();
                    }
                }
            }
            if (touchMode == 3) {
                if (sizes[1] < getCustomViewAttribute().getViewStartHeight()) {
                    for (int i = 0; i < getCustomFormAttribute().getRowNumbers(); i++) {
                        int hFormItem = getCustomFormItemAttribute(0, i).getHeight();
                        if (hFormItem <= fHeight) {
                            columnNumbers--;
                        }
                    }
                    if (columnNumbers == 0) {
                        columnNumbers = getCustomFormAttribute().getRowNumbers();
                        sizes[1] = getCustomViewAttribute().getViewStartHeight();
                    }
                }
            }

            //总宽度取列数的整数倍
            if (sizes[0] % rowNumbers > 0) {
                // Rounding down to a multiple lets every counted column take the same change.
                sizes[0] = sizes[0] - sizes[0] % rowNumbers;
            }
            //总高度取行数的整数倍
            if (sizes[1] % columnNumbers > 0) {
                sizes[1] = sizes[1] - sizes[1] % columnNumbers;
            }
            // For example, width 310 over 3 columns rounds to 309, and with start width 300 each
            // cell grows by 3.
            int sizeW = (sizes[0] - getCustomViewAttribute().getViewStartWidth()) / rowNumbers;
            int sizeH = (sizes[1] - getCustomViewAttribute().getViewStartHeight()) / columnNumbers;

            CustomFormView customFormView = (CustomFormView) getChildrenView();
            for (int row = 0; row < getCustomFormAttribute().getRowNumbers(); row++) {
                for (int col = 0; col < getCustomFormAttribute().getColumnNumbers(); col++) {
                    CustomFormViewItem customFormViewItem = customFormView.getCustomFormViewItem(col, row);
                    if (customFormViewItem != null) {
                        CustomFormItemAttribute customFormItemAttribute = customFormViewItem.getCustomFormItemAttribute();
                        if (touchMode == 1) {
                            int cWidth = customFormItemAttribute.getWidth() + sizeW;
                            // Shrinking never takes a cell below the minimum, so the cells can add
                            // up to more than sizes[0].
                            if (sizeW < 0)
                                cWidth = Math.max(cWidth, fWidth);
                            customFormViewItem.getCustomFormItemAttribute().setWidth(cWidth, false);
                        }
                        if (touchMode == 3) {
                            int cHeight = customFormItemAttribute.getHeight() + sizeH;
                            if (sizeH < 0)
                                cHeight = Math.max(cHeight, fHeight);
                            customFormViewItem.getCustomFormItemAttribute().setHeight(cHeight, false);
                        }
                    }
                }
            }
        }
        // The code and form callbacks run after setViewSize, so they see the new size.
        setViewSize(sizes[0], sizes[1], true);
        if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code) {
            OnCodeAttributeChanged();
        }
        if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
            OnFormAttributeChanged();
        }
        // A mirror-selected view passes its final size to every other view that has the same
        // non-empty mirror id and is not mirror-selected. Among those, only Code views get a code
        // refresh.
        if (!(getCustomViewAttribute().getMirrorId().isEmpty()) && getCustomViewAttribute().isMirrorSelected()) {
            for (int j = 0; j < editorLayout.getChildCount(); j++) {
                View vieww = editorLayout.getChildAt(j);
                if (vieww instanceof CustomView) {
                    CustomView customView2 = (CustomView) vieww;
                    if (customView2.getCustomViewAttribute().getMirrorId().equals(getCustomViewAttribute().getMirrorId()) && !customView2.getCustomViewAttribute().isMirrorSelected()) {
                        customView2.setViewSize(sizes[0], sizes[1], true);
                        if (customView2.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code) {
                            customView2.OnCodeAttributeChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * 所有其他的view获取焦点取消
     */
    private void setAllOtherCustomViewNoFocus() {
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        for (int i = 0; i < editorLayout.getChildCount(); i++) {
            View vv = editorLayout.getChildAt(i);
            if (vv instanceof CustomView) {
                if (vv != this) {
                    CustomView customView = (CustomView) vv;
                    // Removing the pending single-tap runnable stops a delayed tap on another view
                    // from firing after this view takes over.
                    if (customView.getSingleTapRunnable() != null) {
                        customView.getSingleTapHandler().removeCallbacks(customView.getSingleTapRunnable());
                    }
                    // Other views lose their selection outline, while this view's own state is
                    // left unchanged.
                    if (customView.getCustomViewAttribute().isShowLine()) {
                        customView.getCustomViewAttribute().setShowLine(false);
                    }
                }
            }
        }
    }

}
