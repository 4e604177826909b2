/*
 * Holds no state of its own; it lets the label type dialog bind a view model that the app factory
 * builds from the application and repository.
 */
package com.ixvodor.wewinprinterprofessional.activities.customlabel;

import android.app.Application;

import com.base.model.binding.viewmodel.BaseViewModel;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

/**
 * 标签类型说明弹窗 ViewModel。
 */
public class LabelTypeInfoDialogViewModel extends BaseViewModel<HttpRepository> {

    public LabelTypeInfoDialogViewModel(Application application, HttpRepository model) {
        super(application, model);
    }
}
