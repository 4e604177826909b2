/*
 * Base for data-binding fragments. onCreate runs initParam, onCreateView inflates the layout id
 * from initContentView, and onViewCreated binds the view model and observes its UI events, then
 * calls initData, initViewObservable and registerRxBus in that order. The view model's events turn
 * into loading-dialog, navigation, finish, back and toast calls on the hosting activity. The
 * lazyLoaded flag gates lazyLoadData between onResume and onHiddenChanged and is reset with the
 * view. The permission requests keep one callback and report each outcome through agree,
 * shouldShow or refuse, with the permission concerned.
 */
package com.base.model.binding.fragment;

import android.Manifest;
import android.content.Intent;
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
import com.base.model.binding.activity.BaseBindingActivity;
import com.base.model.binding.activity.ContainerActivity;
import com.base.model.binding.bus.Messenger;
import com.base.model.binding.dialog.PopupDialog;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.trello.rxlifecycle4.components.support.RxFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Fragment counterpart of the binding activities: inflates initContentView through data binding,
 * binds the view model and serves its UI events. lazyLoadData runs once, the first time the
 * fragment is resumed while shown.
 */
public abstract class BaseBindingFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends RxFragment implements IBaseView {
    protected V binding;
    protected VM viewModel;
    /**
     * Kept so refreshLayout can set the same binding variable again.
     */
    private int viewModelId;
    /**
     * Set when lazyLoadData runs and cleared in onDestroyView, so a re-created view loads again.
     */
    private boolean lazyLoaded;
    private PopupDialog dialog;
    /**
     * Only the latest callback is kept; a second request before the first is answered replaces it.
     */
    private BaseBindingActivity.PermissionCallBack permissionCallBack;

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    /**
     * The view model to bind; null creates one from the VM type argument.
     */
    public abstract VM initViewModel();

    /**
     * String resource of a title; fragments of this app show none (0).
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
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first because the observers, initData and registerRxBus all read viewModel.
        initViewDataBinding();
        registorUIChangeLiveDataCallBack();
        initData();
        initViewObservable();
        // registerRxBus runs last, after the UI observers exist.
        viewModel.registerRxBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: a fragment added hidden through show/hide transactions resumes with isHidden
        // true and skips here. A later onHiddenChanged(false) loads it, because it is already
        // resumed.
        if (!lazyLoaded && !isHidden()) {
            lazyLoaded = true;
            lazyLoadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Also requires resumed, so a fragment shown while stopped waits for onResume to load.
        if (!hidden && !lazyLoaded && isResumed()) {
            lazyLoaded = true;
            lazyLoadData();
        }
    }

    /**
     * Loads the page data once, when the fragment is first seen.
     */
    public void lazyLoadData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Messenger.getDefault().unregister(viewModel);
        if (viewModel != null) {
            viewModel.removeRxBus();
        }
        // The loading dialog goes with the view; the next view creates a new one from its current
        // context.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        if (binding != null) {
            binding.unbind();
        }
        // A fragment whose view is rebuilt, for example on return from the back stack, runs
        // lazyLoadData again.
        lazyLoaded = false;
    }

    private void initViewDataBinding() {
        viewModelId = initVariableId();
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
        // The view lifecycle owner limits layout LiveData updates to the life of the view, while
        // the view model itself observes the longer fragment lifecycle.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        getLifecycle().addObserver(viewModel);
        viewModel.injectLifecycleProvider(this);
        viewModel.setContext(requireContext());
    }

    public <T extends ViewModel> T createViewModel(Class<T> cls) {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(BaseModelApplication.getInstance());
        return new ViewModelProvider(this, factory).get(cls);
    }

    public void refreshLayout() {
        if (viewModel != null) {
            // Setting the variable again makes the binding re-evaluate its expressions against the
            // view model.
            binding.setVariable(viewModelId, viewModel);
        }
    }

    protected void registorUIChangeLiveDataCallBack() {
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        // Observers tied to the view lifecycle are removed with the view, so a re-created view
        // does not stack duplicate observers.
        uc.getShowDialogEvent().observe(getViewLifecycleOwner(), this::showDialog);
        uc.getDismissDialogEvent().observe(getViewLifecycleOwner(), v -> dismissDialog());
        uc.getShowLoadingDialogEvent().observe(getViewLifecycleOwner(), v -> showDialog(null));
        uc.getDismissLoadingDialogEvent().observe(getViewLifecycleOwner(), v -> dismissDialog());
        // The params map holds the target class under CLASS and an optional Bundle under BUNDLE,
        // which becomes the intent's extras.
        uc.getStartActivityEvent().observe(getViewLifecycleOwner(), params ->
                startActivity((Class<?>) params.get(BaseViewModel.ParameterField.CLASS),
                        (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE)));
        uc.getStartActivityForResultEvent().observe(getViewLifecycleOwner(), params -> {
            Intent intent = createIntent((Class<?>) params.get(BaseViewModel.ParameterField.CLASS), params);
            // REQUEST_CODE must hold an Integer, which this cast unboxes.
            startActivityForResult(intent, (int) params.get(BaseViewModel.ParameterField.REQUEST_CODE));
        });
        uc.getStartContainerActivityEvent().observe(getViewLifecycleOwner(), params -> {
            Intent intent = new Intent(requireContext(), ContainerActivity.class);
            // The container activity gets the fragment's canonical name, and the bundle travels
            // nested under ContainerActivity.BUNDLE, whereas createIntent merges a bundle flat
            // into the extras.
            intent.putExtra(ContainerActivity.FRAGMENT, (String) params.get(BaseViewModel.ParameterField.CANONICAL_NAME));
            Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
            if (bundle != null) {
                intent.putExtra(ContainerActivity.BUNDLE, bundle);
            }
            startActivity(intent);
        });
        // Finish and back act on the hosting activity, not only on this fragment.
        uc.getFinishEvent().observe(getViewLifecycleOwner(), v -> requireActivity().finish());
        uc.getOnBackPressedEvent().observe(getViewLifecycleOwner(), v -> requireActivity().onBackPressed());
        uc.getToastEvent().observe(getViewLifecycleOwner(), resId ->
                Toast.makeText(requireContext(), resId, Toast.LENGTH_SHORT).show());
    }

    private Intent createIntent(Class<?> clz, Map<String, Object> params) {
        Intent intent = new Intent(requireContext(), clz);
        // The bundle's entries become top-level extras of the intent; a null bundle adds none.
        Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(requireContext(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Shows the loading dialog; an empty title hides its text.
     */
    public void showDialog(String title) {
        // Ignored when detached, where requireContext would throw, or while the activity is
        // finishing.
        if (!isAdded() || requireActivity().isFinishing()) {
            return;
        }
        // Created once and reused; since it is not cancelable, back and outside taps leave it up
        // until dismissDialog.
        if (dialog == null) {
            dialog = new PopupDialog(requireContext(), R.layout.dialog_loading_layout, true);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        // A call while it shows is ignored, and its text stays as it was.
        if (!dialog.isShowing()) {
            if (TextUtils.isEmpty(title)) {
                // An empty or null title hides the text; setText shows the text view again after
                // an earlier call hid it.
                dialog.setVisibility(R.id.text_load, View.GONE);
            } else {
                dialog.setText(R.id.text_load, title);
            }
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void requestLocationPermissionAbove30(BaseBindingActivity.PermissionCallBack callBack) {
        permissionCallBack = callBack;
        // The check and request go through BaseBindingFragmentPermissionsDispatcher, and the
        // system's answer reaches it again through onRequestPermissionsResult below.
        BaseBindingFragmentPermissionsDispatcher.requestLocationPermissionAbove30RequestWithPermissionCheck(this);
    }

    public void requestLocationPermissionBelow30(BaseBindingActivity.PermissionCallBack callBack) {
        permissionCallBack = callBack;
        BaseBindingFragmentPermissionsDispatcher.requestLocationPermissionBelow30RequestWithPermissionCheck(this);
    }

    public void requestStoragePermission(BaseBindingActivity.PermissionCallBack callBack) {
        permissionCallBack = callBack;
        BaseBindingFragmentPermissionsDispatcher.requestStoragePermissionRequestWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results are handed to the dispatcher along with the request code, so it can
        // match them to its request.
        BaseBindingFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The outcome methods come in groups of three. Each method passes one fixed permission string
     * to the stored callback through agree, shouldShow or refuse.
     */
    protected void requestLocationPermissionAbove30Request() {
        agree(Manifest.permission.BLUETOOTH_SCAN);
    }

    protected void deniedLocationAbove30() {
        shouldShow(Manifest.permission.BLUETOOTH_SCAN);
    }

    protected void deniedLocationAboveAsk() {
        refuse(Manifest.permission.BLUETOOTH_SCAN);
    }

    protected void requestLocationPermissionBelow30Request() {
        agree(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    protected void deniedLocationBelow30() {
        shouldShow(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    protected void deniedLocationBelow30Ask() {
        refuse(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    protected void requestStoragePermissionRequest() {
        agree(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected void multiDenied() {
        shouldShow(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected void multiDeniedAsk() {
        refuse(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected void requestStorageCameraPermissionRequest() {
        agree(Manifest.permission.CAMERA);
    }

    protected void multiDeniedCamera() {
        shouldShow(Manifest.permission.CAMERA);
    }

    protected void multiDeniedAskCamera() {
        refuse(Manifest.permission.CAMERA);
    }

    /**
     * When no callback is set, the outcome is dropped without notice.
     */
    private void agree(String permission) {
        if (permissionCallBack != null) {
            permissionCallBack.agreePermission(permission);
        }
    }

    private void shouldShow(String permission) {
        if (permissionCallBack != null) {
            permissionCallBack.shouldShowRequestPermission(permission);
        }
    }

    private void refuse(String permission) {
        if (permissionCallBack != null) {
            permissionCallBack.refusePermission(permission);
        }
    }
}
