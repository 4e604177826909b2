/*
 * Declares a view model that only passes the application and repository to BaseViewModel and adds
 * no state of its own.
 */
package com.base.model.tools.label;

import android.app.Application;

import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.http.repository.AppHttpRepository;

public class SettingLabelPanelViewModel extends BaseViewModel<AppHttpRepository> {

    public SettingLabelPanelViewModel(Application application, AppHttpRepository model) {
        super(application, model);
    }
}
