/*
 * Holds the display strings for the recent-label card and the four action events that the fragment
 * observes. initDialogData fills every field from a JingLabelInfo, and the recognized flag also
 * picks the status text and the use-button text. useCommand reports that same flag at click time,
 * so the fragment learns which mode the user confirmed.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.dialog;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.UnitUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

public class HomeRecentLabelChoiceDialogViewModel extends BaseViewModel<HttpRepository> {

    /**
     * Written only by initDialogData; until then it is false, so a use click before initialisation
     * reports a non-recognized label.
     */
    private boolean recognizedLabel;

    /**
     * The fields start as empty strings, so the bound views show blanks until initDialogData runs,
     * and stay blank if the fragment never calls it.
     */
    public final ObservableField<String> fieldName = new ObservableField<>("");
    public final ObservableField<String> fieldUrl = new ObservableField<>("");
    public final ObservableField<String> fieldState = new ObservableField<>("");
    public final ObservableField<String> fieldSize = new ObservableField<>("");
    public final ObservableField<String> fieldUse = new ObservableField<>("");
    public final SingleLiveEvent<Object> cancelEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> useEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Object> customEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Object> selectEvent = new SingleLiveEvent<>();

    public final BindingCommand<Object> cancelCommand = new BindingCommand<>(cancelEvent::call);
    /**
     * The lambda reads the field at click time, so it reports the value set by initDialogData
     * rather than the false present when the command was built.
     */
    public final BindingCommand<Object> useCommand = new BindingCommand<>(() -> useEvent.setValue(recognizedLabel));
    public final BindingCommand<Object> customCommand = new BindingCommand<>(customEvent::call);
    public final BindingCommand<Object> selectCommand = new BindingCommand<>(selectEvent::call);

    public HomeRecentLabelChoiceDialogViewModel(@NonNull Application application, HttpRepository model) {
        super(application, model);
    }

    public void initDialogData(JingLabelInfo labelInfo, boolean isRecognizedLabel) {
        this.recognizedLabel = isRecognizedLabel;
        // The recognized flag selects between two string resources, one for a recognized label and
        // one for the other case.
        fieldState.set(getContext().getString(isRecognizedLabel ? R.string.label_recognized : R.string.graphic_radio_bar_button1));
        fieldName.set(labelInfo.getLabelName());
        // The size is first derived from the label's detail data, then formatted in the user's
        // chosen unit.
        fieldSize.set(UnitUtils.formatLabelSizeForUserUnit(getApplication(), JingLabelInfo.covertLabelSizeByDetail(labelInfo)));
        // The flag picks the use-button text: confirm-use for a recognized label, continue-use
        // otherwise.
        fieldUse.set(getContext().getString(isRecognizedLabel ? R.string.confirm_use : R.string.ssl_continue_use));
        // The preview URL is passed on as it is; a null value becomes the field's value.
        fieldUrl.set(labelInfo.getPreviewUrl());
    }

}
