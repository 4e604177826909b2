/*
 * Passes both arguments straight to FontViewModel; the separate class gives WaterFontLayout its
 * own provider entry.
 */
package com.base.model.tools.font.viewmodel;

import android.app.Application;

import com.base.model.http.repository.AppHttpRepository;

public class WaterFontViewModel extends FontViewModel {
    public WaterFontViewModel(Application application, AppHttpRepository model) {
        super(application, model);
    }
}
