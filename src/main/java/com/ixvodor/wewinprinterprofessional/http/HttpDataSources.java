/*
 * Declares the server calls this layer exposes: login and verification, print history, fonts,
 * stickers, saved and cloud templates, uploaded spreadsheets, template recognition from an image,
 * scan login, firmware lookups and config links. Nearly every call returns an RxJava Observable of
 * a JingBaseResponse wrapper whose type argument names the payload, so callers subscribe and read
 * the payload from that wrapper. Three calls differ: requestOss returns a Retrofit Call,
 * requestValidateCode uses the separate BaseResponse wrapper, and getVersionPackage returns a raw
 * ResponseBody.
 */
package com.ixvodor.wewinprinterprofessional.http;

import com.base.model.entity.AddExcelBean;
import com.base.model.entity.DeleteExcelBean;
import com.base.model.entity.ExcelListBean;
import com.base.model.entity.ExcelRowBean;
import com.base.model.entity.JingBaseResponse;
import com.base.model.room.entity.FontEntity;
import com.base.model.room.entity.JingTemplateEntity;
import com.base.model.room.entity.StickerTypeEntity;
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

public interface HttpDataSources {
    /**
     * Returns a Retrofit Call instead of an Observable, so the caller runs it with execute or
     * enqueue rather than by subscribing.
     */
    Call<JingBaseResponse<OSSBean>> requestOss();
    Observable<JingBaseResponse<HistoryAllBean>> requestHistory(HistoryRequest historyRequest);
    Observable<JingBaseResponse<HistoryDetailsBean>> requestHistoryDetails(int labelType, int machineType, int id);
    /**
     * The raw JingBaseResponse type carries no typed payload, so callers of methods declared this
     * way read only the wrapper itself.
     */
    Observable<JingBaseResponse> requestDeleteHistory(DeleteHistoryRequest request);
    Observable<JingBaseResponse<List<FontEntity>>> requestFontDetails(FontDetailsRequest request);
    Observable<JingBaseResponse<List<StickerTypeEntity>>> requestStickType(StickerTypeRequest request);
    Observable<JingBaseResponse<StickerResponse>> requestStickList(StickerRequest request);
    Observable<JingBaseResponse> requestSendCode(SendCodeRequest request);
    /**
     * The login reply's payload is a plain String.
     */
    Observable<JingBaseResponse<String>> requestLogin(LoginRequest request);
    Observable<JingBaseResponse<ApkVersionBean>> requestApkVersion(int machinePort, String languageType);
    Observable<JingBaseResponse> requestUpFeedBack(String request);
    Observable<JingBaseResponse<List<IssueBean>>> requestIssue(int languageType);
    Observable<JingBaseResponse<IssueDetailsBean>> requestIssueDetails(int languageType,int issueId);
    Observable<JingBaseResponse> deleteUser();
    Observable<JingBaseResponse<AgreementBean>> requestAgreementDetails(int languageType,int agreementType);

    Observable<JingBaseResponse<UploadNewTemplateResponse>> uploadNewTemplate(UploadNewTemplateData data);

    Observable<JingBaseResponse<UploadNewTemplateResponse>> uploadCoverTemplate(UploadCoverTemplateData data);

    Observable<JingBaseResponse<ResponseTemplateData>> requestSaveTemplateList(RequestFilterTemplateData data);

    Observable<JingBaseResponse<JingTemplateEntity>> requestSaveTemplateDetail(String templateId);

    /**
     * Both arguments are Strings here, while requestIssue and requestAgreementDetails take the
     * language as an int. Callers must convert the language value to the form each method
     * declares.
     */
    Observable<JingBaseResponse<List<ResponseCloudTypeTemplateData>>> requestTypeCloudTemplate(String languageType, String adminFlag);

    Observable<JingBaseResponse<ResponseTemplateData>> requestCloudTemplateList(RequestFilterTemplateData data);

    Observable<JingBaseResponse<JingTemplateEntity>> requestCloudTemplateDetail(String templateId, String languageType);

    /**
     * An Object payload means the reply content is not mapped onto any bean.
     */
    Observable<JingBaseResponse<Object>> requestBatchDeleteTemplateByIds(RequestBatchTemplateData data);

    Observable<JingBaseResponse<ResponseSearchTemplateData>> requestSearchTemplate(String languageType, String searchKeys);

    Observable<JingBaseResponse<ConfigLinkBean>> requestConfigLink();

    Observable<JingBaseResponse> uploadHistory(UploadHistoryData data);

    Observable<JingBaseResponse> uploadPrintHistory(String data);

    /**
     * Overload of the no-argument requestConfigLink that adds a language String; both overloads
     * yield ConfigLinkBean.
     */
    Observable<JingBaseResponse<ConfigLinkBean>> requestConfigLink(String languageType);

    Observable<JingBaseResponse<ExcelRowBean>> queryExcelList(int pageNum, int pageSize);

    Observable<JingBaseResponse<ExcelListBean>> addExcel(AddExcelBean data);

    Observable<JingBaseResponse<Object>> deleteExcel(DeleteExcelBean data);

    Observable<JingBaseResponse<RecognitionUsageResponse>> queryTemplateRecognitionUsage();

    /**
     * Takes ready-built multipart pieces: the image as a MultipartBody.Part, and the label size
     * and language hint as separate RequestBody parts. The caller does all of the encoding.
     */
    Observable<JingBaseResponse<RecognitionSubmitResponse>> submitTemplateRecognitionJob(MultipartBody.Part image, RequestBody labelSize, RequestBody languageHint);

    /**
     * Returns the same RecognitionSubmitResponse type as the submit call, so a job's status is
     * read through the same fields after submission. This call and queryTemplateRecognitionResult
     * both identify the job by a String id.
     */
    Observable<JingBaseResponse<RecognitionSubmitResponse>> queryTemplateRecognitionJob(String jobId);

    Observable<JingBaseResponse<TemplateDetailBean>> queryTemplateRecognitionResult(String jobId);

    Observable<JingBaseResponse<String>> uploadAiLog(AiUploadData data);

    /**
     * The four scan-login calls here all share the String payload type, and the first three send
     * the same ScanLoginBody type.
     */
    Observable<JingBaseResponse<String>> loginScan(ScanLoginBody body);

    Observable<JingBaseResponse<String>> loginScanLogin(ScanLoginBody body);

    Observable<JingBaseResponse<String>> loginScanCancel(ScanLoginBody body);

    Observable<JingBaseResponse<String>> createScanLoginQrCode();

    /**
     * The only method here whose wrapper is BaseResponse rather than JingBaseResponse, so its
     * result is read through that class's fields.
     */
    Observable<BaseResponse<String>> requestValidateCode(SmsDTO data);

    Observable<JingBaseResponse<String>> requestLoginThirdAndGetInfo(ThirdLoginResponse data);

    Observable<JingBaseResponse<UserInfoBean.UserInfoDTO>> requestUserInfo();

    /**
     * Takes four String arguments, and the payload is the nested FirmwareData type.
     */
    Observable<JingBaseResponse<FirmwareDataFactory.FirmwareData>> firmwareVersion(String machineType, String firmwareVersion, String hardwareVersion, String sn);

    /**
     * Returns the body undeserialized, leaving the caller to read or save the bytes as a stream.
     */
    Observable<ResponseBody> getVersionPackage(String url);

    Observable<JingBaseResponse<Object>> revokePrivacy();
}
