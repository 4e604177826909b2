/*
 * Row model for one label size in the picker's left column. It holds the size text and a choose
 * flag (false unless the constructor gets true), and a click passes this row and its size to the
 * callback, which in TemplateLabelSelectViewModel moves the highlight and reloads the right list.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.select;

import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;

public class TemplateSelectLabelLeftItemViewModel extends ItemViewModel<TemplateLabelSelectViewModel> {
    /**
     * Its text is also used as the key into the parent's label map when the row is clicked.
     */
    public final ObservableField<String> labelSizeField = new ObservableField<>();
    public ObservableField<Boolean> choose = new ObservableField<>(false);
    private OnItemClickCallback onItemClickCallback;
    public BindingCommand<Object> onItemCommand = new BindingCommand<>(()->{
        // Without a callback, a click does nothing.
        if(onItemClickCallback != null){
            onItemClickCallback.onItemClick(this,labelSizeField.get());
        }
    });

    public TemplateSelectLabelLeftItemViewModel(TemplateLabelSelectViewModel viewModel,String labelSize,boolean choose,OnItemClickCallback onItemClickCallback) {
        super(viewModel);
        labelSizeField.set(labelSize);
        this.choose.set(choose);
        this.onItemClickCallback = onItemClickCallback;
    }

    public interface OnItemClickCallback{
        void onItemClick(TemplateSelectLabelLeftItemViewModel item,String labelSize);
    }
}
