package com.base.model.http.interceptor;

import android.content.Context;

import com.base.model.utils.NetWorkUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Response caching: online, responses may be reused for a minute; offline, the request is served
 * from the cache (up to three days old) instead of the network.
 */
public class CacheInterceptor implements Interceptor {
    private static final int MAX_AGE_SECONDS = 60;
    /**
     * 60 * 60 * 24 * 3 = 259,200 seconds.
     */
    private static final int MAX_STALE_SECONDS = 60 * 60 * 24 * 3;

    private final Context context;

    public CacheInterceptor(Context context) {
        // Keeps the application context when there is one, so this long-lived interceptor does not
        // hold on to an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (NetWorkUtils.isNetworkAvailable(context)) {
            Response response = chain.proceed(request);
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=" + MAX_AGE_SECONDS)
                    .build();
        }
        CacheControl offline = new CacheControl.Builder()
                .onlyIfCached()
                .maxStale(MAX_STALE_SECONDS, TimeUnit.SECONDS)
                .build();
        // With only-if-cached, a cache miss does not reach the network; OkHttp returns a 504
        // response instead.
        Request cached = request.newBuilder().cacheControl(offline).build();
        Response response = chain.proceed(cached);
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, only-if-cached, max-stale=" + MAX_STALE_SECONDS)
                .build();
    }
}
