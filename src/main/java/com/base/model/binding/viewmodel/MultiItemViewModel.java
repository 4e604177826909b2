package com.base.model.binding.viewmodel;

import androidx.annotation.NonNull;

/**
 * Item model of a list that mixes several item layouts; getItemType tells which one this item uses.
 */
public abstract class MultiItemViewModel<VM extends BaseViewModel> extends ItemViewModel<VM> {

    public MultiItemViewModel(@NonNull VM viewModel) {
        super(viewModel);
    }

    public abstract Object getItemType();
}
