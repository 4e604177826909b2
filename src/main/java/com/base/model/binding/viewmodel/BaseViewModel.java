package com.base.model.binding.viewmodel;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.DefaultLifecycleObserver;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.model.BaseModel;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Base of the screens' view models. It holds the screen's model (a repository), tracks the Rx
 * subscriptions it starts and asks its view, through the events of {@link #getUC()}, to show or
 * hide the loading dialog, show a toast, open another screen or close itself.
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements DefaultLifecycleObserver, Consumer<Disposable> {
    public M model;
    private UIChangeLiveData uc;
    private WeakReference<LifecycleProvider<?>> lifecycle;
    private WeakReference<Context> context;
    private CompositeDisposable compositeDisposable;

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Keeps the subscription so that it is disposed when this view model is cleared.
     */
    protected void addSubscribe(Disposable disposable) {
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * Used as doOnSubscribe consumer of requests, which ties them to this view model.
     */
    @Override
    public void accept(Disposable disposable) {
        addSubscribe(disposable);
    }

    public void injectLifecycleProvider(LifecycleProvider<?> lifecycle) {
        this.lifecycle = new WeakReference<>(lifecycle);
    }

    /**
     * Gives the view model its screen's context (the binding fragments do it when they bind it).
     */
    public void setContext(Context context) {
        this.context = new WeakReference<>(context);
        onContextAttached(context);
    }

    /**
     * Hook for view models that need a screen context, e.g. to read localized texts.
     */
    protected void onContextAttached(Context context) {
    }

    /**
     * The attached screen context, or the application while none is attached.
     */
    public Context getContext() {
        Context attached = context == null ? null : context.get();
        return attached != null ? attached : getApplication();
    }

    public String getString(@StringRes int resId, Object... formatArgs) {
        Context context = getContext();
        return formatArgs.length == 0 ? context.getString(resId) : context.getString(resId, formatArgs);
    }

    public UIChangeLiveData getUC() {
        if (uc == null) {
            uc = new UIChangeLiveData();
        }
        return uc;
    }

    public void showDialog() {
        showDialog("");
    }

    public void showDialog(String title) {
        post(getUC().showDialogEvent, title);
    }

    public void dismissDialog() {
        getUC().dismissDialogEvent.call();
    }

    public void showMaterialLoadDialog() {
        getUC().showLoadingDialogEvent.call();
    }

    public void dismissMaterialLoadDialog() {
        getUC().dismissLoadingDialogEvent.call();
    }

    public void showToast(@StringRes int resId) {
        post(getUC().toastEvent, resId);
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Map<String, Object> params = new HashMap<>();
        params.put(ParameterField.CLASS, clz);
        if (bundle != null) {
            params.put(ParameterField.BUNDLE, bundle);
        }
        post(getUC().startActivityEvent, params);
    }

    public void startActivityForResult(Class<?> clz, Bundle bundle, int requestCode) {
        Map<String, Object> params = new HashMap<>();
        params.put(ParameterField.CLASS, clz);
        params.put(ParameterField.REQUEST_CODE, requestCode);
        if (bundle != null) {
            params.put(ParameterField.BUNDLE, bundle);
        }
        post(getUC().startActivityForResultEvent, params);
    }

    /**
     * Opens the fragment named by canonicalName inside ContainerActivity.
     */
    public void startContainerActivity(String canonicalName, Bundle bundle) {
        Map<String, Object> params = new HashMap<>();
        params.put(ParameterField.CANONICAL_NAME, canonicalName);
        if (bundle != null) {
            params.put(ParameterField.BUNDLE, bundle);
        }
        post(getUC().startContainerActivityEvent, params);
    }

    public void finish() {
        getUC().finishEvent.call();
    }

    public void onBackPressed() {
        getUC().onBackPressedEvent.call();
    }

    /**
     * Hooks run by the binding views after the view model is bound and when it is unbound.
     */
    public void registerRxBus() {
    }

    public void removeRxBus() {
    }

    /**
     * Returns the given event, creating it when it is null.
     */
    protected <T> SingleLiveEvent<T> createLiveData(SingleLiveEvent<T> liveData) {
        if (liveData == null) {
            liveData = new SingleLiveEvent<>();
        }
        return liveData;
    }

    private static <T> void post(SingleLiveEvent<T> event, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            event.setValue(value);
        } else {
            event.postValue(value);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (model != null) {
            model.onCleared();
        }
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    /**
     * The events a binding activity, fragment or dialog fragment observes.
     */
    public static final class UIChangeLiveData {
        private final SingleLiveEvent<String> showDialogEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> dismissDialogEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> showLoadingDialogEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> dismissLoadingDialogEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Map<String, Object>> startActivityEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Map<String, Object>> startActivityForResultEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Map<String, Object>> startContainerActivityEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> onBackPressedEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Integer> toastEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<String> getShowDialogEvent() {
            return showDialogEvent;
        }

        public SingleLiveEvent<Void> getDismissDialogEvent() {
            return dismissDialogEvent;
        }

        public SingleLiveEvent<Void> getShowLoadingDialogEvent() {
            return showLoadingDialogEvent;
        }

        public SingleLiveEvent<Void> getDismissLoadingDialogEvent() {
            return dismissLoadingDialogEvent;
        }

        public SingleLiveEvent<Map<String, Object>> getStartActivityEvent() {
            return startActivityEvent;
        }

        public SingleLiveEvent<Map<String, Object>> getStartActivityForResultEvent() {
            return startActivityForResultEvent;
        }

        public SingleLiveEvent<Map<String, Object>> getStartContainerActivityEvent() {
            return startContainerActivityEvent;
        }

        public SingleLiveEvent<Void> getFinishEvent() {
            return finishEvent;
        }

        public SingleLiveEvent<Void> getOnBackPressedEvent() {
            return onBackPressedEvent;
        }

        public SingleLiveEvent<Integer> getToastEvent() {
            return toastEvent;
        }
    }

    /**
     * Keys of the parameter maps carried by the start-screen events.
     */
    public static final class ParameterField {
        public static final String CLASS = "CLASS";
        public static final String CANONICAL_NAME = "CANONICAL_NAME";
        public static final String BUNDLE = "BUNDLE";
        public static final String REQUEST_CODE = "REQUEST_CODE";
    }
}
