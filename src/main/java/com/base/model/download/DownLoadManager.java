/*
 * Shares one eagerly built OkHttp client whose network interceptor wraps each non-null response
 * body, so every read of it reports progress. Each load builds a Retrofit service over that client
 * and streams the body. The callback's saveFile runs on an io thread, and DownLoadSubscriber
 * receives the result on the main thread.
 */
package com.base.model.download;

import androidx.annotation.NonNull;

import com.base.model.binding.bus.RxBus;

import java.io.IOException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Downloads a file: the callback saves the body (off the main thread), progress goes out on RxBus
 * as DownLoadStateBean, and the outcome reaches the callback on the main thread.
 */
public class DownLoadManager {
    private static final DownLoadManager instance = new DownLoadManager();

    /**
     * The interceptor is added once here, so every download made through this client reports
     * progress.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addNetworkInterceptor(new ProgressInterceptor())
            .build();

    private DownLoadManager() {
    }

    public static DownLoadManager get() {
        return instance;
    }

    public void load(String downUrl, final ProgressCallBack<ResponseBody> callBack) {
        HttpUrl url = HttpUrl.parse(downUrl);
        if (url == null) {
            // An unparsable URL sends no request. The error is scheduled on the main thread, the
            // same thread the subscriber's outcomes use.
            AndroidSchedulers.mainThread().scheduleDirect(() -> callBack.onError(new IllegalArgumentException("bad url: " + downUrl)));
            return;
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url.resolve("/"))
                .client(client)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
        // saveFile sits between the two observeOn calls, so it reads the body on io. Moving it
        // after the switch to the main thread would block the UI while the file streams.
        retrofit.create(DownloadService.class)
                .download(downUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(callBack::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownLoadSubscriber<>(callBack));
    }

    interface DownloadService {
        @Streaming
        @GET
        Observable<ResponseBody> download(@Url String url);
    }

    /**
     * Wraps each response body so that reading it posts the bytes read so far.
     */
    private static final class ProgressInterceptor implements Interceptor {
        @NonNull
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            ResponseBody body = response.body();
            if (body == null) {
                return response;
            }
            return response.newBuilder().body(new ProgressResponseBody(body)).build();
        }
    }

    private static final class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @NonNull
        @Override
        public BufferedSource source() {
            // The wrapped source is cached, so repeated calls share one stream and one running
            // byte count.
            if (source == null) {
                source = Okio.buffer(progressSource(body.source()));
            }
            return source;
        }

        private Source progressSource(Source delegate) {
            return new ForwardingSource(delegate) {
                private long bytesLoaded;

                @Override
                public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                    // -1 marks end of stream and posts nothing. Otherwise the running total is
                    // posted: a 10000-byte body read as 8192 then 1808 posts 8192, then 10000,
                    // each with contentLength(), which is -1 when the length is unknown.
                    long read = super.read(sink, byteCount);
                    if (read != -1) {
                        bytesLoaded += read;
                        RxBus.getDefault().post(new DownLoadStateBean(contentLength(), bytesLoaded));
                    }
                    return read;
                }
            };
        }
    }
}
