/*
 * Restores a saved attribute snapshot onto a view in the editor and then repairs the editor's
 * state around that view. applyAttributes loads a CustomAllAttributeManager into a CustomView and
 * copies the selection outline to views that share its mirror id. It then runs a refresh specific
 * to the view type, and most types end by restoring the snapshot's size and centre a frame later.
 * changeMultipleViewsAttributes clears outlines when single selection finds more than one outlined
 * view. doMergeFormViewItem and doSplitFormViewItem rebuild the GridLayout spans of form cells
 * from each cell's merge list, and applyAttributes posts them after the cells have been refreshed.
 */
package com.ixvodor.views_editor_layout.undoRedo;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridLayout;

import com.base.model.datafactory.FontDataFactory;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewEventChangedListener;
import com.ixvodor.views_editor_layout.layouts.EditorLayout;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormItemAttribute;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormViewItem;

import java.util.ArrayList;
import java.util.List;

public class CommandUtils {

    public static void applyAttributes(CustomView customView, CustomAllAttributeManager customAllAttributeManager, ViewsEditorLayout viewsEditorLayout, ICustomViewEventChangedListener iCustomViewEventChangedListener, boolean isEditorAttribute) {
        //调用工厂方法刷新界面
        float[] viewCenterPoints = customAllAttributeManager.getCustomViewAttribute().getViewCenterPoint();
        // The centre and the starting size are read from the snapshot before
        // updateManagerAttribute runs, so the deferred restores below use the snapshot's geometry
        // even if applying attributes or reloading text changes the view's size; the centre array
        // needs at least two entries.
        PointF pointF = new PointF(viewCenterPoints[0], viewCenterPoints[1]);
        int oldWidth = customAllAttributeManager.getCustomViewAttribute().getViewStartWidth();
        int oldHeight = customAllAttributeManager.getCustomViewAttribute().getViewStartHeight();

        if (customAllAttributeManager.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text) {
            //处理文本算法调整大小变小的bug
            customView.setCopyView(true);
            // These flags are set before updateManagerAttribute so the update itself already runs
            // with them; the font callback below sets them again because it may run after other
            // code has cleared them.
            customView.setPreserveLoadedTextSize(true);
        }

        customView.updateManagerAttribute(customAllAttributeManager);
        // The listener is attached to whatever manager the view holds after the update, not to the
        // snapshot object passed in.
        customView.getCustomAllAttributeManager().setICustomViewEventChangedListener(iCustomViewEventChangedListener);
        if (isEditorAttribute)
        {
            // Editor-driven applies always show the outline; otherwise the outline state comes
            // from the snapshot.
            customView.getCustomViewAttribute().setShowLine(true);
        }

        //如果该章节存在着镜像缩放的关系，需要重新刷新其他镜像缩放的章节
        String mirrorZoomId = customView.getCustomViewAttribute().getMirrorId();
        // TextUtils.isEmpty is true for both null and "", so views without a mirror id skip the
        // sync completely.
        if (!TextUtils.isEmpty(mirrorZoomId)) {
            // A copy of the children is walked, so any change to the child order made inside the
            // loop cannot change which views are visited.
            List<View> editorChildren = new ArrayList<>();
            for (int i = 0; i < viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++)
                editorChildren.add(viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i));
            for (View childView : editorChildren) {
                if (childView instanceof CustomView) {
                    CustomView customViewChild = (CustomView) childView;
                    //和当前镜像的章节Id一样，同步该章节的选中状态
                    if (customViewChild.getCustomViewAttribute().getMirrorId().equals(mirrorZoomId)) {
                        if (isEditorAttribute)
                        {
                            customViewChild.getCustomViewAttribute().setShowLine(true);
                        } else {
                            customViewChild.getCustomViewAttribute().setShowLine(customView.getCustomViewAttribute().isShowLine());
                        }

                        // Only outlined mirror views are raised, so unselected mirrors keep their
                        // place in the stacking order.
                        if (customViewChild.getCustomViewAttribute().isShowLine())
                            customViewChild.getICustomViewPropertyChangedListener().bringToFrontOnly();

                        // postInvalidate queues a redraw, so the mirror views repaint on the next
                        // frame.
                        customViewChild.postInvalidate();
                    }
                }
            }
        }

        if (customView.getCustomViewAttribute().isShowLine()) {
            customView.getICustomViewPropertyChangedListener().bringToFrontOnly();
        }

        // RFID returns early and skips updateViewDimensions; its size is taken from the editor
        // layout instead of the snapshot.
        if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {//这里需要特殊处理，要重新刷新一次界面才能显示正常
            EditorLayout editorLayout = viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
            editorLayout.post(() -> {
                // This runs after the layout pass. If the view has left this layout, or the layout
                // has no size yet, nothing is changed.
                if (customView.getParent() == editorLayout && editorLayout.getWidth() > 0 && editorLayout.getHeight() > 0) {
                    //RFID特殊处理，跟编辑页面设置的大小得一致
                    customView.getCustomViewAttribute().setViewStartWidth(editorLayout.getWidth(), false);
                    customView.getCustomViewAttribute().setViewStartHeight(editorLayout.getHeight(), false);
                    // The RFID listener is told about the change only after the new width and
                    // height are set, so it sees the layout's size.
                    customView.getICustomViewPropertyChangedListener().OnRfidAttributeChanged();

                    customView.invalidate();
                }
            });
            return;
        } else if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text) {
            // Text also returns early. Its size and centre are restored inside the font callback
            // rather than by updateViewDimensions, so the restore happens after the typeface is
            // known.
            FontDataFactory.queryLocalFontById(customAllAttributeManager.getCustomTextAttribute().getTextFontId(), (typeface, s) -> {
                //文本重新刷新一次数据的bug,文本重新加载完毕后重新刷新一次
                customView.setCopyView(true);
                customView.setPreserveLoadedTextSize(true);
                // Height and width are restored before moving by the centre, so a resized box
                // stays centred on the snapshot's centre point instead of growing from its corner.
                customView.getCustomViewAttribute().setViewStartHeight(oldHeight, true);
                customView.getCustomViewAttribute().setViewStartWidth(oldWidth, true);
                customView.moveViewByCenterPoint(pointF);
                customView.invalidate();
                // The typeface is applied one more frame later, after the resize above has been
                // laid out.
                customView.post(() -> {
                    customView.setCopyView(true);
                    customView.setPreserveLoadedTextSize(true);
                    customView.getCustomTextAttribute().modifyTextTypeface(typeface);//关键要使用没有重新排列版本，否则字体默认居中
                    customView.getCustomAllAttributeManager().getICustomViewPropertyChangedListener().OnTextAttributeChanged();
                    // Mirrored text views get the new text attributes after this view's text has
                    // been rebuilt.
                    viewsEditorLayout.updateTextMirrorAttribute(customView, null, null);
                });
            });
            return;
        } else if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Image)//刷新图片工厂方法，让图片出来的时候能填充整个框
        {
            // Image, Sticker, Line and Code only notify their listener and then fall through to
            // the deferred size restore at the end.
            customView.getCustomAllAttributeManager().getICustomViewPropertyChangedListener().OnImageAttributeChanged();
        } else if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Sticker) {
            customView.getCustomAllAttributeManager().getICustomViewPropertyChangedListener().OnStickerAttributeChanged();
        } else if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Line) {
            customView.getCustomAllAttributeManager().getICustomViewPropertyChangedListener().OnLineAttributeChanged();
        } else if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code) {
            customView.getCustomAllAttributeManager().getICustomViewPropertyChangedListener().OnCodeAttributeChanged();
        } else if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {

            View formView = customView.getChildrenView();
            // If the form's child is not a CustomFormView, the method returns before the size
            // restore.
            if (!(formView instanceof CustomFormView))
                return;
            CustomFormView customFormView = (CustomFormView) formView;
            //用管理器中的属性替换表格内容子项的属性
            for (int j = 0; j < customFormView.getChildCount(); j++) {
                View formItemView = customFormView.getChildAt(j);
                if (formItemView instanceof CustomFormViewItem) {
                    CustomFormViewItem customFormViewItem = (CustomFormViewItem) formItemView;
                    CustomFormItemAttribute customFormItemAttribute = customFormViewItem.getCustomFormItemAttribute();
                    // Each cell takes the snapshot's attribute for its own column and row, so the
                    // cell's old attribute object is replaced, not edited.
                    CustomFormItemAttribute attribute = customAllAttributeManager.getCustomFormItemAttribute(customFormItemAttribute.getColNum(), customFormItemAttribute.getRowNum());
                    // The typeface is attached to the snapshot attribute that the cell is given on
                    // the next lines.
                    FontDataFactory.queryLocalFontById(attribute.getTextFontId(), (typeface, s) -> {
                        attribute.setTextTypeface(typeface);
                    });
                    customFormViewItem.setCustomFormItemAttribute(attribute);
                    // Cells covered by a merge are stored as not visible, so they become GONE here
                    // and give up their grid space.
                    customFormViewItem.setVisibility(attribute.isViewVisible ? View.VISIBLE : View.GONE);
                    customFormViewItem.invalidate();
                }
            }

            // The form listener is notified after every cell holds its new attribute and
            // visibility.
            customView.getCustomAllAttributeManager().getICustomViewPropertyChangedListener().OnFormAttributeChanged();
            // 进行分割或者合并
            customView.post(() -> {
                // A merged form only re-applies its merges. Otherwise split runs first, resetting
                // every span to 1x1 and showing covered cells, and merge then applies whatever
                // merge lists remain. The post lets both run after the cell updates above.
                if (customView.getCustomFormAttribute().isMergeForm()) {
                    doMergeFormViewItem(customFormView);
                } else {
                    doSplitFormViewItem(customFormView);
                    doMergeFormViewItem(customFormView);
                }
            });
        }

        // Only the Image, Sticker, Line, Code and Form types, and types not handled above, reach
        // this point; the RFID and Text branches return earlier.
        updateViewDimensions(customView, oldWidth, oldHeight, pointF, viewsEditorLayout);
    }

    /**
     * Restores the snapshot's size and centre on the next frame, then posts the width adjustment
     * one frame after that, so the adjustment measures the restored geometry.
     */
    private static void updateViewDimensions(CustomView customView, int oldWidth, int oldHeight, PointF pointF, ViewsEditorLayout viewsEditorLayout) {
        customView.post(() -> {
            customView.getCustomViewAttribute().setViewStartHeight(oldHeight, true);
            customView.getCustomViewAttribute().setViewStartWidth(oldWidth, true);
            customView.moveViewByCenterPoint(pointF);
            customView.invalidate();
            customView.post(() -> viewsEditorLayout.adjustImageViewWidthToMaxXIntersectedView(customView));
        });
    }

    /**
     * In single-selection mode, gathers the outlined views that count as primary selections:
     * outlined views with no mirror id, and mirrored views not flagged isMirrorSelected. If there
     * is more than one, every such view and its mirror-selected partners lose the outline; with
     * zero or one, nothing changes. In multiple-selection mode the method does nothing.
     */
    public static void changeMultipleViewsAttributes(ViewsEditorLayout viewsEditorLayout) {
        boolean isMultiple = viewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple();
        List<CustomView> lineCustomViews = new ArrayList<>();
        //不是多选时，只保留一个选中的章节
        if (!isMultiple) {
            //找当前图层有几个被选中的章节
            for (int i = 0; i < viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View childView = viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (childView instanceof CustomView) {
                    CustomView customView = (CustomView) childView;
                    //一般被选中的章节只有一个，但是有可能改变编辑界面的状态，图片在添加时就被选了中，注意：有镜像缩放时，得特殊处理
                    if (customView.getCustomViewAttribute().isShowLine()) {
                        if (TextUtils.isEmpty(customView.getCustomViewAttribute().getMirrorId()))
                            lineCustomViews.add(customView);

                        // Example: A has no mirror and is outlined, B has mirror m and is not
                        // mirror-selected, C has mirror m and is mirror-selected. The list is [A,
                        // B], size 2, so A and B are cleared, and the inner loop then clears C as
                        // B's partner.
                        if (!TextUtils.isEmpty(customView.getCustomViewAttribute().getMirrorId()) && !customView.getCustomViewAttribute().isMirrorSelected())
                            //不是mirrorSelected，表示就是被选中的对象
                            lineCustomViews.add(customView);
                    }
                }
            }

            //有多个时取消选中的模式
            if (lineCustomViews.size() > 1) {
                //直接取消边框状态
                for (int i = 0; i < lineCustomViews.size(); i++) {
                    CustomView customView = lineCustomViews.get(i);
                    customView.getCustomViewAttribute().setShowLine(false);
                    customView.postInvalidate();
                    //有镜像缩放，要把镜像的章节也去掉
                    String mirrorZoomId = customView.getCustomViewAttribute().getMirrorId();
                    if (!TextUtils.isEmpty(mirrorZoomId)) {
                        //找到这个图层后，寻找图层中的镜像缩放对象
                        for (int j = 0; j < viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); j++) {
                            View childViewMirror = viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(j);
                            if (childViewMirror instanceof CustomView) {
                                CustomView customViewChild = (CustomView) childViewMirror;
                                // Only outlined views with the same mirror id that are flagged
                                // mirror-selected are cleared here; the primary views were already
                                // cleared by the outer loop.
                                if (customViewChild.getCustomViewAttribute().isShowLine() && !TextUtils.isEmpty(customViewChild.getCustomViewAttribute().getMirrorId()) && customViewChild.getCustomViewAttribute().getMirrorId().equals(mirrorZoomId) && customViewChild.getCustomViewAttribute().isMirrorSelected()) {
                                    customViewChild.getCustomViewAttribute().setShowLine(false);
                                    customViewChild.postInvalidate();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //合并表格项
    public static void doMergeFormViewItem(CustomFormView customFormView){
        // For each cell marked as merged, finds the bounding rectangle of its own column and row
        // and those in its merge list. The top-left cell of that rectangle becomes the anchor that
        // spans it, and all other cells in it are hidden.
        for (int j = 0; j < customFormView.getChildCount(); j++) {
            View formItemView = customFormView.getChildAt(j);
            if (formItemView instanceof CustomFormViewItem) {
                CustomFormViewItem customFormViewItem = (CustomFormViewItem) formItemView;
                //表格合并
                CustomFormItemAttribute customFormItemAttribute = customFormViewItem.getCustomFormItemAttribute();
                // -1 means unset. Cells that are not merged keep all four values at -1 and fail
                // the check below, so they are left alone.
                int minColNum = -1;
                int minRowNum = -1;
                int maxColNum = -1;
                int maxRowNum = -1;
                if (customFormItemAttribute.isMergedFormViewItem()) {
                    minColNum = customFormItemAttribute.getColNum();
                    minRowNum = customFormItemAttribute.getRowNum();
                    maxColNum = customFormItemAttribute.getColNum();
                    maxRowNum = customFormItemAttribute.getRowNum();
                    for (CustomFormItemAttribute customFormItemChildAttribute :
                            customFormItemAttribute.getFormItemAttributeList()) {
                        if(customFormItemChildAttribute == null)
                            continue;
                        if (minColNum == -1) {
                            minColNum = customFormItemChildAttribute.getColNum();
                        } else
                            minColNum = Math.min(customFormItemChildAttribute.getColNum(), minColNum);
                        if (minRowNum == -1) {
                            minRowNum = customFormItemChildAttribute.getRowNum();
                        } else
                            minRowNum = Math.min(customFormItemChildAttribute.getRowNum(), minRowNum);

                        if (maxColNum == -1) {
                            maxColNum = customFormItemChildAttribute.getColNum();
                        } else
                            maxColNum = Math.max(customFormItemChildAttribute.getColNum(), maxColNum);
                        if (maxRowNum == -1) {
                            maxRowNum = customFormItemChildAttribute.getRowNum();
                        } else
                            maxRowNum = Math.max(customFormItemChildAttribute.getRowNum(), maxRowNum);
                    }
                }
                // Example: a cell at col 1, row 0 lists (2,0), (1,1) and (2,1). This gives min col
                // 1, min row 0, max col 2, max row 1, so row = 2, col = 2, and the anchor is the
                // cell at (1,0).
                if (minColNum != -1 && minRowNum != -1) {
                    // The anchor is looked up by the minimum column and row, so it can be a
                    // different cell from the merged one being scanned.
                    CustomFormViewItem customViewItem = customFormView.getCustomFormViewItem(minColNum, minRowNum);
                    CustomFormItemAttribute customViewItemAttributeFromView = customViewItem.getCustomFormItemAttribute();
                    int row = maxRowNum - minRowNum + 1;
                    int col = maxColNum - minColNum + 1;
                    int index = 0;
                    // One slot for each covered cell except the anchor, so 2x2 gives 3. A slot
                    // stays null if its cell cannot be found, which is why both methods skip null
                    // list entries.
                    CustomFormItemAttribute[] attributes = new CustomFormItemAttribute[(row * col) - 1];
                    int newWidth = customViewItemAttributeFromView.getWidth();
                    int newHeight = customViewItemAttributeFromView.getHeight();
                    for (int rowIndex = minRowNum; rowIndex < (maxRowNum + 1); rowIndex++) {
                        for (int colIndex = minColNum; colIndex < (maxColNum + 1); colIndex++) {
                            CustomFormViewItem customViewItemChild = customFormView.getCustomFormViewItem(colIndex, rowIndex);
                            if (customViewItemChild != null && customViewItemChild != customViewItem) {
                                CustomFormItemAttribute customViewItemSameAttribute = customViewItemChild.getCustomFormItemAttribute();
                                customViewItemSameAttribute.setSelected(false, true);
                                attributes[index] = customViewItemSameAttribute;
                                customViewItemChild.setVisibility(View.GONE);
                                index++;
                                // Width adds the covered cells in the top row, and height adds
                                // those in the left column. Widths 100 and 80 with heights 40 and
                                // 30 give 180 by 70.
                                if (rowIndex == minRowNum)
                                    newWidth += customViewItemSameAttribute.getWidth();
                                if (colIndex == minColNum)
                                    newHeight += customViewItemSameAttribute.getHeight();

                            }
                        }
                    }

                    GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) customViewItem.getLayoutParams();
                    // GridLayout.spec(start, size, FILL) makes the anchor cover row by col cells
                    // and stretch to fill them.
                    layoutParams.rowSpec = GridLayout.spec(minRowNum, row, GridLayout.FILL);
                    layoutParams.columnSpec = GridLayout.spec(minColNum, col, GridLayout.FILL);
                    layoutParams.width = newWidth;
                    layoutParams.height = newHeight;
                    customViewItem.setLayoutParams(layoutParams);
                    // The anchor's current selection state is applied again after its span
                    // changes.
                    customViewItemAttributeFromView.setSelected(customViewItemAttributeFromView.isSelected(), true);
                    // The anchor's merge list is replaced with the covered cells just found, in
                    // row-major order.
                    customViewItem.getCustomFormItemAttribute().setFormItemAttributeList(attributes);

                }
            }

        }
    }

    /**
     * For every cell with a non-negative column and row, the cells in its merge list go back to a
     * 1x1 span. They are shown again, their data source is reset to an empty path with sheet,
     * start, end and column set to 1, and they are deselected. The cell itself is then reset to
     * 1x1 at its stored size.
     */
    public static void doSplitFormViewItem(CustomFormView customFormView){
        // 进行分割
        boolean isSelected = false;
        for (int j = 0; j < customFormView.getChildCount(); j++) {
            View formItemView = customFormView.getChildAt(j);
            if (formItemView instanceof CustomFormViewItem) {
                CustomFormViewItem customFormViewItem = (CustomFormViewItem) formItemView;
                //表格分割
                CustomFormItemAttribute customFormItemAttribute = customFormViewItem.getCustomFormItemAttribute();
                if (customFormItemAttribute.getRowNum() >= 0 && customFormItemAttribute.getColNum() >= 0) {
                    if (customFormItemAttribute.isMergedFormViewItem()) {
                        for (CustomFormItemAttribute customFormItemChildAttribute :
                                customFormItemAttribute.getFormItemAttributeList()) {
                            if(customFormItemChildAttribute == null)
                                continue;
                            CustomFormViewItem customViewItem = customFormView.getCustomFormViewItem(customFormItemChildAttribute.getColNum(), customFormItemChildAttribute.getRowNum());
                            if(customViewItem == null)
                                continue;
                            GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) customViewItem.getLayoutParams();
                            layoutParams.rowSpec = GridLayout.spec(customFormItemChildAttribute.getRowNum(), 1, GridLayout.FILL);
                            layoutParams.columnSpec = GridLayout.spec(customFormItemChildAttribute.getColNum(), 1, GridLayout.FILL);
                            // Cells freed from a merge keep their current view size, while the
                            // cell itself below uses the width and height stored in its attribute.
                            layoutParams.width = customViewItem.getWidth();
                            layoutParams.height = customViewItem.getHeight();
                            customViewItem.setLayoutParams(layoutParams);

                            //取消掉资源路径
                            customViewItem.getCustomViewDataSourceAttribute().setDataSourcePath("");
                            customViewItem.getCustomViewDataSourceAttribute().setDataSourceSheetNum(1);
                            customViewItem.getCustomViewDataSourceAttribute().setDataSourceStartNum(1);
                            customViewItem.getCustomViewDataSourceAttribute().setDataSourceEndNum(1);
                            customViewItem.getCustomViewDataSourceAttribute().setDataSourceColNum(1);

                            customFormItemChildAttribute.setSelected(false, true);

                            customViewItem.setVisibility(View.VISIBLE);
                        }
                    }
                    GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) customFormViewItem.getLayoutParams();
                    layoutParams.rowSpec = GridLayout.spec(customFormItemAttribute.getRowNum(), 1, GridLayout.FILL);
                    layoutParams.columnSpec = GridLayout.spec(customFormItemAttribute.getColNum(), 1, GridLayout.FILL);
                    layoutParams.width = customFormItemAttribute.getWidth();
                    layoutParams.height = customFormItemAttribute.getHeight();
                    customFormViewItem.setLayoutParams(layoutParams);

                    // Only the first selected cell in child order keeps its selection, and every
                    // later cell is deselected. Example: if cells 1 and 3 are selected, cell 0
                    // stays unselected, cell 1 keeps its selection, and cell 3 is cleared.
                    if (!isSelected) {
                        isSelected = customFormItemAttribute.isSelected();
                        customFormItemAttribute.setSelected(customFormItemAttribute.isSelected(), true);
                    } else {
                        customFormItemAttribute.setSelected(false, true);
                    }

                }
            }

        }
    }
}
