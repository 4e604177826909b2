package com.base.model.http.interceptor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the client headers to every request: a User-Agent naming the app version and Android
 * release, and the login token (when signed in) that the backend identifies the user by.
 */
public class HttpAgentInterceptor implements Interceptor {
    /**
     * Preferences file and key under which the login screens store the token.
     */
    private static final String SHARE_NAME = "wewinprinterParam";
    private static final String TOKEN_KEY = "token";
    private static final String TOKEN_HEADER = "X-Access-Token";

    private final Context context;
    private final String userAgent;

    public HttpAgentInterceptor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.userAgent = buildUserAgent(this.context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder()
                .header("User-Agent", userAgent);
        String token = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).getString(TOKEN_KEY, "");
        if (!TextUtils.isEmpty(token)) {
            builder.header(TOKEN_HEADER, token);
        }
        return chain.proceed(builder.build());
    }

    private static String buildUserAgent(Context context) {
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String agent = context.getPackageName() + "/" + version + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        // OkHttp accepts only printable ASCII in header values.
        return agent.replaceAll("[^\\x20-\\x7E]", "?");
    }
}
