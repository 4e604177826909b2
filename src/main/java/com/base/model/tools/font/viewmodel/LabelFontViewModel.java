/*
 * Backs the font manager screen. It lists stored fonts as rows, collects the checked rows in
 * deleteList, and deletes them from the list and the database on request. Each change to
 * deleteList publishes its new size through changDeleteState. allChooseByClick says whether every
 * row is checked.
 */
package com.base.model.tools.font.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.base.model.BR;
import com.base.model.R;
import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.FontEntity;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class LabelFontViewModel extends BaseViewModel {
    public ItemBinding<LabelFontItemModel> itemBinding = ItemBinding.of(BR.itemModel, R.layout.item_font_manager_layout);
    public ObservableList<LabelFontItemModel> observableList = new ObservableArrayList<>();
    public ObservableList<LabelFontItemModel> deleteList = new ObservableArrayList<>();

    public SingleLiveEvent<Boolean> allChooseByClick = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> changDeleteState = new SingleLiveEvent<>();

    public LabelFontViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Appends to the current rows without clearing them first.
     */
    public void loadFontData(List<FontEntity> fontEntities) {
        for (FontEntity entity : fontEntities) {
            observableList.add(new LabelFontItemModel(this, entity));
        }
    }

    /**
     * Rebuilds deleteList from scratch. When deselecting, it stays empty and every row is
     * unchecked.
     */
    public void chooseAll(boolean select) {
        deleteList.clear();
        for (LabelFontItemModel itemViewModel : observableList) {
            itemViewModel.check.set(select);
            if (select) {
                deleteList.add(itemViewModel);
            }
        }
        changDeleteState.setValue(deleteList.size());
    }

    /**
     * Sets checkbox visibility for all rows and unchecks and empties the pending deletions in both
     * cases, then reports zero and not-all-chosen.
     */
    public void hideCheck(boolean showCheck) {
        for (LabelFontItemModel itemViewModel : observableList) {
            itemViewModel.show.set(showCheck);
        }
        for (LabelFontItemModel itemViewModel : deleteList) {
            itemViewModel.check.set(false);
        }
        deleteList.clear();
        changDeleteState.setValue(deleteList.size());
        allChooseByClick.setValue(false);
    }

    public void addOrRemove(LabelFontItemModel itemViewModel, boolean isAdd) {
        if (isAdd) {
            deleteList.add(itemViewModel);
        } else {
            if (deleteList.contains(itemViewModel)) {
                deleteList.remove(itemViewModel);
            }
        }
        changDeleteState.setValue(deleteList.size());
        // Example: with 5 rows, checking the fifth makes the size 5 and sets the flag true.
        // Unchecking any row sets it false.
        allChooseByClick.setValue(deleteList.size() == observableList.size());
    }

    /**
     * Does nothing when nothing is checked. Otherwise it removes the rows from the display list,
     * deletes their fonts in one database call and reports zero.
     */
    public void deleteData() {
        if (deleteList.isEmpty()) {
            return;
        }

        List<FontEntity> list = new ArrayList<>();
        for (LabelFontItemModel itemViewModel : deleteList) {
            list.add(itemViewModel.observableField.get());
            observableList.remove(itemViewModel);
        }
        MakeidDB.instance().getJingFontInfoDao().deleteFontList(list);
        deleteList.clear();
        changDeleteState.setValue(deleteList.size());
    }
}
