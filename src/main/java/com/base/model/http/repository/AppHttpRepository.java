/*
 * Singleton gateway to the remote label, font and printer-type API. The constructor builds one
 * Retrofit service through RetrofitClient with agent, network, auth and cache interceptors. Every
 * query method then forwards its arguments unchanged to that service. The results are Retrofit
 * Observables, so no request is sent until a caller subscribes, for example through
 * HttpCallRequest.callRequest.
 */
package com.base.model.http.repository;

import android.content.Context;

import com.base.model.application.BaseModelApplication;
import com.base.model.binding.model.BaseModel;
import com.base.model.datafactory.PrintTypeDataFactory;
import com.base.model.entity.JingBaseResponse;
import com.base.model.entity.JingFontListBean;
import com.base.model.entity.JingLabelListBean;
import com.base.model.entity.JingLabelType;
import com.base.model.http.RetrofitClient;
import com.base.model.http.interceptor.CacheInterceptor;
import com.base.model.http.interceptor.HttpAgentInterceptor;
import com.base.model.http.interceptor.HttpAuthInterceptor;
import com.base.model.http.interceptor.NetworkInterceptor;
import com.base.model.http.service.AppMainRequestService;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.tools.font.entity.FontTypeEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class AppHttpRepository extends BaseModel implements AppHttpDataSource {

    private static final String BASE_URL = "https://api-test.example";

    /**
     * Created eagerly when the class loads, so the first use of AppHttpRepository, including
     * get(), runs the constructor and needs BaseModelApplication.getInstance() to return a live
     * application.
     */
    private static final AppHttpRepository httpRepository = new AppHttpRepository();
    /**
     * Retrofit proxy shared by all query methods, built once in the constructor.
     */
    private final AppMainRequestService appRequestService;

    private AppHttpRepository(){
        Context context = BaseModelApplication.getInstance().getApplicationContext();

        // The base URL passed here is the one the relative service paths resolve against.
        // Interceptors receive the application context, which lives as long as this static
        // singleton.
        this.appRequestService = RetrofitClient.getInstance().create(AppMainRequestService.class, "https://api-intl.example/eo-api/", new HttpAgentInterceptor(context), new NetworkInterceptor(context), new HttpAuthInterceptor(), new CacheInterceptor(context));
    }

    /**
     * Returns the same instance on every call, with no locking, because the field is initialized
     * statically.
     */
    public static AppHttpRepository get(){
        return httpRepository;
    }

    @Override
    public Observable<JingBaseResponse<List<JingLabelType>>> queryLabelType(String adminFlag, String labelType, String languageType) {
        return appRequestService.queryLabelType(adminFlag, labelType, languageType);
    }

    @Override
    public Observable<JingBaseResponse<JingLabelListBean>> queryLabelList(int pageNum, int pageSize, String adminFlag, String labelType, String typeId, String languageType) {
        return appRequestService.queryLabelList(pageNum, pageSize, adminFlag, labelType, typeId, languageType);
    }

    @Override
    public Observable<JingBaseResponse<List<JingLabelInfo>>> queryLabelMatch(String labelName, String languageType) {
        return appRequestService.queryLabelMatch(labelName, languageType);
    }

    @Override
    public Observable<JingBaseResponse<JingLabelInfo>> queryLabelByName(String labelName, String languageType) {
        return appRequestService.queryLabelByName(labelName, languageType);
    }

    @Override
    public Observable<JingBaseResponse<List<FontTypeEntity>>> queryFontType() {
        return appRequestService.queryFontType();
    }

    /**
     * The page argument is forwarded as the service's pageNum parameter, so it reaches the server
     * as the pageNum query value.
     */
    @Override
    public Observable<JingBaseResponse<JingFontListBean>> queryFontList(String typeId, int page, int pageSize, String adminFlag) {
        return appRequestService.queryFontList(typeId, page, pageSize, adminFlag);
    }

    @Override
    public Observable<JingBaseResponse<List<PrintTypeDataFactory.PrintTypeData>>> queryPrintTypeList() {
        return appRequestService.queryPrintTypeList();
    }

    /**
     * pageNum and pageSize stay strings here and are sent as query values exactly as given.
     */
    @Override
    public Observable<JingBaseResponse<JingLabelListBean>> querySceneLabelList(String languageType, String sceneType, String pageNum, String pageSize) {
        return appRequestService.querySceneLabelList(languageType, sceneType, pageNum, pageSize);
    }

    @Override
    public Observable<JingBaseResponse<List<JingLabelInfo>>> searchSceneLabel(String labelName, String sceneType, String languageType) {
        return appRequestService.searchSceneLabel(labelName, sceneType, languageType);
    }
}
