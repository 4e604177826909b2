/*
 * Backs one category tab: it holds the category entity, a selected flag and the position given at
 * creation, and it forwards taps to the parent view model.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools.viewModel;

import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.base.model.room.entity.StickerTypeEntity;

public class SettingStickerHorizontalItemModel extends ItemViewModel<SettingStickerViewModel> {

    public ObservableField<StickerTypeEntity> observableField = new ObservableField<>();

    public ObservableField<Boolean> choose = new ObservableField<>();

    /**
     * setCurrentItem clears the old tab's flag and sets this one's; the index published afterwards
     * comes from the parent list's indexOf, not from index.
     */
    public BindingCommand onItemChoose = new BindingCommand(() -> {
        viewModel.setCurrentItem(this);
        viewModel.chooseTypeItemByHorizontal(this);
    });

    public int index = 0;

    public SettingStickerHorizontalItemModel(SettingStickerViewModel viewModel, StickerTypeEntity item, int position) {
        super(viewModel);
        observableField.set(item);
        this.index = position;
    }
}
