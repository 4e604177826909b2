/*
 * Edits a table element in the label editor. The panel loads a table view, shows the text of its
 * selected cell in a text box, and uses a radio group to switch between four tabs. The checked id
 * decides which child view is visible and whether the soft keyboard is shown. The parameter and
 * style child panels call back through the three listener interfaces this class implements. The
 * font panel calls back through its own callback. Each callback is forwarded to formInterface(),
 * which prefers a receiver set by the host and otherwise uses the base layout's own
 * SettingFormInterfaceImpl. refreshView sets the table that typed text and the import and remove
 * buttons act on, and HiddenLayout clears it again.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.keyboard.KeyboardManager;
import com.base.model.room.entity.FontEntity;
import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormViewItem;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.tools.impl.SettingFormInterfaceImpl;

/**
 * Table panel with four tabs: the text of the selected cell, the table parameters (rows, columns,
 * merge and split, even sizes, choice mode and the Excel data source of
 * SettingFormParamsLayoutNew), the cell text style and the cell font. The import, reimport and
 * remove buttons manage the Excel data source. Every change goes out through ISettingFormInterface.
 */
public class SettingFormLayoutNew extends SettingBaseLayout<ViewDataBinding, BaseViewModel, SettingFormInterfaceImpl> implements ISettingFormParamsInterface,
        ISettingFormTextInterface, ISettingFormExcelInterface {
    /**
     * Optional receiver set by the host for every change; while it is null, formInterface() falls
     * back to the base layout's own implementation.
     */
    private ISettingFormInterface mISettingFormInterface;
    private RelativeLayout titleBar;
    private RadioGroup paramsRadioGroup;
    private EditText textEdit;
    private SettingFormParamsLayoutNew formParamsLayout;
    private SettingTextParamsLayout textParamsLayout;
    private SettingTextFontLayout textFontLayout;
    /**
     * Table being edited: set in refreshView and set back to null in HiddenLayout, so typed text
     * is dropped while the panel is closed.
     */
    private CustomView mCustomView;
    /**
     * Set while the text box is filled from the selected cell, so that is not sent back as an edit.
     */
    private boolean isRefreshing;

    public SettingFormLayoutNew(Context context) {
        this(context, null);
    }

    public SettingFormLayoutNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingFormLayoutNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The keyboard calls below cast mContext to Activity, so this panel must be built with an
        // Activity context or those calls throw ClassCastException.
        this.mContext = context;
        initView();
    }

    public void setISettingFormInterface(ISettingFormInterface iSettingFormInterface) {
        this.mISettingFormInterface = iSettingFormInterface;
    }

    /**
     * The panel's actions on the editor, made over the editor's steps manager.
     */
    @Override
    public SettingFormInterfaceImpl createSettingBaseInterface() {
        return new SettingFormInterfaceImpl(getViewStepsManager());
    }

    /**
     * Where the panel's changes go: the host set with setISettingFormInterface, otherwise the panel's own
     * actions on the editor.
     */
    private ISettingFormInterface formInterface() {
        // Evaluated on every call, so a receiver the host sets after construction takes effect at
        // once.
        return mISettingFormInterface != null ? mISettingFormInterface : getSettingBaseInterface();
    }

    private void initView() {
        // With attachToRoot true the inflated children are added to this layout, and every
        // findViewById below searches them.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.setting_form_new, this, true);
        titleBar = rootView.findViewById(R.id.titleBar);
        formParamsLayout = rootView.findViewById(R.id.formParamsLayout);
        // One child panel reports both table parameters and Excel data-source choices, so this
        // class is registered for both.
        formParamsLayout.setISettingFormParamsInterface(this);
        formParamsLayout.setISettingFormExcelInterface(this);
        textParamsLayout = rootView.findViewById(R.id.textParamsLayout);
        textParamsLayout.setISettingFormTextInterface(this);
        textFontLayout = rootView.findViewById(R.id.textFontLayout);
        textFontLayout.setOnFontClickCallback(new SettingTextFontLayout.OnFontClickCallback() {
            @Override
            public void onClick(FontEntity entity) {
                setFontTextFont(mCustomView, entity);
            }

            @Override
            public void onClose() {
                // Closing the font list returns to the text tab; check() fires the group's
                // listener, which runs showTab when the checked id changes.
                paramsRadioGroup.check(R.id.keyboardRadio);
            }
        });
        textEdit = rootView.findViewById(R.id.textEdit);
        textEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // isRefreshing is true only while refreshView fills the box; without it, loading a
                // cell's text would be written straight back to the cell as an edit.
                if (!isRefreshing && mCustomView != null && formInterface() != null) {
                    // The whole text is sent on every change, not just the typed characters.
                    formInterface().FormParamsContent(mCustomView, s.toString());
                }
            }
        });
        paramsRadioGroup = rootView.findViewById(R.id.params_radio_group);
        // Every tab switch goes through showTab, whether the user taps a tab or code calls
        // check().
        paramsRadioGroup.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        rootView.findViewById(R.id.importDataButton).setOnClickListener(v -> {
            if (formInterface() != null) {
                formInterface().clickAddDataSource(mCustomView);
            }
        });
        rootView.findViewById(R.id.displaceDataButton).setOnClickListener(v -> {
            if (formInterface() != null) {
                formInterface().FormDataSourceReImport(true);
            }
        });
        rootView.findViewById(R.id.deleteDataButton).setOnClickListener(v -> {
            if (formInterface() != null) {
                formInterface().clickRemoveDataSource(mCustomView);
            }
        });
        // Editing is ended on the table before HiddenLayout, because HiddenLayout sets mCustomView
        // to null; the host is told only after the panel is closed.
        rootView.findViewById(R.id.confirm).setOnClickListener(v -> {
            if (mCustomView != null) {
                mCustomView.getCustomViewAttribute().setEditing(false);
            }
            HiddenLayout();
            if (mISettingLayoutInterface != null) {
                mISettingLayoutInterface.onConfirmClick();
            }
        });
    }

    /**
     * For a known id exactly one of the four child views is visible; an id matching no tab hides
     * all four and hides the keyboard.
     */
    private void showTab(int checkedId) {
        textEdit.setVisibility(checkedId == R.id.keyboardRadio ? View.VISIBLE : View.GONE);
        formParamsLayout.setVisibility(checkedId == R.id.paramsRadio ? View.VISIBLE : View.GONE);
        textParamsLayout.setVisibility(checkedId == R.id.styleRadio ? View.VISIBLE : View.GONE);
        textFontLayout.setVisibility(checkedId == R.id.fontRadio ? View.VISIBLE : View.GONE);
        if (checkedId == R.id.keyboardRadio) {
            textEdit.requestFocus();
            // Puts the cursor after the last character, so typing appends to the cell text.
            textEdit.setSelection(textEdit.getText().length());
            KeyboardManager.showSoftKeyBoard((Activity) mContext, textEdit);
        } else {
            KeyboardManager.hideSoftKeyBoard((Activity) mContext);
        }
        // Only the child panel just shown is loaded with the current table; the others are not
        // refreshed here.
        if (checkedId == R.id.paramsRadio) {
            formParamsLayout.ShowLayout(mCustomView);
        } else if (checkedId == R.id.styleRadio) {
            textParamsLayout.ShowLayout(mCustomView);
        } else if (checkedId == R.id.fontRadio) {
            textFontLayout.ShowLayout(mCustomView);
        }
        // Base-layout hook, run after the visibilities and keyboard state are settled.
        onTabChange();
    }

    /**
     * Loads a table into the panel and shows the text of its selected cell.
     */
    public void RefreshFormView(CustomView customView) {
        // Public name for refreshView; it does the same thing.
        refreshView(customView);
    }

    /**
     * The panel opened for this table (null: nothing selected yet).
     */
    @Override
    public void refreshView(CustomView customView) {
        // The base layout is updated first; a null table then hides the title bar and returns
        // before anything reads the table.
        super.refreshView(customView);
        mCustomView = customView;
        titleBar.setVisibility(customView == null ? View.GONE : View.VISIBLE);
        if (customView == null) {
            return;
        }
        // The flag wraps setText, so the watcher sees the load and does not send it back as an
        // edit.
        isRefreshing = true;
        textEdit.setText(selectedCellText(customView));
        isRefreshing = false;
        // check() fires the listener only when the checked id changes, so showTab is also called
        // directly. This makes the text tab and keyboard appear even if that tab was already
        // checked. When the id did change, showTab runs twice.
        paramsRadioGroup.check(R.id.keyboardRadio);
        showTab(R.id.keyboardRadio);
    }

    private static String selectedCellText(CustomView customView) {
        // A child view that is not a form, no selected cell, a cell without attributes, or null
        // text each give an empty string, so the text box never gets null.
        if (!(customView.getChildrenView() instanceof CustomFormView)) {
            return "";
        }
        CustomFormViewItem item = ((CustomFormView) customView.getChildrenView()).getCustomFormViewItemBySelected();
        if (item == null || item.getCustomFormItemAttribute() == null || item.getCustomFormItemAttribute().getText() == null) {
            return "";
        }
        return item.getCustomFormItemAttribute().getText();
    }

    /**
     * Opens the parameter tab on the table's Excel data source.
     */
    public void ShowFormExcelLayout() {
        // The panel is shown first, and then switched to the parameter tab. As in refreshView,
        // showTab is called directly in case the tab was already checked.
        ShowLayout();
        paramsRadioGroup.check(R.id.paramsRadio);
        showTab(R.id.paramsRadio);
    }

    public void RefreshDataSourceView(CustomView customView, Integer sheetIndex, Integer columnIndex, boolean hasColumnName) {
        // Passed through to the parameter panel, which shows the chosen sheet, column and header
        // setting.
        formParamsLayout.RefreshDataSourceView(customView, sheetIndex, columnIndex, hasColumnName);
    }

    public void SetDataSourcePath(String dataSourcePath) {
        formParamsLayout.SetDataSourcePath(dataSourcePath);
    }

    @Override
    public void ShowLayout() {
        // After the base layout shows the panel, the host is asked to hide its tools and title
        // bar.
        super.ShowLayout();
        if (mISettingLayoutInterface != null) {
            mISettingLayoutInterface.HiddenToolsAndTitleBar(false);
        }
    }

    @Override
    public void HiddenLayout() {
        // Reverses ShowLayout, hides the keyboard and every child panel, then drops the table.
        // After that, typed text is not forwarded until refreshView runs again.
        super.HiddenLayout();
        if (mISettingLayoutInterface != null) {
            mISettingLayoutInterface.ShowToolsAndTitleBar();
        }
        KeyboardManager.hideSoftKeyBoard((Activity) mContext);
        formParamsLayout.HiddenLayout();
        textParamsLayout.HiddenLayout();
        textFontLayout.HiddenLayout();
        mCustomView = null;
    }

    @Override
    public void DataSourceCreate(CustomView customView, String dataSourcePath, ExcelReaderUtil excelReaderUtil,
                                 int colNum, boolean hasColName, int startNum, int endNum, int selSheetNum,
                                 int createType, int newlineMode) {
        if (formInterface() != null) {
            // Handed on as the editor's form actions (SettingFormInterfaceImpl) read it: column,
            // header row, first and last row, sheet, source type, newline mode.
            formInterface().FormDataSourceCreate(customView, dataSourcePath, excelReaderUtil, colNum,
                    hasColName, startNum, endNum, selSheetNum, createType, newlineMode);
        }
    }

    @Override
    public void SetFormParamsAverageColumnWidth(CustomView customView, boolean show) {
        if (formInterface() != null) {
            formInterface().FormParamsAverageColumnWidth(customView, show);
        }
    }

    @Override
    public boolean SetFormParamsColumn(CustomView customView, int columns) {
        // Short-circuits to false when there is no receiver; otherwise it returns the receiver's
        // answer to the parameter panel that asked.
        return formInterface() != null && formInterface().FormParamsColumn(customView, columns);
    }

    @Override
    public void SetFormParamsAverageRowHeight(CustomView customView, boolean show) {
        if (formInterface() != null) {
            formInterface().FormParamsAverageRowHeight(customView, show);
        }
    }

    @Override
    public boolean SetFormParamsRow(CustomView customView, int rows) {
        // Same as the column case: false without a receiver, otherwise the receiver's result.
        return formInterface() != null && formInterface().FormParamsRow(customView, rows);
    }

    @Override
    public void SetFormParamsChoice(CustomView customView, boolean show, boolean no_choice, boolean no_show) {
        if (formInterface() != null) {
            formInterface().FormParamsChoice(customView, show);
        }
    }

    @Override
    public void SetFormParamsMergeFormItems(CustomView customView) {
        if (formInterface() != null) {
            formInterface().FormParamsMergeFormItems(customView);
        }
    }

    @Override
    public void SetFormParamsSplitFormItems(CustomView customView) {
        if (formInterface() != null) {
            formInterface().FormParamsSplitFormItems(customView);
        }
    }

    // This panel's parameter tab has no row or column size sliders, so these never arrive.
    @Override
    public void changeFormColumnWidth(CustomView customView, int progress, boolean is_record) {
    }

    @Override
    public void changeFormRowHeight(CustomView customView, int progress, boolean is_record) {
    }

    @Override
    public void changeRowSeekBarBegin(CustomView customView, int progress) {
    }

    @Override
    public void changeRowSeekBarEnd(CustomView customView, int progress) {
    }

    @Override
    public void changeColumnSeekBarBegin(CustomView customView, int progress) {
    }

    @Override
    public void changeColumnSeekBarEnd(CustomView customView, int progress) {
    }

    @Override
    public void SetFormTextFont(CustomView selectedView, String fontName) {
        if (formInterface() != null) {
            formInterface().FormTextSetFont(selectedView, fontName);
        }
    }

    @Override
    public void setFontTextFont(CustomView selectedView, FontEntity fontEntity) {
        // A null font entity is dropped here, whereas the name-based overload above forwards
        // whatever it is given.
        if (formInterface() != null && fontEntity != null) {
            formInterface().FormTextSetFont(selectedView, fontEntity);
        }
    }

    @Override
    public void SetFormTextParentViewTitleBarVisibility(boolean isVisible) {
        // Lets the text-style panel show or hide this panel's title bar.
        titleBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void SetFormTextFontStyle(CustomView selectedView, boolean isBold, boolean isItalic, boolean isUnderline, boolean isStrikethrough) {
        if (formInterface() != null) {
            formInterface().FormTextSetFontStyle(selectedView, isBold, isItalic, isUnderline, isStrikethrough);
        }
    }

    @Override
    public void SetFormTextFontSize(CustomView selectedView, String fontSize) {
        if (formInterface() != null) {
            formInterface().FormTextSetFontSize(selectedView, fontSize);
        }
    }

    @Override
    public void SetFormTextHorizontalAlign(CustomView selectedView, EditorEnum.HorizontalAlign horizontalAlign) {
        if (formInterface() != null) {
            formInterface().FormTextSetHorizontalAlign(selectedView, horizontalAlign);
        }
    }

    @Override
    public void SetFormTextVerticalAlign(CustomView selectedView, EditorEnum.VerticalAlign verticalAlign) {
        if (formInterface() != null) {
            formInterface().FormTextSetVerticalAlign(selectedView, verticalAlign);
        }
    }
}
