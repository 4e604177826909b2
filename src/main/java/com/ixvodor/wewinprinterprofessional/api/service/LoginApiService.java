/*
 * Retrofit contract for account calls: email login and code, phone change and checks, profile
 * edit, device model recording, logoff and logout. The two email endpoints use relative paths
 * under the login base URL. The rest start with a slash, so they resolve from the host root with
 * the test prefix. Paths ending in /aes are handled by RequestEncryptInterceptor: changePhone only
 * has its result decrypted, while editInfo also has its body encrypted.
 */
package com.ixvodor.wewinprinterprofessional.api.service;

import com.alibaba.fastjson.JSONObject;
import com.ixvodor.wewinprinterprofessional.entity.BaseResponse;
import com.ixvodor.wewinprinterprofessional.entity.RequestLoginByMobileResultBean;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * @Description : 登录相关接口
 */
public interface LoginApiService {

    /**
     * Must equal the prefix in RequestEncryptInterceptor, or its /aes path checks will not match.
     */
    String test = "/makeid_platform_api";


    /**
     * 登录
     */
    @POST("api/login/login/email")
    Observable<BaseResponse<RequestLoginByMobileResultBean>> mobileLogin(@Body RequestBody requestBody);
    /**
     * Declared with a raw BaseResponse, so no result type is bound for this call.
     */
    @POST("api/login/sendCodeEmail")
    Observable<BaseResponse> loginSendCode(@Body RequestBody requestBody);
    /**
     * 更换手机号
     */
    @POST(test + "/makeid-app/makeidapp/api/login/changePhone/aes")
    Observable<BaseResponse> changePhone(@Body RequestBody requestBody);

    /**
     * 校验原手机号
     */
    @POST(test + "/makeid-app/makeidapp/api/login/checkOldPhone")
    Observable<BaseResponse> checkOriginalPhone(@Body RequestBody requestBody);

    /**
     * 校验手机号是否唯一
     */
    @POST(test + "/makeid-app/makeidapp/api/login/checkPhoneUnique")
    Observable<BaseResponse> checkPhoneUnique(@Body RequestBody requestBody);
    /**
     * 用户注销
     */
    @POST(test + "/makeid-app/makeidapp/api/userInfo/logoff")
    Observable<BaseResponse> logoff();


    /**
     * 编辑信息
     */
    @Headers({"Content-Type: application/json; charset=UTF-8"})
    @POST(test + "/makeid-app/makeidapp/api/userInfo/editInfo/aes")
    Observable<BaseResponse> editUserInfo(@Body JSONObject jsonObject);

    /**
     * 添加手机型号
     */
    @FormUrlEncoded
    @POST(test + "/makeid-app/makeidapp/api/userInfo/recordPhone")
    Observable<BaseResponse> recordPhone(@Field("phoneModel") String phoneModel);

    /**
     * Takes no body; the server identifies the session from the X-Access-Token header that
     * RequestHeadInterceptor adds.
     */
    @POST(test + "/makeid-app/makeidapp/api/login/logout")
    Observable<BaseResponse> loginOut();
}
