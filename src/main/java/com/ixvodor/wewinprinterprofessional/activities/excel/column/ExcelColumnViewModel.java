/*
 * Loads one sheet of a locally cached Excel file into a list of per-column item models and tracks
 * which columns are picked for import, along with each column's format list. loadIntentBean finds
 * the local file for the cached user, then loadExcelInfo asks ExcelDataAnalysisHelper for the
 * first two header rows and rebuilds list, selectList and emptyList in its callback. Selection
 * then changes through item taps (onCheckItem), check-all, or a round trip to the search screen
 * (buildSearchSource to applySearchResult). Those paths keep allCheckRes and importEnable in step
 * with selectList, report changed rows through updateAdapter as zero-based positions, and fire
 * showEditor. In single mode a tap replaces the current selection and records the displaced column
 * so the host can restore its position.
 */
package com.ixvodor.wewinprinterprofessional.activities.excel.column;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.alibaba.fastjson.JSON;
import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.entity.ExcelListBean;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.ExcelFileInfo;
import com.base.model.utils.CacheUtils;
import com.ixvodor.wewinprinterprofessional.BR;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.entity.ExcelColumnTypeEntity;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.utils.ExcelDataAnalysisHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Each item model is built with this view model as its callback, so row taps come back to
 * onCheckItem and format taps to onFormatItem.
 */
public class ExcelColumnViewModel extends BaseViewModel<HttpRepository> implements ItemExcelColumnViewModel.OnItemCallback {
    //全选
    public ObservableField<Boolean> allCheckRes = new ObservableField<>(false);
    //显示 列表 空数据
    public ObservableField<Boolean> showListState = new ObservableField<>(false), showEmptyState = new ObservableField<>(false), showLoadingState = new ObservableField<>(false);

    /**
     * Every column of the sheet, in sheet order; position i holds the column whose one-based
     * number (indexField) is i + 1.
     */
    public ObservableList<ItemExcelColumnViewModel> list = new ObservableArrayList<>();
    /**
     * Columns currently chosen for import, in the order they were chosen;
     * getSingleSelectedColumnIndex reads only the first entry.
     */
    public ObservableList<ItemExcelColumnViewModel> selectList = new ObservableArrayList<>();
    /**
     * Columns whose displayed name is empty; check-all and the merge path never add these to
     * selectList.
     */
    public ObservableList<ItemExcelColumnViewModel> emptyList = new ObservableArrayList<>();
    private int rowIndex;
    /**
     * In single mode, the column that the latest tap displaced; it is reset to null on every load.
     */
    private ItemExcelColumnViewModel oldSelectModel;
    public SingleLiveEvent<ItemExcelColumnViewModel> changeFormatEvent = new SingleLiveEvent<>();
    //12：列表项布局的绑定变量 id
    public ItemBinding<ItemExcelColumnViewModel> itemBinding = ItemBinding.of(BR.model, R.layout.item_excel_column_view);
    private String intentFileName, intentFilePath;
    public ObservableField<String> fileNameField = new ObservableField<>();
    public ObservableField<String> sheetNameField = new ObservableField<>();
    public SingleLiveEvent<String> showRight = new SingleLiveEvent<>();
    private ExcelListBean intentBean;
    private int columnIndex;

    public void setSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
    }

    private boolean singleMode;//单模式点击只能选择一个，不需要勾选，需要单独处理列表点击事件

    public boolean isSingleMode() {
        return singleMode;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    /**
     * Keys are one-based column numbers and values are saved format lists; they are applied only
     * when reloadDataFromExcel is true.
     */
    public void setFormatMap(HashMap<Integer, List<ExcelColumnTypeEntity>> formatMap) {
        this.formatMap = formatMap;
    }

    public void setReloadDataFromExcel(boolean reloadDataFromExcel) {
        this.reloadDataFromExcel = reloadDataFromExcel;
    }

    public boolean isReloadDataFromExcel() {
        return reloadDataFromExcel;
    }

    public void setNeedLoadSelectData(boolean needLoadSelectData) {
        this.needLoadSelectData = needLoadSelectData;
    }

    public boolean isNeedLoadSelectData() {
        return needLoadSelectData;
    }

    public void setShouldAutoSelectFirstColumn(boolean shouldAutoSelectFirstColumn) {
        this.shouldAutoSelectFirstColumn = shouldAutoSelectFirstColumn;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    private ExcelDataAnalysisHelper.AnlaysisExcelData excelData;

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    public SingleLiveEvent<Object> showEditor = new SingleLiveEvent<>();
    public SingleLiveEvent<Object> importData = new SingleLiveEvent<>();
    /**
     * Carries the one-based column number of a column that was just deselected, while
     * updateAdapter carries zero-based positions.
     */
    public SingleLiveEvent<Integer> removeOriginalColumnIndex = new SingleLiveEvent<>();
    public SingleLiveEvent<List<ExcelColumnSearchResult>> openSearchEvent = new SingleLiveEvent<>();
    private int sheetIndex;

    private HashMap<Integer, List<ExcelColumnTypeEntity>> formatMap=new HashMap<>();

    private boolean reloadDataFromExcel=false;
    private boolean needLoadSelectData=true;
    private boolean shouldAutoSelectFirstColumn=true;
    /**
     * Holds one-based column numbers; it is read by isPendingSelectedColumnIndexInTemplateJson.
     */
    private final Set<Integer> templateColumnIndexSet = new HashSet<>();
    /**
     * A value of -1 together with a false flag means no tap-driven selection is pending.
     */
    private int pendingSelectedColumnIndexFromClick = -1;
    private boolean pendingSelectionFromClick = false;
    /**
     * Holds the one-based number of the column last dropped in single mode;
     * consumeShouldRestoreLastRemovedPosition reads it and clears the pending flag.
     */
    private int lastRemovedColumnIndex = -1;
    private boolean pendingRestoreRemovedPosition = false;

    public ExcelColumnViewModel(Application application, HttpRepository model) {
        super(application, model);
    }

    public ObservableField<ExcelColumnTypeEntity> defaultEntity = new ObservableField<>();

    public SingleLiveEvent<List<Integer>> updateAdapter = new SingleLiveEvent<>();

    public ObservableField<Boolean> importEnable = new ObservableField<>(false);

    /**
     * Toggles every named column together. Selecting gives each one a format list (the default
     * entry when it has none) and emits their positions once. Deselecting emits
     * removeOriginalColumnIndex once per column instead, so updateAdapter stays silent.
     */
    public BindingCommand<Object> onCheckAllClick = new BindingCommand<>(() -> {
        // Flips the flag; a null value also ends up as false, because FALSE.equals(null) is false.
        allCheckRes.set(Boolean.FALSE.equals(allCheckRes.get()));
        selectList.clear();
        emptyList.clear();
        List<Integer> list = new ArrayList<>();
        for (ItemExcelColumnViewModel data : this.list) {
            if (TextUtils.isEmpty(data.nameField.get())) {
                emptyList.add(data);
            } else {
                data.itemCheck.set(allCheckRes.get());
                if (Boolean.TRUE.equals(allCheckRes.get())) {
                    selectList.add(data);
                    if (data.formatList.get() == null || Objects.requireNonNull(data.formatList.get()).isEmpty()) {
                        List<ExcelColumnTypeEntity> defaultList = new ArrayList<>();
                        defaultList.add(defaultEntity.get());
                        data.formatList.set(defaultList);
                    }
                    // Converts the one-based column number to an adapter position, e.g. indexField
                    // "3" gives position 2.
                    list.add(Integer.parseInt(Objects.requireNonNull(data.indexField.get())) - 1);
                } else {
                    removeOriginalColumnIndex.setValue(Integer.parseInt(Objects.requireNonNull(data.indexField.get())));
                }
            }
        }
        if (!list.isEmpty()) {
            updateAdapter.setValue(list);
        }
        importEnable.set(!selectList.isEmpty());
        showEditor.call();
    });
    /**
     * The search source lists every column unchecked with empty formats, so the search screen
     * starts from a blank selection.
     */
    public BindingCommand<Object> onSearchClick = new BindingCommand<>(() -> openSearchEvent.setValue(buildSearchSource()));

    public BindingCommand<Object> onImportClick = new BindingCommand<>(() -> {
        // Import does nothing while no column is selected, which matches importEnable being false.
        if(selectList.isEmpty()){
            return;
        }
        importData.call();
    });

    /**
     * Copies the given numbers into the internal set; passing null simply empties it.
     */
    public void setTemplateColumnIndexSet(Set<Integer> templateColumnIndexSet) {
        this.templateColumnIndexSet.clear();
        if (templateColumnIndexSet != null) {
            this.templateColumnIndexSet.addAll(templateColumnIndexSet);
        }
    }

    public boolean hasPendingSelectionFromClick() {
        return pendingSelectionFromClick;
    }

    public boolean isPendingSelectedColumnIndexInTemplateJson() {
        // Column numbers are one-based, so a pending value of 0 or -1 never counts as a match.
        return pendingSelectionFromClick
                && pendingSelectedColumnIndexFromClick > 0
                && templateColumnIndexSet.contains(pendingSelectedColumnIndexFromClick);
    }

    public void clearPendingSelectionFromClick() {
        pendingSelectionFromClick = false;
        pendingSelectedColumnIndexFromClick = -1;
    }

    /**
     * Records the tapped column's number. An empty or non-numeric index clears any pending
     * selection instead of leaving an old one behind.
     */
    private void markPendingSelectionFromClick(ItemExcelColumnViewModel data) {
        if (TextUtils.isEmpty(data.indexField.get())) {
            clearPendingSelectionFromClick();
            return;
        }
        try {
            pendingSelectedColumnIndexFromClick = Integer.parseInt(Objects.requireNonNull(data.indexField.get()));
            pendingSelectionFromClick = true;
        } catch (NumberFormatException e) {
            clearPendingSelectionFromClick();
        }
    }

    public ItemExcelColumnViewModel getOldSelectModel() {
        return oldSelectModel;
    }

    /**
     * Returns the one-based number of the first selected column, or -1 when nothing is selected or
     * its index cannot be parsed.
     */
    public int getSingleSelectedColumnIndex() {
        if (selectList == null || selectList.isEmpty()) {
            return -1;
        }
        ItemExcelColumnViewModel selected = selectList.get(0);
        if (selected == null || TextUtils.isEmpty(selected.indexField.get())) {
            return -1;
        }
        try {
            return Integer.parseInt(Objects.requireNonNull(selected.indexField.get()));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Returns true at most once per recorded removal. For example, if column 4 was dropped in
     * single mode and column 4 is now the first selection, the first call returns true and clears
     * the flag, so a second call returns false.
     */
    public boolean consumeShouldRestoreLastRemovedPosition() {
        int currentColumnIndex = getSingleSelectedColumnIndex();
        if (singleMode
                && pendingRestoreRemovedPosition
                && currentColumnIndex > 0
                && currentColumnIndex == lastRemovedColumnIndex) {
            pendingRestoreRemovedPosition = false;
            return true;
        }
        return false;
    }

    /**
     * An empty or non-numeric index leaves the previously recorded column and flag untouched.
     */
    private void markLastRemovedColumn(ItemExcelColumnViewModel removedModel) {
        if (TextUtils.isEmpty(removedModel.indexField.get())) {
            return;
        }
        try {
            lastRemovedColumnIndex = Integer.parseInt(Objects.requireNonNull(removedModel.indexField.get()));
            pendingRestoreRemovedPosition = true;
        } catch (NumberFormatException ignore) {
        }
    }

    public ExcelListBean getIntentBean() {
        return intentBean;
    }

    /**
     * Each failed lookup dismisses the dialog and returns before list or selectList are touched,
     * so the previous contents stay visible.
     */
    public void loadIntentBean(Context context,int sheetIndex,ExcelListBean bean,int rowIndex) {
        intentBean=bean;
        if(TextUtils.isEmpty(bean.getFileName())){
            System.out.println("提示Excel文件不存在");
            dismissDialog();
            return;
        }

        String fileUrl=bean.getFileUrl();
        // The file record is looked up by the bean's file URL and the cached user's id; its local
        // path and name are kept for later sheet changes.
        UserInfoBean.UserInfoDTO userInfo = JSON.parseObject(CacheUtils.FLAG_USER_INFO.getValue(context), UserInfoBean.UserInfoDTO.class);
        if(userInfo==null){
            dismissDialog();
            return;
        }
        ExcelFileInfo excelFileInfo = MakeidDB.instance().getExcelFileDao().queryExcelFile(fileUrl,userInfo.getUserId());
        if (excelFileInfo==null|| TextUtils.isEmpty(excelFileInfo.getLocalPath())) {
            System.out.println("提示Excel文件不存在");
            dismissDialog();
            return;
        }
        intentFilePath=excelFileInfo.getLocalPath();
        intentFileName=excelFileInfo.getExcelName();
        loadExcelInfo(context,intentFileName,intentFilePath,sheetIndex,rowIndex);
    }
    /**
     * sheetIndex and rowIndex are stored before the asynchronous load, so changeSheet compares
     * against the most recently requested sheet even if that load fails.
     */
    public void loadExcelInfo(Context context, String name, String path,int sheetIndex,int rowIndex) {
        this.sheetIndex = sheetIndex;
        this.rowIndex=rowIndex;
        showLoadingState.set(true);
        ExcelDataAnalysisHelper.get().loadExcelColumn(context, path,sheetIndex,rowIndex, new ExcelDataAnalysisHelper.OnColumnCallback() {
            @Override
            public void onError(String msg) {
                showLoadingState.set(false);
                dismissDialog();
                System.out.println("error");
            }
            @Override
            public void onColumn(ExcelDataAnalysisHelper.AnlaysisExcelData data) {
                showLoadingState.set(false);
                // Requires at least two header rows, both non-null, and a sheetIndex inside the
                // range of sheet names. Row 0 supplies each column's name and row 1 its second
                // name.
                if (data == null || data.getColumnNames() == null || data.getColumnNames().isEmpty() || data.getSheetName() == null || data.getSheetName().isEmpty() || sheetIndex < 0 || sheetIndex >= data.getSheetName().size()||data.getColumnNames().size()<2||data.getColumnNames().get(0)==null||data.getColumnNames().get(1)==null) {
                    GlobalDialogManager.getInstance().showShortMessage(context, R.string.excel_data_empty);
                    dismissDialog();
                    return;
                }
                excelData = data;
                sheetNameField.set(data.getSheetName().get(sheetIndex));
                showRight.setValue(data.getSheetName().get(sheetIndex));
                fileNameField.set(name);
                // All selection state is rebuilt from scratch, so nothing from a previous sheet or
                // file carries over except formatMap.
                list.clear();
                selectList.clear();
                emptyList.clear();
                oldSelectModel = null;
                lastRemovedColumnIndex = -1;
                pendingRestoreRemovedPosition = false;
                ItemExcelColumnViewModel firstValidColumn = null;
                // The loop length comes from the first header row, and the second row is read at
                // the same index, so the second row must be at least as long as the first.
                for (int i = 0; i < data.getColumnNames().get(0).size(); i++) {
                    String key = data.getColumnNames().get(0).get(i),keySecond = data.getColumnNames().get(1).get(i);
                    ItemExcelColumnViewModel model = new ItemExcelColumnViewModel(ExcelColumnViewModel.this, key,keySecond, i + 1, ExcelColumnViewModel.this);
                    if (TextUtils.isEmpty(model.nameField.get())) {
                        emptyList.add(model);
                    } else {
                        //重新加载时按已保存的格式恢复选中列
                        if(formatMap!=null&&reloadDataFromExcel){
                            // formatMap is looked up with the one-based column number, the same
                            // number given to the item model.
                            List<ExcelColumnTypeEntity> format=formatMap.get(i+1);
                            if (format!=null&&!format.isEmpty()) {
                                model.formatList.set(format);
                                model.itemCheck.set(true);
                                selectList.add(model);
                            }
                        }
                    }
                    // The first valid column is chosen by its raw key, not by nameField. It can
                    // therefore be set even when that column was placed in emptyList.
                    if (firstValidColumn == null && !TextUtils.isEmpty(key)) {
                        firstValidColumn = model;
                    }
                    list.add(model);
                }
                // Auto-selection runs only on a fresh load that restored nothing. For example, if
                // the first non-empty key is at i = 2, column 3 gets the default format and
                // updateAdapter emits [2].
                if (shouldAutoSelectFirstColumn
                        && !reloadDataFromExcel
                        && firstValidColumn != null
                        && selectList.isEmpty()) {
                    firstValidColumn.formatList.set(new ArrayList<>(Collections.singletonList(defaultEntity.get())));
                    firstValidColumn.itemCheck.set(true);
                    selectList.add(firstValidColumn);
                    updateAdapter.setValue(new ArrayList<>(List.of(Integer.parseInt(Objects.requireNonNull(firstValidColumn.indexField.get())) - 1)));
                }
                if (selectList.size() + emptyList.size() == list.size()) {
                    allCheckRes.set(true);
                } else {
                    allCheckRes.set(false);
                }
                importEnable.set(!selectList.isEmpty());

                showListState.set(true);

                // When selection data is wanted, showEditor fires 200 ms after the list is shown;
                // otherwise the loading dialog is dismissed right away.
                if(needLoadSelectData) {
                    new Handler().postDelayed(() -> showEditor.call(), 200);
                }else {
                    dismissDialog();
                }
            }
        });
    }

    /**
     * Asking for the sheet already loaded only dismisses the dialog. It reuses the file name and
     * path stored by loadIntentBean, so that method must have succeeded first.
     */
    public void changeSheet(Context context,int sheetIndex) {
        if(this.sheetIndex==sheetIndex){
            dismissDialog();
            return;
        }
        if(formatMap!=null){
            // Saved formats are keyed by column number only, so they are dropped before another
            // sheet is loaded.
            formatMap.clear();
        }
        loadExcelInfo(context, intentFileName, intentFilePath,sheetIndex,rowIndex);
    }

    @Override
    public void onCheckItem(ItemExcelColumnViewModel data) {
        // Tapping a selected column deselects it. Any other tap adds the column, or in single mode
        // with an existing selection, replaces that selection.
        if (selectList.contains(data)) {
            clearPendingSelectionFromClick();
            selectList.remove(data);
            if (singleMode) {
                markLastRemovedColumn(data);
            }
            if (selectList.size() + emptyList.size() == list.size()) {
                allCheckRes.set(true);
            } else {
                allCheckRes.set(false);
            }
            // Deselection reports the column both as a one-based number to removal observers and
            // as a zero-based position to the adapter.
            removeOriginalColumnIndex.setValue(Integer.parseInt(Objects.requireNonNull(data.indexField.get())));
            importEnable.set(!selectList.isEmpty());
            showEditor.call();
            updateAdapter.setValue(new ArrayList<>(List.of(Integer.parseInt(Objects.requireNonNull(data.indexField.get())) - 1)));
        } else {
            // The single-mode replacement unticks and records every previously selected column as
            // removed. It fires showEditor but emits no updateAdapter positions and does not touch
            // allCheckRes or importEnable.
            if (singleMode && !selectList.isEmpty()) {
                for (ItemExcelColumnViewModel otherData : selectList) {
                    otherData.itemCheck.set(false);
                    oldSelectModel = otherData;
                    markLastRemovedColumn(otherData);
                }
                selectList.clear();
                selectList.add(data);
                markPendingSelectionFromClick(data);
                showEditor.call();
            } else {
                selectList.add(data);
                markPendingSelectionFromClick(data);
                if (selectList.size() + emptyList.size() == list.size()) {
                    allCheckRes.set(true);
                } else {
                    allCheckRes.set(false);
                }
                importEnable.set(!selectList.isEmpty());
                showEditor.call();
                updateAdapter.setValue(new ArrayList<>(List.of(Integer.parseInt(Objects.requireNonNull(data.indexField.get())) - 1)));
            }
        }
    }

    public List<ItemExcelColumnViewModel> getSelectList() {
        return selectList;
    }

    /**
     * Returns true when the given sheet's column-name list is null or empty, i.e. when the sheet
     * has no header names.
     */
    public boolean hasDataSheet(int sheetIndex) {
        List<String> listKey = BaseApplication.initExcelReaderUtil(getApplication(), intentFilePath)
                .getColNameList(sheetIndex, false);
        return listKey==null||listKey.isEmpty();
    }

    @Override
    public void onFormatItem(ItemExcelColumnViewModel data) {
        changeFormatEvent.setValue(data);
    }

    public List<String> getSheetName() {
        if (excelData != null) {
            return excelData.getSheetName();
        }
        return null;
    }

    public int getSheetIndex() {
        return sheetIndex;
    }

    /**
     * Format lists are copied, so later edits to the items do not change the returned snapshot.
     */
    public List<ExcelColumnSearchResult> buildCurrentSelectionSnapshot() {
        List<ExcelColumnSearchResult> state = new ArrayList<>();
        for (ItemExcelColumnViewModel item : list) {
            boolean checked = Boolean.TRUE.equals(item.itemCheck.get());
            ArrayList<ExcelColumnTypeEntity> formats = item.formatList.get() == null
                    ? new ArrayList<>()
                    : new ArrayList<>(Objects.requireNonNull(item.formatList.get()));
            state.add(new ExcelColumnSearchResult(
                    item.indexField.get(),
                    item.nameField.get(),
                    item.nameSecondField.get(),
                    checked,
                    formats
            ));
        }
        return state;
    }

    /**
     * In single mode the last checked result in the list wins. For example, with checked results
     * "2" and "5" only column 5 stays selected, and if no result is checked the current state is
     * kept. In multi mode a checked result only turns its column on; it never turns others off.
     */
    public void applySearchResult(List<ExcelColumnSearchResult> selectedResults) {
        List<ExcelColumnSearchRule.ColumnState> merged = new ArrayList<>();
        String singleModeSelectedIndex = null;
        if (selectedResults != null) {
            for (ExcelColumnSearchResult selectedResult : selectedResults) {
                if (selectedResult != null && selectedResult.isChecked() && !TextUtils.isEmpty(selectedResult.getIndex())) {
                    singleModeSelectedIndex = selectedResult.getIndex();
                }
            }
        }

        for (ItemExcelColumnViewModel item : list) {
            ExcelColumnSearchResult matched = null;
            if (selectedResults != null) {
                // Results are matched to columns by exact index string, and the first match wins.
                for (ExcelColumnSearchResult result : selectedResults) {
                    if (result == null || TextUtils.isEmpty(result.getIndex())) {
                        continue;
                    }
                    if (TextUtils.equals(result.getIndex(), item.indexField.get())) {
                        matched = result;
                        break;
                    }
                }
            }

            boolean checked = Boolean.TRUE.equals(item.itemCheck.get());
            ArrayList<ExcelColumnTypeEntity> formats = item.formatList.get() == null
                    ? new ArrayList<>()
                    : new ArrayList<>(Objects.requireNonNull(item.formatList.get()));
            if (singleMode) {
                if (!TextUtils.isEmpty(singleModeSelectedIndex)) {
                    checked = TextUtils.equals(item.indexField.get(), singleModeSelectedIndex);
                    if (checked) {
                        // The chosen column takes the matched result's formats, or an empty list
                        // that applyMergedState later replaces with the default entry.
                        formats = matched == null || matched.getFormatList() == null
                                ? new ArrayList<>()
                                : new ArrayList<>(matched.getFormatList());
                    }
                }
            } else if (matched != null && matched.isChecked()) {
                checked = true;
                formats = matched.getFormatList() == null ? new ArrayList<>() : new ArrayList<>(matched.getFormatList());
            }
            merged.add(new ExcelColumnSearchRule.ColumnState(
                    item.indexField.get(),
                    item.nameField.get(),
                    item.nameSecondField.get(),
                    checked,
                    formats
            ));
        }

        applyMergedState(merged);
    }

    private List<ExcelColumnSearchResult> buildSearchSource() {
        List<ExcelColumnSearchResult> source = new ArrayList<>();
        for (ItemExcelColumnViewModel item : list) {
            source.add(new ExcelColumnSearchResult(
                    item.indexField.get(),
                    item.nameField.get(),
                    item.nameSecondField.get(),
                    false,
                    new ArrayList<>()
            ));
        }
        return source;
    }

    private void applyMergedState(List<ExcelColumnSearchRule.ColumnState> merged) {
        // States are applied position by position, so a list whose size differs from the column
        // list is ignored entirely.
        if (merged == null || merged.size() != list.size()) {
            return;
        }
        selectList.clear();
        emptyList.clear();
        List<Integer> updatedPositions = new ArrayList<>();
        for (int i = 0; i < merged.size(); i++) {
            ExcelColumnSearchRule.ColumnState state = merged.get(i);
            ItemExcelColumnViewModel item = list.get(i);
            item.itemCheck.set(state.checked);
            item.formatList.set(state.formats == null ? new ArrayList<>() : state.formats);
            // A column with an empty name goes to emptyList even if its state says checked,
            // keeping it out of selectList.
            if (TextUtils.isEmpty(item.nameField.get())) {
                emptyList.add(item);
            } else if (state.checked) {
                if (item.formatList.get() == null || Objects.requireNonNull(item.formatList.get()).isEmpty()) {
                    List<ExcelColumnTypeEntity> defaultList = new ArrayList<>();
                    defaultList.add(defaultEntity.get());
                    item.formatList.set(defaultList);
                }
                selectList.add(item);
            }
            // Every position is reported, whether or not its state changed.
            updatedPositions.add(i);
        }
        allCheckRes.set(selectList.size() + emptyList.size() == list.size());
        importEnable.set(!selectList.isEmpty());
        if (!updatedPositions.isEmpty()) {
            updateAdapter.setValue(updatedPositions);
        }
        showEditor.call();
    }
}
