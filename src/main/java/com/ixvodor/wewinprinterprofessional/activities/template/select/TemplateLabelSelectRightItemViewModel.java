/*
 * Row model for one label in the picker's right-hand list. It holds the label and a choose flag,
 * and a click hands both this row and its label to the callback given at construction, which the
 * parent view model uses to move the selection.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.select;

import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.base.model.room.entity.JingLabelInfo;

public class TemplateLabelSelectRightItemViewModel extends ItemViewModel<TemplateLabelSelectViewModel> {
    public ObservableField<JingLabelInfo> data = new ObservableField<>();
    /**
     * Starts with no value until the parent sets it on selection.
     */
    public ObservableField<Boolean> choose = new ObservableField<>();
    private OnLabelSelectCallback onLabelSelectCallback;
    public BindingCommand<Object> click = new BindingCommand<>(()->{
        // Without a callback, a click does nothing.
        if(onLabelSelectCallback != null){
            onLabelSelectCallback.onSelect(this,data.get());
        }
    });

    public TemplateLabelSelectRightItemViewModel(TemplateLabelSelectViewModel viewModel, JingLabelInfo labelInfo,OnLabelSelectCallback onLabelSelectCallback) {
        super(viewModel);
        this.data.set(labelInfo);
        this.onLabelSelectCallback = onLabelSelectCallback;
    }

    public interface OnLabelSelectCallback{
        void onSelect(TemplateLabelSelectRightItemViewModel item,JingLabelInfo selectObj);
    }
}
