/*
 * Runs a dialog fragment on the same binding pipeline as BaseBindingFragment. onCreate calls
 * initParam, and onCreateView inflates the data-binding layout whose id initContentView returns.
 * onViewCreated picks or creates the view model, binds it and observes its UI events, then calls
 * initData, initViewObservable and registerRxBus in that order. The view model's finish and back
 * events dismiss this dialog fragment, not the activity. onDestroyView unregisters the bus,
 * dismisses and drops the loading dialog and unbinds the layout, so a re-created view starts from
 * a fresh binding.
 */
package com.base.model.binding.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.R;
import com.base.model.application.BaseModelApplication;
import com.base.model.binding.IBaseView;
import com.base.model.binding.bus.Messenger;
import com.base.model.binding.dialog.PopupDialog;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.trello.rxlifecycle4.components.support.RxDialogFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Dialog fragment with the binding set-up of BaseBindingFragment: the dialog's content is the
 * data-binding layout of initContentView with the view model bound to it.
 */
public abstract class BaseBindingDialogFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends RxDialogFragment implements IBaseView {
    /**
     * Set in onCreateView and read from onViewCreated on; it is null before the view exists.
     */
    protected V binding;
    protected VM viewModel;
    /**
     * Created on the first showDialog with the fragment's context, then reused; dropped in
     * onDestroyView so the next view builds a new one.
     */
    private PopupDialog loadingDialog;

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    /**
     * The view model to bind; null creates one from the VM type argument.
     */
    public abstract VM initViewModel();

    /**
     * String resource of a title; the dialogs of this app show none (0).
     */
    public abstract int getTitleRes();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToParent false because the fragment machinery adds the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int viewModelId = initVariableId();
        viewModel = initViewModel();
        if (viewModel == null) {
            // Index 1 of the type arguments is VM, index 0 being V; this holds when the concrete
            // class names both arguments on this base directly, otherwise a plain BaseViewModel is
            // created.
            Type type = getClass().getGenericSuperclass();
            Class<VM> modelClass;
            if (type instanceof ParameterizedType) {
                modelClass = (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                modelClass = (Class<VM>) BaseViewModel.class;
            }
            viewModel = createViewModel(modelClass);
        }
        binding.setVariable(viewModelId, viewModel);
        // With the view lifecycle owner, LiveData expressions in the layout update only while the
        // view exists.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The view model observes the fragment's own lifecycle, which outlives the view.
        getLifecycle().addObserver(viewModel);
        viewModel.injectLifecycleProvider(this);
        viewModel.setContext(requireContext());
        // Observers are registered before initData, so they already exist when initData raises
        // events.
        registorUIChangeLiveDataCallBack();
        initData();
        initViewObservable();
        viewModel.registerRxBus();
    }

    public <T extends ViewModel> T createViewModel(Class<T> cls) {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(BaseModelApplication.getInstance());
        // Scoped to this fragment: a later call with the same class returns the same instance
        // while the fragment's store lives.
        return new ViewModelProvider(this, factory).get(cls);
    }

    /**
     * The dialog fragment shows the loading dialog and toasts of its view model and closes
     * itself on its finish and back events.
     */
    protected void registorUIChangeLiveDataCallBack() {
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        // Observers tied to the view lifecycle are removed with the view, so a re-created view
        // does not stack duplicates.
        uc.getShowDialogEvent().observe(getViewLifecycleOwner(), this::showDialog);
        uc.getDismissDialogEvent().observe(getViewLifecycleOwner(), v -> dismissDialog());
        uc.getShowLoadingDialogEvent().observe(getViewLifecycleOwner(), v -> showDialog(null));
        uc.getDismissLoadingDialogEvent().observe(getViewLifecycleOwner(), v -> dismissDialog());
        // dismissAllowingStateLoss still closes the fragment after its state was saved, where
        // dismiss would throw.
        uc.getFinishEvent().observe(getViewLifecycleOwner(), v -> dismissAllowingStateLoss());
        uc.getOnBackPressedEvent().observe(getViewLifecycleOwner(), v -> dismissAllowingStateLoss());
        uc.getToastEvent().observe(getViewLifecycleOwner(), resId ->
                Toast.makeText(requireContext(), resId, Toast.LENGTH_SHORT).show());
    }

    public void showDialog(String title) {
        // When detached, requireContext would throw, so the call is ignored.
        if (!isAdded()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new PopupDialog(requireContext(), R.layout.dialog_loading_layout, true);
            // Neither back nor an outside tap closes it; only dismissDialog does.
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // A call while it shows changes nothing, its text included.
        if (!loadingDialog.isShowing()) {
            if (TextUtils.isEmpty(title)) {
                // An empty or null title hides the text; setText below makes it visible again
                // after an earlier hide.
                loadingDialog.setVisibility(R.id.text_load, View.GONE);
            } else {
                loadingDialog.setText(R.id.text_load, title);
            }
            loadingDialog.show();
        }
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Messenger.getDefault().unregister(viewModel);
        if (viewModel != null) {
            viewModel.removeRxBus();
        }
        dismissDialog();
        loadingDialog = null;
        if (binding != null) {
            binding.unbind();
        }
    }
}
