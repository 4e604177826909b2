package com.ixvodor.wewinprinterprofessional.utils;

import android.app.Activity;

import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.lang.ref.WeakReference;

public class ProgressUtils {

    /**
     * Shows the dialog as soon as the transformer is built, not on subscribe. It is hidden on
     * complete or error, but never on dispose.
     */
    public static <T> ObservableTransformer<T, T> applyProgressBar(final Activity activity, String msg) {
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        GlobalDialogManager.getInstance().show(activity.getFragmentManager(), msg);
        return observable -> observable
                .doOnSubscribe(disposable -> {
                })
                .doOnTerminate(() -> {
                    // The weak reference keeps the stream from holding a finished activity alive.
                    Activity a = reference.get();
                    if (a != null && !a.isFinishing()) {
                        GlobalDialogManager.getInstance().dismiss();
                    }
                });
    }

    public static <T> ObservableTransformer<T, T> applyProgressBar(final Activity activity) {
        return applyProgressBar(activity, "Loading...");
    }
}
