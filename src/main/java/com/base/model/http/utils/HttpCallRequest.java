/*
 * Runs an Observable request and reports its outcome to an HttpCallBack while driving a view
 * model's loading dialog. callRequest applies the RxUtils exception and scheduler transformers. On
 * subscription it hands the Disposable to the view model and then calls onStart. On an emission or
 * an error it dismisses the dialog, calls onSuccess or onError, and then calls onEnd.
 */
package com.base.model.http.utils;

import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.utils.RxUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class HttpCallRequest {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile HttpCallRequest INSTANCE = null;
    private HttpCallRequest(){}

    public static HttpCallRequest getInstance() {
        if (INSTANCE == null) {
            synchronized (HttpCallRequest.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpCallRequest();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * A null model makes doOnSubscribe throw at once. The catch below then reports onError and
     * onEnd, and no subscription happens.
     */
    public <T> void callRequest(Observable<T> api, final HttpCallBack<T> callBack, final BaseViewModel model) {
        try {
            api.compose(RxUtils.exceptionTransformer())
                    .compose(RxUtils.schedulersTransformer())
                    .doOnSubscribe(model)             //展示加载提示窗
                    .doOnSubscribe(disposable -> callBack.onStart())
                    .subscribe(new Observer<T>() {
                        @Override
                        public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        }

                        // onEnd follows every emission, after whichever of onSuccess or onError
                        // ran.
                        @Override
                        public void onNext(@io.reactivex.rxjava3.annotations.NonNull T t) {
                            if(model!=null) {
                                model.dismissDialog();
                            }

                            if(t == null) {
                                callBack.onError();
                            }

                            else{ callBack.onSuccess(t); }
                            callBack.onEnd();
                        }

                        // Errors from the source or passed on through the RxUtils transformers end
                        // here: the dialog is dismissed, then onError and onEnd run.
                        @Override
                        public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                            e.printStackTrace();
                            System.out.println("-------------------------->"+e.getMessage());
                            if(model!=null) {
                                model.dismissDialog();
                            }

                            callBack.onError();
                            callBack.onEnd();
                        }

                        @Override
                        public void onComplete() { }
                    });
        } catch (Exception e) {
            // Catches exceptions thrown while the chain is built or subscribed, and reports them
            // the same way as a request error.
            e.printStackTrace();

            callBack.onError();
            callBack.onEnd();
        }
    }
}
