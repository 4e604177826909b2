/*
 * Wraps one stored image or recent sticker as a selectable grid item. It keeps the entity and
 * derives a display path from the entity's type. On each tap it flips its check flag and reports
 * the new state to the shared view model, which tracks the selection.
 */
package com.ixvodor.wewinprinterprofessional.activities.labelmanager.model;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.base.model.room.entity.BaseEntity;
import com.base.model.room.entity.LabelImageEntity;
import com.base.model.room.entity.StickerRecentEntity;

public class LabelImageItemModel extends ItemViewModel<LabelImageViewModel> {
    public ObservableField<Boolean> check = new ObservableField<>(false);

    public ObservableField<BaseEntity> observableField = new ObservableField<>();

    public ObservableField<Boolean> show = new ObservableField<>(false);

    public ObservableField<String> path = new ObservableField<>();

    public BindingCommand onItemChoose = new BindingCommand<>(() -> {
        // The flag is toggled first so the view model receives the new state: true adds the item
        // to the delete list and false removes it.
        check.set(!check.get());
        viewModel.addOrRemove(this, check.get());
    });


    public LabelImageItemModel(@NonNull LabelImageViewModel viewModel, BaseEntity baseEntity) {
        super(viewModel);

        observableField.set(baseEntity);

        // Any other entity type leaves path null.
        if(baseEntity instanceof LabelImageEntity)
            path.set(((LabelImageEntity) baseEntity).getPath());
        else if(baseEntity instanceof StickerRecentEntity)
            path.set(((StickerRecentEntity) baseEntity).getImageUrl());
    }
}
