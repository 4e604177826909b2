/*
 * Passes the application and repository to FontViewModel unchanged; its own class gives
 * ExcelFontLayout a separate provider entry.
 */
package com.base.model.tools.font.viewmodel;

import android.app.Application;

import com.base.model.http.repository.AppHttpRepository;

public class ExcelFontViewModel extends FontViewModel {
    public ExcelFontViewModel(Application application, AppHttpRepository model) {
        super(application, model);
    }
}
