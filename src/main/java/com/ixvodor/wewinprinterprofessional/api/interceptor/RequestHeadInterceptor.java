/*
 * Adds the stored access token and a JSON Content-Type header to every request except three exact
 * URLs, which are sent unchanged. The token is read from shared preferences on each request, so a
 * newly saved token applies to the next call.
 */
package com.ixvodor.wewinprinterprofessional.api.interceptor;

import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestHeadInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        // Compares the whole URL string, so a query string, another host or an extra path segment
        // prevents a match.
        if (oldRequest.url().toString().equals("https://platform.service.example/makeid-app/makeidapp/api/login/sendSms")
                || oldRequest.url().toString().equals("https://platform.service.example/makeid-app/makeidapp/api/common/getSts")
                || oldRequest.url().toString().equals("https://platform.service.example/makeid-app/makeidapp/api/login/mobileLogin")) {
            // newBuilder().build() produces an unchanged copy of the request.
            return chain.proceed(oldRequest.newBuilder().build());
        }
        // addHeader appends rather than replaces, so a request that already has either header ends
        // up carrying two values for it.
        return chain.proceed(oldRequest.newBuilder()
                .addHeader("X-Access-Token", BaseApplication.gSharePreferences.getString("token", ""))
                .addHeader("Content-Type", "application/json")
                .build());
    }


}
