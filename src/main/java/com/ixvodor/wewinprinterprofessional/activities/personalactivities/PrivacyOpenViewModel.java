/*
 * Keeps the privacyOpen switch in step with PrivacyOpenFactory's stored flag. The flag is loaded
 * at construction and in loadPrivacyOpen, and each toggle writes to the factory before updating
 * the field.
 */
package com.ixvodor.wewinprinterprofessional.activities.personalactivities;

import android.app.Application;

import androidx.databinding.ObservableBoolean;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.PrivacyOpenFactory;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

public class PrivacyOpenViewModel extends BaseViewModel<HttpRepository> {

    public final ObservableBoolean privacyOpen = new ObservableBoolean(true);

    public BindingCommand<Boolean> privacyCommand = new BindingCommand<>(item -> {
        // Boolean.TRUE.equals treats a null item as false, so a missing value switches the option
        // off rather than throwing.
        boolean isOpen = Boolean.TRUE.equals(item);
        PrivacyOpenFactory.get().setOpen(isOpen);
        privacyOpen.set(isOpen);
    });

    public PrivacyOpenViewModel(Application application, HttpRepository model) {
        super(application, model);
        loadPrivacyOpen();
    }

    public void loadPrivacyOpen() {
        privacyOpen.set(PrivacyOpenFactory.get().isOpen());
    }
}
