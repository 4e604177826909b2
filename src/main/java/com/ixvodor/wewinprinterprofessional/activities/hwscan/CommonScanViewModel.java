/*
 * View model for a scan screen that exposes back, light and pick commands for the view to bind.
 * Each command only fires its matching SingleLiveEvent, which the observing view handles. It holds
 * no other state.
 */
package com.ixvodor.wewinprinterprofessional.activities.hwscan;

import android.app.Application;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

public class CommonScanViewModel extends BaseViewModel<HttpRepository> {

    /**
     * These events carry no payload, since the commands call them without a value.
     */
    public SingleLiveEvent<Object> backEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Object> lightEvent=new SingleLiveEvent<>();
    public SingleLiveEvent<Object> pickEvent=new SingleLiveEvent<>();

    public BindingCommand<Object> backCommand = new BindingCommand<>(() -> backEvent.call());
    public BindingCommand<Object> lightCommand = new BindingCommand<>(() -> lightEvent.call());
    public BindingCommand<Object> pickCommand = new BindingCommand<>(() -> pickEvent.call());

    public CommonScanViewModel(Application application, HttpRepository model) {
        super(application, model);
    }


}
