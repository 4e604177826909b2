/*
 * Wraps one preview image as a bindable item whose colour and background resources follow its
 * selection flag. A click hands the item to the owning MainExcelPreviewViewModel, which does the
 * selecting.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.excelPreview.viewmodel;

import android.graphics.Bitmap;

import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.ixvodor.wewinprinterprofessional.R;

public class MainExcelPreviewItemModel extends ItemViewModel<MainExcelPreviewViewModel> {

    public ObservableField<Bitmap> bitmap = new ObservableField<>(); // 预览图图片
    public ObservableField<String> name = new ObservableField<>(); // 预览图名称
    public ObservableField<Boolean> isSelected = new ObservableField<>(false); // 是否选中
    public ObservableField<Integer> index = new ObservableField<>(); // 下标
    public ObservableField<Integer> color_2 = new ObservableField<>();
    public ObservableField<Integer> background = new ObservableField<>();
    //点击事件监听
    public BindingCommand onClick = new BindingCommand(() -> {
        viewModel.setSelectedItemModel(this);
    });

    public MainExcelPreviewItemModel(MainExcelPreviewViewModel viewModel, Bitmap bitmap, int index) {
        super(viewModel);
        this.bitmap.set(bitmap);
        this.index.set(index);
        // The name is the list's label followed by the index, so the label "Sheet" and index 3
        // give "Sheet3".
        name.set(viewModel.label.get() + index);
        // isSelected is still false here, so an item always starts with the unselected colour and
        // background; the list view model restyles it afterwards.
        color_2.set(isSelected.get() ? R.color.color_0A9773 : R.color.color_202020);
        background.set(isSelected.get() ? R.drawable.shape_stroke_0a9773_rect_r2_bg : R.drawable.shape_00000000_rect_r5_bg);
    }
}
