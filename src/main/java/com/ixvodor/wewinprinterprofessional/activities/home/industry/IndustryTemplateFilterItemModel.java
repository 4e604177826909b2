/*
 * Backs one selectable filter chip. The constructor stores the option and click callback, sets the
 * label and starts the chip unselected. The bound click command hands the stored option back to
 * the callback. Selection changes come from outside through updateState, which sets background and
 * text color together from one flag.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.industry;

import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.ixvodor.wewinprinterprofessional.R;

/**
 * 行业模板筛选条目。
 *
 * 名称、选中 drawable、文字颜色放在 ItemViewModel 中管理，XML 只绑定结果。
 */
public class IndustryTemplateFilterItemModel extends ItemViewModel<IndustryTemplateViewModel> {

    public ObservableField<String> displayName = new ObservableField<>("");
    /**
     * Hold resource ids written by updateState; they are non-null after construction because the
     * constructor calls updateState(false).
     */
    public ObservableField<Integer> bgResField = new ObservableField<>();
    public ObservableField<Integer> textColorField = new ObservableField<>();
    /**
     * Does nothing when the item was built without a callback.
     */
    public BindingCommand<Object> onClickCommand = new BindingCommand<>(() -> {
        if (this.onFilterClick != null) {
            this.onFilterClick.onClick(this.entityExt);
        }
    });

    private OnFilterClick onFilterClick;
    private IndustryOptionEntity entityExt;

    public IndustryTemplateFilterItemModel(IndustryTemplateViewModel viewModel,
                                           IndustryOptionEntity entity,
                                           String name,
                                           OnFilterClick onFilterClick) {
        super(viewModel);
        this.onFilterClick = onFilterClick;
        this.entityExt = entity;
        this.displayName.set(name);
        updateState(false);
    }

    public IndustryOptionEntity getOptionEntity() {
        return entityExt;
    }

    public void updateDisplayName(String name) {
        this.displayName.set(name);
    }

    /**
     * Selected picks shape_r4_202020 with white text; unselected picks shape_r4_white with
     * color_525252.
     */
    public void updateState(boolean selected) {
        bgResField.set(selected ? R.drawable.shape_r4_202020 : R.drawable.shape_r4_white);
        textColorField.set(selected ? R.color.white : R.color.color_525252);
    }

    public interface OnFilterClick {
        void onClick(IndustryOptionEntity optionEntity);
    }
}
