/*
 * Retrofit contract for querying and saving templates, saving print data, and counting shares and
 * prints, all resolved from the host root under the test prefix. Callers build every RequestBody
 * themselves. saveTemplate's /aes path makes RequestEncryptInterceptor encrypt the body and
 * decrypt the result before RequestSaveTemplateBean is built.
 */
package com.ixvodor.wewinprinterprofessional.api.service;

import com.ixvodor.wewinprinterprofessional.entity.BaseResponse;
import com.ixvodor.wewinprinterprofessional.entity.RequestQueryTemplateBean;
import com.ixvodor.wewinprinterprofessional.entity.RequestSaveTemplateBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * @ Description :   模版相关接口
 */
public interface TemplateApiService {

    /**
     * Must match RequestEncryptInterceptor's prefix, or saveTemplate goes out unencrypted.
     */
    String test = "/makeid_platform_api";

    /**
     * 查询模版
     */
    @GET(test + "/makeid-app/makeidapp/api/template")
    Observable<BaseResponse<List<RequestQueryTemplateBean>>> queryTemplate();
    
    /**
     * 保存模版
     */
    @POST(test + "/makeid-app/makeidapp/api/template/aes")
    Observable<BaseResponse<RequestSaveTemplateBean>> saveTemplate(@Body RequestBody requestTemplateHeaderBean);
    
    /**
     * 保存打印数据
     */
    @POST(test + "/makeid-app/makeidapp/api/printData")
    Observable<BaseResponse> savePrintLabelData(@Body RequestBody requestPrintLabelRecordBean);

    /**
     * 保存模版分享次数
     */
    @POST(test + "/makeid-app/makeidapp/api/template/shareTemplate")
    Observable<BaseResponse> saveShareTemplateCount(@Body RequestBody requestBody);

    /**
     * 保存模版打印次数
     */
    @POST(test + "/makeid-app/makeidapp/api/template/printTemplate")
    Observable<BaseResponse> savePintTemplateCount(@Body RequestBody requestBody);
}
