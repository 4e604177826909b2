/*
 * Shows a read-only preview of one Excel sheet. The launching intent carries an ExcelListBean as
 * JSON. The view model finds the local copy of that file and reads the sheet. The activity then
 * draws the header row into layoutTitle and the cell rows into layoutContent. Loading runs in
 * stages: the header comes first, then itemCountEvent triggers loadData, and then the content grid
 * is drawn. A title-bar label shows the current sheet's name and opens a popup for switching
 * sheets, which reruns the same stages.
 */
package com.ixvodor.wewinprinterprofessional.activities.excel.preview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.activity.BaseBindingActivity;
import com.base.model.entity.ExcelListBean;
import com.base.model.utils.GsonUtils;
import com.ixvodor.wewinprinterprofessional.BR;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelInfoChangeLayout;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityExcelPreviewBinding;

/**
 * 类 介 绍： Excel文件预览
 */
public class ExcelPreviewActivity extends BaseBindingActivity<ActivityExcelPreviewBinding, ExcelPreviewViewModel> {

    /**
     * Intent extra key; its value must be a non-empty ExcelListBean JSON string or the activity
     * finishes at once.
     */
    public static final String EXTRA_EXCEL_JSON = "EXTRA_EXCEL_JSON";
    /**
     * Title-bar label for the current sheet name, filled from showRight; it is hidden when the
     * name is empty.
     */
    private TextView textRight;
    /**
     * Created on first use and then kept, so its ExcelInfoChangeLayout keeps the sheet list it
     * already loaded.
     */
    private PopupWindow popupWindow;

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_excel_preview;
    }

    @Override
    public int initVariableId() {
        return BR.model;
    }

    @Override
    public int getTitleRes() {
        return R.string.app_name;
    }

    @Override
    public ExcelPreviewViewModel initViewModel() {
        // AppUIFactory builds the view model through its (Application, BaseModel) constructor.
        return new ViewModelProvider(this, AppUIFactory.get()).get(ExcelPreviewViewModel.class);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            String jsonStr = intent.getStringExtra(EXTRA_EXCEL_JSON);
            // A missing or empty extra leaves nothing to preview, so the activity closes instead
            // of loading.
            if (TextUtils.isEmpty(jsonStr)) {
                finish();
                return;
            }
            ExcelListBean intentBean = GsonUtils.fromJson(jsonStr, ExcelListBean.class);
            getSimpleTitleBarBuilder().setTitleText(intentBean.getFileName());
            View view = LayoutInflater.from(ExcelPreviewActivity.this).inflate(R.layout.item_excel_title_right_layout, null);
            textRight = view.findViewById(R.id.text_right);
            // The inflated label is added to the title bar with no parent at inflate time.
            // textRight is assigned here before any showRight value can reach it.
            getSimpleTitleBarBuilder().addRightView(view);
            view.setOnClickListener(v -> {
                showChangeSheetDialog(view);
            });
            // This loading dialog is closed by the view model on each early exit and after the
            // header is built. The first sheet (index 0) is loaded with row index 1.
            showDialog("");
            viewModel.loadIntentBean(ExcelPreviewActivity.this, 0, intentBean, 1);
        } else {
            finish();
        }
    }

    @Override
    public int resetBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The header arrives as a one-row array and is drawn with mainRows styling: white text on
        // filled cells.
        viewModel.titleDataEvent.observe(this, data -> {
            binding.layoutTitle.setMainRows(true);
            binding.layoutTitle.setData(data);
        });
        // The posted column count itself is unused; its arrival only signals that the header and
        // content buffer exist, so the cell rows can be read next.
        viewModel.itemCountEvent.observe(this, maxItem -> {
            viewModel.loadData();
        });
        viewModel.contentDataEvent.observe(this, data -> {
            // A second loading dialog covers the content draw. layoutContent's finish callback
            // closes it.
            showDialog("");
            binding.layoutContent.setData(data);
        });
        // onFinish runs at the end of every onDraw of the content grid, so dismissDialog is called
        // again on each redraw.
        binding.layoutContent.setOnFinishListener(() -> {
            ExcelPreviewActivity.this.dismissDialog();
        });
        viewModel.title.observe(this, (title) -> {
            // Text sent by a tapped item model is shown as a short message.
            GlobalDialogManager.getInstance().make(ExcelPreviewActivity.this, title).showShortMessage();
        });
        viewModel.showRight.observe(this, (title) -> {
            if (TextUtils.isEmpty(title)) {
                textRight.setVisibility(View.GONE);
            } else {
                textRight.setVisibility(View.VISIBLE);
                textRight.setText(title);
            }

        });
    }

    /**
     * The first call inflates the chooser and loads the sheet names into it. Later calls only move
     * its selection to the current sheet index.
     */
    private void showChangeSheetDialog(View view) {
        if (popupWindow == null) {
            View contentView = getLayoutInflater().inflate(R.layout.dialog_choose_sheet_layout, null);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置背景透明
            popupWindow.setElevation(0); // 不显示阴影
        }
        popupWindow.showAsDropDown(view, 0, 0);
        ExcelInfoChangeLayout changeLayout = popupWindow.getContentView().findViewById(R.id.layout_change_sheet);
        if (changeLayout.hasData()) {
            changeLayout.chooseSheet(viewModel.getSheetIndex());
        } else {
            changeLayout.loadData("选择子表", viewModel.getSheetName(),
                    viewModel.getSheetIndex(), (position, sheetName) -> {
                        //判断表名下是否有可用的数据
                        boolean hasData = viewModel.hasDataSheet(position);
                        // hasDataSheet returns true when the chosen sheet has no column names. In
                        // that case the message is shown and the popup stays open.
                        if (hasData) {
                            //子表下无可用数据
                            GlobalDialogManager.getInstance().make(ExcelPreviewActivity.this, getString(R.string.text_excel_list_null_data)).showShortMessage();
                        } else {
                            popupWindow.dismiss();
                            showDialog("");
                            // The popup is closed and loading is shown before switching.
                            // changeSheet closes the dialog itself when the same sheet is picked
                            // again.
                            viewModel.changeSheet(ExcelPreviewActivity.this, position);
                        }
                    });
        }

    }

    /**
     * Entry point for callers; excelJson is passed through unchanged as EXTRA_EXCEL_JSON.
     */
    public static void startPreviewActivity(Context context, String excelJson) {
        Intent intent = new Intent(context, ExcelPreviewActivity.class);
        intent.putExtra(EXTRA_EXCEL_JSON, excelJson);
        context.startActivity(intent);
    }
}
