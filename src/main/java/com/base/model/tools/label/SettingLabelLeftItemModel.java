/*
 * Backs one category row in the left column with an observable selected flag and its
 * JingLabelType. A click sends the row's position and current type to the callback passed in at
 * construction.
 */
package com.base.model.tools.label;

import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.base.model.entity.JingLabelType;

/**
 * 标签打印布局——标签样式左侧分类栏：子ViewModel
 */
public class SettingLabelLeftItemModel extends ItemViewModel<SettingLabelViewModel> {

    //当前选中的条目
    public ObservableField<Boolean> choose = new ObservableField<>(false);
    //实体数据类型
    public ObservableField<JingLabelType> observableField = new ObservableField<>();
    //列表索引
    private int position;
    //点击事件回调
    private OnItemClickCallback onItemClickCallback;
    //标签分类Id
    private String typeId;

    public SettingLabelLeftItemModel(SettingLabelViewModel viewModel, JingLabelType model,
                                     int position, boolean choose, OnItemClickCallback onItemClickCallback) {
        super(viewModel);
        this.choose.set(choose);
        this.position = position;
        observableField.set(model);
        this.onItemClickCallback = onItemClickCallback;
        // typeId is cached from the constructor's model, so setting a different type on
        // observableField later does not change getTypeId; the model must be non-null.
        typeId = model.getTypeId();

    }

    //点击事件命令
    public BindingCommand<Object> onItemCommand = new BindingCommand<>(() -> {
        // With no callback the click does nothing; the position is the one fixed at construction.
        if (onItemClickCallback != null) {
            onItemClickCallback.onItemClick(position, observableField.get());
        }
    });

    /**
     * 点击监听
     */
    public interface OnItemClickCallback {

        void onItemClick(int position, JingLabelType model);

    }

    public String getTypeId() {
        return typeId;
    }
}
