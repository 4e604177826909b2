/*
 * View model for the search content screen; its only state is whether the tab strip should be
 * shown.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.dialog;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.base.model.binding.viewmodel.BaseViewModel;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

public class TemplateSearchContentViewModel extends BaseViewModel<HttpRepository> {

    /**
     * Starts false; the fragment sets it on every tab rebuild.
     */
    public final ObservableField<Boolean> showTabLayout = new ObservableField<>(false);

    public TemplateSearchContentViewModel(Application application, HttpRepository model) {
        super(application, model);
    }

    public void updateTabLayoutState(boolean showTab) {
        showTabLayout.set(showTab);
    }
}
