/*
 * Retrofit contract for the latest app version. Its /aes path makes RequestEncryptInterceptor
 * decrypt the result field before ApkVersionBean is parsed, while the GET itself goes out
 * unencrypted.
 */
package com.ixvodor.wewinprinterprofessional.api.service;

import com.ixvodor.wewinprinterprofessional.entity.ApkVersionBean;
import com.ixvodor.wewinprinterprofessional.entity.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @ Description :   版本相关接口
 */
public interface VersionApiService {
    /**
     * Must match RequestEncryptInterceptor's prefix, or the encrypted result reaches the converter
     * undecrypted.
     */
    String test = "/makeid_platform_api";

    /**
     * 获取最新版本号
     */
    @GET(test + "/makeid-app/makeidapp/api/version/getLatestVersion/aes")
    Observable<BaseResponse<ApkVersionBean>> getLatestVersion(@Query("systemType") int systemType);
}
