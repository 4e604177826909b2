/*
 * Binds the columns of an Excel sheet to elements of a label template and returns the edited
 * template to the caller as JSON. On start, initData reads the flow scene and rebind flags, then
 * the editor's loadData callback chooses a path. A saved template with a resolvable Excel file is
 * restored, keeping or stripping its Excel-bound layers. An Excel file alone is loaded fresh. With
 * neither, reloadData is used. Column and format choices live in the view model and are pushed
 * back through LiveData events, which redraw the editor canvas. The flags pendingEditorUpdate and
 * pendingImportResult make sure the import result is only serialized after the canvas has finished
 * redrawing.
 */
package com.ixvodor.wewinprinterprofessional.activities.excel.column;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.application.BaseModelApplication;
import com.base.model.binding.activity.BaseBindingActivity;
import com.base.model.dialog.DialogHelper;
import com.base.model.entity.ExcelListBean;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.ExcelFileInfo;
import com.base.model.utils.CacheUtils;
import com.base.model.utils.GsonUtils;
import com.base.model.utils.data.IntentDataUtils;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.views_editor_layout.views.child_view.ExcelAttributeBegin120;
import com.ixvodor.wewinprinterprofessional.BR;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityExcelColumnBinding;
import com.ixvodor.wewinprinterprofessional.entity.ExcelColumnTypeEntity;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Excel 列绑定页，承载列选择、格式选择以及导入结果回传。
 */
public class ExcelColumnActivity extends BaseBindingActivity<ActivityExcelColumnBinding, ExcelColumnViewModel> {
    /**
     * Boolean extra that sets showSecondDialogTips; outside rebind mode, a true value makes the
     * import result wait behind a re-import confirmation dialog before it is returned.
     */
    public static final String EXTRA_SHOW_DIALOG_TIPS = "EXTRA_SHOW_DIALOG_TIPS";
    /**
     * When true, reloadData restores only the layers bound to the column given by
     * EXTRA_SINGLE_MODE_COLUMN_INDEX and hides the check-all control.
     */
    public static final String EXTRA_SINGLE_MODE = "EXTRA_SINGLE_MODE";
    public static final String EXTRA_SINGLE_MODE_COLUMN_INDEX = "EXTRA_SINGLE_MODE_COLUMN_INDEX";
    /**
     * Carries an ExcelListBean as JSON. resolveExcelListBean prefers it over the template's
     * excelPath, but only when it parses and has a non-empty file URL.
     */
    public static final String EXTRA_FILE_JSON_COLUMN = "EXTRA_FILE_JSON_COLUMN";
    public static final String EXTRA_FILE_SINGLE_VIEW_ID = "EXTRA_FILE_SINGLE_VIEW_ID";
    /**
     * Used both as a result extra name and as the key for fetching the saved template JSON from
     * IntentDataUtils; the template is never read from the Intent itself.
     */
    public static final String EXTRA_RELOAD_DATA = "EXTRA_RELOAD_DATA";
    /**
     * Either this boolean or a flow scene of 1 or 2 turns on rebindMode.
     */
    public static final String EXTRA_REBIND_MODE = "EXTRA_REBIND_MODE";
    /**
     * Looked up in IntentDataUtils, not in the Intent. getSavedRebindSelections accepts it only
     * when it is a non-empty String holding a JSON list of ExcelColumnSearchResult.
     */
    public static final String EXTRA_REBIND_SELECTIONS = "EXTRA_REBIND_SELECTIONS";

    /**
     * Created on the first format event and added to the bottom layout once; later events reuse it
     * and only reload its data and callback.
     */
    private ExcelColumnTypeLayout excelColumnTypeLayout;

    /**
     * Built lazily by showChangeSheetDialog and reused afterwards, so the sheet list inside it
     * keeps its loaded data between openings.
     */
    private PopupWindow popupWindow;

    /**
     * 非重绑模式下为 true 时，导入前先弹出重新导入确认框。
     */
    private boolean showSecondDialogTips = false;

    /**
     * 当前是否是替换现有模板内容的重绑模式。
     */
    private boolean rebindMode = false;

    /**
     * 当前列绑定链路的业务场景，用于决定删除列还是降级为手动编辑。
     */
    private int excelFlowScene = 4;

    /**
     * True from the moment a canvas redraw is requested until onEditorUpdateFinished runs. While
     * it is set, an import request waits instead of serializing a half-drawn editor.
     */
    private boolean pendingEditorUpdate;

    /**
     * True while an import has been requested but is waiting for the editor to settle. It blocks
     * duplicate import requests and keeps the loading dialog open across a redraw that finishes
     * first.
     */
    private boolean pendingImportResult;

    /**
     * 恢复流程是否保留了模板中原有的 Excel 列。
     */
    private boolean pendingKeepRestoredPreviewLayout;

    @Override
    public int initVariableId() {
        return BR.model;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_excel_column;
    }

    @Override
    public ExcelColumnViewModel initViewModel() {
        // Obtained through ViewModelProvider with AppUIFactory, so the same view model instance is
        // returned for this activity across configuration changes.
        return new ViewModelProvider(this, AppUIFactory.get()).get(ExcelColumnViewModel.class);
    }

    /**
     * Wires every view model event and view listener of the page. Format choices, sheet titles,
     * partial list refreshes, canvas redraws, imports, column removals and search results each
     * come in through their own observer here.
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Fired when a column's format chooser is opened. The event value is the
        // ItemExcelColumnViewModel of that column, and both the chooser and its callback act on
        // that item.
        viewModel.changeFormatEvent.observe(this, formatEvent -> {
            if (excelColumnTypeLayout == null) {
                excelColumnTypeLayout = new ExcelColumnTypeLayout(this);
                binding.excelColumnBottomLayout.addView(excelColumnTypeLayout);
            }
            // When the item is unchecked, null is passed instead of its format list, so the
            // chooser opens without any preselected formats.
            excelColumnTypeLayout.reLoadData(formatEvent.nameSecondField.get(), Boolean.TRUE.equals(formatEvent.itemCheck.get()) ? formatEvent.formatList.get() : null);
            // The callback is replaced on each event so that it always captures the item that
            // raised the latest event rather than an earlier one.
            excelColumnTypeLayout.setIChooseCallBack(new ExcelColumnTypeLayout.IChooseCallBack() {
                @Override
                public void onChooseCallBack(ExcelColumnTypeEntity chooseText) {
                    // Format type 3, which resolveFormatNameByType names with the RFID string, is
                    // exclusive across columns. Choosing it here strips any type-3 format from
                    // every other item before this item gets it.
                    if (chooseText.getType() == 3 && viewModel.list != null){
                        for (ItemExcelColumnViewModel itemExcelColumnViewModel : viewModel.list){
                            // The current item is skipped so its own list is left for
                            // replaceFormat below. Items whose format list is null have nothing to
                            // strip.
                            if (itemExcelColumnViewModel != formatEvent && itemExcelColumnViewModel.formatList.get() != null){
                                List<ExcelColumnTypeEntity> old = itemExcelColumnViewModel.formatList.get();
                                if (old != null){
                                    ExcelColumnTypeEntity item = null;
                                    // Only the first type-3 entry found in the other item is
                                    // removed. The same entry is dropped both from the raw list
                                    // and through removeFormat, so the item's own bookkeeping
                                    // stays in step with the list.
                                    for (ExcelColumnTypeEntity type: old){
                                        if (type.getType() == 3){
                                            item = type;
                                            break;
                                        }
                                    }
                                    if (item != null){
                                        old.remove(item);
                                        itemExcelColumnViewModel.removeFormat(item);
                                        // indexField holds a 1-based column number as text, so the
                                        // adapter position is one less. For example, indexField
                                        // "3" refreshes adapter position 2.
                                        binding.layoutColumn.getAdapter().notifyItemChanged(Integer.parseInt(itemExcelColumnViewModel.indexField.get())-1);
                                    }
                                }
                            }
                        }
                    }


                    // Runs after the exclusivity pass, so by the time this item takes a type-3
                    // format no other column still holds one.
                    formatEvent.replaceFormat(chooseText);
                    binding.layoutColumn.getAdapter().notifyItemChanged(Integer.parseInt(formatEvent.indexField.get()) - 1);
                }

                @Override
                public void onDismiss() {
                    // Dismissing only hides the layout. The same instance is kept for the next
                    // format event.
                    excelColumnTypeLayout.setVisibility(View.GONE);
                }

                @Override
                public void remove(int type) {
                    // Removes every format of the given type from the item and redraws only that
                    // item's row, using the same 1-based to 0-based position conversion as above.
                    formatEvent.removeFormatByType(type);
                    binding.layoutColumn.getAdapter().notifyItemChanged(Integer.parseInt(formatEvent.indexField.get()) - 1);
                }
            });
            excelColumnTypeLayout.setVisibility(View.VISIBLE);
        });
        // Shows the current sheet name in the header. The event's value is used as the title text.
        viewModel.showRight.observe(this, titleText ->{
            binding.excelSheetName.setText(titleText);
        });
        // Delivers the adapter positions to refresh, for example after a sheet switch that changes
        // only some columns.
        viewModel.updateAdapter.observe(this, indexList ->{
            // 子表切换后可能只重刷部分列，按索引增量刷新现有列即可。
            if (indexList == null || binding.layoutColumn.getAdapter() == null){
                return;
            }
            for (int i = 0; i < indexList.size(); i++) {
                Integer position = indexList.get(i);
                // Null, negative and out-of-range positions are skipped, so a stale index list
                // from before the list shrank cannot cause an out-of-range refresh.
                if (position == null || position < 0 || position >= viewModel.list.size()){
                    continue;
                }
                binding.layoutColumn.getAdapter().notifyItemChanged(position);
            }
        });

        binding.hasColumnNameCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // setChecked is also called from code, during restore and rebind. The isPressed check
            // means only a real touch triggers a redraw, and programmatic restores do not.
            if (!buttonView.isPressed()){
                return;
            }
            // Toggling the header flag changes how text layers are filled, so the canvas is
            // redrawn through the same showEditor event used for column changes.
            viewModel.showEditor.call();
        });
        viewModel.showEditor.observe(this, unused -> {
            // Set before the redraw is posted, so an import requested in the meantime already sees
            // a pending update and waits.
            pendingEditorUpdate = true;
            // The redraw is posted to the editor view so that it runs after any pending layout of
            // the editor.
            binding.viewsEditorLayout.post(() ->{
                // When an import is already waiting, the loading dialog stays up until
                // commitImportResultWhenReady dismisses it. This keeps the page blocked for the
                // whole redraw-then-import sequence.
                if (!pendingImportResult) {
                    dismissDialog();
                }
                // The rule picks the replace path when the data is being reloaded from Excel or
                // needs the saved selection, and the create path otherwise. Both paths get the
                // same selection, sheet, row, source file and header flag.
                if (ExcelRebindFlowRule.shouldDrawFromReplace(viewModel.isReloadDataFromExcel(), viewModel.isNeedLoadSelectData())) {
                    binding.viewsEditorLayout.drawExcelColumnFromReplace(viewModel.getSelectList(), viewModel.getSheetIndex(), viewModel.getRowIndex(),
                            viewModel.getIntentBean(), binding.hasColumnNameCheckBox.isChecked());
                } else {
                    binding.viewsEditorLayout.drawExcelColumnFromCreate(viewModel.getSelectList(), viewModel.getSheetIndex(), viewModel.getRowIndex(),
                            viewModel.getIntentBean(), binding.hasColumnNameCheckBox.isChecked());
                }
                // runAfterCurrentProcesses returns false when nothing is running. In that case the
                // finish handler is called directly, so pendingEditorUpdate never stays stuck at
                // true.
                if (!binding.viewsEditorLayout.runAfterCurrentProcesses(this::onEditorUpdateFinished)) {
                    onEditorUpdateFinished();
                }
            });
        });
        // Import requests go through importWhenEditorReady so that the result is never taken while
        // the canvas is still redrawing.
        viewModel.importData.observe(this, unused -> {
            importWhenEditorReady();
        });
        //问号
        binding.hasColumnNameHelpButton.setOnClickListener(v -> {
            // Shows the help dialog that explains the header-row checkbox. Its click handler is
            // empty, so the dialog only dismisses itself.
            DialogHelper.createLodExcelErroeDialog(ExcelColumnActivity.this, getString(R.string.dialog_excel_column_helper), getString(R.string.dialog_excel_column_helper_title), v1 -> {
            });
        });
        // Sent when a column that came from the original template is unchecked. Null indexes are
        // ignored.
        viewModel.removeOriginalColumnIndex.observe(this, index -> {
            if (index == null) {
                return;
            }
            // Only in the scenes where unchecked original columns are downgraded is the column
            // dropped from the editor's original set. In every other scene the set is left as it
            // is.
            if (!ExcelRebindFlowRule.shouldDowngradeUncheckedOriginalColumns(isEditorSwitchSourceScene(), rebindMode)) {
                return;
            }
            // 原文件中被取消勾选的线条会退化为手动线条，不再跟随新的 Excel 选择刷新。
            binding.viewsEditorLayout.getOriginalColumnIndexSet().remove(index);
        });
        viewModel.openSearchEvent.observe(this, searchColumnList -> {
            // Opens the search dialog with the current column list. In single mode the dialog is
            // told to allow only one choice.
            ExcelColumnSearchDialog.show(getSupportFragmentManager(), searchColumnList, viewModel.isSingleMode());
        });
        // The search dialog returns its choices through the fragment result API under this key.
        // The listener is tied to this activity's lifecycle, so results delivered while it is
        // stopped arrive once it is started again.
        getSupportFragmentManager().setFragmentResultListener("excel_column_search_result_key", this, (requestKey, result) -> {
            String json = result.getString("excel_column_search_result_json", "");
            // An empty or missing JSON payload means the search was closed without a choice, so
            // the selection is left unchanged.
            if (TextUtils.isEmpty(json)){
                return;
            }
            // A TypeToken is needed because Gson cannot recover the element type of a generic List
            // from List.class alone.
            java.util.List<ExcelColumnSearchResult> preparedList = GsonUtils.fromJson(json, new TypeToken<java.util.List<ExcelColumnSearchResult>>() {}.getType());
            viewModel.applySearchResult(preparedList);
        });
    }

    /**
     * Builds the Intent eagerly and returns a Runnable that delivers it. This lets
     * commitImportResultWhenReady run it either at once or from a confirmation dialog's confirm
     * button.
     */
    private Runnable getRunnable(String s) {
        Intent intent = new Intent();
        // The same template JSON is stored under two keys, together with the flow scene and a
        // fixed success action, so the caller can tell how and from which scene the import
        // finished.
        intent.putExtra("EXTRA_DATA_FROM_EXCEL", s);
        intent.putExtra("EXTRA_RELOAD_DATA", s);
        intent.putExtra("EXTRA_EXCEL_FLOW_SCENE", excelFlowScene);
        intent.putExtra("EXTRA_EXCEL_FLOW_ACTION", "ACTION_IMPORT_SUCCESS");

        // setResult must come before finish, or the caller receives RESULT_CANCELED instead of the
        // template.
        return () -> {
            setResult(RESULT_OK, intent);
            finish();
        };
    }

    /**
     * Entry point for an import request. It either commits at once or defers until the editor
     * reports it is idle.
     */
    private void importWhenEditorReady() {
        // A second import tap while one is already waiting is ignored, so only one result is ever
        // delivered.
        if (pendingImportResult) {
            return;
        }
        // The operands are evaluated left to right. If a redraw is already pending, its registered
        // finish handler will commit; otherwise runAfterCurrentProcesses registers
        // onEditorUpdateFinished and returns true only when the editor is busy.
        if (pendingEditorUpdate || binding.viewsEditorLayout.runAfterCurrentProcesses(this::onEditorUpdateFinished)) {
            pendingEditorUpdate = true;
            pendingImportResult = true;
            // A loading dialog covers the wait. It is dismissed in commitImportResultWhenReady.
            showDialog("");
            return;
        }
        // Reached only when no redraw is pending and the editor has nothing running, so the
        // current canvas can be serialized now.
        commitImportResultWhenReady();
    }

    /**
     * Called when a redraw or other editor process completes. It commits only when an import is
     * waiting, so an ordinary redraw just clears the flag.
     */
    private void onEditorUpdateFinished() {
        pendingEditorUpdate = false;
        if (!pendingImportResult) {
            return;
        }
        commitImportResultWhenReady();
    }

    /**
     * Clears the pending flag first, so a later finish callback cannot commit the same import a
     * second time.
     */
    private void commitImportResultWhenReady() {
        pendingImportResult = false;
        // An empty editor JSON is passed through unchanged and becomes an empty result extra.
        String dataString = buildImportResultJson();
        if (!TextUtils.isEmpty(dataString)) {
            TemplateDetailBean detailBean = GsonUtils.fromJson(dataString, TemplateDetailBean.class);
        }
        dismissDialog();
        Runnable runnable = getRunnable(dataString);
        // The && binds tighter than ||, so outside rebind mode the confirmation appears either
        // when showSecondDialogTips is set, or when the main screen has an Excel path that differs
        // from this page's file. For example, main path ".../a.xlsx" with this page on
        // ".../b.xlsx" asks first. In rebind mode the result is never held behind the dialog.
        if (!rebindMode && (showSecondDialogTips || !TextUtils.isEmpty(BaseModelApplication.excelPathInMainActivity)
                && !BaseModelApplication.excelPathInMainActivity.equals(viewModel.getIntentBean().getFileUrl()))) {
            //弹出dialog
            DialogHelper.createCancelConfirmTitleDialogColor(this, getString(R.string.dialog_excel_reimport_content),
                            getString(R.string.change_label_tips),
                            getString(R.string.ps_confirm), null, v -> {
                        // Confirm delivers the result and closes the page. Cancel is given no
                        // handler, so the user stays on this page and can import again.
                        runnable.run();
                    }
            ).show();
        } else {
            runnable.run();
        }
    }

    /**
     * Returns the editor JSON with missing Excel metadata filled in. If the JSON is empty or does
     * not parse, it is returned exactly as the editor produced it.
     */
    private String buildImportResultJson() {
        String dataString = binding.viewsEditorLayout.getCurrentEditorInfo();
        if (TextUtils.isEmpty(dataString)) {
            return dataString;
        }
        // Parsing and re-serializing is what lets fillImportExcelInfoIfNeeded add fields. The
        // result is therefore Gson's output, not the editor's original string.
        TemplateDetailBean currentTemplateDetailBean = GsonUtils.fromJson(dataString, TemplateDetailBean.class);
        if (currentTemplateDetailBean == null) {
            return dataString;
        }
        fillImportExcelInfoIfNeeded(currentTemplateDetailBean);
        return GsonUtils.toJson(currentTemplateDetailBean);
    }

    /**
     * 模板里有 Excel 绑定元素但还没有 excelPath 时，补上当前页面的 Excel 信息。
     */
    private void fillImportExcelInfoIfNeeded(TemplateDetailBean templateDetailBean) {
        // A template that already names an Excel file keeps its path, sheet, row and header values
        // untouched.
        if (!TextUtils.isEmpty(templateDetailBean.getExcelPath())) {
            return;
        }
        // Without any layer marked as matching Excel there is nothing that needs a source file, so
        // no path is added.
        if (!hasExcelBindingLayer(templateDetailBean)) {
            return;
        }
        // The editor's Excel attribute is preferred. When it has a path, its path, header flag,
        // sheet and row are copied together as one consistent set.
        ExcelAttributeBegin120 excelAttributeBegin120 = binding.viewsEditorLayout.getEditor().getViewsEditorLayoutAttribute().getExcelAttributeBegin120();
        if (excelAttributeBegin120 != null && !TextUtils.isEmpty(excelAttributeBegin120.getExcelPath())) {
            templateDetailBean.setExcelPath(excelAttributeBegin120.getExcelPath());
            templateDetailBean.setExcelFirstRowAsHeader(excelAttributeBegin120.isExcelFirstRowAsHeader());
            templateDetailBean.setExcelSelectedSheet(excelAttributeBegin120.getExcelSelectedSheet());
            templateDetailBean.setExcelSelectedRowIndex(excelAttributeBegin120.getExcelSelectedRowIndex());
            return;
        }
        ExcelListBean excelListBean = viewModel == null ? null : viewModel.getIntentBean();
        // Fallback source: the file from the page's intent bean. The path is set only when that
        // URL is non-empty.
        if (excelListBean != null && !TextUtils.isEmpty(excelListBean.getFileUrl())) {
            templateDetailBean.setExcelPath(excelListBean.getFileUrl());
        }
        // The row is filled only when the template has none (zero or below). The view model's row
        // is clamped to at least 1, so row 0 is stored as 1.
        if (templateDetailBean.getExcelSelectedRowIndex() <= 0 && viewModel != null) {
            templateDetailBean.setExcelSelectedRowIndex(Math.max(viewModel.getRowIndex(), 1));
        }
        // A header flag already true in the template is kept as it is. Only a false flag is
        // overwritten with the checkbox state.
        if (!templateDetailBean.isExcelFirstRowAsHeader() && binding != null) {
            templateDetailBean.setExcelFirstRowAsHeader(binding.hasColumnNameCheckBox.isChecked());
        }
        if (viewModel != null) {
            // The sheet is always taken from the view model in this fallback, clamped so that a
            // negative index becomes 0.
            templateDetailBean.setExcelSelectedSheet(Math.max(viewModel.getSheetIndex(), 0));
        }
    }

    /**
     * True as soon as one non-null layer matches Excel. A null template or a null layer list gives
     * false.
     */
    private boolean hasExcelBindingLayer(TemplateDetailBean templateDetailBean) {
        if (templateDetailBean == null || templateDetailBean.getLayers() == null) {
            return false;
        }
        for (TemplateDetailBean.LayersDTO layersDTO : templateDetailBean.getLayers()) {
            if (layersDTO != null && layersDTO.isMatchExcel()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the launch flags, prepares the editor and list, and defers the choice of load path to
     * the editor's loadData callback.
     */
    @Override
    public void initData() {
        // The window is drawn edge to edge first, and applyWindowInsets then pads the bars and
        // bottom controls so they stay clear of system bars.
        enableEdgeToEdge();
        applyWindowInsets();
        Intent intent = getIntent();
        showSecondDialogTips = intent.getBooleanExtra(EXTRA_SHOW_DIALOG_TIPS, false);
        // When the extra is absent the scene defaults to 4, which is neither a rebind scene (1, 2)
        // nor the editor source-switch scene (3).
        excelFlowScene = intent.getIntExtra("EXTRA_EXCEL_FLOW_SCENE", 4);
        // Scenes 1 and 2 force rebind mode even when EXTRA_REBIND_MODE is false.
        rebindMode = isRebindScene(excelFlowScene) || intent.getBooleanExtra(EXTRA_REBIND_MODE, false);
        // Tells the editor once, up front, whether unchecked original columns become plain layers.
        // This is the same rule the removeOriginalColumnIndex observer checks later.
        binding.viewsEditorLayout.setDowngradeUncheckedOriginalColumns(
                ExcelRebindFlowRule.shouldDowngradeUncheckedOriginalColumns(isEditorSwitchSourceScene(), rebindMode));
        binding.layoutColumn.setAdapter(new ExcelColumnRecyclerViewAdapter());
        // Default format entry for newly selected columns: the text format with type 0 and code
        // type 0.
        viewModel.defaultEntity.set(new ExcelColumnTypeEntity(getString(R.string.function_key_text), 0, 0));
        binding.excelColumnBack.setOnClickListener(v -> finish());
        // The editor canvas background is a fixed light grey parsed from a hex string.
        binding.viewsEditorLayout.getEditor().getScaleLayout().setBackgroundColor(Color.parseColor("#F1F3F4"));
        // The editor reports layout changes and asks for data through this listener. loadData is
        // where the page decides how to restore its state.
        binding.viewsEditorLayout.setOnEditorLayoutHeightListener(new ExcelColumnEditorLayout.OnEditorLayoutHeightListener() {
            @Override
            public void onEditorLayoutChange(boolean isHide) {
                // When the editor area is hidden, the error text is shown in its place.
                binding.textErrorInfo.setVisibility(isHide ? View.VISIBLE : View.GONE);
            }

            @Override
            public void loadData() {
                // The saved template JSON comes from the IntentDataUtils holder, not the Intent.
                // Empty JSON leaves the template null and steers the code away from the restore
                // branch.
                String templateJson = (String) IntentDataUtils.getInstance().getData(EXTRA_RELOAD_DATA);
                TemplateDetailBean templateDetailBean = TextUtils.isEmpty(templateJson) ? null : GsonUtils.fromJson(templateJson, TemplateDetailBean.class);
                // The intent's Excel file wins over the template's own path, so a rebind can point
                // the old layout at a new file.
                ExcelListBean restoreExcelListBean = resolveExcelListBean(intent, templateDetailBean);
                // Full restore needs three things: a template, at least one layer, and a
                // resolvable Excel file. An empty template with a file falls through to a fresh
                // load.
                if (templateDetailBean != null && templateDetailBean.getLayers() != null && !templateDetailBean.getLayers().isEmpty() && restoreExcelListBean != null) {
                    java.util.List<ExcelColumnSearchResult> rebindSelections = getSavedRebindSelections();
                    // The rule decides from rebind mode, source-switch scene, whether saved
                    // selections exist and whether the template has Excel layers, whether existing
                    // bound layers survive.
                    boolean keepExistingColumns = ExcelRebindFlowRule.shouldKeepExistingColumns(rebindMode, isEditorSwitchSourceScene(),
                            rebindSelections != null && !rebindSelections.isEmpty(), hasExcelBindingLayer(templateDetailBean));
                    // When existing columns are kept, the view model must not auto-select column 1
                    // on top of the restored selection.
                    viewModel.setShouldAutoSelectFirstColumn(!keepExistingColumns);
                    // A saved sheet index outside the current workbook falls back to 0, so an old
                    // template cannot point at a sheet the new file does not have.
                    int sheetIndex = resolveSafeExcelSheetIndex(restoreExcelListBean, templateDetailBean.getExcelSelectedSheet());
                    // Rows are 1-based here. A stored 0 or negative row is read as row 1.
                    int rowIndex = Math.max(templateDetailBean.getExcelSelectedRowIndex(), 1);
                    // Records which columns the original template really bound. Downgraded layers
                    // with column -1 are excluded by resolveTemplateJsonColumnIndexes.
                    binding.viewsEditorLayout.setTemplateJsonColumnIndexSet(resolveTemplateJsonColumnIndexes(templateDetailBean));
                    // 预览恢复前先整理当前模板可识别的列范围，供后续真实恢复列与全量恢复列两套口径复用。
                    Set<Integer> validColumnIndexSet = resolveValidExcelColumnIndexes(restoreExcelListBean, sheetIndex);
                    // validColumnIndexSet is null when the file cannot be read. The restore set
                    // then also stays null, and every later filter treats null as no restriction.
                    Set<Integer> restoreColumnIndexSet = resolveRestoreColumnIndexes(validColumnIndexSet, restoreExcelListBean, sheetIndex, rowIndex);
                    if (keepExistingColumns) {
                        // 优先使用保存的列选择；没有时按模板里原本已有的格式补出一份恢复快照。
                        java.util.List<ExcelColumnSearchResult> restoreSelections = rebindSelections;
                        if (restoreSelections == null || restoreSelections.isEmpty()) {
                            // Without saved selections, a selection snapshot is rebuilt from the
                            // template's own bound layers, limited to the restorable columns.
                            restoreSelections = buildRebindSelectionsFromTemplateBean(templateDetailBean, restoreColumnIndexSet);
                        }
                        // Maps each selection to the current file by column number and merges
                        // duplicates per column. Unchecked entries or columns with names that
                        // cannot be selected are dropped, unless the file could not be read.
                        java.util.List<ExcelColumnSearchResult> mappedRebindSelections = mapRebindSelectionsToCurrentExcel(
                                restoreSelections, restoreExcelListBean, sheetIndex, rowIndex);
                        // Must run before the layers are changed below. It loads the view model's
                        // format map, the editor's column sets and restore anchors from the
                        // selections, falling back to the template's layers.
                        applyRebindSelections(templateDetailBean, mappedRebindSelections, restoreColumnIndexSet);
                        // Receives the unmapped selections and builds its own original-to-current
                        // column map, then rebinds, unbinds or removes each Excel layer and
                        // refreshes its preview text.
                        prepareTemplateLayersForRebindPreview(templateDetailBean, restoreSelections, restoreExcelListBean, sheetIndex, rowIndex);
                        // Handles layers whose column is missing from the current file, removing
                        // or downgrading them depending on scene and rebind mode.
                        applyMismatchedExcelLayers(templateDetailBean, restoreColumnIndexSet);
                        // Stamps the resolved file, sheet and row on the template so that the
                        // loaded canvas describes the Excel source now in use.
                        templateDetailBean.setExcelPath(restoreExcelListBean.getFileUrl());
                        templateDetailBean.setExcelSelectedSheet(sheetIndex);
                        templateDetailBean.setExcelSelectedRowIndex(rowIndex);
                    } else {
                        // 不保留 Excel 绑定：先降级失效列，再移除全部 Excel 绑定层。
                        downgradeMismatchedExcelLayers(templateDetailBean, validColumnIndexSet);
                        // The order matters. Layers pointing at missing columns were just
                        // downgraded to plain layers and survive, while every layer still bound to
                        // Excel is removed here.
                        stripExcelBindingLayers(templateDetailBean);
                        // An empty anchor map means no element positions are carried over for
                        // Excel columns chosen later.
                        binding.viewsEditorLayout.setExternalRestoreAnchorMap(new HashMap<>());
                    }
                    // Remembers whether bound layers were kept; shouldKeepRestoredPreviewLayout
                    // refuses to keep the preview unless this is true.
                    pendingKeepRestoredPreviewLayout = keepExistingColumns;
                    // Posted so that the loading dialog and template load happen after the editor
                    // view is laid out.
                    binding.viewsEditorLayout.post(() ->{
                        showDialog("");
                        if (keepExistingColumns) {
                            // The kept-columns path uses loadOtherSecondData and the stripped path
                            // uses loadNormalData. Both then cache the initial preview views and
                            // load the Excel file into the view model.
                            binding.viewsEditorLayout.loadOtherSecondData(templateDetailBean, s -> {
                                // The work is moved onto the main thread, which the view and view
                                // model calls require, in case the load callback arrives from a
                                // background thread.
                                runOnUiThread(() -> {
                                    binding.viewsEditorLayout.cacheInitialPreviewSourceViews();
                                    // Loading the sheet comes after the template is on the canvas,
                                    // so the column list is built against the restored layers.
                                    viewModel.loadIntentBean(ExcelColumnActivity.this, sheetIndex, restoreExcelListBean, rowIndex);
                                });
                            });
                        } else {
                            binding.viewsEditorLayout.loadNormalData(templateDetailBean, s -> {
                                runOnUiThread(() -> {
                                    binding.viewsEditorLayout.cacheInitialPreviewSourceViews();
                                    viewModel.loadIntentBean(ExcelColumnActivity.this, sheetIndex, restoreExcelListBean, rowIndex);
                                });
                            });
                        }
                    });
                } else if (restoreExcelListBean != null) {
                    // No usable template but a known file: the first column is auto-selected only
                    // outside rebind mode.
                    viewModel.setShouldAutoSelectFirstColumn(!rebindMode);
                    binding.viewsEditorLayout.setTemplateJsonColumnIndexSet(new java.util.HashSet<>());
                    showDialog("");
                    // A fresh load always starts on sheet 0, row 1.
                    viewModel.loadIntentBean(ExcelColumnActivity.this, 0, restoreExcelListBean, 1);
                } else {
                    binding.viewsEditorLayout.setTemplateJsonColumnIndexSet(new java.util.HashSet<>());
                    // Neither a template with layers nor a resolvable file exists here, so
                    // reloadData takes over, and it returns early if there is no template JSON.
                    reloadData();
                }
            }
        });
        binding.viewsEditorLayout.post(() -> {
        });

    }

    /**
     * Lets content draw behind transparent status and navigation bars, with dark bar icons for the
     * light background.
     */
    private void enableEdgeToEdge() {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        getWindow().setNavigationBarColor(android.graphics.Color.TRANSPARENT);
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);
    }

    /**
     * Pads the header and the bottom controls by the system bar and cutout insets so that nothing
     * is drawn underneath them.
     */
    private void applyWindowInsets() {
        // The starting height and paddings are captured once, outside the listener. Each inset
        // pass then adds to the original values instead of stacking on the result of the previous
        // pass.
        int statusBarBaseHeight = binding.excelColumnStatusBar.getLayoutParams().height;
        int actionLeft = binding.excelColumnActionBar.getPaddingLeft();
        int actionTop = binding.excelColumnActionBar.getPaddingTop();
        int actionRight = binding.excelColumnActionBar.getPaddingRight();
        int actionBottom = binding.excelColumnActionBar.getPaddingBottom();
        int importLeft = binding.excelColumnImport.getPaddingLeft();
        int importTop = binding.excelColumnImport.getPaddingTop();
        int importRight = binding.excelColumnImport.getPaddingRight();
        int importBottom = binding.excelColumnImport.getPaddingBottom();
        int bottomLeft = binding.excelColumnBottomLayout.getPaddingLeft();
        int bottomTop = binding.excelColumnBottomLayout.getPaddingTop();
        int bottomRight = binding.excelColumnBottomLayout.getPaddingRight();
        int bottomBottom = binding.excelColumnBottomLayout.getPaddingBottom();

        ViewCompat.setOnApplyWindowInsetsListener(binding.excelColumnRoot, (view, windowInsetsCompat) -> {
            // Status bars, navigation bars and display cutouts are combined, so a notch counts
            // toward the top inset even without a status bar.
            Insets systemInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars()
                    | WindowInsetsCompat.Type.navigationBars()
                    | WindowInsetsCompat.Type.displayCutout());

            ViewGroup.LayoutParams statusParams = binding.excelColumnStatusBar.getLayoutParams();
            // For example, a status-bar spacer with base height 0 and a top inset of 24 px ends up
            // 24 px tall.
            statusParams.height = statusBarBaseHeight + systemInsets.top;
            binding.excelColumnStatusBar.setLayoutParams(statusParams);

            // The action bar gets only side insets. Its top is already pushed down by the
            // status-bar spacer above.
            binding.excelColumnActionBar.setPadding(
                    actionLeft + systemInsets.left,
                    actionTop,
                    actionRight + systemInsets.right,
                    actionBottom);
            // The import button and the bottom layout sit at the screen bottom, so they also take
            // the bottom inset and stay above the navigation bar.
            binding.excelColumnImport.setPadding(
                    importLeft + systemInsets.left,
                    importTop,
                    importRight + systemInsets.right,
                    importBottom + systemInsets.bottom);
            binding.excelColumnBottomLayout.setPadding(
                    bottomLeft + systemInsets.left,
                    bottomTop,
                    bottomRight + systemInsets.right,
                    bottomBottom + systemInsets.bottom);
            // The insets are returned unconsumed, so child views can still react to them.
            return windowInsetsCompat;
        });
        // Asks for an inset pass right away so that the padding is applied on first layout and not
        // only after the next system change.
        ViewCompat.requestApplyInsets(binding.excelColumnRoot);
    }

    /**
     * 没有可用 Excel 信息时，按保存的模板数据重新加载列选择与画板内容。
     */
    private void reloadData() {
        // Restores a template that carries its own excelPath. Without template JSON it only
        // applies single mode and leaves the page empty.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Single mode and its column are applied before the template check, so they hold even when
        // no template data follows.
        boolean singleMode = intent.getBooleanExtra(EXTRA_SINGLE_MODE, false);
        viewModel.setSingleMode(singleMode);
        if (singleMode) {
            viewModel.setColumnIndex(intent.getIntExtra(EXTRA_SINGLE_MODE_COLUMN_INDEX, 0));
            binding.celExcelManagerCheckAll.setVisibility(View.GONE);
        }
        String templateJson = (String) IntentDataUtils.getInstance().getData(EXTRA_RELOAD_DATA);
        if (TextUtils.isEmpty(templateJson)) {
            return;
        }
        // A restored template supplies its own columns, so the view model must not auto-select the
        // first column.
        viewModel.setShouldAutoSelectFirstColumn(false);
        TemplateDetailBean templateDetailBean = GsonUtils.fromJson(templateJson, TemplateDetailBean.class);
        // A template with no Excel path has no file to bind against. Clearing the column set
        // prevents leftover values from an earlier load.
        if (templateDetailBean == null || TextUtils.isEmpty(templateDetailBean.getExcelPath())) {
            binding.viewsEditorLayout.setTemplateJsonColumnIndexSet(new HashSet<>());
            return;
        }
        binding.viewsEditorLayout.setTemplateJsonColumnIndexSet(resolveTemplateJsonColumnIndexes(templateDetailBean));
        ExcelListBean excelListBean = new ExcelListBean();
        excelListBean.setFileUrl(templateDetailBean.getExcelPath());
        // The file name is the part after the last slash. "dir/labels.xlsx" gives "labels.xlsx";
        // with no slash, lastIndexOf returns -1 and the whole path is kept.
        excelListBean.setFileName(templateDetailBean.getExcelPath().substring(templateDetailBean.getExcelPath().lastIndexOf("/") + 1));
        // Set from code, so the checkbox listener ignores it because the box is not pressed.
        binding.hasColumnNameCheckBox.setChecked(templateDetailBean.isExcelFirstRowAsHeader());
        // Clamps the stored sheet to the workbook before columns are read, so a sheet that no
        // longer exists falls back to 0.
        int sheetIndex = resolveSafeExcelSheetIndex(excelListBean, templateDetailBean.getExcelSelectedSheet());
        // Layers bound to columns the sheet no longer has become plain layers first. The loop
        // below then sees them as not matching Excel and skips them.
        downgradeMismatchedExcelLayers(templateDetailBean, resolveValidExcelColumnIndexes(excelListBean, sheetIndex));
        HashMap<Integer, List<ExcelColumnTypeEntity>> formatMap = new HashMap<>();
        HashMap<Integer, Set<Integer>> addedTypeMap = new HashMap<>();
        List<TemplateDetailBean.LayersDTO> matchLayers = new ArrayList<>();
        Set<Integer> columnIndexSet = new HashSet<>();
        // Builds one format list per bound column and collects the layers and column numbers to
        // restore.
        for (TemplateDetailBean.LayersDTO layersDTO : templateDetailBean.getLayers()) {
            int excelTextColumn = layersDTO.getExcelTextColumn();
            if (!layersDTO.isMatchExcel()) {
                continue;
            }
            // A layer with a mirror ID and a selected mirror is skipped, so only one layer of a
            // mirrored pair contributes a format.
            if (!TextUtils.isEmpty(layersDTO.getMirrorId()) && layersDTO.hasMirrorSelected()) {
                continue;
            }
            // 单列模式只恢复指定列
            if (singleMode && excelTextColumn != viewModel.getColumnIndex()) {
                continue;
            }
            // Layer types map to formats: 4 is text (type 0), 9 is barcode (type 1), 5 is QR code
            // (type 2) and 14 is RFID (type 3). Any other type keeps an empty name with type 0 and
            // code 0.
            String formatName = layersDTO.getType() == 4 ? getString(R.string.function_key_text) : "";
            int formatType = 0;
            int codeType = 0;
            if (layersDTO.getType() == 9) {
                formatName = getString(R.string.function_key_barcode);
                formatType = 1;
                codeType = layersDTO.getCodes();
            }
            if (layersDTO.getType() == 5) {
                formatName = getString(R.string.function_key_qrcode);
                formatType = 2;
                codeType = layersDTO.getCodes();
            }
            if (layersDTO.getType() == 14) {
                formatName = getString(R.string.function_key_rfid);
                formatType = 3;
                codeType = layersDTO.getRfidDataType();
            }
            ExcelColumnTypeEntity entity = new ExcelColumnTypeEntity(formatName, formatType, codeType);
            // Formats are deduplicated per column by format type only. A column with a text layer
            // and two barcode layers gets [text, barcode], and the second barcode's code type is
            // lost even if it differs.
            if (formatMap.containsKey(excelTextColumn)) {
                if (addedTypeMap.containsKey(excelTextColumn)) {
                    if (!addedTypeMap.get(excelTextColumn).contains(formatType)) {
                        addedTypeMap.get(excelTextColumn).add(formatType);
                        formatMap.get(excelTextColumn).add(entity);
                    }
                } else {
                    addedTypeMap.put(excelTextColumn, new HashSet<>());
                    addedTypeMap.get(excelTextColumn).add(formatType);
                }
            } else {
                addedTypeMap.put(excelTextColumn, new HashSet<>());
                addedTypeMap.get(excelTextColumn).add(formatType);
                List<ExcelColumnTypeEntity> list = new ArrayList<>();
                list.add(entity);
                formatMap.put(excelTextColumn, list);
            }
            // Every surviving bound layer is listed, even when its format was a duplicate, because
            // the column set must include that column.
            matchLayers.add(layersDTO);
            columnIndexSet.add(excelTextColumn);
        }
        // The reload-edit flow state sets the view model's reload and select-data flags, which
        // later steer the showEditor redraw toward replace or create.
        ExcelRebindFlowRule.FlowState flowState = ExcelRebindFlowRule.forReloadEdit();
        viewModel.setFormatMap(formatMap);
        viewModel.setReloadDataFromExcel(flowState.reloadDataFromExcel);
        viewModel.setNeedLoadSelectData(flowState.needLoadSelectData);
        // The same column set becomes both the original and the restorable set, so every restored
        // column counts as one the template started with.
        binding.viewsEditorLayout.setOriginalColumnIndexSet(columnIndexSet);
        binding.viewsEditorLayout.setRestorableColumnIndexSet(columnIndexSet);
        binding.viewsEditorLayout.setExternalRestoreAnchorMap(new HashMap<>());
        // The canvas load is delayed by 300 ms and wrapped in a loading dialog. Once the layers
        // are drawn, the editor re-measures its element heights and the dialog closes.
        binding.viewsEditorLayout.postDelayed(() -> {
            showDialog("");
            binding.viewsEditorLayout.loadOtherSecondData(templateDetailBean, s -> {
                runOnUiThread(() -> {
                    binding.viewsEditorLayout.countEditorAllElementHeight();
                    dismissDialog();
                });
            });
        }, 300L);
        // Called right away, without waiting for the delayed canvas load, so the sheet's columns
        // load in parallel. The row is clamped to at least 1.
        viewModel.loadIntentBean(this, sheetIndex, excelListBean, Math.max(templateDetailBean.getExcelSelectedRowIndex(), 1));
    }

    /**
     * 解析当前页面要基于哪个 Excel 恢复列绑定。
     * 优先使用 intent 传入的 Excel；否则回退到 json 内的 excelPath。
     */
    private ExcelListBean resolveExcelListBean(Intent intent, TemplateDetailBean templateDetailBean) {
        // The intent's JSON is used only when it parses and names a file. Otherwise the code falls
        // through to the template path.
        if (intent != null && intent.hasExtra(EXTRA_FILE_JSON_COLUMN)) {
            String excelFileJson = intent.getStringExtra(EXTRA_FILE_JSON_COLUMN);
            ExcelListBean excelListBean = GsonUtils.fromJson(excelFileJson, ExcelListBean.class);
            if (excelListBean != null && !TextUtils.isEmpty(excelListBean.getFileUrl())) {
                return excelListBean;
            }
        }
        // The fallback bean carries only a URL and a file name taken from the part after the last
        // slash. Called with a null intent, the template path is the only source.
        if (templateDetailBean != null && !TextUtils.isEmpty(templateDetailBean.getExcelPath())) {
            ExcelListBean fallbackExcelListBean = new ExcelListBean();
            fallbackExcelListBean.setFileUrl(templateDetailBean.getExcelPath());
            fallbackExcelListBean.setFileName(templateDetailBean.getExcelPath().substring(templateDetailBean.getExcelPath().lastIndexOf("/") + 1));
            return fallbackExcelListBean;
        }
        return null;
    }

    /**
     * 移除模板中全部 Excel 绑定层。
     */
    private void stripExcelBindingLayers(TemplateDetailBean templateDetailBean) {
        // Removal is collected first and done in one removeAll, since removing inside the for-each
        // loop would throw ConcurrentModificationException.
        java.util.ArrayList<TemplateDetailBean.LayersDTO> removeList = new java.util.ArrayList<>();
        for (TemplateDetailBean.LayersDTO layersDTO : templateDetailBean.getLayers()) {
            if (layersDTO.isMatchExcel()) {
                removeList.add(layersDTO);
            }
        }
        templateDetailBean.getLayers().removeAll(removeList);
    }

    /**
     * 按场景规则删除或降级绑定到当前 Excel 中不存在的列的层。
     */
    private void applyMismatchedExcelLayers(TemplateDetailBean templateDetailBean, Set<Integer> validColumns) {
        // The scene rule decides between deleting mismatched layers along with their mirror
        // partners, and turning them into plain layers.
        if (ExcelRebindFlowRule.shouldRemoveMismatchedExcelLayers(isEditorSwitchSourceScene(), rebindMode)) {
            removeMismatchedExcelLayers(templateDetailBean, validColumns);
            return;
        }
        downgradeMismatchedExcelLayers(templateDetailBean, validColumns);
    }

    private void removeMismatchedExcelLayers(TemplateDetailBean templateDetailBean, Set<Integer> validColumns) {
        // A null valid set means the file could not be read. Nothing is removed then, because a
        // missing column cannot be told apart from an unreadable file.
        if (validColumns == null || templateDetailBean.getLayers() == null) {
            return;
        }
        java.util.ArrayList<TemplateDetailBean.LayersDTO> removeList = new java.util.ArrayList<>();
        for (TemplateDetailBean.LayersDTO layersDTO : templateDetailBean.getLayers()) {
            if (layersDTO == null) {
                continue;
            }
            // The rule receives whether the layer is a supported Excel-bound layer, its column and
            // the valid columns, and decides whether to drop it.
            boolean needRemove = ExcelRebindFlowRule.shouldDropMismatchedExcelLayer(
                    layersDTO.isMatchExcel() && isSupportedExcelBindingLayer(layersDTO),
                    layersDTO.getExcelTextColumn(),
                    validColumns
            );
            if (!needRemove) {
                continue;
            }
            removeList.add(layersDTO);
        }
        // Partners are added before removal so that a mirrored pair is always removed together.
        addMirrorPartners(templateDetailBean.getLayers(), removeList);
        templateDetailBean.getLayers().removeAll(removeList);
    }

    /**
     * 按 mirrorId 把待删除层的映射搭档也加入删除列表，防止残留孤立镜像层。
     */
    private void addMirrorPartners(java.util.List<TemplateDetailBean.LayersDTO> allLayers,
                                   java.util.List<TemplateDetailBean.LayersDTO> removeList) {
        // Collects the mirror IDs of the layers being removed. If none of them has an ID, there
        // are no partners to add.
        Set<String> removedMirrorIds = new java.util.HashSet<>();
        for (TemplateDetailBean.LayersDTO r : removeList) {
            if (r != null && !TextUtils.isEmpty(r.getMirrorId())){
                removedMirrorIds.add(r.getMirrorId());
            }
        }
        if (removedMirrorIds.isEmpty()) {
            return;
        }
        for (TemplateDetailBean.LayersDTO layersDTO : allLayers) {
            if (layersDTO == null || TextUtils.isEmpty(layersDTO.getMirrorId())) {
                continue;
            }
            // Any other layer sharing a removed mirror ID joins the list. The contains check keeps
            // each layer from being listed twice.
            if (removedMirrorIds.contains(layersDTO.getMirrorId()) && !removeList.contains(layersDTO)) {
                removeList.add(layersDTO);
            }
        }
    }

    private void downgradeMismatchedExcelLayers(TemplateDetailBean templateDetailBean, Set<Integer> validColumns) {
        // A null valid set means the file could not be read, so no layer is downgraded.
        if (validColumns == null || templateDetailBean.getLayers() == null) {
            return;
        }
        for (TemplateDetailBean.LayersDTO layersDTO : templateDetailBean.getLayers()) {
            if (!layersDTO.isMatchExcel() || !isSupportedExcelBindingLayer(layersDTO)) {
                continue;
            }
            if (!validColumns.contains(layersDTO.getExcelTextColumn())) {
                // A downgraded layer keeps its content but no longer follows Excel. Column -1
                // marks it as unbound for resolveTemplateJsonColumnIndexes, which skips columns of
                // 0 or below.
                layersDTO.setMatchExcel(false);
                layersDTO.setExcelTextColumn(-1);
            }
        }
    }

    /**
     * Only text (4), barcode (9), QR code (5) and RFID (14) layers can take Excel data. Other
     * matching layers are left alone by the binding logic.
     */
    private boolean isSupportedExcelBindingLayer(TemplateDetailBean.LayersDTO layersDTO) {
        int type = layersDTO.getType();
        return type == 4 || type == 9 || type == 5 || type == 14;
    }

    /**
     * 读取目标 Excel 当前子表的列号集合（从 1 开始），读取失败时返回 null。
     */
    private Set<Integer> resolveValidExcelColumnIndexes(ExcelListBean excelListBean, int sheetIndex) {
        if (excelListBean == null || TextUtils.isEmpty(excelListBean.getFileUrl())) {
            return null;
        }
        // The cached user and the file URL select the locally downloaded copy from the database. A
        // missing user, record or local path all give null.
        String userJson = CacheUtils.FLAG_USER_INFO.getValue(this);
        UserInfoBean.UserInfoDTO userInfoDTO = GsonUtils.fromJson(userJson, UserInfoBean.UserInfoDTO.class);
        if (userInfoDTO == null) {
            return null;
        }
        ExcelFileInfo excelFileInfo = MakeidDB.instance().getExcelFileDao()
                .queryExcelFile(excelListBean.getFileUrl(), userInfoDTO.getUserId());
        if (excelFileInfo == null || TextUtils.isEmpty(excelFileInfo.getLocalPath())) {
            return null;
        }
        ExcelReaderUtil excelReaderUtil = BaseApplication.initExcelReaderUtil(this, excelFileInfo.getLocalPath());
        if (excelReaderUtil == null) {
            return null;
        }
        // Only the number of header names matters here. Three names give the set {1, 2, 3},
        // matching the 1-based column numbers stored on layers.
        java.util.List<String> colNameList = excelReaderUtil.getColNameList(sheetIndex, false);
        if (colNameList == null) {
            return null;
        }
        Set<Integer> validColumnSet = new java.util.HashSet<>();
        for (int i = 1; i <= colNameList.size(); i++) {
            validColumnSet.add(i);
        }
        return validColumnSet;
    }

    /**
     * 读取当前页面接收到的原始模板里，真实绑定了 Excel 动态字段的列索引。
     */
    private Set<Integer> resolveTemplateJsonColumnIndexes(TemplateDetailBean templateDetailBean) {
        // Never returns null. An empty set means the template binds no usable columns.
        Set<Integer> templateJsonColumnIndexSet = new java.util.HashSet<>();
        if (templateDetailBean == null || templateDetailBean.getLayers() == null) {
            return templateJsonColumnIndexSet;
        }
        for (TemplateDetailBean.LayersDTO layersDTO : templateDetailBean.getLayers()) {
            if (layersDTO == null || !layersDTO.isMatchExcel() || !isSupportedExcelBindingLayer(layersDTO)) {
                continue;
            }
            if (!TextUtils.isEmpty(layersDTO.getMirrorId()) && layersDTO.hasMirrorSelected()){
                continue;
            }
            int excelTextColumn = layersDTO.getExcelTextColumn();
            // Columns of 0 or below, such as the -1 left by a downgrade, are not real bindings and
            // are skipped.
            if (excelTextColumn <= 0) {
                continue;
            }
            templateJsonColumnIndexSet.add(excelTextColumn);
        }
        return templateJsonColumnIndexSet;
    }

    /**
     * 把保存的列选择结果应用到列格式与画板恢复集合；没有可用选择时改用模板里的绑定层。
     */
    private void applyRebindSelections(TemplateDetailBean templateDetailBean,
                                       java.util.List<ExcelColumnSearchResult> rebindSelections,
                                       Set<Integer> validColumnIndexSet) {
        // The header flag is restored from the template. Because this happens in code, the
        // checkbox listener does not trigger a redraw.
        binding.hasColumnNameCheckBox.setChecked(templateDetailBean.isExcelFirstRowAsHeader());
        // The same reload-edit flow state as reloadData is used, so both restore paths steer the
        // later redraw the same way.
        ExcelRebindFlowRule.FlowState flowState = ExcelRebindFlowRule.forReloadEdit();
        HashMap<Integer, java.util.List<ExcelColumnTypeEntity>> formatMap = new HashMap<>();
        HashMap<Integer, Set<Integer>> addedFormatKeyMap = new java.util.HashMap<>();
        Set<Integer> columnIndexSet = new java.util.HashSet<>();
        if (rebindSelections != null) {
            for (ExcelColumnSearchResult item : rebindSelections) {
                // Only checked selections with a numeric column index count. Others are skipped
                // without error.
                if (item == null || !item.isChecked() || TextUtils.isEmpty(item.getIndex())) {
                    continue;
                }
                int column;
                try {
                    column = Integer.parseInt(item.getIndex());
                } catch (NumberFormatException e) {
                    continue;
                }
                // The parameter receives the restorable column set. Selections outside it are
                // dropped, and a null set lets every column through.
                if (validColumnIndexSet != null && !validColumnIndexSet.contains(column)) {
                    continue;
                }
                java.util.List<ExcelColumnTypeEntity> formatList = item.getFormatList();
                // A selection with no formats restores as plain text, type 0 and code 0.
                if (formatList == null || formatList.isEmpty()) {
                    java.util.List<ExcelColumnTypeEntity> defaultFormatList = new java.util.ArrayList<>();
                    defaultFormatList.add(new ExcelColumnTypeEntity(getString(R.string.function_key_text), 0, 0));
                    formatMap.put(column, defaultFormatList);
                    addedFormatKeyMap.put(column, new java.util.HashSet<>());
                    addedFormatKeyMap.get(column).add(0);
                    columnIndexSet.add(column);
                    continue;
                }
                java.util.List<ExcelColumnTypeEntity> keepList = new java.util.ArrayList<>();
                Set<Integer> addedTypeSet = new java.util.HashSet<>();
                // Formats are copied and deduplicated by type, first entry winning. [barcode code
                // 20, barcode code 8] keeps only the code-20 barcode.
                for (ExcelColumnTypeEntity format : formatList) {
                    if (format == null || addedTypeSet.contains(format.getType())) {
                        continue;
                    }
                    keepList.add(new ExcelColumnTypeEntity(format.getName(), format.getType(), format.getCodeType()));
                    addedTypeSet.add(format.getType());
                }
                formatMap.put(column, keepList);
                addedFormatKeyMap.put(column, addedTypeSet);
                columnIndexSet.add(column);
            }
        }

        // The template's layers are used only when no saved selection produced a format, for
        // example when none were checked.
        if (formatMap.isEmpty()) {
            // Unlike the selection path, this loop does not filter by
            // isSupportedExcelBindingLayer, so an unsupported matching layer adds an unnamed
            // format of type 0.
            for (TemplateDetailBean.LayersDTO layersDTO : templateDetailBean.getLayers()) {
                int excelTextColumn = layersDTO.getExcelTextColumn();
                if (!layersDTO.isMatchExcel()) {
                    continue;
                }
                if (validColumnIndexSet != null && !validColumnIndexSet.contains(excelTextColumn)) {
                    continue;
                }
                if (!TextUtils.isEmpty(layersDTO.getMirrorId()) && layersDTO.hasMirrorSelected()){
                    continue;
                }

                String formatName = "";
                int formatType = 0;
                int codeType = 0;
                if (layersDTO.getType() == 4) {
                    formatName = getString(R.string.function_key_text);
                    formatType = 0;
                }
                if (layersDTO.getType() == 9) {
                    formatName = getString(R.string.function_key_barcode);
                    formatType = 1;
                    codeType = layersDTO.getCodes();
                }
                if (layersDTO.getType() == 5) {
                    formatName = getString(R.string.function_key_qrcode);
                    formatType = 2;
                    codeType = layersDTO.getCodes();
                }
                if (layersDTO.getType() == 14) {
                    formatName = getString(R.string.function_key_rfid);
                    formatType = 3;
                    codeType = layersDTO.getRfidDataType();
                }
                ExcelColumnTypeEntity entity = new ExcelColumnTypeEntity(formatName, formatType, codeType);
                // Formats are deduplicated per column by type, the same way reloadData does it, so
                // a second barcode on the same column adds nothing.
                if (formatMap.containsKey(excelTextColumn)) {
                    if (!addedFormatKeyMap.containsKey(excelTextColumn)) {
                        addedFormatKeyMap.put(excelTextColumn, new java.util.HashSet<>());
                    }
                    Set<Integer> addedTypeSet = addedFormatKeyMap.get(excelTextColumn);
                    if (addedTypeSet != null && !addedTypeSet.contains(formatType)) {
                        addedTypeSet.add(formatType);
                        java.util.List<ExcelColumnTypeEntity> list = formatMap.get(excelTextColumn);
                        if (list != null) {
                            list.add(entity);
                        }
                    }
                } else {
                    addedFormatKeyMap.put(excelTextColumn, new java.util.HashSet<>());
                    Set<Integer> addedTypeSet = addedFormatKeyMap.get(excelTextColumn);
                    if (addedTypeSet != null) {
                        addedTypeSet.add(formatType);
                    }
                    java.util.List<ExcelColumnTypeEntity> list = new java.util.ArrayList<>();
                    list.add(entity);
                    formatMap.put(excelTextColumn, list);
                }
                columnIndexSet.add(excelTextColumn);
            }
        }

        // The view model's format map and flags, and the editor's original and restorable sets,
        // are all replaced together. They are built from the same columns and stay consistent.
        viewModel.setFormatMap(formatMap);
        viewModel.setReloadDataFromExcel(flowState.reloadDataFromExcel);
        viewModel.setNeedLoadSelectData(flowState.needLoadSelectData);
        binding.viewsEditorLayout.setOriginalColumnIndexSet(columnIndexSet);
        binding.viewsEditorLayout.setRestorableColumnIndexSet(columnIndexSet);
        // Element positions come from the saved selections first. When they hold none, the
        // positions of the template's own layers are used.
        HashMap<String, ExcelColumnSearchResult.RestoreAnchor> restoreAnchorMap = buildExternalRestoreAnchorMap(rebindSelections, validColumnIndexSet);
        if (restoreAnchorMap.isEmpty()) {
            restoreAnchorMap = buildTemplateRestoreAnchorMap(templateDetailBean, validColumnIndexSet);
        }
        binding.viewsEditorLayout.setExternalRestoreAnchorMap(restoreAnchorMap);
    }

    private java.util.List<ExcelColumnSearchResult> buildRebindSelectionsFromTemplateBean(TemplateDetailBean templateDetailBean,
                                                                                    Set<Integer> validColumnIndexSet) {
        // Rebuilds a selection list from the template's bound layers. Each column becomes one
        // checked entry whose formats and anchors are unique by format type and code type.
        java.util.List<ExcelColumnSearchResult> resultList = new java.util.ArrayList<>();
        if (templateDetailBean.getLayers() == null) {
            return resultList;
        }
        HashMap<Integer, ExcelColumnSearchResult> columnResultMap = new java.util.HashMap<>();
        HashMap<Integer, Set<String>> formatKeyMap = new java.util.HashMap<>();
        for (TemplateDetailBean.LayersDTO layersDTO : templateDetailBean.getLayers()) {
            if (layersDTO == null || !layersDTO.isMatchExcel() || !isSupportedExcelBindingLayer(layersDTO)) {
                continue;
            }
            if (!TextUtils.isEmpty(layersDTO.getMirrorId()) && layersDTO.hasMirrorSelected()){
                continue;
            }
            int excelTextColumn = layersDTO.getExcelTextColumn();
            if (validColumnIndexSet != null && !validColumnIndexSet.contains(excelTextColumn)) {
                continue;
            }
            // The first layer seen for a column creates its entry. Later layers of the same column
            // only add formats.
            ExcelColumnSearchResult result = columnResultMap.get(excelTextColumn);
            if (result == null) {
                result = new ExcelColumnSearchResult();
                result.setIndex(String.valueOf(excelTextColumn));
                result.setChecked(true);
                result.setFormatList(new java.util.ArrayList<>());
                result.setRestoreAnchors(new java.util.ArrayList<>());
                columnResultMap.put(excelTextColumn, result);
                formatKeyMap.put(excelTextColumn, new java.util.HashSet<>());
            }
            int formatType = resolveLayerFormatType(layersDTO);
            int codeType = resolveLayerCodeType(layersDTO);
            // Deduplication uses the full column, type and code key, so a column with barcodes of
            // code 20 and code 8 keeps both, unlike the type-only dedup in applyRebindSelections.
            String restoreKey = buildRestoreKey(excelTextColumn, formatType, codeType);
            Set<String> formatKeySet = formatKeyMap.get(excelTextColumn);
            if (formatKeySet == null || formatKeySet.contains(restoreKey)) {
                continue;
            }
            formatKeySet.add(restoreKey);
            result.getFormatList().add(new ExcelColumnTypeEntity(resolveFormatNameByType(formatType), formatType, codeType));
            // The anchor stores the first matching layer's position, so the restored element can
            // be placed where it was.
            result.getRestoreAnchors().add(new ExcelColumnSearchResult.RestoreAnchor(formatType, codeType, layersDTO.getX(), layersDTO.getY()));
        }
        // Entries come from a HashMap, so their order is not the template's layer order.
        resultList.addAll(columnResultMap.values());
        // Names are read from the template's own file, because a null intent makes
        // resolveExcelListBean use excelPath only.
        ExcelListBean excelListBean = resolveExcelListBean(null, templateDetailBean);
        int sheetIndex = resolveSafeExcelSheetIndex(excelListBean, templateDetailBean.getExcelSelectedSheet());
        int rowIndex = Math.max(templateDetailBean.getExcelSelectedRowIndex(), 1);
        // Column names and preview values are filled in when the file can be read. Otherwise the
        // entries keep only index, formats and anchors.
        fillSelectionColumnMeta(resultList, excelListBean, sheetIndex, rowIndex);
        return resultList;
    }

    private java.util.List<ExcelColumnSearchResult> getSavedRebindSelections() {
        Object selectionData = IntentDataUtils.getInstance().getData(EXTRA_REBIND_SELECTIONS);
        // Any non-String or empty value counts as no saved selection.
        if (!(selectionData instanceof String) || TextUtils.isEmpty((String) selectionData)) {
            return null;
        }
        return GsonUtils.fromJson((String) selectionData, new TypeToken<java.util.List<ExcelColumnSearchResult>>() {}.getType());
    }

    /**
     * Copies each selection's header name and preview cell value from the given sheet and row.
     * Entries with missing or non-numeric indexes, or columns the file lacks, are left unchanged.
     */
    private void fillSelectionColumnMeta(java.util.List<ExcelColumnSearchResult> selections,
                                         ExcelListBean excelListBean,
                                         int sheetIndex,
                                         int rowIndex) {
        if (selections == null || selections.isEmpty()) {
            return;
        }
        // An unreadable file gives an empty map, and the selections are returned untouched.
        HashMap<Integer, ExcelColumnMeta> metaMap = resolveExcelColumnMetaMap(excelListBean, sheetIndex, rowIndex);
        if (metaMap.isEmpty()) {
            return;
        }
        for (ExcelColumnSearchResult item : selections) {
            if (item == null || TextUtils.isEmpty(item.getIndex())) {
                continue;
            }
            try {
                ExcelColumnMeta meta = metaMap.get(Integer.parseInt(item.getIndex()));
                if (meta == null) {
                    continue;
                }
                item.setName(meta.name);
                item.setSecondName(meta.secondName);
            } catch (NumberFormatException ignored) {
            }
        }
    }

    /**
     * 按当前 Excel 的列重新绑定模板中的 Excel 层并刷新其预览数据；
     * 未被选中或无法映射的层按场景解绑或删除。
     */
    private void prepareTemplateLayersForRebindPreview(TemplateDetailBean templateDetailBean,
                                                       java.util.List<ExcelColumnSearchResult> rebindSelections,
                                                       ExcelListBean excelListBean,
                                                       int sheetIndex,
                                                       int rowIndex) {
        // Rebinds each Excel layer of the template to its column in the current file and fills it
        // with that column's preview value. Unselected or unmappable layers are unbound or queued
        // for removal.
        if (templateDetailBean.getLayers() == null || templateDetailBean.getLayers().isEmpty()) {
            return;
        }
        // Nothing changes when the file cannot be read. Layers keep their old bindings and preview
        // data.
        HashMap<Integer, ExcelColumnMeta> metaMap = resolveExcelColumnMetaMap(excelListBean, sheetIndex, rowIndex);
        if (metaMap.isEmpty()) {
            return;
        }
        // Maps each original column to a current column by looking up the same column number,
        // keeping it only when the current header name is selectable.
        HashMap<Integer, Integer> rebindColumnMap = buildRebindColumnIndexMap(rebindSelections, metaMap);
        // Selections are keyed by their original column number so each layer finds the choice for
        // the column it was bound to.
        HashMap<Integer, ExcelColumnSearchResult> selectionMap = buildSelectionMapByColumn(rebindSelections);
        java.util.List<TemplateDetailBean.LayersDTO> removeList = new java.util.ArrayList<>();
        for (TemplateDetailBean.LayersDTO layersDTO : templateDetailBean.getLayers()) {
            if (layersDTO == null || !layersDTO.isMatchExcel() || !isSupportedExcelBindingLayer(layersDTO)) {
                continue;
            }
            if (!TextUtils.isEmpty(layersDTO.getMirrorId()) && layersDTO.hasMirrorSelected()){
                continue;
            }
            int sourceColumnIndex = layersDTO.getExcelTextColumn();
            ExcelColumnSearchResult selection = selectionMap.get(sourceColumnIndex);
            // A layer whose column was unchecked, or whose format and code type are not among the
            // column's chosen formats, is unbound or queued for removal.
            if (!isLayerSelectedInRebind(selection, layersDTO)) {
                unbindOrQueueExcelLayer(layersDTO, removeList);
                continue;
            }
            // A selected column that has no valid counterpart in the current file is treated like
            // an unselected one.
            Integer rebindColumnIndex = rebindColumnMap.get(sourceColumnIndex);
            if (rebindColumnIndex == null || !metaMap.containsKey(rebindColumnIndex)) {
                unbindOrQueueExcelLayer(layersDTO, removeList);
                continue;
            }
            ExcelColumnMeta rebindMeta = metaMap.get(rebindColumnIndex);
            // The header name must also pass the selectable-name rule, so a column whose header
            // the rule rejects is unbound here.
            if (rebindMeta == null || !ExcelRebindFlowRule.isSelectableColumnName(rebindMeta.name)) {
                unbindOrQueueExcelLayer(layersDTO, removeList);
                continue;
            }
            layersDTO.setMatchExcel(true);
            layersDTO.setExcelTextColumn(rebindColumnIndex);
            // The header flag decides whether text layers show "name:value" or only the value.
            updateLayerPreviewDataByType(layersDTO, rebindMeta, templateDetailBean.isExcelFirstRowAsHeader());
        }
        // Removal happens after the loop, with mirror partners added, because removing during the
        // for-each would throw ConcurrentModificationException.
        if (!removeList.isEmpty()) {
            addMirrorPartners(templateDetailBean.getLayers(), removeList);
            templateDetailBean.getLayers().removeAll(removeList);
        }
    }

    private void unbindOrQueueExcelLayer(TemplateDetailBean.LayersDTO layersDTO,
                                         java.util.List<TemplateDetailBean.LayersDTO> removeList) {
        // The same scene rule as applyMismatchedExcelLayers: queue the layer for deletion, or keep
        // it as a plain layer.
        if (ExcelRebindFlowRule.shouldRemoveMismatchedExcelLayers(isEditorSwitchSourceScene(), rebindMode)) {
            removeList.add(layersDTO);
            return;
        }
        // 不删除时只降级成普通层，并清空旧列号。
        layersDTO.setMatchExcel(false);
        layersDTO.setExcelTextColumn(-1);
    }

    /**
     * 建立“旧原始列 -> 新 Excel 当前列”的映射，按保存的列号在当前 Excel 中查找对应列。
     */
    private HashMap<Integer, Integer> buildRebindColumnIndexMap(java.util.List<ExcelColumnSearchResult> originalSelections,
                                                            HashMap<Integer, ExcelColumnMeta> currentMetaMap) {
        // Maps a saved column number to its column in the current file. Because the lookup is by
        // the same number, a kept entry maps a column to itself, for example 2 to 2.
        HashMap<Integer, Integer> columnMap = new java.util.HashMap<>();
        if (originalSelections == null || originalSelections.isEmpty()) {
            return columnMap;
        }
        for (ExcelColumnSearchResult item : originalSelections) {
            if (item == null || !item.isChecked() || TextUtils.isEmpty(item.getIndex())) {
                continue;
            }
            int originalColumnIndex;
            try {
                originalColumnIndex = Integer.parseInt(item.getIndex());
            } catch (NumberFormatException e) {
                continue;
            }
            // A column missing from the current file, or with a header the rule rejects, gets no
            // entry. prepareTemplateLayersForRebindPreview then unbinds its layers.
            ExcelColumnMeta matchedMeta = findMatchedColumnMeta(item, currentMetaMap);
            if (matchedMeta == null || TextUtils.isEmpty(matchedMeta.index) || !ExcelRebindFlowRule.isSelectableColumnName(matchedMeta.name)) {
                continue;
            }
            try {
                columnMap.put(originalColumnIndex, Integer.parseInt(matchedMeta.index));
            } catch (NumberFormatException ignored) {
            }
        }
        return columnMap;
    }

    /**
     * Indexes selections by column number, skipping empty or non-numeric indexes. A repeated
     * column keeps the last selection seen.
     */
    private HashMap<Integer, ExcelColumnSearchResult> buildSelectionMapByColumn(java.util.List<ExcelColumnSearchResult> selections) {
        HashMap<Integer, ExcelColumnSearchResult> selectionMap = new java.util.HashMap<>();
        if (selections == null || selections.isEmpty()) {
            return selectionMap;
        }
        for (ExcelColumnSearchResult item : selections) {
            if (item == null || TextUtils.isEmpty(item.getIndex())) {
                continue;
            }
            try {
                selectionMap.put(Integer.parseInt(item.getIndex()), item);
            } catch (NumberFormatException ignored) {
            }
        }
        return selectionMap;
    }

    /**
     * Decides whether one layer was chosen in the rebind selection of its column.
     */
    private boolean isLayerSelectedInRebind(ExcelColumnSearchResult selection, TemplateDetailBean.LayersDTO layersDTO) {
        if (selection == null || !selection.isChecked()) {
            return false;
        }
        java.util.List<ExcelColumnTypeEntity> formatList = selection.getFormatList();
        // When the selection lists no formats, only text-type layers (format 0) count as chosen,
        // matching the plain-text default used elsewhere.
        if (formatList == null || formatList.isEmpty()) {
            return resolveLayerFormatType(layersDTO) == 0;
        }
        int formatType = resolveLayerFormatType(layersDTO);
        int codeType = resolveLayerCodeType(layersDTO);
        // Both format type and code type must match. With [barcode code 20], a barcode layer with
        // code 20 stays bound, and one with code 8 does not.
        for (ExcelColumnTypeEntity format : formatList) {
            if (format != null && format.getType() == formatType && format.getCodeType() == codeType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the preview value of the chosen row into a layer, according to its type. Other types
     * are left unchanged.
     */
    private void updateLayerPreviewDataByType(TemplateDetailBean.LayersDTO layersDTO, ExcelColumnMeta meta, boolean firstRowAsHeader) {
        switch (layersDTO.getType()) {
            case 4:
                // For example, header "Price" and row value "12" give "Price:12" with the header
                // flag on, and "12" with it off. The string list is cleared so that only this
                // value is shown.
                layersDTO.setData(firstRowAsHeader ? meta.name + ":" + meta.secondName : meta.secondName);
                layersDTO.setStringList(null);
                break;
            case 9:
            case 5:
                layersDTO.setData(meta.secondName);
                break;
            case 14:
                // RFID layers keep the value in both their data and their RFID string.
                // isLayerPreviewDataMatched checks the RFID string.
                layersDTO.setData(meta.secondName);
                layersDTO.setRfidString(meta.secondName);
                break;
            default:
                break;
        }
    }

    /**
     * 将保存的重绑选择结果按列号映射到当前 Excel，并合并同一列的格式与锚点。
     */
    private java.util.List<ExcelColumnSearchResult> mapRebindSelectionsToCurrentExcel(java.util.List<ExcelColumnSearchResult> originalSelections,
                                                                                 ExcelListBean excelListBean,
                                                                                 int sheetIndex,
                                                                                 int rowIndex) {
        // Empty input, or a file that cannot be read, returns the original list unchanged,
        // unchecked entries included.
        if (originalSelections == null || originalSelections.isEmpty()) {
            return originalSelections;
        }
        HashMap<Integer, ExcelColumnMeta> columnMetaMap = resolveExcelColumnMetaMap(excelListBean, sheetIndex, rowIndex);
        if (columnMetaMap.isEmpty()) {
            return originalSelections;
        }
        // Keyed by the current column index, so several saved entries that resolve to the same
        // column are merged into one.
        HashMap<String, ExcelColumnSearchResult> mappedMap = new java.util.HashMap<>();
        for (ExcelColumnSearchResult item : originalSelections) {
            // Unchecked entries are dropped, so the result holds only chosen columns.
            if (item == null || !item.isChecked()) {
                continue;
            }
            ExcelColumnMeta matchedMeta = findMatchedColumnMeta(item, columnMetaMap);
            if (matchedMeta == null || !ExcelRebindFlowRule.isSelectableColumnName(matchedMeta.name)) {
                continue;
            }
            // The first entry for a column supplies the header name and preview value. Later
            // entries only merge their formats and anchors in.
            ExcelColumnSearchResult mapped = mappedMap.get(matchedMeta.index);
            if (mapped == null) {
                mapped = new ExcelColumnSearchResult();
                mapped.setIndex(matchedMeta.index);
                mapped.setName(matchedMeta.name);
                mapped.setSecondName(matchedMeta.secondName);
                mapped.setChecked(true);
                mapped.setFormatList(new java.util.ArrayList<>());
                mapped.setRestoreAnchors(new java.util.ArrayList<>());
                mappedMap.put(matchedMeta.index, mapped);
            }
            mergeFormatList(mapped.getFormatList(), item.getFormatList());
            mergeRestoreAnchors(mapped.getRestoreAnchors(), item.getRestoreAnchors());
        }
        // The merged entries come out of a HashMap, so their order is not the input order.
        return new java.util.ArrayList<>(mappedMap.values());
    }

    /**
     * Reads each column's header name and the preview value of one row. Keys are 1-based column
     * numbers; an empty map means the file, user record or sheet could not be read.
     */
    private HashMap<Integer, ExcelColumnMeta> resolveExcelColumnMetaMap(ExcelListBean excelListBean, int sheetIndex, int rowIndex) {
        HashMap<Integer, ExcelColumnMeta> columnMetaMap = new java.util.HashMap<>();
        if (excelListBean == null || TextUtils.isEmpty(excelListBean.getFileUrl())) {
            return columnMetaMap;
        }
        String userJson = CacheUtils.FLAG_USER_INFO.getValue(this);
        UserInfoBean.UserInfoDTO userInfoDTO = GsonUtils.fromJson(userJson, UserInfoBean.UserInfoDTO.class);
        if (userInfoDTO == null) {
            return columnMetaMap;
        }
        ExcelFileInfo excelFileInfo = MakeidDB.instance().getExcelFileDao()
                .queryExcelFile(excelListBean.getFileUrl(), userInfoDTO.getUserId());
        if (excelFileInfo == null || TextUtils.isEmpty(excelFileInfo.getLocalPath())) {
            return columnMetaMap;
        }
        ExcelReaderUtil excelReaderUtil = BaseApplication.initExcelReaderUtil(this, excelFileInfo.getLocalPath());
        if (excelReaderUtil == null) {
            return columnMetaMap;
        }
        // Header names come from the shared helper, which may handle header rows differently from
        // getColNameList in resolveValidExcelColumnIndexes.
        java.util.List<String> colNameList = ExcelColumnHeaderNameHelper.readHeaderNames(excelReaderUtil, sheetIndex);
        if (colNameList == null || colNameList.isEmpty()) {
            return columnMetaMap;
        }
        // A row of 0 or below is read as row 1.
        int safeRowIndex = Math.max(rowIndex, 1);
        for (int i = 1; i <= colNameList.size(); i++) {
            // Entry i holds index "i", header name colNameList[i-1] and the cell value of column i
            // on the chosen row. For a 2-column sheet the keys are 1 and 2.
            columnMetaMap.put(i, new ExcelColumnMeta(String.valueOf(i),
                    colNameList.get(i - 1),
                    excelReaderUtil.getCellValue(sheetIndex, i, safeRowIndex, true)));
        }
        return columnMetaMap;
    }

    /**
     * Finds the current column with the same number as a saved selection. A null or empty map or
     * index, or a non-numeric index, gives null.
     */
    private ExcelColumnMeta findMatchedColumnMeta(ExcelColumnSearchResult item,
                                                  HashMap<Integer, ExcelColumnMeta> currentMetaMap) {
        if (item == null || currentMetaMap == null || currentMetaMap.isEmpty()) {
            return null;
        }
        String columnIndex = item.getIndex();
        if (TextUtils.isEmpty(columnIndex)) {
            return null;
        }
        try {
            // The index is trimmed before parsing, so " 2 " still matches column 2.
            return currentMetaMap.get(Integer.parseInt(columnIndex.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Copies source formats into the target, skipping any whose type and code type are already
     * present.
     */
    private void mergeFormatList(java.util.List<ExcelColumnTypeEntity> targetList, java.util.List<ExcelColumnTypeEntity> sourceList) {
        if (sourceList == null || sourceList.isEmpty()) {
            return;
        }
        Set<String> existSet = new java.util.HashSet<>();
        for (ExcelColumnTypeEntity item : targetList) {
            if (item == null) {
                continue;
            }
            // The key is "type_codeType". With target [1_20] and source [1_20, 1_8], only the 1_8
            // format is added.
            existSet.add(item.getType() + "_" + item.getCodeType());
        }
        for (ExcelColumnTypeEntity item : sourceList) {
            if (item == null) {
                continue;
            }
            String formatKey = item.getType() + "_" + item.getCodeType();
            if (existSet.contains(formatKey)) {
                continue;
            }
            // New entity objects are added, so the merged list shares no objects with the source.
            targetList.add(new ExcelColumnTypeEntity(item.getName(), item.getType(), item.getCodeType()));
            existSet.add(formatKey);
        }
    }

    /**
     * Merges anchors the same way as formats. The first anchor seen for a type and code type keeps
     * its position.
     */
    private void mergeRestoreAnchors(java.util.List<ExcelColumnSearchResult.RestoreAnchor> targetList,
                                     java.util.List<ExcelColumnSearchResult.RestoreAnchor> sourceList) {
        if (sourceList == null || sourceList.isEmpty()) {
            return;
        }
        Set<String> existSet = new java.util.HashSet<>();
        for (ExcelColumnSearchResult.RestoreAnchor item : targetList) {
            if (item == null) {
                continue;
            }
            existSet.add(item.getType() + "_" + item.getCodeType());
        }
        for (ExcelColumnSearchResult.RestoreAnchor item : sourceList) {
            if (item == null) {
                continue;
            }
            String formatKey = item.getType() + "_" + item.getCodeType();
            if (existSet.contains(formatKey)) {
                continue;
            }
            targetList.add(new ExcelColumnSearchResult.RestoreAnchor(item.getType(), item.getCodeType(), item.getX(), item.getY()));
            existSet.add(formatKey);
        }
    }

    /**
     * Trims and lower-cases a value, so " Name " and "name" give the same key. A null value gives
     * an empty string.
     */
    private String normalizeColumnKey(String value) {
        return value == null ? "" : value.trim().toLowerCase();
    }

    /**
     * 取当前列选择快照，并按列号补上当前画板中已有的格式锚点。
     */
    private java.util.List<ExcelColumnSearchResult> buildCurrentSelectionSnapshotWithRestoreAnchors(String currentEditorJson) {
        // Starts from the view model's current selection and adds the positions of matching
        // elements now on the canvas.
        java.util.List<ExcelColumnSearchResult> selectionList = viewModel.buildCurrentSelectionSnapshot();
        if (TextUtils.isEmpty(currentEditorJson)) {
            return selectionList;
        }
        // Anchors are grouped by column number as text, the same form as the selection's index
        // field, so a direct lookup works.
        HashMap<String, java.util.List<ExcelColumnSearchResult.RestoreAnchor>> anchorMap = buildRestoreAnchorListByColumn(currentEditorJson);
        if (anchorMap.isEmpty()) {
            return selectionList;
        }
        for (ExcelColumnSearchResult item : selectionList) {
            if (item == null || TextUtils.isEmpty(item.getIndex())) {
                continue;
            }
            // 按列索引回填格式锚点。
            java.util.List<ExcelColumnSearchResult.RestoreAnchor> anchors = anchorMap.get(item.getIndex());
            if (anchors == null || anchors.isEmpty()) {
                continue;
            }
            // Copies of the anchors are stored, so the snapshot shares no anchor objects with the
            // map built here.
            java.util.List<ExcelColumnSearchResult.RestoreAnchor> clonedAnchors = new java.util.ArrayList<>();
            for (ExcelColumnSearchResult.RestoreAnchor anchor : anchors) {
                if (anchor == null) {
                    continue;
                }
                clonedAnchors.add(new ExcelColumnSearchResult.RestoreAnchor(anchor.getType(), anchor.getCodeType(), anchor.getX(), anchor.getY()));
            }
            item.setRestoreAnchors(clonedAnchors);
        }
        return selectionList;
    }

    /**
     * Groups the canvas's bound-layer positions by column. The first layer for each column, type
     * and code type wins.
     */
    private HashMap<String, java.util.List<ExcelColumnSearchResult.RestoreAnchor>> buildRestoreAnchorListByColumn(String currentEditorJson) {
        HashMap<String, java.util.List<ExcelColumnSearchResult.RestoreAnchor>> anchorMap = new java.util.HashMap<>();
        if (TextUtils.isEmpty(currentEditorJson)) {
            return anchorMap;
        }
        TemplateDetailBean currentTemplateDetailBean = GsonUtils.fromJson(currentEditorJson, TemplateDetailBean.class);
        if (currentTemplateDetailBean == null || currentTemplateDetailBean.getLayers() == null) {
            return anchorMap;
        }
        HashMap<String, ExcelColumnSearchResult.RestoreAnchor> tempAnchorMap = new HashMap<>();
        for (TemplateDetailBean.LayersDTO layersDTO : currentTemplateDetailBean.getLayers()) {
            if (layersDTO == null || !layersDTO.isMatchExcel() || !isSupportedExcelBindingLayer(layersDTO)) {
                continue;
            }
            if (!TextUtils.isEmpty(layersDTO.getMirrorId()) && layersDTO.hasMirrorSelected()){
                continue;
            }
            String restoreKey = buildRestoreKey(layersDTO.getExcelTextColumn(), resolveLayerFormatType(layersDTO), resolveLayerCodeType(layersDTO));
            // Only the first layer per restore key is kept, so a second barcode of the same code
            // on a column adds no anchor.
            if (tempAnchorMap.containsKey(restoreKey)) {
                continue;
            }
            tempAnchorMap.put(restoreKey, new ExcelColumnSearchResult.RestoreAnchor(resolveLayerFormatType(layersDTO), resolveLayerCodeType(layersDTO), layersDTO.getX(), layersDTO.getY()));
        }
        for (String key : tempAnchorMap.keySet()) {
            // The key is split back into its three parts. "2_1_20" gives column "2", and any key
            // without exactly three parts is skipped.
            String[] keyList = key.split("_");
            if (keyList.length != 3) {
                continue;
            }
            String columnKey = keyList[0];
            java.util.List<ExcelColumnSearchResult.RestoreAnchor> anchors = anchorMap.get(columnKey);
            if (anchors == null) {
                anchors = new java.util.ArrayList<>();
                anchorMap.put(columnKey, anchors);
            }
            anchors.add(tempAnchorMap.get(key));
        }
        return anchorMap;
    }

    /**
     * Builds anchors from saved selections, keyed "column_type_code". Unchecked or non-numeric
     * entries, and columns outside the valid set, are skipped.
     */
    private HashMap<String, ExcelColumnSearchResult.RestoreAnchor> buildExternalRestoreAnchorMap(
            java.util.List<ExcelColumnSearchResult> savedSelections,
            Set<Integer> validColumnIndexSet) {
        HashMap<String, ExcelColumnSearchResult.RestoreAnchor> anchorMap = new HashMap<>();
        if (savedSelections == null) {
            return anchorMap;
        }
        for (ExcelColumnSearchResult item : savedSelections) {
            if (item == null || !item.isChecked() || TextUtils.isEmpty(item.getIndex())) {
                continue;
            }
            int columnIndex;
            try {
                columnIndex = Integer.parseInt(item.getIndex());
            } catch (NumberFormatException e) {
                continue;
            }
            if (validColumnIndexSet != null && !validColumnIndexSet.contains(columnIndex)) {
                continue;
            }
            java.util.List<ExcelColumnSearchResult.RestoreAnchor> anchors = item.getRestoreAnchors();
            if (anchors == null || anchors.isEmpty()) {
                continue;
            }
            for (ExcelColumnSearchResult.RestoreAnchor anchor : anchors) {
                if (anchor == null) {
                    continue;
                }
                // put overwrites, so when two anchors share a key the later one wins. The template
                // version below keeps the first.
                anchorMap.put(buildRestoreKey(columnIndex, anchor.getType(), anchor.getCodeType()), anchor);
            }
        }
        return anchorMap;
    }

    /**
     * Builds the same kind of key map from the template's own bound layers, excluding selected
     * mirrors and columns outside the valid set.
     */
    private HashMap<String, ExcelColumnSearchResult.RestoreAnchor> buildTemplateRestoreAnchorMap(TemplateDetailBean templateDetailBean,
                                                                                              Set<Integer> validColumnIndexSet) {
        HashMap<String, ExcelColumnSearchResult.RestoreAnchor> anchorMap = new HashMap<>();
        if (templateDetailBean.getLayers() == null) {
            return anchorMap;
        }
        for (TemplateDetailBean.LayersDTO layersDTO : templateDetailBean.getLayers()) {
            if (layersDTO == null || !layersDTO.isMatchExcel() || !isSupportedExcelBindingLayer(layersDTO)) {
                continue;
            }
            if (!TextUtils.isEmpty(layersDTO.getMirrorId()) && layersDTO.hasMirrorSelected()){
                continue;
            }
            int excelTextColumn = layersDTO.getExcelTextColumn();
            if (validColumnIndexSet != null && !validColumnIndexSet.contains(excelTextColumn)) {
                continue;
            }
            String restoreKey = buildRestoreKey(excelTextColumn, resolveLayerFormatType(layersDTO), resolveLayerCodeType(layersDTO));
            // The first layer per key wins, so its position is where the element will be restored.
            if (anchorMap.containsKey(restoreKey)) {
                continue;
            }
            anchorMap.put(restoreKey, new ExcelColumnSearchResult.RestoreAnchor(resolveLayerFormatType(layersDTO),
                    resolveLayerCodeType(layersDTO), layersDTO.getX(), layersDTO.getY()));
        }
        return anchorMap;
    }

    /**
     * Builds "column_type_code" keys for everything currently selected, for comparison with the
     * canvas in shouldKeepRestoredPreviewLayout.
     */
    private Set<String> buildSelectedFormatKeySet() {
        Set<String> formatKeySet = new java.util.HashSet<>();
        java.util.List<ItemExcelColumnViewModel> selectList = viewModel.getSelectList();
        if (selectList == null) {
            return formatKeySet;
        }
        for (ItemExcelColumnViewModel item : selectList) {
            if (item == null || TextUtils.isEmpty(item.indexField.get())) {
                continue;
            }
            int columnIndex;
            try {
                columnIndex = Integer.parseInt(item.indexField.get());
            } catch (NumberFormatException e) {
                continue;
            }
            java.util.List<ExcelColumnTypeEntity> formatList = item.formatList.get();
            if (formatList == null || formatList.isEmpty()) {
                // A selected column without formats counts as plain text, for example column 3
                // gives "3_0_0".
                formatKeySet.add(buildRestoreKey(columnIndex, 0, 0));
                continue;
            }
            for (ExcelColumnTypeEntity format : formatList) {
                if (format == null) {
                    continue;
                }
                formatKeySet.add(buildRestoreKey(columnIndex, format.getType(), format.getCodeType()));
            }
        }
        return formatKeySet;
    }

    /**
     * For example, type 1 with code 20 gives "1_20".
     */
    private String buildFormatKey(int type, int codeType) {
        return type + "_" + codeType;
    }

    /**
     * For example, column 2, type 1 and code 20 give "2_1_20". Every anchor and format comparison
     * in this class uses this form.
     */
    private String buildRestoreKey(int columnIndex, int type, int codeType) {
        return columnIndex + "_" + type + "_" + codeType;
    }

    /**
     * Turns a layer type into a format type: 9 becomes 1, 5 becomes 2, 14 becomes 3, and anything
     * else becomes text, 0.
     */
    private int resolveLayerFormatType(TemplateDetailBean.LayersDTO layersDTO) {
        switch (layersDTO.getType()) {
            case 9:
                return 1;
            case 5:
                return 2;
            case 14:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Barcode and QR layers use their code setting as code type, RFID layers their data type, and
     * every other layer uses 0.
     */
    private int resolveLayerCodeType(TemplateDetailBean.LayersDTO layersDTO) {
        switch (layersDTO.getType()) {
            case 9:
            case 5:
                return layersDTO.getCodes();
            case 14:
                return layersDTO.getRfidDataType();
            default:
                return 0;
        }
    }

    /**
     * Unknown types fall back to the text label, just like format type 0.
     */
    private String resolveFormatNameByType(int type) {
        if (type == 1) {
            return getString(R.string.function_key_barcode);
        }
        if (type == 2) {
            return getString(R.string.function_key_qrcode);
        }
        if (type == 3) {
            return getString(R.string.function_key_rfid);
        }
        return getString(R.string.function_key_text);
    }

    /**
     * 当前是否是从编辑器切换 Excel 来源进入的场景。
     */
    private boolean isEditorSwitchSourceScene() {
        // Scene 3 is the only value checked here. Scenes 1 and 2 are rebind scenes in
        // isRebindScene, and 4 is the default when no scene extra is given.
        return excelFlowScene == 3;
    }

    /**
     * 可用列为 null 时原样返回 null；否则结合当前列名交给规则筛选需要恢复的列。
     */
    private Set<Integer> resolveRestoreColumnIndexes(Set<Integer> templateJsonColumnIndexes,
                                                     ExcelListBean excelListBean,
                                                     int sheetIndex,
                                                     int rowIndex) {
        // The parameter receives the valid column set. A null set, meaning an unreadable file,
        // stays null, so later filters let every column through.
        if (templateJsonColumnIndexes == null) {
            return null;
        }
        HashMap<Integer, ExcelColumnMeta> metaMap = resolveExcelColumnMetaMap(excelListBean, sheetIndex, rowIndex);
        HashMap<Integer, String> columnNameMap = new HashMap<>();
        for (Integer columnIndex : templateJsonColumnIndexes) {
            if (columnIndex == null) {
                continue;
            }
            ExcelColumnMeta meta = metaMap.get(columnIndex);
            // A column missing from the header map is passed with a null name and left for the
            // rule to judge.
            columnNameMap.put(columnIndex, meta == null ? null : meta.name);
        }
        // The final choice of which columns to restore is left to the rule, given the columns and
        // their current names.
        return ExcelRebindFlowRule.resolveRestoreColumnIndexes(false, templateJsonColumnIndexes, columnNameMap);
    }

    /**
     * 把目标 sheet 下标限定在当前工作簿范围内，越界或工作簿没有 sheet 时回退到 0。
     */
    private int resolveSafeExcelSheetIndex(ExcelListBean excelListBean, int targetSheetIndex) {
        // A negative target is clamped to 0 first. When the file cannot be read, that clamped
        // value is returned unchecked.
        int sheetIndex = Math.max(targetSheetIndex, 0);
        if (excelListBean == null || TextUtils.isEmpty(excelListBean.getFileUrl())) {
            return sheetIndex;
        }
        String userJson = CacheUtils.FLAG_USER_INFO.getValue(this);
        UserInfoBean.UserInfoDTO userInfoDTO = GsonUtils.fromJson(userJson, UserInfoBean.UserInfoDTO.class);
        if (userInfoDTO == null) {
            return sheetIndex;
        }
        ExcelFileInfo excelFileInfo = MakeidDB.instance().getExcelFileDao()
                .queryExcelFile(excelListBean.getFileUrl(), userInfoDTO.getUserId());
        if (excelFileInfo == null || TextUtils.isEmpty(excelFileInfo.getLocalPath())) {
            return sheetIndex;
        }
        ExcelReaderUtil excelReaderUtil = BaseApplication.initExcelReaderUtil(this, excelFileInfo.getLocalPath());
        if (excelReaderUtil == null) {
            return sheetIndex;
        }
        // Only the number of sheets matters. With three sheets, target 2 is kept and target 5
        // becomes 0.
        java.util.List<String> sheetNameList = excelReaderUtil.getSheetNameList();
        if (sheetNameList == null || sheetNameList.isEmpty()) {
            // A workbook with no sheet names gives 0, even if the target was higher.
            return 0;
        }
        // 目标 sheet 越界时退回第一个 sheet，避免旧 Excel 索引导致读取崩溃。
        if (Math.max(sheetIndex, 0) >= sheetNameList.size()) {
            return 0;
        }
        return Math.max(sheetIndex, 0);
    }

    /**
     * 判断恢复后的画板是否已与当前 Excel、子表、行以及列选择和格式一致，可直接保留预览布局。
     */
    private boolean shouldKeepRestoredPreviewLayout() {
        // Only a restore that kept bound columns can keep its preview layout. Missing binding or
        // view model also give false.
        if (!pendingKeepRestoredPreviewLayout || binding == null || viewModel == null) {
            return false;
        }
        // A rebind with saved selections always rebuilds the preview instead of keeping it.
        if (rebindMode && !TextUtils.isEmpty((String) IntentDataUtils.getInstance().getData(EXTRA_REBIND_SELECTIONS))) {
            return false;
        }

        String currentJson = binding.viewsEditorLayout.getCurrentEditorInfo();
        if (TextUtils.isEmpty(currentJson)) {
            return false;
        }
        TemplateDetailBean currentTemplateDetailBean = GsonUtils.fromJson(currentJson, TemplateDetailBean.class);
        if (currentTemplateDetailBean == null || currentTemplateDetailBean.getLayers() == null) {
            return false;
        }

        ExcelListBean intentBean = viewModel.getIntentBean();
        String currentExcelPath = intentBean == null ? null : intentBean.getFileUrl();
        // The canvas must already point at the same file, sheet, row and header setting as the
        // page. Sheet and row are clamped the same way on both sides before comparing.
        if (!TextUtils.equals(currentTemplateDetailBean.getExcelPath(), currentExcelPath)) {
            return false;
        }
        if (Math.max(currentTemplateDetailBean.getExcelSelectedSheet(), 0)
                != Math.max(viewModel.getSheetIndex(), 0)) {
            return false;
        }
        if (Math.max(currentTemplateDetailBean.getExcelSelectedRowIndex(), 1)
                != Math.max(viewModel.getRowIndex(), 1)) {
            return false;
        }
        if (currentTemplateDetailBean.isExcelFirstRowAsHeader() != binding.hasColumnNameCheckBox.isChecked()) {
            return false;
        }

        // Current header names and preview values are needed to check each layer's displayed data.
        // An unreadable file gives false.
        HashMap<Integer, ExcelColumnMeta> metaMap = resolveExcelColumnMetaMap(viewModel.getIntentBean(),
                viewModel.getSheetIndex(), viewModel.getRowIndex());
        if (metaMap.isEmpty()) {
            return false;
        }

        // Selected column numbers are taken from the list items' 1-based indexField. Non-numeric
        // values are skipped.
        Set<Integer> currentSelectedColumns = new java.util.HashSet<>();
        java.util.List<ItemExcelColumnViewModel> selectList = viewModel.getSelectList();
        if (selectList != null) {
            for (ItemExcelColumnViewModel item : selectList) {
                if (item == null || TextUtils.isEmpty(item.indexField.get())) {
                    continue;
                }
                try {
                    currentSelectedColumns.add(Integer.parseInt(item.indexField.get()));
                } catch (NumberFormatException ignored) {
                }
            }
        }

        // Every matching layer adds its column, but only supported layer types add format keys and
        // have their preview data checked.
        Set<Integer> layerColumns = new java.util.HashSet<>();
        Set<String> layerFormatKeys = new java.util.HashSet<>();
        for (TemplateDetailBean.LayersDTO layersDTO : currentTemplateDetailBean.getLayers()) {
            if (layersDTO == null || !layersDTO.isMatchExcel()) {
                continue;
            }
            if (!TextUtils.isEmpty(layersDTO.getMirrorId()) && layersDTO.hasMirrorSelected()){
                continue;
            }

            layerColumns.add(layersDTO.getExcelTextColumn());
            if (isSupportedExcelBindingLayer(layersDTO)) {
                layerFormatKeys.add(buildRestoreKey(layersDTO.getExcelTextColumn(),
                        resolveLayerFormatType(layersDTO), resolveLayerCodeType(layersDTO)));
                // A single layer whose shown value differs from the current cell value is enough
                // to rebuild the preview.
                if (!isLayerPreviewDataMatched(layersDTO, metaMap.get(layersDTO.getExcelTextColumn()),
                        currentTemplateDetailBean.isExcelFirstRowAsHeader())) {
                    return false;
                }
            }
        }
        // The selection must be non-empty and match the canvas exactly, both in columns and in
        // column, type and code keys.
        return !currentSelectedColumns.isEmpty()
                && currentSelectedColumns.equals(layerColumns)
                && buildSelectedFormatKeySet().equals(layerFormatKeys);
    }

    /**
     * Mirrors updateLayerPreviewDataByType, checking that the layer shows what that method would
     * write. A missing column gives false.
     */
    private boolean isLayerPreviewDataMatched(TemplateDetailBean.LayersDTO layersDTO,
                                              ExcelColumnMeta meta,
                                              boolean firstRowAsHeader) {
        if (meta == null) {
            return false;
        }
        switch (layersDTO.getType()) {
            case 4:
                // Text compares against "name:value" with the header flag on and against the value
                // alone with it off, so "Price:12" matches only with the flag on.
                return TextUtils.equals(firstRowAsHeader ? meta.name + ":" + meta.secondName : meta.secondName,
                        layersDTO.getData());
            case 9:
            case 5:
                return TextUtils.equals(meta.secondName, layersDTO.getData());
            case 14:
                // RFID is compared by its RFID string, not its data field.
                return TextUtils.equals(meta.secondName, layersDTO.getRfidString());
            default:
                // Types without Excel preview data never block keeping the layout.
                return true;
        }
    }

    /**
     * One column of the current sheet: its 1-based index as text, its header name, and the cell
     * value of the chosen row used for preview.
     */
    private static class ExcelColumnMeta {
        private final String index;
        private final String name;
        private final String secondName;

        private ExcelColumnMeta(String index, String name, String secondName) {
            this.index = index;
            this.name = name;
            this.secondName = secondName;
        }
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    /**
     * Clears both flags and cancels the editor's running work, so no queued finish callback
     * commits an import after the page is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        pendingEditorUpdate = false;
        pendingImportResult = false;
        binding.viewsEditorLayout.cancelCurrentProcess();
    }

    /**
     * 弹出子表选择框；切换子表时清空已有的列恢复状态并重新加载该子表。
     */
    private void showChangeSheetDialog(View anchorView) {
        // The popup is built on first use. The fourth constructor argument makes it focusable, and
        // together with outside touch and a transparent background, a tap outside dismisses it.
        if (popupWindow == null) {
            View contentView = getLayoutInflater().inflate(R.layout.dialog_choose_sheet_layout, null);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setElevation(0);
        }
        // Shown under the anchor view with no offset.
        popupWindow.showAsDropDown(anchorView, 0, 0);
        ExcelInfoChangeLayout changeSheetLayout = popupWindow.getContentView().findViewById(R.id.layout_change_sheet);
        // A list that has already loaded only moves its highlight to the current sheet. The first
        // opening loads the sheet names and registers the choice callback.
        if (changeSheetLayout.hasData()) {
            changeSheetLayout.chooseSheet(viewModel.getSheetIndex());
        } else {
            changeSheetLayout.loadData("选择子表", viewModel.getSheetName(), viewModel.getSheetIndex(), (selectIndex, selectName) -> {
                // When hasDataSheet reports true for the chosen index, a short message is shown
                // and the popup stays open, so no switch happens.
                if (viewModel.hasDataSheet(selectIndex)) {
                    GlobalDialogManager.getInstance().make(this, getString(R.string.text_excel_list_null_data)).showShortMessage();
                    return;
                }
                popupWindow.dismiss();
                // Marks the view model so the next redraw loads from the new selection, then shows
                // the loading dialog.
                viewModel.setNeedLoadSelectData(true);
                showDialog("");
                // All restore state from the previous sheet is cleared: original, template,
                // restorable columns and anchors. This keeps column numbers of the old sheet from
                // being applied to the new one.
                binding.viewsEditorLayout.getOriginalColumnIndexSet().clear();
                binding.viewsEditorLayout.setTemplateJsonColumnIndexSet(new java.util.HashSet<>());
                binding.viewsEditorLayout.setRestorableColumnIndexSet(new java.util.HashSet<>());
                binding.viewsEditorLayout.setExternalRestoreAnchorMap(new HashMap<>());
                // The view model reloads columns for the chosen sheet. The list and canvas are
                // refreshed through its events.
                viewModel.changeSheet(this, selectIndex);
            });
        }
    }

    /**
     * Scenes 1 and 2 are the rebind scenes. Scene 3 is the editor source switch, and the default 4
     * is neither.
     */
    private boolean isRebindScene(int scene) {
        return scene == 1 || scene == 2;
    }
}
