/*
 * One shared OkHttpClient runs every request, so all of them share its timeouts, connection pool
 * and dispatcher, and cancelAllOperate reaches all of them at once. requestSync blocks its caller
 * and reports every failure as an empty string. The two downloads are enqueued on OkHttp's
 * background threads and hand their result or error to mainHandler. Every failure path goes
 * through failed, which swaps a null message for "".
 */
package com.ixvodor.wewinprinterprofessional.okhttp3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Plain HTTP for the legacy update and template screens: a blocking text request, and downloads to
 * memory or to a file. Download results are delivered on the main thread; progress is reported on
 * the download thread.
 */
public class OkHttp3RequestManager {

    /**
     * TYPE_GET is the only constant, and requestSync builds a GET request.
     */
    public enum RequestHTTPType {
        TYPE_GET
    }

    /**
     * Both download methods post these calls to the main thread, including failures raised before
     * the request was queued.
     */
    public interface ReqCallBack<T> {
        void onReqSuccess(T result);

        void onReqFailed(String errorMsg);
    }

    /**
     * total comes from the body's content length, which OkHttp gives as -1 when the server sends
     * none; current is the running count of bytes written.
     */
    public interface ReqProgressCallBack {
        void onProgress(long total, long current);
    }

    /**
     * volatile lets the unlocked null check in getInstance see a fully built instance.
     */
    private static volatile OkHttp3RequestManager instance;

    private final OkHttpClient client;
    /**
     * Bound to the main looper, so every runnable posted here runs on the UI thread whatever
     * thread queued it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Connecting may take up to 10 s; each read may wait up to 30 s between bytes, not for the
     * whole body.
     */
    private OkHttp3RequestManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttp3RequestManager getInstance(Context context) {
        // Double-checked locking: the lock is only taken while no instance exists, and the second
        // check stops two racing threads from each building one.
        if (instance == null) {
            synchronized (OkHttp3RequestManager.class) {
                if (instance == null) {
                    instance = new OkHttp3RequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sends the request on the calling thread and returns the response text, or "" when the request
     * fails or the status is not 2xx. params go into the query string.
     */
    public String requestSync(String url, RequestHTTPType type, Map<String, String> params) {
        try {
            // HttpUrl.get throws IllegalArgumentException for a malformed URL; the outer catch
            // turns that into "".
            HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    httpUrl.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            Request request = new Request.Builder().url(httpUrl.build()).get().build();
            // try-with-resources closes the response, and with it the connection, on both the
            // success and the error path.
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                // body.string() reads the whole body into memory. A non-2xx reply gives "", the
                // same as a network error.
                return response.isSuccessful() && body != null ? body.string() : "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Downloads url into memory.
     */
    public void downloadFileForStream(String url, ReqCallBack<byte[]> callBack) {
        Call call;
        try {
            // Building the request throws IllegalArgumentException for a bad URL. That error is
            // still delivered through failed, so onReqFailed arrives later on the main thread,
            // never inside this call.
            call = client.newCall(new Request.Builder().url(url).get().build());
        } catch (IllegalArgumentException e) {
            failed(callBack, e.getMessage());
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(callBack, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response on every path frees the connection for reuse.
                try (Response r = response) {
                    ResponseBody body = r.body();
                    if (!r.isSuccessful() || body == null) {
                        failed(callBack, "HTTP " + r.code());
                        return;
                    }
                    // The bytes are read here on the background thread, before the response is
                    // closed, because the body cannot be read once the try block ends.
                    byte[] bytes = body.bytes();
                    mainHandler.post(() -> callBack.onReqSuccess(bytes));
                } catch (IOException e) {
                    failed(callBack, e.getMessage());
                }
            }
        });
    }

    /**
     * Downloads url into the file at destPath, replacing it. A failed download deletes the partial
     * file.
     */
    public void downLoadFile(String url, String destPath, ReqProgressCallBack progressCallBack, ReqCallBack<File> callBack) {
        Call call;
        try {
            call = client.newCall(new Request.Builder().url(url).get().build());
        } catch (IllegalArgumentException e) {
            failed(callBack, e.getMessage());
            return;
        }
        // The File is captured here so onResponse can write to it and delete it on error.
        final File file = new File(destPath);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(callBack, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    ResponseBody body = r.body();
                    if (!r.isSuccessful() || body == null) {
                        failed(callBack, "HTTP " + r.code());
                        return;
                    }
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    // For a 20000-byte body, reads of up to 8192 bytes could report current as
                    // 8192, 16384, then 20000 against total 20000. A read can return fewer bytes,
                    // giving more and smaller steps.
                    long total = body.contentLength();
                    long current = 0;
                    byte[] buffer = new byte[8192];
                    // FileOutputStream truncates an existing file, so a new download replaces the
                    // old contents. Both streams are closed before success is posted.
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            current += read;
                            if (progressCallBack != null) {
                                progressCallBack.onProgress(total, current);
                            }
                        }
                    }
                    // Posted only after the output stream is closed, so the file is complete when
                    // the callback reads it.
                    mainHandler.post(() -> callBack.onReqSuccess(file));
                } catch (IOException e) {
                    // A read or write failure removes the partial file, so destPath never holds
                    // truncated data after an error.
                    file.delete();
                    failed(callBack, e.getMessage());
                }
            }
        });
    }

    /**
     * Cancels every request that is queued or running.
     */
    public void cancelAllOperate() {
        // Cancelled calls end in onFailure, so their callers still get onReqFailed on the main
        // thread.
        client.dispatcher().cancelAll();
    }

    private <T> void failed(ReqCallBack<T> callBack, String message) {
        if (callBack != null) {
            // onFailure and the exception messages can carry a null message; it is replaced with
            // "". A null callBack is skipped.
            mainHandler.post(() -> callBack.onReqFailed(message == null ? "" : message));
        }
    }
}
