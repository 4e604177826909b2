/*
 * Holds the Excel preview items shown through the binding adapter and tracks which one is
 * highlighted. addItemModel builds each item and highlights it when its index equals
 * selectedIndex, so setSelectedIndex must be called before the items are added. A click on an item
 * reaches setSelectedItemModel, which restyles the old and new items and reports the new item's
 * index to the listener.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.excelPreview.viewmodel;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.base.model.binding.viewmodel.BaseViewModel;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.main.excelPreview.MainExcelPreviewLayout;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class MainExcelPreviewViewModel extends BaseViewModel {
    public ObservableList<MainExcelPreviewItemModel> itemModels = new ObservableArrayList<>();
    public ItemBinding<MainExcelPreviewItemModel> itemBinding = ItemBinding.of(16, R.layout.layout_item_main_excel_preview); // 适配器适配绑定器
    /**
     * Each item reads the label only once, in its constructor, so changing the label later does
     * not rename items that already exist.
     */
    public ObservableField<String> label = new ObservableField<>("");
    /**
     * The item currently highlighted; setSelectedItemModel resets its look before switching to
     * another item.
     */
    private MainExcelPreviewItemModel selectedItemModel;
    private MainExcelPreviewLayout.OnItemClickListener onItemClickListener;
    /**
     * Only addItemModel reads this; clicks do not update it.
     */
    private int selectedIndex;

    public MainExcelPreviewViewModel(Application application) {
        super(application);
    }

    public void setOnItemClickListener(MainExcelPreviewLayout.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    // 添加预览图数据
    public void addItemModel(Bitmap bitmap, int index) {
        // 根据bitmap数据创建每个子项
        MainExcelPreviewItemModel itemModel = new MainExcelPreviewItemModel(this, bitmap, index);
        // The constructor always produces the unselected look, so the look is recomputed here once
        // isSelected is known; with selectedIndex 2, only the item added with index 2 is
        // highlighted.
        itemModel.isSelected.set(index == selectedIndex);
        itemModel.color_2.set(itemModel.isSelected.get() ? R.color.color_0A9773 : R.color.color_202020);
        itemModel.background.set(itemModel.isSelected.get() ? R.drawable.shape_stroke_0a9773_rect_r2_bg : R.drawable.shape_00000000_rect_r5_bg);
        if (index == selectedIndex) selectedItemModel = itemModel;
        itemModels.add(itemModel);
    }

    // 清空子项数据
    public void clearItemModel() {
        // Only the list is emptied; selectedItemModel still points at a removed item, and the next
        // selection resets that item.
        itemModels.clear();
    }

    // 设置子项选中状态
    public void setSelectedItemModel(MainExcelPreviewItemModel itemModel) {
        //选中子项
        if (selectedItemModel != null) {
            // Clicking the current item again resets it and then re-selects it, and the listener
            // still fires.
            selectedItemModel.isSelected.set(false);
            selectedItemModel.color_2.set(selectedItemModel.isSelected.get() ? R.color.color_0A9773 : R.color.color_202020);
            selectedItemModel.background.set(selectedItemModel.isSelected.get() ? R.drawable.shape_stroke_0a9773_rect_r2_bg : R.drawable.shape_00000000_rect_r5_bg);
        }
        selectedItemModel = itemModel;
        itemModel.isSelected.set(true);
        selectedItemModel.color_2.set(selectedItemModel.isSelected.get() ? R.color.color_0A9773 : R.color.color_202020);
        selectedItemModel.background.set(selectedItemModel.isSelected.get() ? R.drawable.shape_stroke_0a9773_rect_r2_bg : R.drawable.shape_00000000_rect_r5_bg);
        //点击事件监听回调
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(itemModel.index.get());
    }
}
