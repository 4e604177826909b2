/*
 * Relays an RxJava stream's lifecycle to a ProgressCallBack: start, completion and errors pass
 * straight through. Each emitted item becomes onSuccess only if the callback reports its file was
 * saved, and the callback's stored content is reported in place of the item when present.
 */
package com.base.model.download;

import io.reactivex.rxjava3.observers.DisposableObserver;

public class DownLoadSubscriber<T> extends DisposableObserver<T> {
    private final ProgressCallBack<T> fileCallBack;

    public DownLoadSubscriber(ProgressCallBack<T> fileCallBack) {
        this.fileCallBack = fileCallBack;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (fileCallBack != null) {
            fileCallBack.onStart();
        }
    }

    @Override
    public void onComplete() {
        if (fileCallBack != null) {
            fileCallBack.onCompleted();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (fileCallBack != null) {
            fileCallBack.onError(e);
        }
    }

    @Override
    public void onNext(T t) {
        // saveFile must have finished successfully before the item arrives; otherwise the item is
        // turned into an error.
        if (!fileCallBack.isLoadSuccess()) {
            fileCallBack.onError(new Throwable("File load failed~~~~~~~~~"));
            return;
        }
        if (fileCallBack.getContent() != null) {
            fileCallBack.onSuccess(fileCallBack.getContent());
        } else {
            fileCallBack.onSuccess(t);
        }

    }
}
