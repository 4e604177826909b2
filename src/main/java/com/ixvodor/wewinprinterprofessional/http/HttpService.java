/*
 * Declares the backend HTTP endpoints as a Retrofit interface. Each relative path is resolved
 * against the base URL of the Retrofit instance that creates it, and arguments are encoded as
 * query, body or multipart values according to their annotations. requestOss, requestValidateCode
 * and getVersionPackage are the exceptions: requestOss returns a Call to execute or enqueue,
 * requestValidateCode uses BaseResponse, and getVersionPackage streams a raw body from an absolute
 * URL. Every other method returns an Observable of JingBaseResponse, which sends a request only
 * when subscribed, and sends a fresh one on each subscription. Some calls form sequences: a
 * recognition image is submitted for a jobId, which is then polled with
 * queryTemplateRecognitionJob and read with queryTemplateRecognitionResult.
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
import com.ixvodor.wewinprinterprofessional.http.request.LoginRequest;
import com.ixvodor.wewinprinterprofessional.http.request.SendCodeRequest;
import com.ixvodor.wewinprinterprofessional.http.request.SmsDTO;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * @desc Http的Api服务类
 */
public interface HttpService {
    /**
     * 获取OSS临时凭证
     *
     * @param userName 用户ID
     */
    @GET("api/index/config/getSts")
    Call<JingBaseResponse<OSSBean>> requestOss(@Query("roleSessionName") String userName);

    /**
     * Sends the config-link GET with no languageType parameter. The overload of the same name near
     * the end adds languageType, and both decode the same ConfigLinkBean. Callers pick between
     * them only by argument count, so dropping the argument quietly switches to this variant.
     */
    @GET("api/index/config/link")
    Observable<JingBaseResponse<ConfigLinkBean>> requestConfigLink();

    /**
     * 获取注册用户账号登录
     *
     * @param data 用户登录信息
     */
    @POST("api/login/login/email")
    Observable<JingBaseResponse<String>> requestLogin(@Body LoginRequest data);

    /**
     * 发送注册验证码
     *
     * @param request 邮箱及验证码类别
     */
    @POST("api/login/sendCodeEmail")
    Observable<JingBaseResponse> requestSendCode(@Body SendCodeRequest request);

    /**
     *  获取最新版本
     * @param systemType 系统类型
     * @param languageType 语言类型
     * */
    @GET("api/version")
    Observable<JingBaseResponse<ApkVersionBean>> requestApkVersion(@Query("systemType") int systemType, @Query("languageType") String languageType);

    /**
     * Both values go out as int query parameters. languageType is an int here and in the issue and
     * sticker calls, but a String in the version, template search, template type, cloud detail and
     * config-link calls. A caller moving between these endpoints must pass the form each one
     * declares.
     */
    @GET("api/agreement/query")
    Observable<JingBaseResponse<AgreementBean>> requestAgreementDetails(@Query("languageType") int languageType, @Query("agreementType") int agreementType);

    /**
     * Returns the whole issue list for one language in a single response. It takes no pageNum or
     * pageSize, unlike the sticker, history and Excel list calls.
     */
    @GET("api/issue/listIssue")
    Observable<JingBaseResponse<List<IssueBean>>> requestIssue(@Query("languageType") int languageType);

    /**
     * Fetches one issue; its id goes out as the issueId query value. The history detail call
     * further down names its Java parameter historyId but sends it under the query name id.
     */
    @GET("api/issue/getIssueInfo")
    Observable<JingBaseResponse<IssueDetailsBean>> requestIssueDetails(@Query("languageType") int languageType, @Query("issueId") int issueId);

    /**
     * 贴纸
     *
     * @param typeId 贴纸类型id
     * @param pageNum 第几页
     * @param pageSize 一页返回数量
     * @param adminFlag 管理员标识
     */
    @GET("api/sticker/listSticker")
    Observable<JingBaseResponse<StickerResponse>> requestStickList(@Query("typeId") int typeId, @Query("pageNum") int pageNum,
                                                                   @Query("pageSize") int pageSize, @Query("adminFlag") int adminFlag);

    /**
     * 贴纸类型
     *
     * @param languageType 语言类型
     * @param adminFlag 管理员标识
     */
    @GET("api/sticker/listStickerTypeWithUser")
    Observable<JingBaseResponse<List<StickerTypeEntity>>> requestStickType(@Query("languageType") int languageType, @Query("adminFlag") int adminFlag);

    /**
     * 查询历史列表。
     *
     * @param pageNum 第几页
     * @param pageSize 一页显示数量
     * @param labelType 标签类型
     * @param machineType 标签机类型
     */
    @GET("api/printHistory/list")
    Observable<JingBaseResponse<HistoryAllBean>> requestHistory(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                             @Query("labelType") int labelType, @Query("machineType") int machineType);

    /**
     * 查询历史列表详情。
     *
     * @param labelType 标签类型
     * @param machineType 标签机类型
     * @param historyId 历史记录打印id
     */
    @GET("api/printHistory/queryInfo")
    Observable<JingBaseResponse<HistoryDetailsBean>> requestHistoryDetails(@Query("labelType") int labelType, @Query("machineType") int machineType,
                                                                @Query("id") int historyId);
    /**
     * 删除历史记录
     *
     * @param deleteHistoryRequest 删除历史记录的请求体
     */
    @POST("api/printHistory/deleteHistory")
    Observable<JingBaseResponse> requestDeleteHistory(@Body DeleteHistoryRequest deleteHistoryRequest);

    /**
     * 搜索模板
     *
     * @param searchKeys 搜索的关键字
     * @param languageType 语言类型
     */
    @GET("api/template/search")
    Observable<JingBaseResponse<ResponseSearchTemplateData>> requestSearchTemplate(@Query("languageType") String languageType, @Query("searchKeys") String searchKeys);

    /**
     * 通过类型查询模板列表
     *
     * @param languageType 语言类型
     */
    @GET("api/template/listType")
    Observable<JingBaseResponse<List<ResponseCloudTypeTemplateData>>> requestTypeCloudTemplate(@Query("languageType") String languageType, @Query("adminFlag") String  adminFlag);

    /**
     * Sends the whole RequestFilterTemplateData as the request body through the configured
     * converter, not as query parameters. requestSaveTemplateList takes the same body type and
     * returns the same ResponseTemplateData, differing only in path, so one filter object can
     * drive both the cloud list and the saved list.
     */
    @POST("api/template/listTemplate")
    Observable<JingBaseResponse<ResponseTemplateData>> requestCloudTemplateList(@Body RequestFilterTemplateData data);

    /**
     * Lists saved templates under api/savedTemplate, the same path group as the delete,
     * getTemplateById, update and add calls below. The cloud counterparts live under api/template.
     */
    @POST("api/savedTemplate/listTemplate")
    Observable<JingBaseResponse<ResponseTemplateData>> requestSaveTemplateList(@Body RequestFilterTemplateData data);

    /**
     * 字体列表
     *
     * @param request 字体查询请求
     */
    @POST("api/font/listFontById")
    Observable<JingBaseResponse<List<FontEntity>>> requestFontDetails(@Body FontDetailsRequest request);

    /**
     * Deletes several saved templates in one request described by RequestBatchTemplateData. The
     * data part is typed Object, so any payload the server returns there is accepted without a
     * dedicated bean.
     */
    @POST("api/savedTemplate/delete")
    Observable<JingBaseResponse<Object>> requestBatchDeleteTemplateByIds(@Body RequestBatchTemplateData data);

    /**
     * Loads one saved template by id. Unlike requestCloudTemplateDetail it sends no languageType,
     * yet both decode into the same JingTemplateEntity type.
     */
    @GET("api/savedTemplate/getTemplateById")
    Observable<JingBaseResponse<JingTemplateEntity>> requestSaveTemplateDetail(@Query("templateId") String templateId);

    /**
     * 获取云端模板详情
     *
     * @param templateId 模板ID
     * @param languageType 语言类型
     */
    @GET("api/template/getTemplateById")
    Observable<JingBaseResponse<JingTemplateEntity>> requestCloudTemplateDetail(@Query("templateId") String templateId,
                                                                                @Query("languageType") String languageType);

    /**
     * 更新模板
     *
     * @param data 上传更新模板数据
     */
    @POST("api/savedTemplate/update")
    Observable<JingBaseResponse<UploadNewTemplateResponse>> uploadCoverTemplate(@Body UploadCoverTemplateData data);

    /**
     * 新增模板
     *
     * @param data 上传新增模板数据
     */
    @POST("api/savedTemplate/add")
    Observable<JingBaseResponse<UploadNewTemplateResponse>> uploadNewTemplate(@Body UploadNewTemplateData data);

    /**
     * 保存打印历史记录到服务器
     *
     * @param data 打印历史数据
     */
    @POST("api/printHistory/save")
    Observable<JingBaseResponse> uploadHistory(@Body UploadHistoryData data);

    /**
     * Posts a caller-built String as the body instead of a typed bean. Its content and format are
     * set entirely by the caller and by how the configured converter writes a String.
     */
    @POST("api/feedback/addFeedback")
    Observable<JingBaseResponse> requestUpFeedBack(@Body String  feedbackData);

    /**
     * Posts to api/printLog, a different endpoint from uploadHistory, which saves a typed
     * UploadHistoryData to api/printHistory/save. Despite the parameter name, this String is sent
     * as the print-log body.
     */
    @POST("api/printLog")
    Observable<JingBaseResponse> uploadPrintHistory(@Body String  feedbackData);


    /**
     * Delete user.
     */
    @POST("api/logoff/off")
    Observable<JingBaseResponse> deleteUser();

    /**
     * Same links as requestConfigLink, in the given language.
     */
    @GET("api/index/config/link")
    Observable<JingBaseResponse<ConfigLinkBean>> requestConfigLink(@Query("languageType") String languageType);

    /**
     * 云端Excel列表
     */
    @GET("api/excel/list")
    Observable<JingBaseResponse<ExcelRowBean>> queryExcelList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 上传Excel：登记已上传到OSS的文件
     */
    @POST("api/excel/add")
    Observable<JingBaseResponse<ExcelListBean>> addExcel(@Body AddExcelBean data);

    /**
     * 删除云端Excel
     */
    @POST("api/excel/delete")
    Observable<JingBaseResponse<Object>> deleteExcel(@Body DeleteExcelBean data);

    /**
     * AI识别：今日可用次数与已用次数
     */
    @GET("api/template/recognition/usage")
    Observable<JingBaseResponse<RecognitionUsageResponse>> queryTemplateRecognitionUsage();

    /**
     * AI识别：提交图片，返回任务id
     */
    @Multipart
    @POST("api/template/recognition/submit")
    Observable<JingBaseResponse<RecognitionSubmitResponse>> submitTemplateRecognitionJob(@Part MultipartBody.Part image,
                                                                                         @Part("labelSize") RequestBody labelSize,
                                                                                         @Part("languageHint") RequestBody languageHint);

    /**
     * AI识别：任务状态
     */
    @GET("api/template/recognition/job")
    Observable<JingBaseResponse<RecognitionSubmitResponse>> queryTemplateRecognitionJob(@Query("jobId") String jobId);

    /**
     * AI识别：识别出的模板
     */
    @GET("api/template/recognition/result")
    Observable<JingBaseResponse<TemplateDetailBean>> queryTemplateRecognitionResult(@Query("jobId") String jobId);

    /**
     * AI识别日志
     */
    @POST("api/aiLog")
    Observable<JingBaseResponse<String>> uploadAiLog(@Body AiUploadData data);

    /**
     * 扫码登录：扫码
     */
    @POST("api/login/scan/scan")
    Observable<JingBaseResponse<String>> loginScan(@Body ScanLoginBody body);

    /**
     * 扫码登录：确认登录
     */
    @POST("api/login/scan/login")
    Observable<JingBaseResponse<String>> loginScanLogin(@Body ScanLoginBody body);

    /**
     * 扫码登录：取消
     */
    @POST("api/login/scan/cancel")
    Observable<JingBaseResponse<String>> loginScanCancel(@Body ScanLoginBody body);

    /**
     * 扫码登录：生成二维码内容
     */
    @GET("api/login/scan/qrCode")
    Observable<JingBaseResponse<String>> createScanLoginQrCode();

    /**
     * 图形验证码校验通过后发送短信验证码
     */
    @POST("api/login/sendCodePhone")
    Observable<BaseResponse<String>> requestValidateCode(@Body SmsDTO data);

    /**
     * 三方登录绑定手机或邮箱并登录，返回AES加密的用户信息
     */
    @POST("api/login/login/third")
    Observable<JingBaseResponse<String>> requestLoginThirdAndGetInfo(@Body ThirdLoginResponse data);

    /**
     * 当前用户信息
     */
    @GET("api/user/info")
    Observable<JingBaseResponse<UserInfoBean.UserInfoDTO>> requestUserInfo();

    /**
     * 固件版本
     */
    @GET("api/firmware/version")
    Observable<JingBaseResponse<FirmwareDataFactory.FirmwareData>> firmwareVersion(@Query("machineType") String machineType,
                                                                                  @Query("firmwareVersion") String firmwareVersion,
                                                                                  @Query("hardwareVersion") String hardwareVersion,
                                                                                  @Query("sn") String sn);

    /**
     * 下载固件包
     */
    @Streaming
    @GET
    Observable<ResponseBody> getVersionPackage(@Url String url);

    /**
     * 撤回隐私同意
     */
    @POST("api/privacy/revoke")
    Observable<JingBaseResponse<Object>> revokePrivacy();
}
