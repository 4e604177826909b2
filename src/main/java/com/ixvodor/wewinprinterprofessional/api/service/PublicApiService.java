/*
 * Retrofit contract for fetching temporary OSS access credentials. roleSessionName is sent as a
 * query parameter, and the leading slash resolves the path from the host root.
 */
package com.ixvodor.wewinprinterprofessional.api.service;

import com.ixvodor.wewinprinterprofessional.api.utils.OSSBean;
import com.ixvodor.wewinprinterprofessional.entity.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @ Description :   公共接口
 */
public interface PublicApiService {

    /**
     * Path prefix with the same value as in the other service interfaces and
     * RequestEncryptInterceptor.
     */
    String test = "/makeid_platform_api";


    /**
     * 获取OSS访问凭证
     */
    @GET(test + "/makeid-app/makeidapp/api/common/getSts")
    Observable<BaseResponse<OSSBean>> querySts(@Query("roleSessionName") String roleSessionName);

}
