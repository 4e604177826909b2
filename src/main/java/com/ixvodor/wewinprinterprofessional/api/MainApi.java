/*
 * Builds a Retrofit proxy for a service interface from the shared RetrofitUtils builder, after
 * ApiEnvironment.backendUrl maps the given base URL.
 */
package com.ixvodor.wewinprinterprofessional.api;

import com.ixvodor.wewinprinterprofessional.api.utils.RetrofitUtils;

import retrofit2.Retrofit;

public class MainApi {

    public static <T> T getApiService(Class<T> clz, String apiUrl) {
        // A fresh Retrofit instance is built on every call; RetrofitHelper calls this once per
        // service.
        final Retrofit retrofit = RetrofitUtils.getRetrofitBuilder(com.base.model.http.ApiEnvironment.backendUrl(apiUrl)).build();
        return retrofit.create(clz);
    }

}
