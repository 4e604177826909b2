package com.ixvodor.wewinprinterprofessional.utils;

import android.app.Activity;

import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;

public class ProgressUtils {

    /**
     * Shows the dialog as soon as the transformer is built, not on subscribe. It is hidden on
     * complete, error or dispose.
     */
    public static <T> ObservableTransformer<T, T> applyProgressBar(final Activity activity, String msg) {
        GlobalDialogManager.getInstance().show(activity.getFragmentManager(), msg);
        return observable -> observable
                .doOnSubscribe(disposable -> {
                })
                // on the main thread, where the dialog is shown and created; also when the activity
                // finishes, or the one dialog stays taken for the next spinner
                .doFinally(() -> AndroidSchedulers.mainThread().scheduleDirect(GlobalDialogManager.getInstance()::dismiss));
    }

    public static <T> ObservableTransformer<T, T> applyProgressBar(final Activity activity) {
        return applyProgressBar(activity, "Loading...");
    }
}
