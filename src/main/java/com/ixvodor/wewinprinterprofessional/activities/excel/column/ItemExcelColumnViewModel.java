/*
 * The view model for one Excel column row in the column picker, owned by an ExcelColumnViewModel.
 * It holds the row's name, second name, index text, check state and chosen formats. A row with an
 * empty name is shown as disabled, and both of its commands do nothing. The check state follows
 * formatList: checking an empty row seeds it with the parent's defaultEntity. replaceFormat and
 * removeFormat edit the list, then either change the check and report it through onCheckItem, or
 * fire the parent's showEditor.
 */
package com.ixvodor.wewinprinterprofessional.activities.excel.column;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.entity.ExcelColumnTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class ItemExcelColumnViewModel extends ItemViewModel<ExcelColumnViewModel> {
    public ObservableField<Boolean> itemCheck = new ObservableField<>(false);
    public ObservableField<String> nameField = new ObservableField<>();
    public ObservableField<String> nameSecondField = new ObservableField<>();
    /**
     * onClickCommand parses this text and subtracts one to get the adapter position it posts, so
     * the value is one above that position.
     */
    public ObservableField<String> indexField = new ObservableField<>();
    /** 列名为空时为 true */
    public ObservableField<Boolean> showErrorText = new ObservableField<>(false);
    public ObservableField<Integer> checkRes = new ObservableField<>();
    public ObservableField<List<ExcelColumnTypeEntity>> formatList = new ObservableField<>();

    public BindingCommand<Object> onFormatCommand = new BindingCommand<>(() -> {
        if (TextUtils.isEmpty(nameField.get())) {
            return;
        }
        if (this.onItemCallback != null) {
            this.onItemCallback.onFormatItem(this);
        }
    });

    public BindingCommand<Object> onClickCommand = new BindingCommand<>(() -> {
        if (TextUtils.isEmpty(nameField.get())) {
            return;
        }
        // Without a callback a tap changes nothing, not even the check state.
        if (this.onItemCallback != null) {
            // This toggles the check; a null value counts as checked, so it becomes false.
            itemCheck.set(Boolean.FALSE.equals(itemCheck.get()));
            // A row that becomes checked with no formats gets the default format, and its position
            // is posted to updateAdapter; for example, indexField "3" posts [2]. onCheckItem runs
            // after formatList is set.
            if (itemCheck.get() && (formatList.get() == null || formatList.get().isEmpty())) {
                List<ExcelColumnTypeEntity> list = new ArrayList<>();
                list.add(viewModel.defaultEntity.get());
                formatList.set(list);
                viewModel.updateAdapter.setValue(new ArrayList<>(List.of(Integer.parseInt(indexField.get()) - 1)));
            }
            this.onItemCallback.onCheckItem(this);
        }
    });

    private OnItemCallback onItemCallback;

    public ItemExcelColumnViewModel(@NonNull ExcelColumnViewModel viewModel, String name,String nameSec, int index,
                                    OnItemCallback callback) {
        super(viewModel);
        nameField.set(name);
        nameSecondField.set(nameSec);
        indexField.set(String.valueOf(index));
        this.onItemCallback = callback;
        // This is decided once, at construction, so a later change to nameField does not update
        // the disabled look.
        showErrorText.set(TextUtils.isEmpty(nameField.get()));
        checkRes.set(showErrorText.get() ? R.drawable.icon_excel_column_disable : R.drawable.graphic_checkbox_selector);
    }

    /**
     * An empty or null list gets the entity appended. On a checked row, an existing entry of the
     * same type blocks the add. For types 1 to 3 with a different codeType, that entry's codeType
     * is updated in place; otherwise the method returns with no change. On an unchecked row, old
     * formats are cleared before the entity is added.
     */
    public void replaceFormat(ExcelColumnTypeEntity entity) {
        boolean flag = true;
        if (formatList.get() == null || formatList.get().isEmpty()) {
        } else {
            if (itemCheck.get()) {
                for (int i = 0; i < formatList.get().size(); i++) {
                    ExcelColumnTypeEntity oldEntity = formatList.get().get(i);
                    if (oldEntity.getType() == entity.getType()) {
                        // Example: a checked row holding type 1 with code A receives type 1 with
                        // code B. The code becomes B, nothing is appended, and showEditor fires.
                        if (entity.getType() == 1 || entity.getType() == 2 || entity.getType() == 3) {
                            if (oldEntity.getCodeType() == entity.getCodeType()) {
                                return;
                            }
                            oldEntity.setCodeType(entity.getCodeType());
                            flag = false;
                        } else {
                            return;
                        }
                    }
                }
            } else {
                formatList.get().clear();
            }
        }
        if (flag) {
            if (formatList.get() == null) {
                formatList.set(new ArrayList<>());
            }
            formatList.get().add(entity);
        }
        if (formatList.get() == null || formatList.get().isEmpty()) {
            if (itemCheck.get()) {
                itemCheck.set(false);
                if (onItemCallback != null) {
                    onItemCallback.onCheckItem(this);
                }
            }
        } else {
            if (itemCheck.get().equals(Boolean.FALSE)) {
                itemCheck.set(true);
                if (onItemCallback != null) {
                    onItemCallback.onCheckItem(this);
                }
            } else {
                viewModel.showEditor.call();
            }
        }
    }

    /**
     * Only the first entry with the given type is removed; the loop breaks right after, before the
     * iterator sees the changed list.
     */
    public void removeFormatByType(int type) {
        if (formatList.get() != null) {
            for (ExcelColumnTypeEntity entity : formatList.get()) {
                if (entity.getType() == type) {
                    removeFormat(entity);
                    break;
                }
            }
        }
    }

    /**
     * formatList must be non-null here. Removing the last format unchecks the row and reports it;
     * otherwise the editor is shown.
     */
    public void removeFormat(ExcelColumnTypeEntity entity) {
        formatList.get().remove(entity);
        if (formatList.get().isEmpty()) {
            if (itemCheck.get()) {
                itemCheck.set(false);
                if (onItemCallback != null) {
                    onItemCallback.onCheckItem(this);
                }
            }
        } else {
            viewModel.showEditor.call();
        }
    }

    public interface OnItemCallback {
        void onCheckItem(ItemExcelColumnViewModel viewModel);

        void onFormatItem(ItemExcelColumnViewModel viewModel);
    }
}
