/*
 * Item model that holds one text value. Clicking it copies the text into the parent view model's
 * title event, and the preview activity shows that event as a short message.
 */
package com.ixvodor.wewinprinterprofessional.activities.excel.preview;

import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;

public class ExcelPreviewItemModel extends ItemViewModel<ExcelPreviewViewModel> {

    public ObservableField<String> title = new ObservableField<>();
    public BindingCommand onClick = new BindingCommand<>(() -> {
        viewModel.title.setValue(title.get());
    });

    public ExcelPreviewItemModel(ExcelPreviewViewModel viewModel, String title) {
        super(viewModel);
        this.title.set(title);
    }


}
