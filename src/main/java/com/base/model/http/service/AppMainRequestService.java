/*
 * Retrofit declaration of the remote API. Each method is a GET to a path relative to the base URL
 * chosen when the service is created, and every argument is sent as a named query parameter.
 * Retrofit's RxJava adapter turns each call into an Observable that emits the decoded
 * JingBaseResponse, typed by the method's return type.
 */
package com.base.model.http.service;

import com.base.model.datafactory.PrintTypeDataFactory;
import com.base.model.entity.JingBaseResponse;
import com.base.model.entity.JingFontListBean;
import com.base.model.entity.JingLabelListBean;
import com.base.model.entity.JingLabelType;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.tools.font.entity.FontTypeEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The paths have no leading slash, so they append to the base URL's path; for example, a base
 * ending in /v1/ gives /v1/api/label/listLabel. A null String argument leaves its parameter out of
 * the URL, while int page values are always sent.
 */
public interface AppMainRequestService {

    /**
     * 查询标签类型
     */
    @GET("api/label/listLabelType")
    Observable<JingBaseResponse<List<JingLabelType>>> queryLabelType(@Query("adminFlag") String adminFlag, @Query("labelType") String labelType, @Query("languageType") String languageType);

    /**
     * 查询标签列表
     */
    @GET("api/label/listLabel")
    Observable<JingBaseResponse<JingLabelListBean>> queryLabelList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("adminFlag") String adminFlag, @Query("labelType") String labelType, @Query("typeId") String typeId, @Query("languageType") String languageType);

    /**
     * 根据文字查询
     */
    @GET("api/label/listSearch")
    Observable<JingBaseResponse<List<JingLabelInfo>>> queryLabelMatch(@Query("labelName") String labelName, @Query("languageType") String languageType);

    /**
     * 精准查询标签
     */
    @GET("api/label/getPreciseLabel")
    Observable<JingBaseResponse<JingLabelInfo>> queryLabelByName(@Query("labelName") String labelName, @Query("languageType") String languageType);

    /**
     * 查询字体类型
     */
    @GET("api/font/listFontType")
    Observable<JingBaseResponse<List<FontTypeEntity>>> queryFontType();

    /**
     * 查询字体列表
     */
    @GET("api/font/listFont")
    Observable<JingBaseResponse<JingFontListBean>> queryFontList(@Query("typeId") String typeId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("adminFlag") String adminFlag);

    /**
     * 查询打印机规格列表
     */
    @GET("api/machineType/listMachineType")
    Observable<JingBaseResponse<List<PrintTypeDataFactory.PrintTypeData>>> queryPrintTypeList();

    /**
     * 按场景查询标签列表（线缆标签 sceneType 10）
     */
    @GET("api/label/listSceneLabel")
    Observable<JingBaseResponse<JingLabelListBean>> querySceneLabelList(@Query("languageType") String languageType, @Query("sceneType") String sceneType, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    /**
     * 按场景根据文字查询标签
     */
    @GET("api/label/searchSceneLabel")
    Observable<JingBaseResponse<List<JingLabelInfo>>> searchSceneLabel(@Query("labelName") String labelName, @Query("sceneType") String sceneType, @Query("languageType") String languageType);
}
