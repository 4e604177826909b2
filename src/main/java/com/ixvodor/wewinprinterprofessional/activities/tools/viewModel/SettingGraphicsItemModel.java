/*
 * Row model for a grid of label images. Each row wraps one LabelImageEntity and uses its id to
 * choose which button variant shows and which background drawable applies. Id -100 marks an upload
 * tile and id -200 a manage tile. Any other id is a normal image, highlighted when its path equals
 * the chosen path. Clicks pass the wrapped entity to the parent view model's clickItem event, and
 * update recomputes only the highlight when the chosen path changes.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools.viewModel;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.base.model.room.entity.LabelImageEntity;
import com.ixvodor.wewinprinterprofessional.R;

public class SettingGraphicsItemModel extends ItemViewModel<SettingGraphicsViewModel> {

    public ObservableField<Integer> backgroundRes = new ObservableField<>(R.drawable.align_button_background_selector_new);

    public ObservableField<LabelImageEntity> observableField = new ObservableField<>();

    //显示上传按钮
    public ObservableField<Boolean> showUpload = new ObservableField<>(false);
    //显示管理按钮
    public ObservableField<Boolean> showManager = new ObservableField<>(false);
    //显示正常图标
    public ObservableField<Boolean> showNormal = new ObservableField<>(false);

    //图片占位和失败 图
    public ObservableField<Integer> placeholderRes = new ObservableField<>(R.drawable.ic_sticker_loading_show);

    /**
     * The click posts the wrapped entity even for the -100 and -200 tiles, so the observer has to
     * tell tiles apart by id.
     */
    public BindingCommand onItemCLick = new BindingCommand<>(() -> {
        viewModel.clickItem.setValue(observableField.get());
    });

    public SettingGraphicsItemModel(SettingGraphicsViewModel viewModel, LabelImageEntity labelImageEntity, String choosePath) {
        super(viewModel);

        if (labelImageEntity.getId() == -100) {
            showUpload.set(true);
            backgroundRes.set(R.drawable.shape_0c9892_r6_bg);
        } else if (labelImageEntity.getId() == -200) {
            showManager.set(true);
            backgroundRes.set(R.drawable.shape_eeeeee_r6_bg);
        } else {
            // Only real images reach this path comparison, so the -100 and -200 tiles need no
            // path; real entries must carry a non-null path.
            if (labelImageEntity.getPath().equals(choosePath)){
                showNormal.set(true);
                backgroundRes.set( R.drawable.shape_1faba5_r6_stoke_fafafa_bg);
            }else {
                showNormal.set(true);
                backgroundRes.set(R.drawable.align_button_background_selector_new);
            }
        }
        // The entity is stored last, and update later reads its id and path from here.
        observableField.set(labelImageEntity);
    }

    public void update(String choosePath){
        // The -100 and -200 tiles keep the fixed backgrounds set in the constructor. An entry with
        // an empty path is left as it is and is never re-highlighted.
        if (observableField.get().getId() == -100 || observableField.get().getId() == -200 ){
            return ;
        }
        if ( TextUtils.isEmpty(observableField.get().getPath())){
            return ;
        }
        if (observableField.get().getPath().equals(choosePath)){
            backgroundRes.set( R.drawable.shape_1faba5_r6_stoke_fafafa_bg);
        }else {
            backgroundRes.set(R.drawable.align_button_background_selector_new);
        }
    }
}
