/*
 * Item view model for one selectable label type in the template filter. It exposes the
 * JingLabelType plus the drawable and colour resource ids that the layout binds for the normal or
 * selected look. Taps are forwarded to a callback without changing the look; selection is applied
 * from outside by calling resetState.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.filter;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.base.model.entity.JingLabelType;
import com.ixvodor.wewinprinterprofessional.R;

public class FilterTemplateLabelChildViewModel extends ItemViewModel<FilterTemplateViewModel> {
    public ObservableField<JingLabelType> data = new ObservableField<>();
    public ObservableField<Integer> bgRes = new ObservableField<>();
    public ObservableField<Integer> colorRes = new ObservableField<>();
    public BindingCommand<Object> clickCommand = new BindingCommand<>(() -> {
        if (null != this.onLabelSelectCallback) {
            this.onLabelSelectCallback.onLabelSelect(this);
        }
    });
    private OnLabelSelectCallback onLabelSelectCallback;

    public FilterTemplateLabelChildViewModel(@NonNull FilterTemplateViewModel viewModel, JingLabelType data, OnLabelSelectCallback onLabelSelectCallback) {
        super(viewModel);
        this.data.set(data);
        // Applies the unselected style so both resource fields hold values before the first bind.
        this.resetState(false);
        this.onLabelSelectCallback = onLabelSelectCallback;
    }

    /**
     * Selected gives the 202020 background with white text. Unselected gives the f7f7f8 background
     * with 202020 text.
     */
    public void resetState(boolean selected) {
        bgRes.set(selected ? R.drawable.shape_202020_r8_bg : R.drawable.shape_f7f7f8_r8_bg);
        colorRes.set(selected ? R.color.white : R.color.color_202020);
    }

    public interface OnLabelSelectCallback {
        void onLabelSelect(FilterTemplateLabelChildViewModel childViewModel);
    }
}
