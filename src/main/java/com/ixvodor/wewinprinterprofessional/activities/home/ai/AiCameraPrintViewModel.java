/*
 * Holds the camera page's UI state and turns each bound button command into a one-shot event that
 * the activity observes and acts on, so that camera work stays in the activity.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.ai;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

/**
 * Binding-first ViewModel shell for the AI print camera page.
 */
public class AiCameraPrintViewModel extends BaseViewModel<HttpRepository> {

    /**
     * Both start false; the activity uses takingPhoto to block overlapping captures and changes
     * flashOn only after the controller accepts a toggle.
     */
    public final ObservableField<Boolean> flashOn = new ObservableField<>(false);
    public final ObservableField<Boolean> takingPhoto = new ObservableField<>(false);

    public SingleLiveEvent<Object> closeEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Object> takeEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Object> pickEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Object> lightEvent = new SingleLiveEvent<>();

    /**
     * Each command only fires its event and does no camera work of its own.
     */
    public BindingCommand<Object> lightCommand = new BindingCommand<>(() -> lightEvent.call());
    public BindingCommand<Object> closeCommand = new BindingCommand<>(() -> closeEvent.call());
    public BindingCommand<Object> takeCommand = new BindingCommand<>(() -> takeEvent.call());
    public BindingCommand<Object> pickCommand = new BindingCommand<>(() -> pickEvent.call());

    public AiCameraPrintViewModel(Application application, HttpRepository model) {
        super(application, model);
    }
}
