/*
 * Forwards the application and repository to FontViewModel unchanged; the distinct class gives
 * MultipleTextFontLayout its own provider entry.
 */
package com.base.model.tools.font.viewmodel;

import android.app.Application;

import com.base.model.http.repository.AppHttpRepository;

public class MultipleTextFontViewModel extends FontViewModel {
    public MultipleTextFontViewModel(Application application, AppHttpRepository model) {
        super(application, model);
    }
}
