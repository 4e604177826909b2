/*
 * Holds one search-list row as observable fields that the item layout binds to. The row is built
 * from an ExcelColumnSearchResult and turned back into one by toResult. Row clicks and
 * format-button clicks go to the parent view model. replaceFormat and removeFormat build a new
 * format list, set it on the field and report both the formats and the checked state back to the
 * parent view model by column index, so the row and the parent stay in step.
 */
package com.ixvodor.wewinprinterprofessional.activities.excel.column;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.entity.ExcelColumnTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class ExcelColumnSearchItemViewModel extends ItemViewModel<ExcelColumnSearchViewModel> {
    //======================================== 变量 ========================================

    /** 列序号。 */
    public final ObservableField<String> indexField = new ObservableField<>("");

    /** 显示的列名称。 */
    public final ObservableField<String> nameField = new ObservableField<>("");

    /** 列的第二名称。 */
    public final ObservableField<String> secondNameField = new ObservableField<>("");

    /** 列名不可选时是否显示提示。 */
    public final ObservableField<Boolean> showErrorText = new ObservableField<>(false);

    /** 当前列是否勾选。 */
    public final ObservableField<Boolean> itemCheck = new ObservableField<>(false);

    /** 勾选图标资源。 */
    public final ObservableField<Integer> checkRes = new ObservableField<>(R.drawable.graphic_checkbox_selector);

    /** 当前列已选格式列表。 */
    public final ObservableField<List<ExcelColumnTypeEntity>> formatList = new ObservableField<>(new ArrayList<>());

    //======================================== 命令 ========================================

    /** 点击整列切换勾选。 */
    public final BindingCommand<Object> onItemClickCommand = new BindingCommand<>(() -> {
        viewModel.toggleItem(this);
    });

    /** 点击格式按钮打开格式面板。 */
    public final BindingCommand<Object> onFormatCommand = new BindingCommand<>(() -> {
        viewModel.openFormatPanel(this);
    });

    //======================================== 方法 ========================================
    // ========================================= base ***

    public ExcelColumnSearchItemViewModel(@NonNull ExcelColumnSearchViewModel viewModel, @NonNull ExcelColumnSearchResult source) {
        super(viewModel);
        indexField.set(source.getIndex());
        nameField.set(source.getName());
        secondNameField.set(source.getSecondName());
        // The error hint is shown whenever ExcelRebindFlowRule rejects the column name as
        // selectable.
        showErrorText.set(!ExcelRebindFlowRule.isSelectableColumnName(source.getName()));
        itemCheck.set(source.isChecked());
        // A null format list from the source becomes an empty list. Otherwise the row keeps the
        // source's own list object.
        formatList.set(source.getFormatList() == null ? new ArrayList<>() : source.getFormatList());
    }

    // ========================================= other ***

    public ExcelColumnSearchResult toResult() {
        // A null checked value is reported as unchecked.
        return new ExcelColumnSearchResult(indexField.get(), nameField.get(), secondNameField.get(), Boolean.TRUE.equals(itemCheck.get()), formatList.get());
    }

    /** 加入格式；类型 1、2、3 已存在时只更新其 codeType，其他类型已存在时不变。 */
    public void replaceFormat(ExcelColumnTypeEntity format) {
        // Null formats are ignored and nothing is synced.
        if (format == null) {
            return;
        }
        List<ExcelColumnTypeEntity> newFormatList = formatList.get() == null ? new ArrayList<>() : new ArrayList<>(formatList.get());
        boolean matchNew = true;
        if (!newFormatList.isEmpty()) {
            // When the column is unchecked, its old formats are thrown away, so the new format
            // starts a fresh list.
            if (!Boolean.TRUE.equals(itemCheck.get())) {
                newFormatList.clear();
            } else {
                // For a format whose type is already present: with types 1, 2 and 3, the same
                // codeType returns without any change, while a different codeType is updated in
                // place and nothing is appended. With other types the method returns unchanged.
                // Example: with [type 1, code 0], adding type 1 code 2 leaves one entry with code
                // 2. Adding type 4 when a type 4 entry exists changes nothing.
                for (ExcelColumnTypeEntity item : newFormatList) {
                    if (item.getType() == format.getType()) {
                        if (format.getType() == 1
                                || format.getType() == 2
                                || format.getType() == 3) {
                            if (item.getCodeType() == format.getCodeType()) {
                                return;
                            } else {
                                item.setCodeType(format.getCodeType());
                                matchNew = false;
                            }
                        } else {
                            return;
                        }
                    }
                }
            }
        }
        // Only a format whose type is not already present is appended.
        if (matchNew) {
            newFormatList.add(format);
        }
        formatList.set(newFormatList);
        // Adding a format checks an unchecked column and reports that to the parent view model.
        if (!Boolean.TRUE.equals(itemCheck.get())) {
            itemCheck.set(true);
            viewModel.syncSourceChecked(indexField.get(), true);
        }
        viewModel.syncFormats(indexField.get(), newFormatList);
    }

    public void removeFormatByType(int type) {
        if (formatList.get() == null) {
            return;
        }
        // It loops over a copy because removeFormat replaces the list. Only the first entry of the
        // type is removed.
        for (ExcelColumnTypeEntity item : new ArrayList<>(formatList.get())) {
            if (item.getType() == type) {
                removeFormat(item);
                break;
            }
        }
    }

    /** 删除格式并同步 ViewModel 缓存状态。 */
    public void removeFormat(ExcelColumnTypeEntity format) {
        if (format == null || formatList.get() == null) {
            return;
        }
        List<ExcelColumnTypeEntity> newFormatList = new ArrayList<>(formatList.get());
        // Only the first entry matching both type and codeType is removed. Null entries are
        // skipped.
        for (int index = 0; index < newFormatList.size(); index++) {
            ExcelColumnTypeEntity item = newFormatList.get(index);
            if (item != null && item.getType() == format.getType() && item.getCodeType() == format.getCodeType()) {
                newFormatList.remove(index);
                break;
            }
        }
        formatList.set(newFormatList);
        viewModel.syncFormats(indexField.get(), newFormatList);
        // When the last format is removed, the column is unchecked, after the emptied list has
        // been synced.
        if (newFormatList.isEmpty()) {
            itemCheck.set(false);
            viewModel.syncSourceChecked(indexField.get(), false);
        }
    }
}
