/*
 * Turns RxJava Observer events into simpler callbacks. onSuccess runs for each item, onFail runs
 * for server errors wrapped in an IOException, onException runs for every other error, and
 * onFinish runs after each of these. onSubscribe and onComplete do nothing, so the Disposable is
 * not kept and completion alone fires no callback.
 */
package com.ixvodor.wewinprinterprofessional.api;

import com.blankj.utilcode.util.LogUtils;
import com.ixvodor.wewinprinterprofessional.api.exception.ServerResponseException;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;

/**
 * Observer that forwards results and errors to simpler callbacks.
 *
 * @param <T>  the observable's type
 */
public abstract class UserObserver<T> implements Observer<T> {

    /**
     * Of these values, onError only ever passes BAD_NETWORK.
     */
    public enum ExceptionReason {
        /**
         * 解析数据失败
         */
        PARSE_ERROR,

        /**
         * 网络问题
         */
        BAD_NETWORK,

        /**
         * 连接错误
         */
        CONNECT_ERROR,

        /**
         * 连接超时
         */
        CONNECT_TIMEOUT,
        /**
         * 未知错误
         */
        UNKNOWN_ERROR,

        AUTH_ERROR
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T response) {
        // onFinish follows every item, so a stream that emits several items calls it several
        // times.
        onSuccess(response);
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e(e.getMessage());
        // Only an IOException caused by ServerResponseException reaches onFail. Other IOExceptions
        // are reported to onException as BAD_NETWORK.
        if(e instanceof IOException) {
            if (e.getCause() instanceof ServerResponseException) {
                //Http错误
                LogUtils.i("throw error: " + "serverResponseException");
                // The wrapping IOException's own message is passed, not the cause's, so the text
                // depends on how the wrapper was built.
                onFail(e.getMessage());
            } else {
                LogUtils.i("message:" + e.getMessage());
                onException(UserObserver.ExceptionReason.BAD_NETWORK);
            }
        } else {
            // Any non-IO throwable is also reported as BAD_NETWORK, never as PARSE_ERROR or
            // UNKNOWN_ERROR.
            onException(UserObserver.ExceptionReason.BAD_NETWORK);
        }
        // Runs after either onFail or onException, so each error gives exactly one outcome
        // callback followed by onFinish.
        onFinish();
    }

    @Override
    public void onComplete() {

    }


    public abstract void onSuccess(T response);

    /**
     * Does nothing by default; subclasses override it to show the server's message.
     */
    public void onFail(String msg) {

    }

    public void onException(ExceptionReason reason) {
        // Every case is empty, so without an override the reason is dropped after onError has
        // logged the message.
        switch (reason) {
            case BAD_NETWORK:

                break;
            case CONNECT_ERROR:

                break;
            case CONNECT_TIMEOUT:

                break;
            case PARSE_ERROR:

                break;
            case UNKNOWN_ERROR:

                break;
            case AUTH_ERROR:

                break;
        }

    }

    /**
     * Shared completion hook for both success and error paths, such as hiding a progress
     * indicator.
     */
    public void onFinish() {

    }



}
