package com.ixvodor.views_editor_layout.views.child_view;

import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewPropertyChangedListener;
import com.ixvodor.views_editor_layout.layouts.EditorLayout;
import com.ixvodor.views_editor_layout.utils.CommonUtils;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormItemAttribute;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormViewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Editor child that hosts a form view and keeps the grid's cells in step with the form and cell
 * attributes. Both change handlers are synchronized on this view.
 */
public class CustomView extends LinearLayout implements ICustomViewPropertyChangedListener {

    private int touchMode;

    /**
     * Both being 0 marks a view that has not been sized yet; see the end of
     * OnFormAttributeChanged.
     */
    private int viewRectMaxWidth;
    private int viewRectMaxHeight;

    private boolean isCopyView; // 是否复制View标志
    /**
     * Set for the first layout of a form; it is cleared the first time OnFormAttributeChanged
     * runs.
     */
    private boolean isInitView;

    private CustomAllAttributeManager mCustomAllAttributeManager;
    private ViewsEditorLayout mViewsEditorLayout;

    @Override
    public synchronized void OnFormAttributeChanged() {

        // Only a form child is laid out here; any other child returns without changes.
        if (getChildrenView() == null) return;

        if (!(getChildrenView() instanceof CustomFormView)) return;

        int viewWidth;
        int viewHeight;

        int tempViewWidth;
        int tempViewHeight;

        boolean isPrintNotMove = false;

        // The copy flag is consumed once. The next size update then keeps the view in place
        // instead of moving it.
        if (isCopyView) {
            isCopyView = false;
            isPrintNotMove = true;
        }

        // Start size of the view before this change; used for averaging and for detecting a size
        // change.
        tempViewWidth = getCustomViewAttribute().getViewStartWidth();
        tempViewHeight = getCustomViewAttribute().getViewStartHeight();

        int viewDifferenceWidth = 0;
        int viewDifferenceHeight = 0;

        CustomFormView customFormViewChild = (CustomFormView) getChildrenView();

        if (isInitView) {

            isInitView = false;

            // The view starts half a button size up and left of its origin, then moves back in by
            // half the scaled border line width.
            setLeft((-getViewButtonHalfWidth()) + ConversionUtils.MathFloat(getCustomFormAttribute().getLineWidth() * getCustomViewAttribute().getViewScaleMultiple() / 2));
            setTop((-getViewButtonHalfHeight()) + ConversionUtils.MathFloat(getCustomFormAttribute().getLineWidth() * getCustomViewAttribute().getViewScaleMultiple() / 2));

            EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

            // First layout uses 32 units per row, scaled, and 2 row-heights per column, each
            // clamped to the usable region. For example, 3 rows, 4 columns and scale 1.5 give a
            // height of 144 and a width of 144 / 3 * 2 * 4 = 384. If the usable height is 100, the
            // height becomes 100 and the width becomes about 267.
            tempViewHeight = ConversionUtils.MathFloat(getCustomFormAttribute().getRowNumbers() * 32 * getCustomViewAttribute().getViewScaleMultiple());
            tempViewHeight = editorLayout.getUsableRegion().height() < tempViewHeight ? ConversionUtils.MathFloat(editorLayout.getUsableRegion().height()) : tempViewHeight;
            tempViewWidth = ConversionUtils.MathFloat((float) tempViewHeight / getCustomFormAttribute().getRowNumbers() * 2.0F * getCustomFormAttribute().getColumnNumbers());
            tempViewWidth = editorLayout.getUsableRegion().width() < tempViewWidth ? ConversionUtils.MathFloat(editorLayout.getUsableRegion().width()) : tempViewWidth;

            customFormViewChild.removeAllViews();
            customFormViewChild.setColumnCount(getCustomFormAttribute().getColumnNumbers());
            customFormViewChild.setRowCount(getCustomFormAttribute().getRowNumbers());

            final List<CustomFormViewItem> mergedFormViewItemList = new ArrayList<>();

            for (int row = 0; row < getCustomFormAttribute().getRowNumbers(); row++) {
                for (int col = 0; col < getCustomFormAttribute().getColumnNumbers(); col++) {

                    int temppWidth;
                    int temppHeight;

                    final GridLayout.LayoutParams layoutParams;

                    temppWidth = ConversionUtils.MathFloat((float) tempViewWidth / getCustomFormAttribute().getColumnNumbers());

                    temppHeight = ConversionUtils.MathFloat((float) tempViewHeight / getCustomFormAttribute().getRowNumbers());

                    CustomFormViewItem customFormViewItem = createCustomFormItem(col, row, temppWidth, temppHeight, customFormViewChild, true);

                    // Only row 0 adds to the width total and only column 0 adds to the height
                    // total. This way each column and each row is counted once.
                    if (row == 0) {
                        viewDifferenceWidth += temppWidth;
                    }

                    if (col == 0) {
                        viewDifferenceHeight += temppHeight;
                    }

                    final CustomFormItemAttribute customFormItemAttribute = customFormViewItem.getCustomFormItemAttribute();

                    if (!customFormItemAttribute.isMergedFormViewItem()) {

                        layoutParams = (GridLayout.LayoutParams) customFormViewItem.getLayoutParams();

                        layoutParams.width = customFormItemAttribute.getWidth();
                        layoutParams.height = customFormItemAttribute.getHeight();

                        customFormViewItem.setMaxWidth(layoutParams.width);
                        customFormViewItem.setMaxHeight(layoutParams.height);

                        customFormViewItem.setLayoutParams(layoutParams);

                    } else {
                        mergedFormViewItemList.add(customFormViewItem);
                    }
                }
            }

            // Merged cells are sized only after every cell in the grid exists. Their covered
            // neighbours must be present to read their sizes and hide them.
            for (CustomFormViewItem customFormViewItem : mergedFormViewItemList) {

                if (customFormViewItem == null) continue;

                CustomFormItemAttribute customFormItemAttribute = customFormViewItem.getCustomFormItemAttribute();

                if (customFormItemAttribute == null) continue;

                int viewItemWidth;
                int viewItemHeight;

                final GridLayout.LayoutParams layoutParams;

                viewItemWidth = customFormItemAttribute.getWidth();
                viewItemHeight = customFormItemAttribute.getHeight();

                // A merged cell grows by the widths of covered cells in its own row and by the
                // heights of covered cells in its own column. A covered cell's stored size is
                // refreshed from the grid's attribute only when that attribute's size is positive.
                for (CustomFormItemAttribute formItemAttribute : customFormItemAttribute.getFormItemAttributeList()) {

                    if (formItemAttribute == null) continue;

                    CustomFormItemAttribute childFormItemAttribute = this.getCustomFormItemAttribute(formItemAttribute.getColNum(), formItemAttribute.getRowNum());

                    if (formItemAttribute.getWidth() != childFormItemAttribute.getWidth() && childFormItemAttribute.getWidth() > 0) {
                        formItemAttribute.setWidth(childFormItemAttribute.getWidth(), false);
                    }

                    if (formItemAttribute.getHeight() != childFormItemAttribute.getHeight() && childFormItemAttribute.getHeight() > 0) {
                        formItemAttribute.setHeight(childFormItemAttribute.getHeight(), false);
                    }

                    if (customFormItemAttribute.getColNum() == formItemAttribute.getColNum()) {
                        viewItemHeight += formItemAttribute.getHeight();
                    }

                    if (customFormItemAttribute.getRowNum() == formItemAttribute.getRowNum()) {
                        viewItemWidth += formItemAttribute.getWidth();
                    }

                    CustomFormViewItem _customFormViewItem = ((CustomFormView) this.getChildrenView())
                            .getCustomFormViewItem(formItemAttribute.getColNum(), formItemAttribute.getRowNum());

                    // Covered cells are hidden and given zero size so the GridLayout reserves no
                    // space for them under the merged cell.
                    if (_customFormViewItem != null) {
                        _customFormViewItem.setVisibility(View.GONE);
                        _customFormViewItem.getLayoutParams().width = 0;
                        _customFormViewItem.getLayoutParams().height = 0;
                    }
                }

                layoutParams = (GridLayout.LayoutParams) customFormViewItem.getLayoutParams();

                layoutParams.width = viewItemWidth;
                layoutParams.height = viewItemHeight;

                customFormViewItem.setMaxWidth(layoutParams.width);
                customFormViewItem.setMaxHeight(layoutParams.height);

                customFormViewItem.setLayoutParams(layoutParams);
            }

            mergedFormViewItemList.clear();

            // The view size follows the summed cell sizes rather than the requested size, so
            // rounding in the per-cell split carries through. For example, 100 px over 3 columns
            // gives 3 cells of about 33 and a total near 99.
            viewWidth = viewDifferenceWidth != tempViewWidth ? viewDifferenceWidth : tempViewWidth;
            viewHeight = viewDifferenceHeight != tempViewHeight ? viewDifferenceHeight : tempViewHeight;

            final float startX = viewWidth / 2f + getViewButtonHalfWidth();
            final float startY = viewHeight / 2f + getViewButtonHalfHeight();

            PointF destination = mViewsEditorLayout.getFocusViewCenterPointByModelTransparent(new PointF(startX, startY));

            // If the editor maps the intended centre elsewhere, the top-left corner goes through
            // the same mapping so the form keeps its offset from the new centre.
            if (destination.x != startX || destination.y != startY) {

                PointF bias = mViewsEditorLayout.getFocusViewCenterPointByModelTransparent(new PointF(-getViewButtonHalfWidth(), -getViewButtonHalfHeight()));
                setLeft(ConversionUtils.MathFloat(bias.x + ConversionUtils.MathFloat((getCustomFormAttribute().getLineWidth() * getCustomViewAttribute().getViewScaleMultiple()) / 2)));
                setTop(ConversionUtils.MathFloat(bias.y + ConversionUtils.MathFloat((getCustomFormAttribute().getLineWidth() * getCustomViewAttribute().getViewScaleMultiple()) / 2)));
            }

            // The stored centre is the mapped point, whether or not it moved.
            getCustomViewAttribute().setViewCenterPoint(new float[]{destination.x, destination.y});

        } else {

            boolean isReset = false;

            // These are taken before the grid's counts are reset below, because they compare the
            // new counts with the counts still on the view.
            boolean isAddRow = getCustomFormAttribute().getRowNumbers() > customFormViewChild.getRowCount();
            boolean isAddColumn = getCustomFormAttribute().getColumnNumbers() > customFormViewChild.getColumnCount();

            if (getCustomFormAttribute().getColumnNumbers() != customFormViewChild.getColumnCount() ||
                    getCustomFormAttribute().getRowNumbers() != customFormViewChild.getRowCount()) {
                isReset = true;
            }

            // On shrinking, merged cells first drop covered cells that fall in the removed rows or
            // columns. Only after that are the last row or column attributes removed, so no merged
            // list keeps a reference to a removed cell.
            if (getCustomFormAttribute().getRowNumbers() < customFormViewChild.getRowCount() ||
                    getCustomFormAttribute().getColumnNumbers() < customFormViewChild.getColumnCount()) {

                for (int row = 0; row < customFormViewChild.getRowCount(); row++) {
                    for (int col = 0; col < customFormViewChild.getColumnCount(); col++) {

                        CustomFormItemAttribute formItemAttribute = getCustomFormItemAttribute(col, row);

                        if (formItemAttribute.isMergedFormViewItem()) {

                            List<CustomFormItemAttribute> arrayList = new ArrayList<>();

                            for (CustomFormItemAttribute tCustomFormItemAttribute : formItemAttribute.getFormItemAttributeList()) {

                                if (getCustomFormAttribute().getRowNumbers() < customFormViewChild.getRowCount() &&
                                        tCustomFormItemAttribute.getRowNum() >= getCustomFormAttribute().getRowNumbers()) {
                                    continue;
                                }

                                if (getCustomFormAttribute().getColumnNumbers() < customFormViewChild.getColumnCount() &&
                                        tCustomFormItemAttribute.getColNum() >= getCustomFormAttribute().getColumnNumbers()) {
                                    continue;
                                }

                                arrayList.add(tCustomFormItemAttribute);
                            }

                            CustomFormItemAttribute[] formItemAttributeList = new CustomFormItemAttribute[arrayList.size()];

                            int index = 0;
                            for (CustomFormItemAttribute tCustomFormItemAttribute : arrayList) {
                                formItemAttributeList[index] = tCustomFormItemAttribute;
                                index += 1;
                            }

                            formItemAttribute.setFormItemAttributeList(formItemAttributeList);
                        }
                    }
                }

                if (getCustomFormAttribute().getRowNumbers() < customFormViewChild.getRowCount()) {
                    mCustomAllAttributeManager.removeCustomFormItemAttributeLastRowList();
                }

                if (getCustomFormAttribute().getColumnNumbers() < customFormViewChild.getColumnCount()) {
                    mCustomAllAttributeManager.removeCustomFormItemAttributeLastColumnList();
                }
            }

            // A change in either count clears all cells and rebuilds them at the new column and
            // row counts.
            if (isReset) {

                customFormViewChild.removeAllViews();
                customFormViewChild.setColumnCount(getCustomFormAttribute().getColumnNumbers());
                customFormViewChild.setRowCount(getCustomFormAttribute().getRowNumbers());
            }

            final List<CustomFormViewItem> mergedFormViewItemList = new ArrayList<>();

            for (int row = 0; row < getCustomFormAttribute().getRowNumbers(); row++) {

                for (int col = 0; col < getCustomFormAttribute().getColumnNumbers(); col++) {

                    CustomFormViewItem customFormViewItem;
                    CustomFormItemAttribute customFormItemAttribute;

                    if (isReset) {

                        customFormItemAttribute = getCustomFormItemAttribute(col, row);

                        // On a rebuild, a cell keeps its stored size only when both its width and
                        // its height are non-zero. Otherwise it takes the size of the last item in
                        // the direction that grew.
                        if (customFormItemAttribute != null && customFormItemAttribute.getWidth() != 0 && customFormItemAttribute.getHeight() != 0) {
                            customFormViewItem = createCustomFormItem(col, row, customFormItemAttribute.getWidth(), customFormItemAttribute.getHeight(), customFormViewChild, (isAddRow || isAddColumn) && !isPrintNotMove);
                        } else {

                            int[] lastItemSizes = mCustomAllAttributeManager.getCustomFormViewLastItemSize(col, row, isAddColumn, isAddRow);

                            int temppWidth = lastItemSizes[0];
                            int temppHeight = lastItemSizes[1];

                            if (temppWidth == 0 || temppHeight == 0) {

                                EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

                                // Fallback cell size is 32 units scaled in height and twice that
                                // in width, each clamped so the whole grid fits the usable region.
                                // For example, scale 2 and 5 rows give 64; with a usable height of
                                // 300, 64 * 5 = 320 exceeds it, so each row becomes 60 and each
                                // column 120.
                                temppHeight = ConversionUtils.MathFloat(getCustomViewAttribute().getViewScaleMultiple() * 32.0F);
                                temppHeight = editorLayout.getUsableRegion().height() < (temppHeight * getCustomFormAttribute().getRowNumbers()) ? ConversionUtils.MathFloat(editorLayout.getUsableRegion().height() / getCustomFormAttribute().getRowNumbers()) : temppHeight;
                                temppWidth = 2 * temppHeight;
                                temppWidth = editorLayout.getUsableRegion().width() < (temppWidth * getCustomFormAttribute().getColumnNumbers()) ? ConversionUtils.MathFloat(editorLayout.getUsableRegion().width() / getCustomFormAttribute().getColumnNumbers()) : temppWidth;
                            }

                            customFormViewItem = createCustomFormItem(col, row, temppWidth, temppHeight, customFormViewChild, (isAddRow || isAddColumn) && !isPrintNotMove);
                        }
                    } else {
                        // Without a rebuild, the existing cell at this position is reused.
                        customFormViewItem = customFormViewChild.getCustomFormViewItem(col, row);
                    }

                    customFormItemAttribute = customFormViewItem.getCustomFormItemAttribute();

                    // Equal row heights and column widths are reapplied from the start size only
                    // when the grid wasn't rebuilt and touchMode is 0.
                    if (!isReset && touchMode == 0) {

                        if (getCustomFormAttribute().isAverageRowHeight()) {
                            customFormItemAttribute.setHeight(ConversionUtils.MathFloat((float) tempViewHeight / getCustomFormAttribute().getRowNumbers()), false);
                        }

                        if (getCustomFormAttribute().isAverageColumnWidth()) {
                            customFormItemAttribute.setWidth(ConversionUtils.MathFloat((float) tempViewWidth / getCustomFormAttribute().getColumnNumbers()), false);
                        }
                    }

                    if (row == 0) {
                        viewDifferenceWidth += customFormItemAttribute.getWidth();
                    }

                    if (col == 0) {
                        viewDifferenceHeight += customFormItemAttribute.getHeight();
                    }

                    // Text, paint and alignment are applied before the layout params, and after
                    // any averaging has changed the cell's size.
                    OnFormItemAttributeChanged(col, row);

                    if (!customFormItemAttribute.isMergedFormViewItem()) {

                        GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) customFormViewItem.getLayoutParams();

                        layoutParams.width = customFormItemAttribute.getWidth();
                        layoutParams.height = customFormItemAttribute.getHeight();

                        customFormViewItem.setMaxWidth(layoutParams.width);
                        customFormViewItem.setMaxHeight(layoutParams.height);

                        customFormViewItem.setLayoutParams(layoutParams);

                    } else {

                        mergedFormViewItemList.add(customFormViewItem);
                    }
                }
            }

            for (CustomFormViewItem customFormViewItem : mergedFormViewItemList) {

                if (customFormViewItem == null) continue;

                CustomFormItemAttribute customFormItemAttribute = customFormViewItem.getCustomFormItemAttribute();

                if (customFormItemAttribute == null) continue;

                int viewItemWidth;
                int viewItemHeight;

                final GridLayout.LayoutParams layoutParams;

                viewItemWidth = customFormItemAttribute.getWidth();
                viewItemHeight = customFormItemAttribute.getHeight();

                for (CustomFormItemAttribute formItemAttribute : customFormItemAttribute.getFormItemAttributeList()) {

                    if (formItemAttribute == null) continue;

                    CustomFormItemAttribute childFormItemAttribute = this.getCustomFormItemAttribute(formItemAttribute.getColNum(), formItemAttribute.getRowNum());

                    if (formItemAttribute.getWidth() != childFormItemAttribute.getWidth() && childFormItemAttribute.getWidth() > 0) {
                        formItemAttribute.setWidth(childFormItemAttribute.getWidth(), false);
                    }

                    if (formItemAttribute.getHeight() != childFormItemAttribute.getHeight() && childFormItemAttribute.getHeight() > 0) {
                        formItemAttribute.setHeight(childFormItemAttribute.getHeight(), false);
                    }

                    if (customFormItemAttribute.getColNum() == formItemAttribute.getColNum()) {
                        viewItemHeight += formItemAttribute.getHeight();
                    }

                    if (customFormItemAttribute.getRowNum() == formItemAttribute.getRowNum()) {
                        viewItemWidth += formItemAttribute.getWidth();
                    }

                    CustomFormViewItem _customFormViewItem = ((CustomFormView) this.getChildrenView())
                            .getCustomFormViewItem(formItemAttribute.getColNum(), formItemAttribute.getRowNum());

                    if (_customFormViewItem != null) {
                        _customFormViewItem.setVisibility(View.GONE);
                        _customFormViewItem.getLayoutParams().width = 0;
                        _customFormViewItem.getLayoutParams().height = 0;
                    }
                }

                layoutParams = (GridLayout.LayoutParams) customFormViewItem.getLayoutParams();

                layoutParams.width = viewItemWidth;
                layoutParams.height = viewItemHeight;

                customFormViewItem.setMaxWidth(layoutParams.width);
                customFormViewItem.setMaxHeight(layoutParams.height);

                customFormViewItem.setLayoutParams(layoutParams);
            }

            mergedFormViewItemList.clear();

            viewWidth = viewDifferenceWidth != tempViewWidth ? viewDifferenceWidth : tempViewWidth;
            viewHeight = viewDifferenceHeight != tempViewHeight ? viewDifferenceHeight : tempViewHeight;
        }

        // A size update also runs while printing, even when the size is unchanged.
        boolean isSizeChange = false;

        if (viewWidth != getCustomViewAttribute().getViewStartWidth() ||
                viewHeight != getCustomViewAttribute().getViewStartHeight() ||
                getCustomViewAttribute().isPrinting()) {
            isSizeChange = true;
        }

        if (isSizeChange) {
            // Copied views are resized without being moved.
            setViewSize(viewWidth, viewHeight, !isPrintNotMove);
        } else if (viewRectMaxWidth == 0 && viewRectMaxHeight == 0) {
            setViewSize(viewWidth, viewHeight, false);
        }
    }

    @Override
    public synchronized void OnFormItemAttributeChanged(int col, int row) {

        if (getChildrenView() == null) return;

        // The child is cast to CustomFormView, so this handler only applies to form views. It
        // returns without changes when the cell or its attribute is absent.
        CustomFormViewItem customFormViewItem = ((CustomFormView) this.getChildrenView()).getCustomFormViewItem(col, row);

        if (customFormViewItem == null) return;

        CustomFormItemAttribute customFormItemAttribute = customFormViewItem.getCustomFormItemAttribute();

        if (customFormItemAttribute == null) return;

        // The cell's paint is copied from the attribute before the text is set, so the text is
        // measured with the cell's font.
        customFormViewItem.getPaint().set(customFormItemAttribute.getTextPaint());
        customFormViewItem.setText(customFormItemAttribute.getText());

        // Gravity defaults to centred on both axes; only the listed enum values override it.
        int hori = Gravity.CENTER_HORIZONTAL;

        switch (customFormItemAttribute.getHorizontalAlign()) {

            case Left:   // 左
                hori = Gravity.START;
                break;

            case Right: // 右
                hori = Gravity.END;
                break;
        }

        int vert = Gravity.CENTER_VERTICAL;

        switch (customFormItemAttribute.getVerticalAlign()) {

            case Top:  // 上
                vert = Gravity.TOP;
                break;

            case Bottom: // 下

                vert = Gravity.BOTTOM;

                // Lines are split at the cell's current width to estimate the text height for
                // bottom alignment.
                List<String> lines = CommonUtils.autoSplit(customFormItemAttribute.getText(),
                        false, customFormItemAttribute.getTextPaint(), customFormViewItem.getWidth());

                int textViewHeight = (int) (customFormViewItem.getLineHeight() * lines.size());

                // text taller than the cell is aligned to the top instead
                if (textViewHeight > customFormViewItem.getHeight())
                    vert = Gravity.TOP;

                break;
        }

        customFormViewItem.setGravity(hori | vert);
        // Lets text wrap within the cell width instead of running on one line.
        customFormViewItem.setHorizontallyScrolling(false);

        // Covered cells take the merged cell's font, style and alignment, so they carry the same
        // formatting.
        if (customFormItemAttribute.isMergedFormViewItem()) {
            for (CustomFormItemAttribute formItemAttribute : customFormItemAttribute.getFormItemAttributeList()) {
                formItemAttribute.setBold(customFormItemAttribute.isBold());
                formItemAttribute.setItalic(customFormItemAttribute.isItalic());
                formItemAttribute.setDeleteLine(customFormItemAttribute.isDeleteLine());
                formItemAttribute.setUnderLine(customFormItemAttribute.isUnderLine());
                formItemAttribute.setFontName(customFormItemAttribute.getFontName());
                formItemAttribute.setFontSizeName(customFormItemAttribute.getFontSizeName());
                formItemAttribute.setHorizontalAlign(customFormItemAttribute.getHorizontalAlign());
                formItemAttribute.setVerticalAlign(customFormItemAttribute.getVerticalAlign());
            }
        }

        this.invalidate();
    }
}
