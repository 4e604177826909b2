/*
 * Retrofit contract for the label and template service whose base URL RetrofitHelper supplies.
 * Every path is relative, so each is appended to that base URL's path. Each method returns an
 * Observable that sends nothing until subscribed and wraps its data in JingBaseResponse.
 */
package com.ixvodor.wewinprinterprofessional.api.service;

import com.base.model.entity.JingBaseResponse;
import com.ixvodor.wewinprinterprofessional.entity.RequestJingLabelBean;
import com.ixvodor.wewinprinterprofessional.entity.RequestJingTemplateBean;
import com.ixvodor.wewinprinterprofessional.entity.RequestJingTemplateListResultBean;
import com.ixvodor.wewinprinterprofessional.entity.RequestQueryJingTemplateTypeBean;
import com.ixvodor.wewinprinterprofessional.entity.RequestQueryTemplateHeaderBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface JingApiService {
    
    /**
     * 查询标签列表
     */
    @GET("api/label/list")
    Observable<JingBaseResponse<List<RequestJingLabelBean>>>  queryJingLabelList(@Query("adminFlag") int adminFlag);
    
    /**
     * 查询模版类型
     */
    @GET("api/template/listType")
    Observable<JingBaseResponse<List<RequestQueryJingTemplateTypeBean>>>  queryJingTemplate();

    /**
     * 查询模版列表
     */
    @POST("api/template/listTemplate")
    Observable<JingBaseResponse<RequestJingTemplateListResultBean>>  queryJingTemplateList(@Body RequestQueryTemplateHeaderBean queryTemplateHeaderBean);

    /**
     * 查询模版详情
     */
    @POST("api/template/getTemplateById")
    Observable<JingBaseResponse<RequestJingTemplateBean>>  queryJingTemplateDetail(@Query("templateId") String templateId);

}
