/*
 * One row in the font manager list: a stored font plus a checked flag and a checkbox-visibility
 * flag, with each toggle reported to LabelFontViewModel.
 */
package com.base.model.tools.font.viewmodel;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.base.model.room.entity.FontEntity;

public class LabelFontItemModel extends ItemViewModel<LabelFontViewModel> {
    public ObservableField<FontEntity> observableField;
    public ObservableField<Boolean> check;
    public ObservableField<Boolean> show;
    public BindingCommand onItemChoose;

    public LabelFontItemModel(@NonNull LabelFontViewModel viewModel, FontEntity fontItemModel) {
        super(viewModel);
        check = new ObservableField<>(false);
        show = new ObservableField<>(false);
        observableField = new ObservableField<>();

        // The check flag is flipped first so addOrRemove receives the new state. It starts false,
        // so the first tap adds the row.
        onItemChoose = new BindingCommand(() -> {
            check.set(!check.get());
            viewModel.addOrRemove(this, check.get());
        });

        observableField.set(fontItemModel);
    }
}
