/*
 * Forwards both arguments to FontViewModel unchanged; the distinct class gives FormFontLayout its
 * own provider entry.
 */
package com.base.model.tools.font.viewmodel;

import android.app.Application;

import com.base.model.http.repository.AppHttpRepository;

public class FromFontViewModel extends FontViewModel{

    public FromFontViewModel(Application application, AppHttpRepository model) {
        super(application, model);
    }
}
