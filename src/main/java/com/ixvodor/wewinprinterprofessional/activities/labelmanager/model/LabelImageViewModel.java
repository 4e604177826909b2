/*
 * Holds the image grid for either the user's label images or recently used stickers, plus the
 * subset picked for deletion. Items built by the two init methods call back into addOrRemove when
 * tapped, while chooseAll and hideCheck change every item at once. Each of these ends by
 * publishing the selection count through changDeleteState, and some also publish whether
 * everything is selected. deleteData then removes the picked items from the grid and from the
 * table that showType selects.
 */
package com.ixvodor.wewinprinterprofessional.activities.labelmanager.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.LabelImageEntity;
import com.base.model.room.entity.StickerRecentEntity;
import com.ixvodor.wewinprinterprofessional.R;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class LabelImageViewModel extends BaseViewModel {

    public ObservableField<Integer> verticalSpace = new ObservableField<>(15);

    public ObservableList<LabelImageItemModel> observableList = new ObservableArrayList<>();
    public ItemBinding<LabelImageItemModel> itemBinding = ItemBinding.of(5, R.layout.item_label_image_layout);

    public ObservableList<LabelImageItemModel> deleteList = new ObservableArrayList<>();


    public SingleLiveEvent<Boolean> allChooseByClick = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> changDeleteState = new SingleLiveEvent<>();

    //为1表示在我的标签的 我的图片   否则为 最近使用贴纸
    public int showType = 1;

    public LabelImageViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Appends rather than replaces, so calling it again keeps the earlier items.
     */
    public void initImageData(List<LabelImageEntity> list){
        for (LabelImageEntity labelImageEntity : list) {
            observableList.add(new LabelImageItemModel(this, labelImageEntity));
        }
    }

    public void initStickerData(List<StickerRecentEntity> list){
        for (StickerRecentEntity stickerRecentEntity : list) {
            observableList.add(new LabelImageItemModel(this, stickerRecentEntity));
        }
    }

    public void chooseAll(boolean check){

        // Clearing first keeps the list free of duplicates. With check true every item ends up in
        // it, so 4 items give a count of 4; with false the count is 0.
        deleteList.clear();
        for (LabelImageItemModel itemModel : observableList) {
            itemModel.check.set(check);

            if(check)
                deleteList.add(itemModel);
        }

        changDeleteState.setValue(deleteList.size());
    }

    public void hideCheck(boolean show){

        for (LabelImageItemModel itemModel : observableList) {

            itemModel.show.set(show);
        }
        // Only items in the delete list are checked, so unchecking them resets every check box
        // before the list is cleared.
        for (LabelImageItemModel itemModel : deleteList) {
            itemModel.check.set(false);
        }

        deleteList.clear();

        changDeleteState.setValue(deleteList.size());
        allChooseByClick.setValue(false);
    }

    public void addOrRemove(LabelImageItemModel itemModel, boolean isAdd){

        // A tap alternates the flag, so an item is added and removed in turn. The all-selected
        // flag turns true when, say, 3 of 3 items are picked.
        if(isAdd) {
            deleteList.add(itemModel);
        }else {
            if(deleteList.contains(itemModel))
                deleteList.remove(itemModel);
        }
        changDeleteState.setValue(deleteList.size());
        allChooseByClick.setValue(deleteList.size() == observableList.size());
    }

    public void deleteData(){
        if(deleteList.isEmpty())
            return;

        // Each picked item's entity must match showType, because the cast assumes label images for
        // 1 and sticker records for any other value.
        if(showType == 1){
            List<LabelImageEntity> list = new ArrayList<>();
            for (LabelImageItemModel itemModel : deleteList) {
                list.add((LabelImageEntity) itemModel.observableField.get());
                observableList.remove(itemModel);
            }

            MakeidDB.instance().getLabelImageDao().deleteLabelImage(list);
        }else {

            List<StickerRecentEntity> list = new ArrayList<>();
            for (LabelImageItemModel itemModel : deleteList) {
                list.add((StickerRecentEntity) itemModel.observableField.get());
                observableList.remove(itemModel);
            }

            MakeidDB.instance().getStickerRecentDao().deleteSticker(list);
        }

        deleteList.clear();
        changDeleteState.setValue(deleteList.size());
    }


}
