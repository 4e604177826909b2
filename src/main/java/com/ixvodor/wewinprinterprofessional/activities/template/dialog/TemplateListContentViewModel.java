/*
 * Holds the visibility of the dialog's tip banner and turns its cancel and change buttons into
 * single-shot events for the fragment. The banner shows only when a stored preference allows it
 * and the app language is Chinese. Cancelling saves the preference as well as hiding the banner.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.dialog;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.utils.MultiLanguageUtils;
import com.base.model.utils.SharedPreferencesHelper;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

public class TemplateListContentViewModel
        extends BaseViewModel<HttpRepository> {
    public final ObservableField<Boolean> showTipState;

    public final SingleLiveEvent<Object> tipCancelEvent;
    public final SingleLiveEvent<Object> tipChangeEvent;

    public final BindingCommand<Object> tipCancelCommand;
    public final BindingCommand<Object> tipChangeCommand;

    public TemplateListContentViewModel(Application application, HttpRepository model) {
        super(application, model);
        showTipState = new ObservableField<>(false);

        tipCancelEvent = new SingleLiveEvent<>();
        tipChangeEvent = new SingleLiveEvent<>();

        tipCancelCommand = new BindingCommand<>(tipCancelEvent::call);
        tipChangeCommand = new BindingCommand<>(tipChangeEvent::call);
    }

    public void refreshTipState() {
        // Both checks must pass. A saved preference alone does not show the banner under another
        // language.
        boolean show = SharedPreferencesHelper.get().readTipsChangeLabel()
                && MultiLanguageUtils.getInstance(getContext()).isChineseLanguage();
        showTipState.set(show);
    }

    public void hideTipState() {
        // Saves the preference before clearing the flag, so the choice lasts beyond this view
        // model.
        SharedPreferencesHelper.get().saveTipsChangeLabel("hide");
        showTipState.set(false);
    }
}
