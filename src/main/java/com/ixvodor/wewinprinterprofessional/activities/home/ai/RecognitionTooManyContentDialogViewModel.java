/*
 * Adds nothing to BaseViewModel: it only passes the Application and HttpRepository through, which
 * is why its fragment builds it with AppUIFactory.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.ai;

import android.app.Application;

import androidx.annotation.NonNull;

import com.base.model.binding.viewmodel.BaseViewModel;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

public class RecognitionTooManyContentDialogViewModel extends BaseViewModel<HttpRepository> {
    public RecognitionTooManyContentDialogViewModel(@NonNull Application application, HttpRepository model) {
        super(application, model);
    }
}
