/*
 * Abstract base for the pages of a template pager, each wrapping the shared TemplateViewModel.
 * Subclasses report a SAVE or CLOUD type, which the owner uses to pick the page layout, and load
 * their data from a label info.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.tab;

import com.base.model.binding.viewmodel.ItemViewModel;
import com.base.model.room.entity.JingLabelInfo;

public abstract class TemplatePageViewModel extends ItemViewModel<TemplateViewModel> {

    public enum TemplateItemType {
        SAVE(1), CLOUD(2);
        private final int value;
        TemplateItemType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public TemplatePageViewModel(TemplateViewModel viewModel) {
        super(viewModel);
    }

    abstract TemplateItemType getItemType();

    abstract void initData(JingLabelInfo info);
}
