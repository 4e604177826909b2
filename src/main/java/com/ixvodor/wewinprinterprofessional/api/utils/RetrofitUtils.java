/*
 * Builds the HTTP stack for API calls. The OkHttp client logs at body level to LogUtils, adds a
 * header interceptor and uses 5000 ms read and connect timeouts. A Retrofit builder wraps that
 * client with a custom converter and an RxJava 3 call adapter for a given base URL.
 */
package com.ixvodor.wewinprinterprofessional.api.utils;

import com.blankj.utilcode.util.LogUtils;
import com.ixvodor.wewinprinterprofessional.api.gson.Retrofit2ConverterFactory;
import com.ixvodor.wewinprinterprofessional.api.interceptor.RequestEncryptInterceptor;
import com.ixvodor.wewinprinterprofessional.api.interceptor.RequestHeadInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * @description : retrofit 配置 ，如添加拦截器和设置序列化等
 */
public class RetrofitUtils {
    /**
     * OkHttp配置
     */
    public static OkHttpClient.Builder getOkHttpClientBuilder() {
        //日志拦截器
        HttpLoggingInterceptor logginInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {

            @Override
            public void log(String message) {
                LogUtils.i(message);
            }
        });

        //头字段拦截器
        RequestHeadInterceptor requestHeadInterceptor = new RequestHeadInterceptor();

        // BODY level logs full request and response bodies along with their headers.
        logginInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        //加密拦截器
        RequestEncryptInterceptor encryptInterceptor = new RequestEncryptInterceptor();

        // Logging is added before the header interceptor, so the logged request does not show
        // headers that the header interceptor adds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(ApiConfig.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .connectTimeout(ApiConfig.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(logginInterceptor)
                .addInterceptor(requestHeadInterceptor);
        return builder;
    }


    public static Retrofit.Builder getRetrofitBuilder(String baseUrl) {
        // Each call builds a new OkHttpClient, so builders made by separate calls do not share a
        // connection pool.
        OkHttpClient mOkHttpClient = getOkHttpClientBuilder().build();
        return new Retrofit.Builder()
                .client(mOkHttpClient)
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .baseUrl(baseUrl);
    }

}
