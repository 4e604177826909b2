/*
 * Downloads an app update package in the background for a bound client and reports its progress
 * back over a binder callback. onBind reads a serialized UpdateSoftware extra and starts a worker
 * thread. That thread rebuilds the URL with a UTF-8 encoded file name and hands it to
 * FileDownloader, which saves into a directory under external storage. Every path through onBind
 * returns a myServer stub, whose register call stores the client in the volatile iClient field
 * that the download thread reads on each progress event. onUnbind sets the downloader's stop flag,
 * and onRebind runs onBind again.
 */
package com.ixvodor.wewinprinterprofessional.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.appupdate.IClient;
import com.ixvodor.wewinprinterprofessional.appupdate.IService;
import com.ixvodor.wewinprinterprofessional.download.DownloadProgressListener;
import com.ixvodor.wewinprinterprofessional.download.FileDownloader;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Description：后台更新程序
 */
public class AppUpdateService extends Service {

    /**
     * Assigned on the worker thread and read in onUnbind on the main thread; it stays null until
     * the thread builds it, so an unbind before then sets no stop flag.
     */
    FileDownloader loader = null;
    /**
     * Volatile because register writes it on a binder thread while the download thread reads it.
     */
    volatile IClient iClient;//回调接口

    @Override
    public IBinder onBind(Intent intent) {
        // Without the extra no download starts, and the caller only gets a stub to register with.
        if (intent != null && intent.hasExtra("softModel")) {
            final UpdateSoftware softModel = (UpdateSoftware) intent.getSerializableExtra("softModel");
            if(softModel == null){
                return new myServer();
            }
            // 开启线程下载进度
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String url = softModel.getUrl();
                    String urlPrefix = url.substring(0, (url.lastIndexOf("/") + 1));
                    String fileName = url.substring((url.lastIndexOf("/") + 1), url.lastIndexOf("."));
                    String fileNameEncodeStr = "";
                    try {
                        // "App v2" encodes to "App+v2"; if encoding fails, the empty string stays
                        // and the name drops out of the URL.
                        fileNameEncodeStr = URLEncoder.encode(fileName, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        System.out.println("升级软件线程异常，原因：" + e.getMessage());
                    }
                    String urlSuffix = url.substring(url.lastIndexOf("."));
                    url = urlPrefix + fileNameEncodeStr + urlSuffix;
                    // The saved file keeps the unencoded name, so the example is stored as "App
                    // v2.apk".
                    fileName = fileName + urlSuffix;
                    loader = new FileDownloader(
                            AppUpdateService.this,
                            url,
                            new File(Environment.getExternalStorageDirectory().toString() + AppUpdateService.this.getString(R.string.downloadDirectory)),
                            fileName, 1
                    );
                    loader.downloadApp(new DownloadProgressListener() {
                        @Override
                        public void onDownloadSize(int size) {
                            try {
                                // Read the volatile once, so the null check and both calls use the
                                // same client.
                                IClient client = iClient;
                                if (client != null) {
                                    // Sends the total size first, then the bytes received so far.
                                    client.callMethodInService_putmaxsize(loader.getFileSize());
                                    client.callMethodInService_putminsize(size);
                                }
                            } catch (RemoteException e) {
                                System.out.println("回调下载进度异常，原因：" + e.getMessage());
                            }

                        }
                    });
                }
            }).start();
            return new myServer();
        }
        return new myServer();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        onBind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (loader != null)
            loader.setStopFlag(true);
        return super.onUnbind(intent);
    }

    class myServer extends IService.Stub {

        @Override
        public void register(IClient _iClient) throws RemoteException {
            // A later register replaces the earlier client; only the latest one gets progress.
            iClient = _iClient;
        }
    }
}
