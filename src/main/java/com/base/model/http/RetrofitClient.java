/*
 * A lazily created singleton hands out Retrofit services. Each create call builds a fresh
 * OkHttpClient with 20-second timeouts, but every client given a CacheInterceptor shares one disk
 * cache, made on first need. Request bodies are written with the singleton's Gson as UTF-8 JSON.
 * Response bodies must hold exactly one JSON value or the call fails with an IOException.
 */
package com.base.model.http;

import androidx.annotation.NonNull;

import com.base.model.http.interceptor.CacheInterceptor;
import com.base.model.utils.GsonBuildFactory;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * Builds the Retrofit services of the backend: OkHttp with the given interceptors (in order),
 * JSON through the project's Gson set-up and RxJava3 call adapters. With a CacheInterceptor among
 * them, responses are also kept in a disk cache under the app's cache directory.
 */
public class RetrofitClient {
    private static final int TIMEOUT_SECONDS = 20;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes; OkHttp evicts cached entries once the directory grows
     * past this size.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile RetrofitClient instance;

    private final Gson gson = GsonBuildFactory.get().createBuilder().create();

    /**
     * Created once, by sharedCache, and reused by every client afterwards; guarded by this
     * object's lock.
     */
    private Cache cache;

    private RetrofitClient() {
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                // Second check inside the lock stops two threads that both saw null from creating
                // two instances.
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    /**
     * A service of the backend at baseUrl (which ends in "/").
     */
    public <T> T create(Class<T> service, String baseUrl, Interceptor... interceptors) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        // Null entries are skipped, so callers may pass an optional interceptor as null; the
        // others run in the order given.
        for (Interceptor interceptor : interceptors) {
            if (interceptor == null) {
                continue;
            }
            client.addInterceptor(interceptor);
            if (interceptor instanceof CacheInterceptor) {
                // The directory comes from the CacheInterceptor's context, but sharedCache uses it
                // only on its first call; later clients get that same Cache whatever directory
                // they pass.
                File dir = new File(((CacheInterceptor) interceptor).getContext().getCacheDir(), "http_cache");
                client.cache(sharedCache(dir));
            }
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiEnvironment.backendUrl(baseUrl))
                .client(client.build())
                .addConverterFactory(new GsonConverterFactory(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }

    /**
     * synchronized so concurrent create calls cannot build two Cache objects over the directory.
     */
    private synchronized Cache sharedCache(File dir) {
        if (cache == null) {
            cache = new Cache(dir, CACHE_SIZE);
        }
        return cache;
    }

    /**
     * Request and response bodies as JSON read and written by Gson.
     */
    private static final class GsonConverterFactory extends Converter.Factory {
        private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");
        private final Gson gson;

        GsonConverterFactory(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(@NonNull Type type, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
            // The adapter is looked up once, when Retrofit asks for this converter, and reused for
            // each response of that type.
            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return body -> {
                // try-with-resources closes the body even when parsing throws.
                try (ResponseBody value = body) {
                    JsonReader reader = gson.newJsonReader(value.charStream());
                    Object result = adapter.read(reader);
                    // Content after the first JSON value, e.g. {"code":200}{}, is rejected rather
                    // than silently dropped.
                    if (reader.peek() != JsonToken.END_DOCUMENT) {
                        throw new IOException("JSON document was not fully consumed.");
                    }
                    return result;
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(@NonNull Type type, @NonNull Annotation[] parameterAnnotations, @NonNull Annotation[] methodAnnotations, @NonNull Retrofit retrofit) {
            // Unchecked cast so write accepts the value as Object; Retrofit passes only values of
            // the parameter's declared type.
            TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
            return value -> {
                Buffer buffer = new Buffer();
                Writer writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
                JsonWriter jsonWriter = gson.newJsonWriter(writer);
                adapter.write(jsonWriter, value);
                // Closing flushes the OutputStreamWriter into the buffer; without it, bytes could
                // stay in the writer and the body would be cut short.
                jsonWriter.close();
                return RequestBody.create(buffer.readByteString(), JSON);
            };
        }
    }
}
