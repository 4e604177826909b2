/*
 * Binds one language entry in the list, holding its bean, a selected flag and whether a divider
 * follows it.
 */
package com.ixvodor.wewinprinterprofessional.activities.language;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.ixvodor.wewinprinterprofessional.entity.LanguageBean;

public class LanguageItemModel extends ItemViewModel<LanguageViewModel> {

    public ObservableField<LanguageBean> observableField = new ObservableField<>();
    public ObservableField<Boolean> select = new ObservableField<>();
    public ObservableField<Boolean> showLine = new ObservableField<>();

    /**
     * Marks this entry selected before telling the view model. The view model unticks the previous
     * entry only when its language differs, so tapping the ticked entry leaves it ticked.
     */
    public BindingCommand onChoose = new BindingCommand<>(() -> {
        observableField.get().setSelect(true);
        select.set(true);
        viewModel.onChooseLanguage(this);
    });

    public LanguageItemModel(@NonNull LanguageViewModel viewModel, LanguageBean bean, boolean isEnd) {
        super(viewModel);

        observableField.set(bean);
        select.set(bean.isSelect());
        showLine.set(!isEnd);
    }

}
