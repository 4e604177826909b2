/*
 * A single sheet row in the sheet-switch panel, holding the sheet name and a visible flag that
 * marks the current sheet. A tap forwards the row's position and name to the callback but leaves
 * visible alone; the parent's chooseSheet moves the mark.
 */
package com.ixvodor.wewinprinterprofessional.activities.excel.column;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;

public class ItemExcelInfoChangeViewModel extends ItemViewModel<ExcelInfoChangeViewModel> {
    public ObservableField<String> nameField = new ObservableField<>();
    public ObservableField<Boolean> visible = new ObservableField<>();

    public BindingCommand<Object> onItemCommand = new BindingCommand<>(() -> {
        if (this.onItemCallback != null) {
            String name = nameField.get();
            this.onItemCallback.onItem(this.position, name);
        }
    });

    /**
     * This is the sheet's index in the list given to loadData, and chooseSheet matches against it.
     */
    private int position;
    private OnItemCallback onItemCallback;

    public ItemExcelInfoChangeViewModel(@NonNull ExcelInfoChangeViewModel viewModel, int position, String name, boolean choose, OnItemCallback callback) {
        super(viewModel);
        nameField.set(name);
        visible.set(choose);
        this.position = position;
        onItemCallback = callback;
    }

    public interface OnItemCallback {
        void onItem(int position, String name);
    }
}
