/*
 * Holds the image-history grid shown to the user. loadImageHistory rebuilds the row list from
 * stored entities plus an upload tile and, when there is history, a manage tile. updateChoose
 * records the selected path and refreshes each row's highlight. Rows read choosePath when they are
 * built, so a path chosen before loading still highlights the new rows. Row clicks surface through
 * clickItem.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools.viewModel;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.room.entity.LabelImageEntity;
import com.ixvodor.wewinprinterprofessional.R;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class SettingGraphicsViewModel extends BaseViewModel {
    public ObservableList<SettingGraphicsItemModel> observableList = new ObservableArrayList<>();
    public ItemBinding<SettingGraphicsItemModel> itemBinding = ItemBinding.of(9, R.layout.item_setting_graphics_layout);
    public SingleLiveEvent<LabelImageEntity> clickItem = new SingleLiveEvent<>();

    /**
     * Starts empty, so before the first updateChoose no real image is highlighted.
     */
    private String choosePath = "";

    public SettingGraphicsViewModel(Application application) {
        super(application);

    }


    public void loadImageHistory(List<LabelImageEntity> imageHistory) {

        boolean hasHistory = true;
        List<LabelImageEntity> list;
        if (null == imageHistory || imageHistory.isEmpty()) {
            hasHistory = false;
            list = new ArrayList<>();
        } else {
            // The caller's list is used directly, so the tiles added below are inserted into that
            // same list.
            list = imageHistory;
        }

        LabelImageEntity upload = new LabelImageEntity();
        upload.setId(-100);
        // The upload tile always goes first. History [a, b] becomes rows [upload, a, b, manage],
        // and no history gives just [upload].
        list.add(0, upload);

        if (hasHistory) {
            LabelImageEntity manage = new LabelImageEntity();
            manage.setId(-200);
            list.add(manage);
        }

        // Clearing before re-adding lets repeated loads replace the grid instead of appending to
        // it.
        observableList.clear();
        for (LabelImageEntity labelImageEntity : list) {
            observableList.add(new SettingGraphicsItemModel(this, labelImageEntity,choosePath));
        }
    }

    public void updateChoose(String path){
        choosePath = path;
        for (SettingGraphicsItemModel settingGraphicsItemModel : observableList) {
            settingGraphicsItemModel.update(path);
        }
    }

}
