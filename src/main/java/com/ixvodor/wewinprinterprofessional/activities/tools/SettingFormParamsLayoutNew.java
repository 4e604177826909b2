/*
 * A settings panel for one table element on the label. It loads the element's row and column
 * counts, the average-size flags and the single or multiple choice setting into its widgets. Each
 * user edit is forwarded, with the element, to ISettingFormParamsInterface. ShowLayout must run
 * before the buttons are used, because the click handlers read mCustomView. For Excel import,
 * SetDataSourcePath checks the file and loads an ExcelReaderUtil on a worker thread.
 * refreshViewExcelParams then hands the sheet to ISettingFormExcelInterface on the UI thread,
 * using the settings stored by RefreshDataSourceView.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.base.model.keyboard.KeyboardManager;
import com.blankj.utilcode.util.LogUtils;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormViewItem;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;

import java.io.File;
import java.util.Locale;

public class SettingFormParamsLayoutNew extends LinearLayout {
    private ISettingFormParamsInterface mISettingFormParamsInterface;
    private View.OnClickListener OnButtonClickListener;
    private Context mContext;
    private LinearLayout formAllParamsLayout;
    // Excel数据源相关属性
    private String excelFilePath = "";          // Excel文件路径
    private boolean hasColName = true;         // 是否包含列名
    private int startNum = 1;                  // 起始行号
    /**
     * Column index of the data source; set by RefreshDataSourceView and passed to
     * DataSourceCreate.
     */
    private int selColNum = 1;
    private int selSheetNum = 0;               // 选中的Sheet页索引
    /**
     * Text overflow mode code that RefreshDataSourceView derives from the cell: 1 for
     * FixedLengthHidden, 2 for FixedLengthReducedFontSize, 3 for FixedLengthCompressedText, and 0
     * for any other mode.
     */
    private int selTextNewlineModeNum = 0;
    /**
     * Stays null until the worker thread in SetDataSourcePath finishes; while it is null,
     * refreshViewExcelParams returns without calling back.
     */
    private ExcelReaderUtil mExcelReaderUtil = null;
    private boolean isEditMode = false;
    /**
     * True from the start of SetDataSourcePath until the worker thread has built the reader.
     */
    private boolean isImportingExcel = false;
    private boolean isCreateView = true;
    private ISettingFormExcelInterface mISettingFormExcelInterface; // Excel导入回调

    // 控件声明
    private RadioButton singleChoiceRadio;
    private RadioButton multipleChoiceRadio;
    private LinearLayout singleChoiceLayout;
    private LinearLayout multipleChoiceLayout;
    private CheckBox averageRowsHeightRadio;
    private CheckBox averageColumnsWidthRadio;
    private ImageButton form_params_rows_add;
    private ImageButton form_params_rows_reduce;
    private ImageButton form_params_columns_add;
    private ImageButton form_params_columns_reduce;
    /**
     * Set from the element in ShowLayout and by the choice listener; refreshChoice unboxes it.
     */
    private Boolean isMultiple;
    private ImageButton form_params_merge;
    private ImageButton form_params_split;
    /**
     * The element being edited; ShowLayout and RefreshDataSourceView set it, and HiddenLayout
     * clears it.
     */
    private CustomView mCustomView;
    /**
     * The first selected cell of the table, taken in RefreshDataSourceView.
     */
    private CustomFormViewItem mCustomFormViewItem;

    /**
     * True only while ShowLayout writes the element's values into the widgets. Both checked-change
     * listeners then return early, so loading a view is not echoed back as a user edit.
     */
    private boolean isInitView = false;

    public SettingFormParamsLayoutNew(Context context) {
        this(context, null);
    }

    public SettingFormParamsLayoutNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingFormParamsLayoutNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public void setISettingFormParamsInterface(ISettingFormParamsInterface mISettingFormParamsInterface) {
        this.mISettingFormParamsInterface = mISettingFormParamsInterface;
    }

    public void setISettingFormExcelInterface(ISettingFormExcelInterface iSettingFormExcelInterface){
        this.mISettingFormExcelInterface = iSettingFormExcelInterface;
    }
    public void reMoveISettingFormExcelInterface() {
        this.mISettingFormExcelInterface = null;
    }

    /**
     * Shared by both average checkboxes. It tells them apart by id and passes the new checked
     * state for the current element.
     */
    CompoundButton.OnCheckedChangeListener OnCheckBoxCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        @SuppressLint("NonConstantResourceId")
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isInitView){
                return;
            }
            if (buttonView.getId() == R.id.averageRowsHeightRadio) {
                if (mISettingFormParamsInterface != null) {
                    mISettingFormParamsInterface.SetFormParamsAverageRowHeight(mCustomView, isChecked);
                }
            }
            if (buttonView.getId() == R.id.averageColumnsWidthRadio) {
                if (mISettingFormParamsInterface != null) {
                    mISettingFormParamsInterface.SetFormParamsAverageColumnWidth(mCustomView, isChecked);
                }
            }
        }
    };

    // 单选多选的回调
    private CompoundButton.OnCheckedChangeListener onChoiceCheckedChangeListener;

    /**
     * Inflates the layout into this view and hides the parameter panel until ShowLayout. It then
     * wires the listeners; each listener object is created before the setters that use it, since
     * an unassigned field would attach null.
     */
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.setting_form_params_new, this, true);
        formAllParamsLayout = view.findViewById(R.id.formAllParamsLayout);
        formAllParamsLayout.setVisibility(GONE);
        form_params_rows_add = view.findViewById(R.id.form_params_rows_add);
        form_params_rows_reduce = view.findViewById(R.id.form_params_rows_reduce);
        form_params_columns_add = view.findViewById(R.id.form_params_columns_add);
        form_params_columns_reduce = view.findViewById(R.id.form_params_columns_reduce);
        singleChoiceRadio = view.findViewById(R.id.singleChoiceRadio);
        multipleChoiceRadio = view.findViewById(R.id.multipleChoiceRadio);
        singleChoiceLayout = view.findViewById(R.id.singleChoiceLayout);
        multipleChoiceLayout = view.findViewById(R.id.multipleChoiceLayout);
        averageRowsHeightRadio = view.findViewById(R.id.averageRowsHeightRadio);
        averageRowsHeightRadio.setOnCheckedChangeListener(OnCheckBoxCheckedListener);
        averageColumnsWidthRadio = view.findViewById(R.id.averageColumnsWidthRadio);
        averageColumnsWidthRadio.setOnCheckedChangeListener(OnCheckBoxCheckedListener);
        // The two radio buttons are kept exclusive here rather than by a group. Checking one sets
        // isMultiple, and refreshChoice unchecks the other. For example, tapping multiple gives
        // isMultiple true; unchecking single then fires again with false, so refreshChoice reports
        // true twice.
        onChoiceCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SuppressLint("NonConstantResourceId")
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isInitView){
                    return;
                }
                switch (buttonView.getId()) {
                    case R.id.multipleChoiceRadio:
                        if (isChecked) {
                            isMultiple = true;
                        }
                        break;
                    case R.id.singleChoiceRadio:
                        if (isChecked) {
                            isMultiple = false;
                        }
                        break;
                    default:
                        break;
                }
                refreshChoice(mCustomView);
            }
        };
        singleChoiceRadio.setOnCheckedChangeListener(onChoiceCheckedChangeListener);
        multipleChoiceRadio.setOnCheckedChangeListener(onChoiceCheckedChangeListener);
        OnButtonClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.form_params_merge:
                        if (mISettingFormParamsInterface == null) {
                            return;
                        }
                        mISettingFormParamsInterface.SetFormParamsMergeFormItems(mCustomView);
                        break;
                    case R.id.form_params_split:
                        if (mISettingFormParamsInterface == null) {
                            return;
                        }
                        mISettingFormParamsInterface.SetFormParamsSplitFormItems(mCustomView);
                        break;
                    case R.id.form_params_rows_add:
                        if (mISettingFormParamsInterface == null) {
                            return;
                        }
                        // Asks for one more row than the element has now, for example 3 rows gives
                        // 4.
                        mISettingFormParamsInterface.SetFormParamsRow(mCustomView, mCustomView.getCustomFormAttribute().getRowNumbers() + 1);
                        break;
                    case R.id.form_params_rows_reduce:
                        // Stops at one row: with 1 row nothing is sent, and with 2 rows the
                        // request is for 1.
                        if (mCustomView.getCustomFormAttribute().getRowNumbers() == 1) {
                            break;
                        }
                        if (mISettingFormParamsInterface != null) {
                            mISettingFormParamsInterface.SetFormParamsRow(mCustomView, mCustomView.getCustomFormAttribute().getRowNumbers() - 1);
                        }
                        break;
                    case R.id.form_params_columns_add:
                        if (mISettingFormParamsInterface == null) {
                            return;
                        }
                        mISettingFormParamsInterface.SetFormParamsColumn(mCustomView, mCustomView.getCustomFormAttribute().getColumnNumbers() + 1);
                        break;
                    case R.id.form_params_columns_reduce:
                        // Same lower limit of one column as for rows.
                        if (mCustomView.getCustomFormAttribute().getColumnNumbers() == 1) {
                            break;
                        }
                        if (mISettingFormParamsInterface != null) {
                            mISettingFormParamsInterface.SetFormParamsColumn(mCustomView, mCustomView.getCustomFormAttribute().getColumnNumbers() - 1);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // The merge and split buttons are looked up only here, after OnButtonClickListener exists.
        form_params_merge = view.findViewById(R.id.form_params_merge);
        form_params_merge.setOnClickListener(OnButtonClickListener);
        form_params_split = view.findViewById(R.id.form_params_split);
        form_params_split.setOnClickListener(OnButtonClickListener);
        form_params_rows_add.setOnClickListener(OnButtonClickListener);
        form_params_rows_reduce.setOnClickListener(OnButtonClickListener);
        form_params_columns_add.setOnClickListener(OnButtonClickListener);
        form_params_columns_reduce.setOnClickListener(OnButtonClickListener);
    }

    // 展示设置布局
    public void ShowLayout(final CustomView mCustomView) {
        // A null element is only logged; the panel and the previous element stay as they were.
        if (mCustomView == null) {
            LogUtils.i("select custom view:null");
            return;
        }
        // Suppresses the listeners until the widget values below are all set.
        isInitView = true;
        this.mCustomView = mCustomView;
        // The reduce buttons are enabled only with two or more columns or rows. This state is
        // computed only when ShowLayout runs.
        form_params_columns_reduce.setEnabled(mCustomView.getCustomFormAttribute().getColumnNumbers() >= 2);
        form_params_rows_reduce.setEnabled(mCustomView.getCustomFormAttribute().getRowNumbers() >= 2);
        averageRowsHeightRadio.setChecked(mCustomView.getCustomFormAttribute().isAverageRowHeight());
        averageColumnsWidthRadio.setChecked(mCustomView.getCustomFormAttribute().isAverageColumnWidth());
        // The activated background marks the chosen option and the other background marks the
        // unchosen one.
        Drawable biuBackground = getResources().getDrawable(R.drawable.text_biu_background);
        Drawable alignActivatedBackground = getResources().getDrawable(R.drawable.text_align_activated_background);
        if (mCustomView.getCustomFormAttribute().isMultipleChoice()) {
            isMultiple = true;
            singleChoiceRadio.setChecked(false);
            multipleChoiceRadio.setChecked(true);
            multipleChoiceLayout.setBackground(alignActivatedBackground);
            singleChoiceLayout.setBackground(biuBackground);
        } else {
            isMultiple = false;
            singleChoiceRadio.setChecked(true);
            multipleChoiceRadio.setChecked(false);
            multipleChoiceLayout.setBackground(biuBackground);
            singleChoiceLayout.setBackground(alignActivatedBackground);
        }

        formAllParamsLayout.setVisibility(VISIBLE);

        // If an Excel file is already loaded, reports it again for the newly shown element.
        refreshViewExcelParams();


        // The context is cast to Activity, so any other context type would throw
        // ClassCastException here.
        KeyboardManager.hideSoftKeyBoard((Activity) mContext);
        isInitView = false;
    }

    // 隐藏设置布局
    public void HiddenLayout() {
        // After this the buttons need a new ShowLayout, because their handlers read mCustomView.
        mCustomView = null;
        formAllParamsLayout.setVisibility(GONE);
    }

    /**
     * Unchecks the radio opposite to isMultiple, swaps the two backgrounds to match, then reports
     * the choice for the given element.
     */
    private void refreshChoice(CustomView customView) {
        Drawable biuBackground = getResources().getDrawable(R.drawable.text_biu_background);
        Drawable alignActivatedBackground = getResources().getDrawable(R.drawable.text_align_activated_background);
        if (isMultiple) {
            singleChoiceRadio.setChecked(false);
            multipleChoiceLayout.setBackground(alignActivatedBackground);
            singleChoiceLayout.setBackground(biuBackground);
        } else {
            multipleChoiceRadio.setChecked(false);
            multipleChoiceLayout.setBackground(biuBackground);
            singleChoiceLayout.setBackground(alignActivatedBackground);
        }
        if (mISettingFormParamsInterface != null) {
            mISettingFormParamsInterface.SetFormParamsChoice(customView, isMultiple);
        }
    }

    /**
     * 初始绑定设置相关属性的值
     *
     * @param mCustomView
     * @param sheetNum
     * @param colNum
     * @param includeTitle
     */
    public void RefreshDataSourceView(CustomView mCustomView, Integer sheetNum, Integer colNum, boolean includeTitle) {
        // Requires at least one selected cell, because get(0) on an empty selection list throws.
        // The sheet, column, title flag, start row and overflow mode are kept for the next
        // DataSourceCreate call.
        if (mCustomView != null) {
            this.mCustomView = mCustomView;
            mCustomFormViewItem = (CustomFormViewItem) ((CustomFormView) mCustomView.getChildrenView()).getCustomFormViewItemSelectedList().get(0);
            isCreateView = true;
            selColNum = colNum;
            selSheetNum = sheetNum;
            // Uses the cell's stored start row only when it is positive; for example, 0 becomes 1.
            startNum = mCustomFormViewItem.getCustomFormItemAttribute().getDataSourceStartNum() > 0 ? mCustomFormViewItem.getCustomFormItemAttribute().getDataSourceStartNum() : 1;
            hasColName = includeTitle;
            switch (mCustomFormViewItem.getCustomFormItemAttribute().getDataSourceNewlineMode()) {
                case FixedLengthHidden:
                    selTextNewlineModeNum = 1;
                    break;
                case FixedLengthReducedFontSize: // 缩小字号
                    selTextNewlineModeNum = 2;
                    break;
                case FixedLengthCompressedText: // 压缩文本
                    selTextNewlineModeNum = 3;
                    break;
                default:
                    selTextNewlineModeNum = 0;
                    break;
            }
        } else {
            // With no element, the earlier sheet, column and mode values are kept.
            isCreateView = true;
        }
    }

    // Excel读取相关方法
    public void SetDataSourcePath(final String filePath) {
        // A null, empty or missing path shows a toast and leaves the current reader unchanged.
        if (filePath == null || filePath.isEmpty() || !new File(filePath).exists()) {
            DialogUtils.ToastMessage(mContext.getString(R.string.excelReadMessageToast6), mContext);
            return;
        }

        // Takes the text from the last dot and lowercases it, so "a.XLSX" gives ".xlsx". With no
        // dot, max(-1, 0) gives 0, the whole path is compared, and the check fails.
        String fileType = filePath.substring(Math.max(filePath.lastIndexOf("."), 0)).toLowerCase(Locale.US);
        if (!fileType.equals(".xls") && !fileType.equals(".xlsx")) {
            DialogUtils.ToastMessage(mContext.getString(R.string.excelReadMessageToast2), mContext);
            return;
        }

        File file = new File(filePath);
        // 5 * 1024 * 1024 is 5,242,880 bytes; larger files are refused.
        if (file.length() > 5 * 1024 * 1024) {
            DialogUtils.ToastMessage(mContext.getString(R.string.excelReadMessageToast12), mContext);
            return;
        }
        isEditMode = true;
        excelFilePath = filePath;
        isImportingExcel = true;
        // The no-argument Handler binds to the calling thread's Looper. This method must therefore
        // run on the UI thread, so that the posted refresh lands there.
        Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The workbook is read off the UI thread. The stored path is then replaced by the
                // path the reader reports.
                mExcelReaderUtil = BaseApplication.initExcelReaderUtil(mContext, filePath);
                isImportingExcel = false;
                excelFilePath = mExcelReaderUtil.getExcelFilePath();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshViewExcelParams();
                    }
                });
            }
        }).start();
    }

    /**
     * Counts the sheet's rows for the current title setting and passes that count as the end row,
     * with 1 as the start row. Any exception is printed and shown as a toast instead of
     * propagating.
     */
    private void refreshViewExcelParams() {
        try {
            if (mExcelReaderUtil == null) {
                return;
            }
            int endRowNum = mExcelReaderUtil.getRowsCount(selSheetNum,hasColName);
            if (mISettingFormExcelInterface != null) {
                LogUtils.i("refreshViewExcelParams:" + excelFilePath);
                mISettingFormExcelInterface.DataSourceCreate(mCustomView, excelFilePath, mExcelReaderUtil,
                        selColNum, hasColName, 1, endRowNum, selSheetNum, 0, selTextNewlineModeNum);
            }
        } catch (Exception e) {
            System.out.println("返回绑定数据源异常，原因：" + e.getMessage());
            DialogUtils.ToastMessage(mContext.getString(R.string.excelReadMessageToast5), mContext);
        }
    }
}
