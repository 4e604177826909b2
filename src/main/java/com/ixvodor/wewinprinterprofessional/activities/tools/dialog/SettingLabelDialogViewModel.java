/*
 * Holds the label-settings dialog's state: one bindable title that starts as an empty string.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools.dialog;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.base.model.binding.viewmodel.BaseViewModel;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

public class SettingLabelDialogViewModel extends BaseViewModel<HttpRepository> {

    /**
     * 对话框内的标题
     */
    public final ObservableField<String> title = new ObservableField<>("");

    /**
     * Both arguments go straight to BaseViewModel.
     */
    public SettingLabelDialogViewModel(Application application, HttpRepository httpRepository) {
        super(application, httpRepository);
    }

}
