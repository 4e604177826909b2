/*
 * Backs one search result row with its label and selected flag. A click passes the whole item to
 * the callback given at construction.
 */
package com.base.model.tools.label;

import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.base.model.room.entity.JingLabelInfo;

public class SettingLabelSearchItem extends ItemViewModel<SettingLabelSearchViewModel> {

    public ObservableField<JingLabelInfo> model = new ObservableField<>();
    /**
     * Starts as null rather than false, because no initial value is given.
     */
    public ObservableField<Boolean> choose = new ObservableField<>();
    public BindingCommand<Object> onClickCommand = new BindingCommand<>(() -> {
        // The callback is invoked without a null check, so every item must be built with a
        // non-null callback.
        this.onItemClickCallback.onItemClick(this);
    });
    private OnSearchItemClickCallback onItemClickCallback;

    public SettingLabelSearchItem(SettingLabelSearchViewModel viewModel,
                                  JingLabelInfo info,OnSearchItemClickCallback onItemClickCallback) {
        super(viewModel);
        this.model.set(info);
        this.onItemClickCallback = onItemClickCallback;
    }

    /**
     * 条目点击监听
     */
    public interface OnSearchItemClickCallback {

        void onItemClick(SettingLabelSearchItem model);

    }
}
