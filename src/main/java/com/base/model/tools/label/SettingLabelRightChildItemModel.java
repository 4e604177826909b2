/*
 * Backs one card in the right list, holding its label, name, selected flag and empty marker.
 * itemType selects the card layout, and in SettingLabelRightItemModel it is either LABEL_ITEM or
 * CONNECT_ITEM. A click reports the card's left index, right index and current label to
 * OnRightItemClickCallback, which SettingLabelRightItemModel fills with itself.
 */
package com.base.model.tools.label;

import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.MultiItemViewModel;
import com.base.model.room.entity.JingLabelInfo;

/**
 * 标签打印布局——标签样式右侧展示区域RecyclerView：子ViewModel
 */
public class SettingLabelRightChildItemModel extends MultiItemViewModel<SettingLabelViewModel> {

    //条目类型
    private final int itemType;
    //当前选中状态
    public ObservableField<Boolean> choose = new ObservableField<>();
    //标签样式数据实体类信息
    public ObservableField<JingLabelInfo> jingLabelInfo = new ObservableField<>();
    /**
     * Copied from the model once in the constructor; it does not follow later changes to
     * jingLabelInfo.
     */
    public ObservableField<String> labelNameField = new ObservableField<>();
    //当前实体类是否显示暂无数据
    public ObservableField<Boolean> showEmpty = new ObservableField<>(false);
    //点击条目回调接口
    private OnRightItemClickCallback onRightItemClickCallback;
    //左侧分类栏下标
    private int leftPosition;
    //右侧分类栏卡片下标
    private int rightPosition;

    public SettingLabelRightChildItemModel(SettingLabelViewModel viewModel, int itemType, int leftPosition,
                                           int rightPosition, JingLabelInfo model,
                                           boolean isSmallInitLabelInfo, OnRightItemClickCallback onRightItemClickCallback) {
        super(viewModel);
        this.itemType = itemType;
        this.leftPosition = leftPosition;
        this.rightPosition = rightPosition;
        //赋值当前标签信息实体内容
        labelNameField.set(model.getLabelName());
        jingLabelInfo.set(model);
        // The flag is true only when the parent found that this card's labelId equals the initial
        // label's.
        choose.set(isSmallInitLabelInfo);
        this.onRightItemClickCallback = onRightItemClickCallback;
    }

    //点击事件
    public BindingCommand<Object> clickCommand = new BindingCommand<>(() -> {
        if (onRightItemClickCallback != null) {
            // Sends the label held at click time, with the indices fixed at construction.
            onRightItemClickCallback.onRightItemClick(leftPosition, rightPosition, jingLabelInfo.get());
        }
    });

    /**
     * 条目点击监听回调
     */
    public interface OnRightItemClickCallback {
        //点击标签条目
        void onRightItemClick(int leftPosition, int rightPosition, JingLabelInfo info);

        //默认选中初始标签所在的条目
        void onRightItemSelect(int leftPosition, int rightPosition);
    }

    @Override
    public Object getItemType() {
        // Returns a boxed Integer, which rightItemBinding casts back to int to choose the layout.
        return itemType;
    }
}
