package com.base.model.binding.bus;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Holds RxBus subscriptions so that they can be disposed when their owner is done.
 */
public class RxSubscriptions {
    private static CompositeDisposable subscriptions = new CompositeDisposable();

    private RxSubscriptions() {
    }

    public static void add(Disposable disposable) {
        if (disposable != null) {
            if (subscriptions.isDisposed()) {
                subscriptions = new CompositeDisposable();
            }
            subscriptions.add(disposable);
        }
    }

    /**
     * Disposes the subscription and forgets it.
     */
    public static void remove(Disposable disposable) {
        if (disposable != null) {
            subscriptions.remove(disposable);
        }
    }
}
