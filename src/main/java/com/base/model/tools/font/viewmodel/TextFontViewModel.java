/*
 * Subclasses FontViewModel without adding or overriding anything, so it behaves exactly like its
 * parent under its own type.
 */
package com.base.model.tools.font.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.base.model.http.repository.AppHttpRepository;

public class TextFontViewModel extends FontViewModel {
    public TextFontViewModel(@NonNull Application application, AppHttpRepository model) {
        super(application, model);
    }
}
