/*
 * Builds the language item list and keeps a single selection. init records the initially selected
 * item, and each tap goes through onChooseLanguage, which unticks the old item and adopts the new
 * one.
 */
package com.ixvodor.wewinprinterprofessional.activities.language;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.base.model.binding.viewmodel.BaseViewModel;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.entity.LanguageBean;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class LanguageViewModel extends BaseViewModel {

    public ObservableList<LanguageItemModel> itemModels = new ObservableArrayList<>();
    public ItemBinding<LanguageItemModel> itemBinding = ItemBinding.of(5, R.layout.layout_language_item);

    private LanguageItemModel current;

    public LanguageViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(List<LanguageBean> list){
        // A null or empty list adds nothing. If several beans are selected, the last one becomes
        // current. Only the final item gets isEnd true, which hides its divider.
        if (null != list && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                LanguageBean bean = list.get(i);
                LanguageItemModel model = new LanguageItemModel(this, bean, i == list.size() - 1);
                if (bean.isSelect())
                    current = model;
                itemModels.add(model);
            }
        }
    }

    public LanguageItemModel getCurrent() {
        return current;
    }

    public void onChooseLanguage(LanguageItemModel current){
        if(this.current == null)
            this.current = current;
        else if(!this.current.observableField.get().getLanguage().equals(current.observableField.get().getLanguage())){
            this.current.observableField.get().setSelect(false);
            this.current.select.set(false);

            this.current = current;
        }
    }
}
