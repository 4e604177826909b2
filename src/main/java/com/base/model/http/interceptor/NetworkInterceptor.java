/*
 * Fails a request early with an IOException when no network is reported. Otherwise it forces the
 * request to the network, skipping any cached response, and returns whatever the chain produces.
 */
package com.base.model.http.interceptor;

import android.content.Context;

import com.base.model.utils.NetWorkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description: 网络链接处理
 */

public class NetworkInterceptor implements Interceptor {
    private Context application;

    public NetworkInterceptor(Context application){
        this.application=application;
    }
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        if (!NetWorkUtils.isNetworkAvailable(application)) {
            throw new IOException("网络异常");
        }

        // FORCE_NETWORK replaces the request's Cache-Control header, so even a fresh cached copy
        // is not served.
        Request.Builder builder = request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK);
        Response originalResponse = chain.proceed(builder.build());

        return originalResponse;
    }
}
