/*
 * Base class for download callbacks. It writes a response body to a file under a given directory
 * and name, records whether the write succeeded, and forwards each DownLoadStateBean from the
 * RxBus to progress() on the Android main thread. Subclasses supply onSuccess, progress and
 * onError. An optional content value given at construction is what DownLoadSubscriber reports on
 * success instead of the stream item.
 */
package com.base.model.download;

import com.base.model.binding.bus.RxBus;
import com.base.model.binding.bus.RxSubscriptions;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public abstract class ProgressCallBack<T> {

    private T t;
    public abstract void onSuccess(T t);

    public abstract void progress(long progress, long total);

    public abstract void onError(Throwable e);
    private final String destFileDir;
    private final String destFileName;
    private Disposable mSubscription;

    private boolean loadSuccess;

    public ProgressCallBack(String destFileDir, String destFileName) {
        loadSuccess = false;
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
        // The progress subscription starts as soon as the object is built and is removed when
        // saveFile ends.
        subscribeLoadProgress();
    }

    public ProgressCallBack(String destFileDir, String destFileName, T content) {
        loadSuccess = false;
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
        t = content;
        subscribeLoadProgress();
    }

    public T getContent() {
        return t;
    }

    public void onStart() {

    }

    public void onCompleted() {
    }

    public void saveFile(ResponseBody body) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream fos = null;
        // Reset so that a repeated call reports failure until this write completes.
        loadSuccess = false;
        try {
            is = body.byteStream();
            File dir = new File(destFileDir);
            // The result of mkdirs is not checked. A directory that cannot be created surfaces as
            // a FileNotFoundException from FileOutputStream, which the catch below rethrows.
            if (!dir.exists()) dir.mkdirs();
            File file = new File(dir, destFileName);
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            // Set only after the whole stream has been copied and flushed.
            loadSuccess = true;
        } catch (IOException e) {
            loadSuccess = false;
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (is != null) is.close();
                if (fos != null) fos.close();
                // The progress subscription is removed after each attempt, whether it succeeded or
                // failed.
                unsubscribe();
            } catch (IOException e) {
                // A failed close marks the download as failed even if copying finished, and the
                // error is not rethrown.
                loadSuccess = false;
            }
        }
    }

    public boolean isLoadSuccess() {
        return loadSuccess;
    }

    /**
     * 订阅进度
     */
    public void subscribeLoadProgress() {
        mSubscription = RxBus.getDefault().toObservable(DownLoadStateBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loadStateBean -> progress(loadStateBean.getBytesLoaded(), loadStateBean.getTotal()));
        RxSubscriptions.add(mSubscription);
    }

    /**
     * 取消订阅
     */
    public void unsubscribe() {
        RxSubscriptions.remove(mSubscription);
    }
}
