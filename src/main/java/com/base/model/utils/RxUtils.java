package com.base.model.utils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * Threading and error helpers for the Rx chains of the requests.
 */
public class RxUtils {

    private RxUtils() {
    }

    /**
     * Runs doInThread on a background thread, then doCallBack on the main thread. An exception in
     * doInThread is printed and doCallBack is skipped.
     */
    public static void createUseTimeThread(RxListener listener) {
        Observable.fromCallable(() -> {
                    listener.doInThread();
                    return Boolean.TRUE;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> listener.doCallBack(), Throwable::printStackTrace);
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Turns a failed request into an IOException that says what went wrong (HTTP status, timeout,
     * no host), keeping the original as cause.
     */
    public static <T> ObservableTransformer<T, T> exceptionTransformer() {
        return upstream -> upstream.onErrorResumeNext(throwable -> Observable.error(describe(throwable)));
    }

    private static Throwable describe(Throwable throwable) {
        String message;
        if (throwable instanceof HttpException) {
            message = "HTTP " + ((HttpException) throwable).code();
        } else if (throwable instanceof SocketTimeoutException) {
            message = "request timed out";
        } else if (throwable instanceof UnknownHostException) {
            message = "host not reachable";
        } else {
            return throwable;
        }
        return new IOException(message + ": " + throwable.getMessage(), throwable);
    }
}
