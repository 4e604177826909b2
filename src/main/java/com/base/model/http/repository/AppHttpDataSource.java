/*
 * Contract for the label, font and printer-type queries the app makes over HTTP. Each method
 * returns an RxJava Observable that emits a JingBaseResponse wrapping its payload, so the caller
 * decides when to subscribe and on which threads. AppHttpRepository implements it by passing every
 * argument unchanged to the Retrofit service.
 */
package com.base.model.http.repository;

import com.base.model.datafactory.PrintTypeDataFactory;
import com.base.model.entity.JingBaseResponse;
import com.base.model.entity.JingFontListBean;
import com.base.model.entity.JingLabelListBean;
import com.base.model.entity.JingLabelType;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.tools.font.entity.FontTypeEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Paging types differ between methods: queryLabelList and queryFontList take int page values,
 * while querySceneLabelList takes pageNum and pageSize as strings, so callers must convert numbers
 * before calling it.
 */
public interface AppHttpDataSource {

    /**
     * 查询标签类型
     */
    Observable<JingBaseResponse<List<JingLabelType>>> queryLabelType(String adminFlag, String labelType, String languageType);

    /**
     * 查询标签列表
     */
    Observable<JingBaseResponse<JingLabelListBean>> queryLabelList(int pageNum, int pageSize, String adminFlag, String labelType, String typeId, String languageType);

    /**
     * 根据文字查询
     */
    Observable<JingBaseResponse<List<JingLabelInfo>>> queryLabelMatch(String labelName, String languageType);

    /**
     * 精准查询
     */
    Observable<JingBaseResponse<JingLabelInfo>> queryLabelByName(String labelName, String languageType);

    /**
     * 查询字体类型
     */
    Observable<JingBaseResponse<List<FontTypeEntity>>> queryFontType();

    /**
     * 查询字体列表
     */
    Observable<JingBaseResponse<JingFontListBean>> queryFontList(String typeId, int page, int pageSize, String adminFlag);


    /**
     * 查询所有打印机列表
     */
    Observable<JingBaseResponse<List<PrintTypeDataFactory.PrintTypeData>>> queryPrintTypeList();

    /**
     * 按场景查询标签列表
     */
    Observable<JingBaseResponse<JingLabelListBean>> querySceneLabelList(String languageType, String sceneType, String pageNum, String pageSize);

    /**
     * 按场景根据文字查询标签
     */
    Observable<JingBaseResponse<List<JingLabelInfo>>> searchSceneLabel(String labelName, String sceneType, String languageType);
}
