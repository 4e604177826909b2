/*
 * Backs one sticker tile on a page, holding the sticker record, its category and whether it is the
 * trailing manager tile. A tap either asks the view model to open the manager page or sends the
 * tile to the editor and records the sticker as recently used.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools.viewModel;

import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.StickerRecentEntity;
import com.base.model.room.entity.StickerTypeEntity;

public class SettingStickerPagerChildItemModel extends ItemViewModel<SettingStickerViewModel> {

    public ObservableField<StickerRecentEntity> observableField = new ObservableField<>();
    public ObservableField<Boolean> lastShow = new ObservableField<>();
    public ObservableField<StickerTypeEntity> typeEntityObservableField = new ObservableField<>();

    public BindingCommand onItemCLick = new BindingCommand(() -> {
        // lastShow is set in the constructor from a primitive, so unboxing it here always finds a
        // value.
        if(lastShow.get()){
            viewModel.jumpManagerPage.call();
        }else {
            viewModel.loadStickerToEditor.setValue(this);
            //保存到最近列表
            StickerRecentEntity recentEntity = MakeidDB.instance().getStickerRecentDao().queryStickerByUrl(observableField.get().getImageUrl());
            if(recentEntity != null){
                observableField.get().setId(recentEntity.getId());
            }
            observableField.get().setTime(System.currentTimeMillis());
            MakeidDB.instance().getStickerRecentDao().insert(observableField.get());
        }
    });

    public SettingStickerPagerChildItemModel(SettingStickerViewModel viewModel, StickerRecentEntity item, StickerTypeEntity typeEntity, boolean showLast) {
        super(viewModel);
        observableField.set(item);
        lastShow.set(showLast);
        typeEntityObservableField.set(typeEntity);
    }
}
