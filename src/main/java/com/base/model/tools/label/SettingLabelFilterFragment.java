/*
 * Hosts the label filter panel. It reads a printer prefix and a label type code from its
 * arguments, has the view model preselect them, and reports the current filter to its owner. The
 * view model's DDF, gap and print-type fields share one callback, which recomputes the filter and
 * passes it to the state listener. The view model's confirm event sends the same three values to
 * the confirm listener. Both listeners are optional and are checked for null at each event.
 */
package com.base.model.tools.label;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.R;
import com.base.model.binding.fragment.BaseBindingFragment;
import com.base.model.databinding.FragmentSettingLabelFilterBinding;
import com.base.model.http.factory.AppMainFactory;

import java.util.Objects;

import me.tatarka.bindingcollectionadapter2.BR;

public class SettingLabelFilterFragment extends BaseBindingFragment<FragmentSettingLabelFilterBinding, SettingLabelFilterViewModel> {

    /**
     * These argument keys are shared by newInstance and initData; both values are Strings even
     * though they are stored with putSerializable.
     */
    private static final String EXTRA_PREFIX = "EXTRA_PREFIX";
    private static final String EXTRA_LABEL = "EXTRA_LABEL";

    private OnFilterConfirmCallback onFilterConfirmCallback;
    private OnFilterStateChangedCallback onFilterStateChangedCallback;

    /**
     * A single callback instance is registered on all three fields so that onDestroyView can
     * remove that same object from each.
     */
    private final Observable.OnPropertyChangedCallback filterChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            dispatchFilterStateChanged();
        }
    };

    /**
     * The view model matches prefix against the print types to preselect one; labelType "1" or "2"
     * preselects DDF or gap, and any other value selects neither.
     */
    public static SettingLabelFilterFragment newInstance(String prefix, String labelType) {
        SettingLabelFilterFragment fragment = new SettingLabelFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_PREFIX, prefix);
        bundle.putSerializable(EXTRA_LABEL, labelType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_setting_label_filter;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public SettingLabelFilterViewModel initViewModel() {
        AppMainFactory factory = AppMainFactory.getAppMainFactoryInstance();
        // Passing this scopes the view model to the fragment, and the factory supplies the
        // repository to its constructor.
        return new ViewModelProvider(this, factory).get(SettingLabelFilterViewModel.class);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        // Empty defaults mean that a missing bundle gives no preselection, and getString(key, "")
        // also returns "" for an absent or null value.
        String prefix = "";
        String label = "";
        if (getArguments() != null) {
            prefix = getArguments().getString(EXTRA_PREFIX, "");
            label = getArguments().getString(EXTRA_LABEL, "");
        }
        viewModel.loadData(prefix, label);
    }

    @Override
    public void initViewObservable() {
        viewModel.selectDDFLabelField.addOnPropertyChangedCallback(filterChangedCallback);
        viewModel.selectGapLabelField.addOnPropertyChangedCallback(filterChangedCallback);
        viewModel.selectPrintTypeField.addOnPropertyChangedCallback(filterChangedCallback);

        // The callbacks fire only on later changes, so the state already held is reported once
        // here.
        dispatchFilterStateChanged();

        // Values are read when the event arrives. printerType carries the serial-number prefix and
        // machineType carries the type id.
        viewModel.confirmEvent.observe(this, unused -> {
            if (onFilterConfirmCallback != null) {
                String labelType = getCurrentLabelType();
                String machineType = getCurrentMachineType();
                String printerType = getCurrentPrefix();
                onFilterConfirmCallback.onConfirm(labelType, machineType, printerType);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The shared callback is removed so that the view model, which can outlive this view,
        // stops calling back into the fragment after the view is gone.
        viewModel.selectDDFLabelField.removeOnPropertyChangedCallback(filterChangedCallback);
        viewModel.selectGapLabelField.removeOnPropertyChangedCallback(filterChangedCallback);
        viewModel.selectPrintTypeField.removeOnPropertyChangedCallback(filterChangedCallback);
        super.onDestroyView();
    }

    public void setOnFilterConfirmCallback(OnFilterConfirmCallback onFilterConfirmCallback) {
        this.onFilterConfirmCallback = onFilterConfirmCallback;
    }

    public void setOnFilterStateChangedCallback(OnFilterStateChangedCallback onFilterStateChangedCallback) {
        this.onFilterStateChangedCallback = onFilterStateChangedCallback;
    }

    private void dispatchFilterStateChanged() {
        if (onFilterStateChangedCallback == null) {
            return;
        }
        String labelType = getCurrentLabelType();
        String machineType = getCurrentMachineType();
        String printerType = getCurrentPrefix();
        // hasFilter is true if any part is non-empty. For example, with gap chosen and no printer,
        // the values are "2", "" and "", so the result is true.
        boolean hasFilter = !TextUtils.isEmpty(labelType) || !TextUtils.isEmpty(machineType) || !TextUtils.isEmpty(printerType);
        onFilterStateChangedCallback.onChanged(labelType, machineType, printerType, hasFilter);
    }

    // Label type codes: "1" for DDF labels, "2" for gap labels, "" for none
    private String getCurrentLabelType() {
        // DDF is tested first, so if both flags were true the result would be "1"; ddfCommand and
        // gapCommand clear the other flag before setting their own.
        if (Boolean.TRUE.equals(viewModel.selectDDFLabelField.get())) {
            return "1";
        }
        if (Boolean.TRUE.equals(viewModel.selectGapLabelField.get())) {
            return "2";
        }
        return "";
    }

    private String getCurrentMachineType() {
        // With no print type chosen, both printer values are "", so neither one counts towards
        // hasFilter.
        if (viewModel.selectPrintTypeField.get() == null) {
            return "";
        }
        return Objects.requireNonNull(viewModel.selectPrintTypeField.get()).getTypeId();
    }

    private String getCurrentPrefix() {
        if (viewModel.selectPrintTypeField.get() == null) {
            return "";
        }
        return Objects.requireNonNull(viewModel.selectPrintTypeField.get()).getSerialNumberPrefix();
    }

    /**
     * Receives the filter on confirm; an empty string means that part of the filter is not set.
     */
    public interface OnFilterConfirmCallback {
        void onConfirm(String labelType, String machineType, String printerType);
    }

    /**
     * Called on each selection change and once at setup; hasFilter is true when at least one of
     * the three strings is non-empty.
     */
    public interface OnFilterStateChangedCallback {
        void onChanged(String labelType, String machineType, String printerType, boolean hasFilter);
    }

}
