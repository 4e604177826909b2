/*
 * Exposes three click commands for the tips layout, each firing one SingleLiveEvent that
 * HomeNewLabelTipsDialogFragment observes. It holds no other state, so all behaviour after a click
 * is in the fragment's observers.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.dialog;

import android.app.Application;

import androidx.annotation.NonNull;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

public class HomeNewLabelTipsDialogViewModel extends BaseViewModel<HttpRepository> {

    public final SingleLiveEvent<Object> findLabelEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Object> addLabelEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Object> cancelEvent = new SingleLiveEvent<>();

    /**
     * Each command forwards to its own event's call, so a click reaches only the observer of that
     * event.
     */
    public final BindingCommand<Object> findLabelCommand = new BindingCommand<>(findLabelEvent::call);
    public final BindingCommand<Object> addLabelCommand = new BindingCommand<>(addLabelEvent::call);
    public final BindingCommand<Object> cancelCommand = new BindingCommand<>(cancelEvent::call);

    public HomeNewLabelTipsDialogViewModel(@NonNull Application application, HttpRepository model) {
        super(application, model);
    }

}
