/*
 * Base item view model that holds the parent view model for its subclasses.
 */
package com.base.model.binding.viewmodel;

public class ItemViewModel<VM extends BaseViewModel> {
    protected VM viewModel;

    public ItemViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }
}
