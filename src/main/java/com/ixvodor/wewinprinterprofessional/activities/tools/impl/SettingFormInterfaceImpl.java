/*
 * Applies table-editing commands from the settings panel to the grid held inside a CustomView,
 * passing most of them on to the ViewStepsManager returned by getViewStepsManager(). When an edit
 * is made here directly, the view's attributes are cloned once before and once after the change,
 * and both maps go to recordAttributeChange as a single step. Merging and splitting cells report
 * through callbacks: success records the step and each failure shows its own toast. The
 * focus-change and seek-bar-end handlers take a snapshot the caller made earlier and record a step
 * only when the current state differs from it.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools.impl;

import android.text.TextUtils;
import android.view.View;

import com.base.model.room.entity.FontEntity;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormItemAttribute;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormViewItem;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingFormInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBaseLayout;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.util.HashMap;
import java.util.List;

/**
 * 表格编辑接口实现类，根据不同场景，根据具体view进行处理
 */
public class SettingFormInterfaceImpl extends SettingBaseInterface implements ISettingFormInterface {

    public SettingFormInterfaceImpl(ViewStepsManager _viewStepsManager) {
        super(_viewStepsManager);
    }

    @Override
    public void FormParamsContent(CustomView _customView, String _content) {
        // A null view is ignored. The children view is cast to CustomFormView, so the view must
        // hold a grid. Every selected cell gets the same text.
        if (_customView == null) return;
        List<CustomFormViewItem> mCustomViewList = ((CustomFormView) _customView.getChildrenView()).getCustomFormViewItemSelectedList();
        for (CustomFormViewItem mCustomViewItem : mCustomViewList) {
            mCustomViewItem.getCustomFormItemAttribute().setText(_content);
            // Only the cell's attribute object changed, so each cell is redrawn one at a time.
            mCustomViewItem.invalidate();
        }
    }

    @Override
    public boolean FormParamsColumn(CustomView _customView, int _columnNum) {
        // The manager's boolean result is returned so the caller can tell whether the new column
        // count was applied.
        return getViewStepsManager().setFormViewColumnCount(_customView, _columnNum, true);
    }

    @Override
    public boolean FormParamsRow(CustomView _customView, int _rowNum) {
        return getViewStepsManager().setFormViewRowCount(_customView, _rowNum, true);
    }

    @Override
    public void FormParamsAverageRowHeight(CustomView _customView, boolean _isAverageRowHeight) {
        HashMap<CustomView, CustomAllAttributeManager> mNewViewAttribute = new HashMap<>();
        HashMap<CustomView, CustomAllAttributeManager> mOldViewAttribute = new HashMap<>();
        // The old snapshot must be cloned before the setter runs. Otherwise both maps would hold
        // the new state and the recorded step would show no change.
        mOldViewAttribute.put(_customView, _customView.doCloneAllAttribute());
        _customView.getCustomFormAttribute().setAverageRowHeight(_isAverageRowHeight, true);
        mNewViewAttribute.put(_customView, _customView.doCloneAllAttribute());
        getViewStepsManager().recordAttributeChange(mOldViewAttribute, mNewViewAttribute);
    }

    @Override
    public void FormParamsAverageColumnWidth(CustomView _customView, boolean _isAverageColumnWidth) {
        HashMap<CustomView, CustomAllAttributeManager> mNewViewAttribute = new HashMap<>();
        HashMap<CustomView, CustomAllAttributeManager> mOldViewAttribute = new HashMap<>();
        mOldViewAttribute.put(_customView, _customView.doCloneAllAttribute());
        _customView.getCustomFormAttribute().setAverageColumnWidth(_isAverageColumnWidth, true);
        mNewViewAttribute.put(_customView, _customView.doCloneAllAttribute());
        getViewStepsManager().recordAttributeChange(mOldViewAttribute, mNewViewAttribute);
    }

    @Override
    public void FormParamsChoice(CustomView _customView, boolean _multipleChoice, boolean _isChecked) {
        if (_customView == null) return;
        // A null view is ignored. The multiple-choice flag is written straight to the form
        // attribute.
        _customView.getCustomFormAttribute().setMultipleChoice(_multipleChoice, true);
    }

    @Override
    public void FormParamsMergeFormItems(CustomView _customView) {
        CustomView mCustomView = _customView;
        // The merge listener receives the new map first and the old map second. They are swapped
        // here because recordAttributeChange takes the old state first. The two Runnables are
        // separate failure paths, each showing a different error string.
        _customView.doMergeFormViewItem((_newVal, _oldVal) -> {
            getViewStepsManager().recordAttributeChange(_oldVal, _newVal);
        }, new Runnable() {
            @Override
            public void run() {
                DialogUtils.ToastMessage(mCustomView.getContext().getString(R.string.tool_form_params_error_tips1), mCustomView.getContext());
            }
        }, new Runnable() {
            @Override
            public void run() {
                DialogUtils.ToastMessage(mCustomView.getContext().getString(R.string.tool_form_params_error_tips2), mCustomView.getContext());
            }
        });
    }

    @Override
    public void FormParamsSplitFormItems(CustomView _customView) {
        HashMap<CustomView, CustomAllAttributeManager> newVal = new HashMap<>();
        HashMap<CustomView, CustomAllAttributeManager> oldVal = new HashMap<>();
        CustomView mCustomView = _customView;
        // The merge flag is set to true before the old snapshot is cloned, so the recorded
        // before-state carries it. The success callback clears the flag before cloning the
        // after-state.
        _customView.getCustomFormAttribute().setMergeForm(true);
        oldVal.put(_customView, _customView.doCloneAllAttribute());
        // The step is recorded only in the success Runnable. On failure the toast is the only
        // reaction.
        _customView.doSplitFormViewItem(new Runnable() {
            @Override
            public void run() {
                mCustomView.getCustomFormAttribute().setMergeForm(false);
                newVal.put(mCustomView, mCustomView.doCloneAllAttribute());
                getViewStepsManager().recordAttributeChange(oldVal, newVal);
            }
        }, new Runnable() {
            @Override
            public void run() {
                DialogUtils.ToastMessage(mCustomView.getContext().getString(R.string.tool_form_params_error_tips3), mCustomView.getContext());
            }
        });
    }

    @Override
    public void FormTextSetHorizontalAlign(CustomView _customView, EditorEnum.HorizontalAlign _horizontalAlign) {
        getViewStepsManager().setFormViewTextHorizontalAlign(_customView, _horizontalAlign, true);
    }

    @Override
    public void FormTextSetVerticalAlign(CustomView _customView, EditorEnum.VerticalAlign _verticalAlign) {
        getViewStepsManager().setFormViewTextVerticalAlign(_customView, _verticalAlign, true);
    }

    @Override
    public void FormTextSetFontSize(CustomView _customView, String _fontSizeName, boolean _fontAutoSize) {
        // This is the only text setter in the class with a null guard; the font-size call also
        // carries the auto-size choice.
        if (_customView == null) return;
        getViewStepsManager().setFormViewTextSize(_customView, _fontSizeName, _fontAutoSize);
    }

    @Override
    public void FormTextSetFont(CustomView _customView, String _textFontPath) {
        getViewStepsManager().setFormViewTextTypeface(_customView, _textFontPath, true);
    }

    @Override
    public void FormTextSetFont(CustomView _customView, FontEntity font) {
        // The FontEntity overload uses a separate manager method that takes no flag.
        getViewStepsManager().setFormTextSetFont(_customView, font);
    }

    @Override
    public void FormTextSetFontStyle(CustomView _customView, boolean _isBold, boolean _isItalic, boolean _isUnderline, boolean _isStrikethrough) {
        getViewStepsManager().setFormViewTextFontStyle(_customView, _isBold, _isItalic, _isUnderline, _isStrikethrough, true);
    }

    @Override
    public void setFormLetterSpace(CustomView _customView, float _textLetterSpace) {
        getViewStepsManager().setFormTextLetterSpace(_customView, _textLetterSpace, true);
    }

    @Override
    public void setFormLineSpace(CustomView _customView, float _textLineSpace) {
        getViewStepsManager().setFormTextLineSpace(_customView, _textLineSpace, true);
    }

    @Override
    public void clickAddDataSource(CustomView _customView) {
    }

    @Override
    public void clickRemoveDataSource(CustomView _customView) {
        // Every cell in the grid is visited row by row and its data-source end number is set to 0.
        // getCustomFormViewItem takes the column index first and the row index second.
        CustomFormView mCustomFormView = (CustomFormView) _customView.getChildrenView();
        for (int i = 0; i < mCustomFormView.getRowCount(); i++) {
            for (int j = 0; j < mCustomFormView.getColumnCount(); j++) {
                mCustomFormView.getCustomFormViewItem(j, i).getCustomViewDataSourceAttribute().setDataSourceEndNum(0);
            }
        }
    }

    @Override
    public void FormDataSourceCreate(CustomView _customView, String _dataSourcePath, ExcelReaderUtil _excelReaderUtil, int _colIndex, boolean _firstRowIsColumnName, int _startIndex, int _endIndex, int _sheetIndex, int _dataSourceType, int _dataSourceNewlineMode) {
        // The integer mode is mapped to the enum: 1 gives FixedLengthHidden, 2 gives
        // FixedLengthReducedFontSize, and 3 gives FixedLengthCompressedText. Any other value, such
        // as 0 or 5, keeps FixedLengthNewline.
        EditorEnum.DataSourceNewlineMode dataSourceNewlineMode = EditorEnum.DataSourceNewlineMode.FixedLengthNewline;
        if (_dataSourceNewlineMode == 1) {
            dataSourceNewlineMode = EditorEnum.DataSourceNewlineMode.FixedLengthHidden;
        } else if (_dataSourceNewlineMode == 2) {
            dataSourceNewlineMode = EditorEnum.DataSourceNewlineMode.FixedLengthReducedFontSize;
        } else if (_dataSourceNewlineMode == 3) {
            dataSourceNewlineMode = EditorEnum.DataSourceNewlineMode.FixedLengthCompressedText;
        }
        // The selected cells are read from the manager's form view, not from _customView.
        // _customView is still the view passed to createFormDataSourceView.
        CustomFormView mCustomFormView = (CustomFormView) getViewStepsManager().getFormView().getChildrenView();
        List<CustomFormViewItem> mCustomFormViewItemList = mCustomFormView.getCustomFormViewItemSelectedList();
        // Only the first selected cell receives the data source. With nothing selected, no data
        // source is created.
        if (mCustomFormViewItemList.size() > 0)
            getViewStepsManager().createFormDataSourceView(_customView, mCustomFormViewItemList.get(0), _dataSourcePath, _excelReaderUtil, _colIndex, _firstRowIsColumnName, _startIndex, _endIndex, _sheetIndex, _dataSourceType, dataSourceNewlineMode, true, null);
    }

    @Override
    public void FormDataSourceReImport(boolean _isMakeidTool) {

    }

    @Override
    public void initSelectedForm(CustomView _customView) {
        // The panel is reset to NONE only when a cell is selected and that cell has an empty
        // data-source path. A cell that has a data source leaves the panel as it is.
        if (_customView == null) return;
        CustomFormView mCustomFormView = (CustomFormView) _customView.getChildrenView();
        CustomFormViewItem mSelectedCustomViewItem = mCustomFormView.getCustomFormViewItemBySelected();
        if (mSelectedCustomViewItem == null) return;
        if (mSelectedCustomViewItem.getCustomViewDataSourceAttribute().getDataSourcePath().isEmpty())
            PanelManager.getInstance().initPanel(_customView, SettingBaseLayout.SettingLayoutType.NONE);
    }

    @Override
    public void changeFormRowHeight(CustomView customView, int rowHeight, boolean fontAutoSize) {
        // When setFormRowHeight returns false, the panel is re-initialised with NONE. On true the
        // panel is not touched.
        if (!getViewStepsManager().setFormRowHeight(customView, rowHeight, fontAutoSize))
            PanelManager.getInstance().initPanel(customView, SettingBaseLayout.SettingLayoutType.NONE);
    }

    @Override
    public void changeFormColumnWidth(CustomView customView, int columnWidth, boolean fontAutoSize) {
        // Column width follows the same rule as row height: only a false return re-initialises the
        // panel.
        if (!getViewStepsManager().setFormColumnWidth(customView, columnWidth, fontAutoSize))
            PanelManager.getInstance().initPanel(customView, SettingBaseLayout.SettingLayoutType.NONE);
    }

    @Override
    public void changeRowSeekBarEnd(HashMap<CustomView, CustomAllAttributeManager> old, CustomView customView, int end) {
        // The old map was captured by the caller when the drag began. Cloning the after-state here
        // turns the whole drag into one recorded step.
        HashMap<CustomView, CustomAllAttributeManager> newVal = new HashMap<>();
        newVal.put(customView, customView.doCloneAllAttribute());
        getViewStepsManager().recordAttributeChange(old, newVal);
    }

    @Override
    public void changeColumnSeekBarEnd(HashMap<CustomView, CustomAllAttributeManager> old, CustomView customView, int end) {
        HashMap<CustomView, CustomAllAttributeManager> newVal = new HashMap<>();
        newVal.put(customView, customView.doCloneAllAttribute());
        getViewStepsManager().recordAttributeChange(old, newVal);
    }

    @Override
    public void onFormSizeLineLetterFocusChange(HashMap<CustomView, CustomAllAttributeManager> old, CustomView customView, CustomFormViewItem customFormViewItem, boolean isFontAutoSize, boolean isLineSeekBar, boolean isLetterSeekBar, boolean isEditText) {
        // With no earlier snapshot there is nothing to compare against, so no step is recorded.
        if (old == null) return;
        CustomAllAttributeManager customAllAttributeManager = old.get(customView);
        if (customFormViewItem != null) {
            // The cell's earlier attributes are looked up in the snapshot by its column and row
            // number.
            CustomFormItemAttribute formItemAttribute = customAllAttributeManager.getCustomFormItemAttribute(customFormViewItem.getCustomFormItemAttribute().getColNum(), customFormViewItem.getCustomFormItemAttribute().getRowNum());
            // Each flag names the control that lost focus. If that control's value still equals
            // the snapshot, the method returns without recording. For example, a line space of 1.5
            // before and 1.5 now records nothing. When customFormViewItem is null these checks are
            // skipped and a step is always recorded.
            if (isFontAutoSize && customFormViewItem.getCustomFormItemAttribute().getFontSizeName().equals(formItemAttribute.getFontSizeName()))
                return;
            if (isLineSeekBar && customFormViewItem.getCustomFormItemAttribute().getLineSpace() == formItemAttribute.getLineSpace())
                return;
            if (isLetterSeekBar && customFormViewItem.getCustomFormItemAttribute().getLetterSpace() == formItemAttribute.getLetterSpace())
                return;
            if (isEditText && customFormViewItem.getCustomFormItemAttribute().getText().equals(formItemAttribute.getText()))
                return;
        }
        HashMap<CustomView, CustomAllAttributeManager> newVal = new HashMap<>();
        newVal.put(customView, customView.doCloneAllAttribute());
        // Mirror views are added to the after-state only when their mirror-selected flag differs
        // from this view's. This view itself always has an equal flag, so it is never added twice.
        boolean isMirrorSelected = customView.getCustomViewAttribute().isMirrorSelected();
        // TextUtils.isEmpty treats both null and "" as no mirror group.
        if (!TextUtils.isEmpty(customView.getCustomViewAttribute().getMirrorId())) {
            for (int i = 0; i < getViewStepsManager().getmViewsEditorLayout().getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View view = getViewStepsManager().getmViewsEditorLayout().getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView1 = (CustomView) view;
                    if (customView1.getCustomViewAttribute().getMirrorId().equals(customView.getCustomViewAttribute().getMirrorId())) {
                        if (isMirrorSelected != customView1.getCustomViewAttribute().isMirrorSelected()) {
                            newVal.put(customView1, customView1.doCloneAllAttribute());
                        }
                    }
                }
            }
        }
        getViewStepsManager().recordAttributeChange(old, newVal);
    }

    @Override
    public void onFormItemChangeContent(HashMap<CustomView, CustomAllAttributeManager> old, CustomView customView, CustomFormViewItem customFormViewItem) {
        // A null snapshot means nothing is recorded.
        if (old == null) return;
        CustomAllAttributeManager customAllAttributeManager = old.get(customView);
        CustomFormItemAttribute formItemAttribute = customAllAttributeManager.getCustomFormItemAttribute(customFormViewItem.getCustomFormItemAttribute().getColNum(), customFormViewItem.getCustomFormItemAttribute().getRowNum());
        // The cell's current text is compared with its text in the snapshot. Unchanged text
        // records no step, so a focus change without an edit adds nothing.
        if (customFormViewItem.getCustomFormItemAttribute().getText().equals(formItemAttribute.getText()))
            return;
        HashMap<CustomView, CustomAllAttributeManager> newVal = new HashMap<>();
        newVal.put(customView, customView.doCloneAllAttribute());
        getViewStepsManager().recordAttributeChange(old, newVal);
    }
}
