/*
 * Uploads either a template preview bitmap or a local avatar file to object storage, then tells
 * the backend the resulting public URL. The temporary credentials for the upload are cached as
 * JSON in shared preferences under ApiConfig.OSS_KEY. Each public upload method starts a thread
 * that reuses the cached credentials when they stay valid for at least ten more minutes; otherwise
 * it fetches new ones through requestOss, whose callback runs the matching upload step. The upload
 * steps reread the credentials from preferences, build a client on another thread and put the
 * object under a key from createObjectName. A template upload then goes to uploadTempInfo, which
 * saves the template record and reports through OnUploadTemplateListener, while an avatar upload
 * edits the user profile and posts the user bean on EventBus.
 */
package com.ixvodor.wewinprinterprofessional.api.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.LogUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.api.RetrofitHelper;
import com.ixvodor.wewinprinterprofessional.entity.BaseResponse;
import com.ixvodor.wewinprinterprofessional.entity.LoginUserBean;
import com.ixvodor.wewinprinterprofessional.entity.RequestSaveTemplateBean;
import com.ixvodor.wewinprinterprofessional.entity.ResponseTemplateBean;
import com.ixvodor.wewinprinterprofessional.sqlite.SQLiteService;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Each instance holds the template listener and the reConnection flag, so uploads made through one
 * instance share both.
 */
@Deprecated
public class FileUploadUtils {

    /**
     * Object-key prefix for template images; createObjectName appends a day folder and a file name
     * to it.
     */
    private final String templatePrifx = "vendor/platform/vendorapp/template/";
    /**
     * Prepended to the object key to form the URL stored in the template record or in the user's
     * avatar.
     */
    private final String imageHost = com.base.model.http.ApiEnvironment.backendUrl("https://res.vendor.example/");
    private static final String END_POINT = "http://oss-cn-shenzhen.aliyuncs.com";
    private final String avatarPrifx = "vendor/platform/vendorapp/avatar/";
    /**
     * Cleared the first time reading the cached credentials throws in either upload method. After
     * that, such a failure in this instance starts no refetch and no upload.
     */
    private boolean reConnection = true;


    private OnUploadTemplateListener onUploadTemplateListener;

    /**
     * Called by requestOss on the main thread after new credentials have been committed to
     * preferences.
     */
    interface GetOssListener {
        void isOk();
    }

    public FileUploadUtils() {


    }

    public void setOnUploadTemplateListener(OnUploadTemplateListener onUploadTemplateListener) {
        this.onUploadTemplateListener = onUploadTemplateListener;
    }

    public void uploadTemplateImageFile(Context context, ResponseTemplateBean responseTemplateBean) {
        Log.e("uploadInfoImage", "uploadInfoImage 上传source:" + responseTemplateBean.getTemplateName());
        // Read on the calling thread; the worker thread below uses this snapshot.
        String oss = BaseApplication.gSharePreferences.getString(ApiConfig.OSS_KEY, "");

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(oss)) {
                    requestOss(context, () -> {
                        Log.e("uploadInfoImage", "获取到oss凭证,开始上传图片到oss");
                        uploadTemplateImageToOss(context, responseTemplateBean);
                    });
                } else {
                    try {
                        OSSBean ossBean = JSON.parseObject(oss, OSSBean.class);
                        long target = StringToLong(ossBean.getExpiration());
                        // Uploads with the cached credentials only if at least 600,000 ms remain.
                        // With expiry at 12:00:00 UTC, a call at 11:45 has 15 minutes left and
                        // reuses them, while a call at 11:55 refetches. An expiry that fails to
                        // parse becomes 0, which always lands in the refetch branch.
                        if (target - System.currentTimeMillis() >= 10 * 60 * 1000) {
                            uploadTemplateImageToOss(context, responseTemplateBean);
                        } else {
                            requestOss(context, () -> {
                                Log.e("uploadInfoImage", "获取到oss凭证,开始上传图片到oss try");
                                uploadTemplateImageToOss(context, responseTemplateBean);
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception from parsing the cached JSON or reading its fields ends up
                        // here; only the first one in this instance triggers a refetch.
                        if (reConnection) {
                            reConnection = false;
                            requestOss(context, () -> {
                                Log.e("uploadInfoImage", "获取到oss凭证,开始上传图片到oss catch");
                                uploadTemplateImageToOss(context, responseTemplateBean);
                            });
                        }
                    }
                }
            }
        }).start();

    }

    /**
     * Uses the same credential check as uploadTemplateImageFile, but source is a local file path
     * that is uploaded as it stands.
     */
    public void uploadAvatarImageFile(Context context, String source) {
        Log.e("uploadInfoImage", "uploadInfoImage 上传source:" + source);
        String oss = BaseApplication.gSharePreferences.getString(ApiConfig.OSS_KEY, "");

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(oss)) {
                    requestOss(context, () -> {
                        Log.e("uploadInfoImage", "获取到oss凭证,开始上传图片到oss");
                        uploadAvatarImageToOss(context, source);
                    });
                } else {
                    try {
                        OSSBean ossBean = JSON.parseObject(oss, OSSBean.class);
                        long target = StringToLong(ossBean.getExpiration());
                        if (target - System.currentTimeMillis() >= 10 * 60 * 1000) {
                            uploadAvatarImageToOss(context, source);
                        } else {
                            requestOss(context, () -> {
                                Log.e("uploadInfoImage", "获取到oss凭证,开始上传图片到oss try");
                                uploadAvatarImageToOss(context, source);
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (reConnection) {
                            reConnection = false;
                            requestOss(context, () -> {
                                Log.e("uploadInfoImage", "获取到oss凭证,开始上传图片到oss catch");
                                uploadAvatarImageToOss(context, source);
                            });
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Fetches STS credentials for "android" and stores them before calling the listener on the
     * main thread. The listener runs only when the response succeeds with a non-null result. Any
     * other outcome is reported to the template listener as a failure.
     */
    private void requestOss(Context context, GetOssListener getOssListener) {

        // The request runs on the io scheduler and results arrive on the main thread, so the
        // listener, and the upload step it starts, are entered from the main thread.
        RetrofitHelper.getPublicApiService().querySts("android").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            try {
                LogUtils.i(String.valueOf(response.getResult()));
                if (response.isSuccess() && response.getResult() != null) {
                    String ossString = JSON.toJSONString(response.getResult());
                    Log.e("uploadPrintInfo", "拿到OSS凭证");
                    // Committed synchronously before isOk because the upload steps read the
                    // credentials back from preferences rather than from this response.
                    BaseApplication.gSPEditor.putString(ApiConfig.OSS_KEY, ossString);
                    BaseApplication.gSPEditor.commit();
                    getOssListener.isOk();
                } else if (onUploadTemplateListener != null) {
                    onUploadTemplateListener.uploadFail();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (onUploadTemplateListener != null)
                    onUploadTemplateListener.uploadFail();
            }

        }, throwable -> {
            throwable.printStackTrace();
            if (onUploadTemplateListener != null)
                onUploadTemplateListener.uploadFail();
        });
    }


    /**
     * Parses the credentials on the calling thread, then on a new thread encodes the template
     * bitmap to a cache file and uploads it. On success it hands the file's public URL to
     * uploadTempInfo. The early returns for missing credentials or an unusable bitmap make no
     * listener call.
     */
    private void uploadTemplateImageToOss(Context context, ResponseTemplateBean responseTemplateBean) {
        String oss = BaseApplication.gSharePreferences.getString(ApiConfig.OSS_KEY, "");
        OSSBean ossBean;
        ossBean = JSON.parseObject(oss, OSSBean.class);
        Log.e("uploadPrintInfo", "开始上传图片和文本到服务器");
        new Thread(() -> {
            if (ossBean == null) {
                return;
            }
            if (TextUtils.isEmpty(ossBean.getAccessKeyId()) || TextUtils.isEmpty(ossBean.getAccessKeySecret()) || TextUtils.isEmpty(ossBean.getSecurityToken())) {
                return;
            }
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                    ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getSecurityToken());
            // The endpoint comes from the credential JSON, not from END_POINT.
            OSS ossClient = new OSSClient(context, ossBean.getEndpoint(), credentialProvider);

            // A recycled bitmap cannot be compressed, so the template is skipped before any file
            // is written.
            if (responseTemplateBean.getBitmap() == null || responseTemplateBean.getBitmap().isRecycled()) {
                Log.e("uploadPrintInfo", "当前打印图片为null或者已经回收，上传下一条数据:");
                return;
            }

            // Either callback below deletes the file named by this path once the upload ends.
            String pngPath = ApiConfig.saveBitmap(context, responseTemplateBean.getBitmap());
            Log.e("uploadPrintInfo", "将图片保存到临时文件夹Url:" + pngPath);
            //生成上传文件名
            String commitName = createObjectName(templatePrifx, LoginUserBean.load(context).getId(), ".jpg");
            Log.e("uploadPrintInfo", "创建上传图片的唯一文件名:" + commitName);
            PutObjectRequest putObjectRequest = new PutObjectRequest(ossBean.getBucketName(), commitName, pngPath);


            putObjectRequest.setProgressCallback((request, currentSize, totalSize) -> Log.e("uploadPrintInfo", "currentSize: " + currentSize + " totalSize: " + totalSize));
            ossClient.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.e("uploadPrintInfo", "UploadSuccess");

                    Log.d("uploadPrintInfo", "result.getETag()" + result.getETag());
                    Log.d("uploadPrintInfo", "result.getRequestId()" + result.getRequestId());

                    // The URL is built from the key just uploaded, so the template record points
                    // at this object.
                    uploadTempInfo(context, imageHost + commitName, responseTemplateBean);
                    File file = new File(pngPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                      ServiceException serviceException) {
                    // 请求异常。
                    if (clientExcepion != null) {
                        // 本地异常，如网络异常等。
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常。
                        Log.e("uploadPrintInfo", "ErrorCode" + serviceException.getErrorCode());
                        Log.e("uploadPrintInfo", "RequestId" + serviceException.getRequestId());
                        Log.e("uploadPrintInfo", "HostId" + serviceException.getHostId());
                        Log.e("uploadPrintInfo", "RawMessage" + serviceException.getRawMessage());
                    }

                    //上传失败，删除保存的临时文件
                    File file = new File(pngPath);
                    // The file is deleted on failure too, so a failed attempt leaves no cache
                    // file; the listener then gets uploadFail.
                    if (file.exists()) {
                        file.delete();
                    }
                    if (onUploadTemplateListener != null)
                        onUploadTemplateListener.uploadFail();
                }
            });
        }).start();

    }

    /**
     * Follows the same steps as uploadTemplateImageToOss but without the bitmap encoding: the file
     * at source is uploaded directly and is not deleted afterwards.
     */
    private void uploadAvatarImageToOss(Context context, String source) {
        String oss = BaseApplication.gSharePreferences.getString(ApiConfig.OSS_KEY, "");
        OSSBean ossBean;
        ossBean = JSON.parseObject(oss, OSSBean.class);
        Log.e("uploadPrintInfo", "开始上传图片和文本到服务器");
        new Thread(() -> {
            if (ossBean == null) {
                return;
            }
            if (TextUtils.isEmpty(ossBean.getAccessKeyId()) || TextUtils.isEmpty(ossBean.getAccessKeySecret()) || TextUtils.isEmpty(ossBean.getSecurityToken())) {
                Log.e("uploadPrintInfo", "ossBean 错误");
                return;
            }

            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                    ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getSecurityToken());
            OSS ossClient = new OSSClient(context, ossBean.getEndpoint(), credentialProvider);

            //生成上传文件名
            String commitName = createObjectName(avatarPrifx, LoginUserBean.load(context).getId(), ".jpg");
            Log.e("uploadPrintInfo", "创建上传图片的唯一文件名:" + commitName);
            PutObjectRequest putObjectRequest = new PutObjectRequest(ossBean.getBucketName(), commitName, source);


            putObjectRequest.setProgressCallback((request, currentSize, totalSize) -> Log.e("uploadPrintInfo", "currentSize: " + currentSize + " totalSize: " + totalSize));
            ossClient.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.e("uploadPrintInfo", "UploadSuccess");
                    //修改用户信息
                    LoginUserBean userBean = LoginUserBean.load(context);
                    userBean.setAvatar(imageHost + commitName);

                    Observer<BaseResponse> observer = new Observer<BaseResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResponse response) {
                            // Saved whenever a response arrives, without checking its success
                            // flag.
                            userBean.save(context);
                            EventBus.getDefault().post(userBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a request error the bean is posted with the new avatar URL but
                            // not saved, so subscribers see a change that local storage does not
                            // hold.
                            EventBus.getDefault().post(userBean);
                        }

                        @Override
                        public void onComplete() {

                        }

                    };

                    // The bean's properties become JSON fields of the request.
                    JSONObject userJson = (JSONObject) JSONObject.toJSON(userBean);
                    RetrofitHelper.getLoginApiService().editUserInfo(userJson).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException,
                                      ServiceException serviceException) {
                    // 请求异常。
                    if (clientException != null) {
                        // 本地异常，如网络异常等。
                        clientException.printStackTrace();
                        LogUtils.e(clientException.getMessage());
                    }
                    if (serviceException != null) {
                        LogUtils.e(serviceException.getRawMessage());
                    }
                    //上传失败，发送当前的用户信息
                    LoginUserBean userBean = LoginUserBean.load(context);
                    // Posts the stored user unchanged, so EventBus subscribers get a user bean on
                    // failure as well as on success.
                    EventBus.getDefault().post(userBean);
                }
            });
        }).start();

    }

    /**
     * Records the uploaded URL on the bean and, if a network is available, posts spec,
     * templateName and templateUrl as JSON to the save-template endpoint. Without a network it
     * shows a message and returns without a listener call.
     */
    private void uploadTempInfo(Context context, String commitName, ResponseTemplateBean responseTemplateBean) {


        // Set before the network check, so the bean keeps the URL even when the save is never
        // sent.
        responseTemplateBean.setTemplateUrl(commitName);


        //上传数据到服务器
        if (!UtilsConfig.isNetworkConnected(context)) {
            GlobalDialogManager.getInstance().make(context, context.getString(R.string.api_request_rec_error_message_string)).showMessage();
            return;
        }

        JSONObject templateBean = new JSONObject();
        templateBean.put("spec", responseTemplateBean.getSpec());
        templateBean.put("templateName", responseTemplateBean.getTemplateName());
        templateBean.put("templateUrl", responseTemplateBean.getTemplateUrl());

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), templateBean.toJSONString());


        Observer<BaseResponse<RequestSaveTemplateBean>> observer = new Observer<BaseResponse<RequestSaveTemplateBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<RequestSaveTemplateBean> response) {
                Log.i("TAG", "上传服务器完成");
                // A response without success or without a result counts as a failure.
                if (!response.isSuccess() || response.getResult() == null) {
                    if (onUploadTemplateListener != null)
                        onUploadTemplateListener.uploadFail();
                    return;
                }
                SQLiteService sqLiteService = new SQLiteService(context);

                // Links the local database row (dbID) to the server's template id, together with
                // the language type, before the listener is told.
                sqLiteService.saveRecordDataByID(responseTemplateBean.getDbID(), response.getResult().getId(), responseTemplateBean.getLanguageType());


                // uploadSuccess receives the server id, not the local dbID.
                if (onUploadTemplateListener != null)
                    onUploadTemplateListener.uploadSuccess(response.getResult().getId());

            }

            @Override
            public void onError(Throwable e) {
                if (onUploadTemplateListener != null)
                    onUploadTemplateListener.uploadFail();

            }

            @Override
            public void onComplete() {

            }
        };

        RetrofitHelper.getTemplateApiService().saveTemplate(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);


    }


    /**
     * Parses "yyyy-MM-dd'T'HH:mm:ss" as UTC. It returns 0 when parsing fails.
     */
    private long StringToLong(String target) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // Without the UTC zone, the timestamp would be read in the device's zone and shifted by
        // its offset, which would move the ten-minute expiry check.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat todf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return sdf.parse(target).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Builds the object key from the prefix, then the day as yyyyMMdd as a folder, then the user
     * id, the time to the millisecond, a random number in 0 to 9999 and the extension.
     */
    private String createObjectName(String prefix, int userId, String imageType) {
        //拼接上传时的唯一文件名
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd_HHmmssSSS");
        String timeStamp = sf.format(new Date(System.currentTimeMillis()));
        Random random = new Random();
        int randomNumber = random.nextInt(10000);
        return prefix + timeStamp.split("_")[0] + "/" + userId + "_" + timeStamp.split("_")[1] + "_" + randomNumber + imageType;
    }


    /**
     * Reports the outcome of a template upload; uploadSuccess receives the server's template id.
     */
    public interface OnUploadTemplateListener {
        void uploadSuccess(int dataID);

        void uploadFail();
    }

}
