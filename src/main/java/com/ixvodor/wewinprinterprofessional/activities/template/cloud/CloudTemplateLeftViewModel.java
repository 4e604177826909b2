/*
 * Item view model for one entry in the cloud template category list. It holds the
 * CloudLeftTypeEntity and a choose flag that drives the selected look, and it forwards taps to the
 * callback given at construction. A tap does not change choose here, so the callback's owner must
 * update it.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.cloud;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.ixvodor.wewinprinterprofessional.activities.template.tab.TemplateViewModel;

public class CloudTemplateLeftViewModel extends ItemViewModel<TemplateViewModel> {
    public ObservableField<Boolean> choose = new ObservableField<>(false);
    public ObservableField<CloudLeftTypeEntity> dataField = new ObservableField<>();
    public BindingCommand<Object> onItemCommand = new BindingCommand<>(() -> {
        if (this.onItemClickCallback != null) {
            this.onItemClickCallback.onItemClick(this);
        }
    });
    private OnItemClickCallback onItemClickCallback;

    public CloudTemplateLeftViewModel(@NonNull TemplateViewModel viewModel, CloudLeftTypeEntity data, OnItemClickCallback onItemClickCallback) {
        super(viewModel);
        this.dataField.set(data);
        // Every item starts unselected, the same as the field's initial value.
        this.choose.set(false);
        this.onItemClickCallback = onItemClickCallback;
    }

    public interface OnItemClickCallback {
        void onItemClick(CloudTemplateLeftViewModel viewModel);
    }
}
