/*
 * Implements the data-source interface by forwarding each call to a Retrofit-generated
 * HttpService, which is built once inside a process-wide singleton. The private constructor asks
 * RetrofitClient for the service with a fixed base URL and four interceptors, three of them given
 * the application context. getInstance creates the singleton lazily on first use. Most methods
 * pass their arguments straight through and return the service's stream as-is, adding no
 * threading, caching or error handling of their own. A few unpack request objects into separate
 * fields or add a fixed argument.
 */
package com.ixvodor.wewinprinterprofessional.http;

import android.content.Context;

import com.base.model.binding.model.BaseModel;
import com.base.model.entity.AddExcelBean;
import com.base.model.entity.DeleteExcelBean;
import com.base.model.entity.ExcelListBean;
import com.base.model.entity.ExcelRowBean;
import com.base.model.entity.JingBaseResponse;
import com.base.model.http.RetrofitClient;
import com.base.model.http.interceptor.CacheInterceptor;
import com.base.model.http.interceptor.HttpAgentInterceptor;
import com.base.model.http.interceptor.HttpAuthInterceptor;
import com.base.model.http.interceptor.NetworkInterceptor;
import com.base.model.room.entity.FontEntity;
import com.base.model.room.entity.JingTemplateEntity;
import com.base.model.room.entity.StickerTypeEntity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.device.FirmwareDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.home.ai.AiUploadData;
import com.ixvodor.wewinprinterprofessional.activities.hwscan.ScanLoginBody;
import com.ixvodor.wewinprinterprofessional.activities.template.RequestFilterTemplateData;
import com.ixvodor.wewinprinterprofessional.activities.template.ResponseTemplateData;
import com.ixvodor.wewinprinterprofessional.activities.template.batch.RequestBatchTemplateData;
import com.ixvodor.wewinprinterprofessional.activities.template.cloud.ResponseCloudTypeTemplateData;
import com.ixvodor.wewinprinterprofessional.activities.template.search.ResponseSearchTemplateData;
import com.ixvodor.wewinprinterprofessional.api.utils.OSSBean;
import com.ixvodor.wewinprinterprofessional.entity.AgreementBean;
import com.ixvodor.wewinprinterprofessional.entity.ApkVersionBean;
import com.ixvodor.wewinprinterprofessional.entity.BaseResponse;
import com.ixvodor.wewinprinterprofessional.entity.ConfigLinkBean;
import com.ixvodor.wewinprinterprofessional.entity.HistoryAllBean;
import com.ixvodor.wewinprinterprofessional.entity.HistoryDetailsBean;
import com.ixvodor.wewinprinterprofessional.entity.IssueBean;
import com.ixvodor.wewinprinterprofessional.entity.IssueDetailsBean;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.entity.UploadCoverTemplateData;
import com.ixvodor.wewinprinterprofessional.entity.UploadHistoryData;
import com.ixvodor.wewinprinterprofessional.entity.UploadNewTemplateData;
import com.ixvodor.wewinprinterprofessional.entity.UploadNewTemplateResponse;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;
import com.ixvodor.wewinprinterprofessional.entity.recognition.RecognitionSubmitResponse;
import com.ixvodor.wewinprinterprofessional.entity.recognition.RecognitionUsageResponse;
import com.ixvodor.wewinprinterprofessional.http.reponse.StickerResponse;
import com.ixvodor.wewinprinterprofessional.http.reponse.ThirdLoginResponse;
import com.ixvodor.wewinprinterprofessional.http.request.DeleteHistoryRequest;
import com.ixvodor.wewinprinterprofessional.http.request.FontDetailsRequest;
import com.ixvodor.wewinprinterprofessional.http.request.HistoryRequest;
import com.ixvodor.wewinprinterprofessional.http.request.LoginRequest;
import com.ixvodor.wewinprinterprofessional.http.request.SendCodeRequest;
import com.ixvodor.wewinprinterprofessional.http.request.SmsDTO;
import com.ixvodor.wewinprinterprofessional.http.request.StickerRequest;
import com.ixvodor.wewinprinterprofessional.http.request.StickerTypeRequest;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class HttpRepository extends BaseModel implements HttpDataSources{
    /**
     * Taken from BaseApplication.getInstance() and handed to the interceptors that need a context.
     */
    private Context mContext;
    /**
     * Retrofit proxy that every method below delegates to. It is assigned only in the constructor
     * and never reassigned.
     */
    private HttpService appRequestService;
    /**
     * volatile makes the fully built instance visible to other threads once it is assigned, which
     * the unlocked first check in getInstance relies on.
     */
    private static volatile HttpRepository httpRepository;
    private HttpRepository(){
        mContext = BaseApplication.getInstance();
        // Builds the service once with a fixed base URL and four interceptors. Because the
        // repository is a singleton, this configuration applies to every call routed through it.
        appRequestService= RetrofitClient.getInstance().create(HttpService.class, "https://intl-b.example/eo-api/",
                new HttpAgentInterceptor(mContext),
                new NetworkInterceptor(mContext),
                new HttpAuthInterceptor(),
                new CacheInterceptor(mContext));
    }

    /**
     * Uses double-checked locking. The first null check skips the lock once the instance exists,
     * and the second check inside the lock prevents a second construction. Example: threads A and
     * B both see null; A takes the lock and builds; B then enters, finds the instance set, and
     * returns A's instance.
     */
    public static HttpRepository getInstance(){
        if(httpRepository==null){
            synchronized (HttpRepository.class){
                if(httpRepository==null){
                    httpRepository=new HttpRepository();
                }
            }
        }
        return httpRepository;
    }

    @Override
    public Call<JingBaseResponse<OSSBean>> requestOss() {
        return appRequestService.requestOss("android");
    }

    @Override
    public Observable<JingBaseResponse<HistoryAllBean>> requestHistory(HistoryRequest historyRequest) {
        return appRequestService.requestHistory(historyRequest.getPageNum(),historyRequest.getPageSize(),historyRequest.getLabelType(),historyRequest.getMachineType());
    }


    @Override
    public Observable<JingBaseResponse<HistoryDetailsBean>> requestHistoryDetails(int labelType, int machineType, int id) {
        return appRequestService.requestHistoryDetails(labelType,machineType,id);
    }

    @Override
    public Observable<JingBaseResponse> requestDeleteHistory(DeleteHistoryRequest request) {
        return appRequestService.requestDeleteHistory(request);
    }

    @Override
    public Observable<JingBaseResponse<List<FontEntity>>> requestFontDetails(FontDetailsRequest request) {
        return appRequestService.requestFontDetails(request);
    }

    @Override
    public Observable<JingBaseResponse<List<StickerTypeEntity>>> requestStickType(StickerTypeRequest request) {
        return appRequestService.requestStickType(request.getLanguageType(),request.getAdminFlag());
    }

    @Override
    public Observable<JingBaseResponse<StickerResponse>> requestStickList(StickerRequest request) {
        return appRequestService.requestStickList(request.getTypeId(), request.getPageNum(), request.getPageSize(), request.getAdminFlag());
    }

    @Override
    public Observable<JingBaseResponse> requestSendCode(SendCodeRequest request) {
        return appRequestService.requestSendCode(request);
    }

    @Override
    public Observable<JingBaseResponse<String>> requestLogin(LoginRequest request) {
        return appRequestService.requestLogin(request);
    }

    @Override
    public Observable<JingBaseResponse<ApkVersionBean>> requestApkVersion(int machinePort, String languageType) {
        return appRequestService.requestApkVersion(machinePort,languageType);
    }

    @Override
    public Observable<JingBaseResponse> requestUpFeedBack(String request) {
        return appRequestService.requestUpFeedBack(request);
    }

    @Override
    public Observable<JingBaseResponse<List<IssueBean>>> requestIssue(int languageType) {
        return appRequestService.requestIssue(languageType);
    }

    @Override
    public Observable<JingBaseResponse<IssueDetailsBean>> requestIssueDetails(int languageType, int issueId) {
        return appRequestService.requestIssueDetails(languageType,issueId);
    }

    @Override
    public Observable<JingBaseResponse> deleteUser() {
        return appRequestService.deleteUser();
    }

    @Override
    public Observable<JingBaseResponse<AgreementBean>> requestAgreementDetails(int languageType,int agreementType) {
        return appRequestService.requestAgreementDetails(languageType,agreementType);
    }

    @Override
    public Observable<JingBaseResponse<UploadNewTemplateResponse>> uploadNewTemplate(UploadNewTemplateData data) {
        return appRequestService.uploadNewTemplate(data);
    }

    @Override
    public Observable<JingBaseResponse<UploadNewTemplateResponse>> uploadCoverTemplate(UploadCoverTemplateData data) {
        return appRequestService.uploadCoverTemplate(data);
    }

    @Override
    public Observable<JingBaseResponse<ResponseTemplateData>> requestSaveTemplateList(RequestFilterTemplateData data) {
        return appRequestService.requestSaveTemplateList(data);
    }

    @Override
    public Observable<JingBaseResponse<JingTemplateEntity>> requestSaveTemplateDetail(String templateId) {
        return appRequestService.requestSaveTemplateDetail(templateId);
    }

    @Override
    public Observable<JingBaseResponse<List<ResponseCloudTypeTemplateData>>> requestTypeCloudTemplate(String languageType, String adminFlag) {
        return appRequestService.requestTypeCloudTemplate(languageType, adminFlag);
    }

    @Override
    public Observable<JingBaseResponse<ResponseTemplateData>> requestCloudTemplateList(RequestFilterTemplateData data) {
        return appRequestService.requestCloudTemplateList(data);
    }

    @Override
    public Observable<JingBaseResponse<JingTemplateEntity>> requestCloudTemplateDetail(String templateId, String languageType) {
        return appRequestService.requestCloudTemplateDetail(templateId, languageType);
    }

    @Override
    public Observable<JingBaseResponse<Object>> requestBatchDeleteTemplateByIds(RequestBatchTemplateData data) {
        return appRequestService.requestBatchDeleteTemplateByIds(data);
    }

    @Override
    public Observable<JingBaseResponse<ResponseSearchTemplateData>> requestSearchTemplate(String languageType, String searchKeys) {
        return appRequestService.requestSearchTemplate(languageType, searchKeys);
    }

    @Override
    public Observable<JingBaseResponse<ConfigLinkBean>> requestConfigLink() {
        return appRequestService.requestConfigLink();
    }

    @Override
    public Observable<JingBaseResponse> uploadHistory(UploadHistoryData data) {
        return appRequestService.uploadHistory(data);
    }

    @Override
    public Observable<JingBaseResponse> uploadPrintHistory(String data) {
        return appRequestService.uploadPrintHistory(data);
    }

    @Override
    public Observable<JingBaseResponse<ConfigLinkBean>> requestConfigLink(String languageType) {
        return appRequestService.requestConfigLink(languageType);
    }

    @Override
    public Observable<JingBaseResponse<ExcelRowBean>> queryExcelList(int pageNum, int pageSize) {
        return appRequestService.queryExcelList(pageNum, pageSize);
    }

    @Override
    public Observable<JingBaseResponse<ExcelListBean>> addExcel(AddExcelBean data) {
        return appRequestService.addExcel(data);
    }

    @Override
    public Observable<JingBaseResponse<Object>> deleteExcel(DeleteExcelBean data) {
        return appRequestService.deleteExcel(data);
    }

    @Override
    public Observable<JingBaseResponse<RecognitionUsageResponse>> queryTemplateRecognitionUsage() {
        return appRequestService.queryTemplateRecognitionUsage();
    }

    @Override
    public Observable<JingBaseResponse<RecognitionSubmitResponse>> submitTemplateRecognitionJob(MultipartBody.Part image, RequestBody labelSize, RequestBody languageHint) {
        return appRequestService.submitTemplateRecognitionJob(image, labelSize, languageHint);
    }

    @Override
    public Observable<JingBaseResponse<RecognitionSubmitResponse>> queryTemplateRecognitionJob(String jobId) {
        return appRequestService.queryTemplateRecognitionJob(jobId);
    }

    @Override
    public Observable<JingBaseResponse<TemplateDetailBean>> queryTemplateRecognitionResult(String jobId) {
        return appRequestService.queryTemplateRecognitionResult(jobId);
    }

    @Override
    public Observable<JingBaseResponse<String>> uploadAiLog(AiUploadData data) {
        return appRequestService.uploadAiLog(data);
    }

    @Override
    public Observable<JingBaseResponse<String>> loginScan(ScanLoginBody body) {
        return appRequestService.loginScan(body);
    }

    @Override
    public Observable<JingBaseResponse<String>> loginScanLogin(ScanLoginBody body) {
        return appRequestService.loginScanLogin(body);
    }

    @Override
    public Observable<JingBaseResponse<String>> loginScanCancel(ScanLoginBody body) {
        return appRequestService.loginScanCancel(body);
    }

    @Override
    public Observable<JingBaseResponse<String>> createScanLoginQrCode() {
        return appRequestService.createScanLoginQrCode();
    }

    @Override
    public Observable<BaseResponse<String>> requestValidateCode(SmsDTO data) {
        return appRequestService.requestValidateCode(data);
    }

    @Override
    public Observable<JingBaseResponse<String>> requestLoginThirdAndGetInfo(ThirdLoginResponse data) {
        return appRequestService.requestLoginThirdAndGetInfo(data);
    }

    @Override
    public Observable<JingBaseResponse<UserInfoBean.UserInfoDTO>> requestUserInfo() {
        return appRequestService.requestUserInfo();
    }

    @Override
    public Observable<JingBaseResponse<FirmwareDataFactory.FirmwareData>> firmwareVersion(String machineType, String firmwareVersion, String hardwareVersion, String sn) {
        return appRequestService.firmwareVersion(machineType, firmwareVersion, hardwareVersion, sn);
    }

    @Override
    public Observable<ResponseBody> getVersionPackage(String url) {
        return appRequestService.getVersionPackage(url);
    }

    @Override
    public Observable<JingBaseResponse<Object>> revokePrivacy() {
        return appRequestService.revokePrivacy();
    }
}
