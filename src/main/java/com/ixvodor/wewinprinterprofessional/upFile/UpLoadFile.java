/*
 * Uploads local files and bitmaps to an Alibaba Cloud OSS bucket using temporary STS credentials
 * kept as JSON under CacheUtils.FLAG_OSS. Each upload path first checks that cached credential
 * and, when it is missing or close to expiry, fetches a new one through
 * HttpRepository.requestOss() and stores it. Only then does it build an OSSClient from the cache
 * and issue one asynchronous put per item. Object names join a caller-given directory, the current
 * date, a random UUID and the file's suffix, and the public URL is the bean's domain name followed
 * by that name. File uploads report each item through UploadElementListener, batch uploads fold
 * those results into a JSON string, and bitmap uploads write the URL into a shared static
 * PrintDataRequest.
 */
package com.ixvodor.wewinprinterprofessional.upFile;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.base.model.entity.JingBaseResponse;
import com.base.model.utils.CacheUtils;
import com.base.model.utils.FileUtils;
import com.base.model.utils.ImageUtils;
import com.base.model.utils.JsonUtil;
import com.huawei.hms.framework.common.NetworkUtil;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.api.utils.OSSBean;
import com.ixvodor.wewinprinterprofessional.entity.PrintDataRequest;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import timber.log.Timber;

/**
 * Holds no instance fields; the static entry points share only the credential cache and
 * printDataRequest.
 */
public class UpLoadFile {


    /**
     * Holds the request from the most recent uploadFileByPrintType call; every bitmap upload that
     * finishes writes its URL into whichever request is stored here at that moment.
     */
    private static PrintDataRequest printDataRequest;

    /**
     * 上传到文件到oss的回调
     */
    public interface UploadElementListener {
        /**
         * @param path      上传成功后返回的网络路径
         * @param localPath 本地路径
         */
        void success(String path, String localPath);

        /**
         * 失败
         */
        void failed();
    }

    /**
     * Returns at once while the work runs on a new thread. success() is posted to the main thread,
     * but failed() runs on the worker or OSS callback thread that hit the error.
     */
    public static void uploadElementToOss(List<String> list, String fileDir, UploadElementListener uploadElement) {
        uploadElementToOssAndThread(list, fileDir, uploadElement);
    }

    /**
     * 在子线程中上传文件
     */
    private static void uploadElementToOssAndThread(List<String> list, String fileDir, UploadElementListener uploadElement) {
        // A separate thread is needed because Retrofit's execute() blocks on the network, and
        // Android forbids network calls on the main thread.
        new Thread(() -> {
            String oss = CacheUtils.FLAG_OSS.getValue(BaseApplication.getInstance());
            // An empty cache means no credential has been fetched yet, so one must be requested
            // before uploadElement reads it back.
            if (TextUtils.isEmpty(oss)) {
                try {
                    retrofit2.Response<JingBaseResponse<OSSBean>> response = HttpRepository.getInstance().requestOss().execute();
                    // When the body or its data is null, no upload starts and failed() is called.
                    if (response.body() != null && response.body().getData() != null) {
                        OSSBean bean = response.body().getData();
                        CacheUtils.FLAG_OSS.putValue(JsonUtil.objectToString(bean), BaseApplication.getInstance());
                        uploadElement(list, fileDir, uploadElement);
                    } else {
                        uploadElement.failed();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    uploadElement.failed();
                }
            } else {
                try {
                    OSSBean ossBean = JsonUtil.stringToObject(oss, OSSBean.class);
                    // Remaining lifetime in milliseconds. If StringToLong fails it returns 0, so
                    // the difference is negative and the code takes the refresh branch.
                    long l = StringToLong(ossBean.getExpiration()) - System.currentTimeMillis();
                    // The threshold is 15 × 60 × 1000 = 900000 ms. For example, a credential
                    // expiring in 10 minutes leaves 600000, which is below the threshold, so it is
                    // replaced before any upload.
                    if (l < 15 * 60 * 1000) {
                        //需要重新请求一下
                        try {
                            retrofit2.Response<JingBaseResponse<OSSBean>> response = HttpRepository.getInstance().requestOss().execute();
                            if (response.body() != null && response.body().getData() != null) {
                                OSSBean bean = response.body().getData();
                                CacheUtils.FLAG_OSS.putValue(JsonUtil.objectToString(bean), BaseApplication.getInstance());
                                uploadElement(list, fileDir, uploadElement);
                            } else {
                                uploadElement.failed();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            uploadElement.failed();
                        }
                    } else {
                        uploadElement(list, fileDir, uploadElement);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    uploadElement.failed();
                }
            }
        }).start();
    }

    /**
     * 上传方法
     */
    private static void uploadElement(List<String> list, String fileDir, UploadElementListener uploadElement) {
        // Reads the credential back from the cache rather than taking it as a parameter, so
        // callers must store or validate it first, as every branch above does.
        OSSBean ossBean = JsonUtil.stringToObject(CacheUtils.FLAG_OSS.getValue(BaseApplication.getInstance()), OSSBean.class);
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getSecurityToken());
        OSS oss = new OSSClient(BaseApplication.getInstance(), ossBean.getEndpoint(), credentialProvider);
        // Each path gets its own put and callback, so n items produce n listener calls, in
        // completion order rather than list order.
        for (String item : list) {
            String objectName = createObjectName(item, fileDir);
            PutObjectRequest put = new PutObjectRequest(ossBean.getBucketName(), objectName, item);
            put.setProgressCallback((request, currentSize, totalSize) -> System.out.println("progress currentSize: " + currentSize + " totalSize: " + totalSize));
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request1, PutObjectResult result) {
                    // Only success is moved to the main looper; UI code in the listener's failed()
                    // must switch threads itself.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                        // No separator is added, so the domain name must end with "/" for the
                        // result to be a usable URL.
                        String path = ossBean.getDomainName() + objectName;
                        uploadElement.success(path, item);
                    });
                }

                @Override
                public void onFailure(PutObjectRequest request1, ClientException clientException, ServiceException serviceException) {
                    Timber.e("------onFailure---------->>>>>tag = ");
                    Timber.e("-------onFailure--------->>>>>id = ");
                    // The listener gets no error detail; the exceptions are only printed below.
                    uploadElement.failed();
                    // 请求异常。
                    if (clientException != null) {
                        // 本地异常，如网络异常等。
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常。
                        serviceException.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 图片路径及转换后的json数据 一并返回
     */
    public interface UploadBatchListener {
        void success(String json);

        void failed();

        void start();
    }

    /**
     * Replaces each uploaded local path in a copy of json and runs onUploadFailed once for every
     * item that fails, so two failed paths run it twice.
     */
    private void uploadData(List<String> paths, String objectName, String json, int status, String previewUrl, boolean save, Runnable onUploadFailed) {

        if (paths != null && !paths.isEmpty()) {
            uploadElementToOss(paths, objectName, new UploadElementListener() {
                // Counts finished items, successes and failures alike.
                private int i = 0;
                private boolean isFailed = false;
                // Each instance starts from the caller's json and replaces paths cumulatively, one
                // success at a time.
                private String uploadedJson = json;

                @Override
                public void success(String path, String localPath) {
                    if (!TextUtils.isEmpty(uploadedJson)) {
                        uploadedJson = uploadedJson.replace(localPath, path);
                    }
                    i++;

                    if (i == paths.size() && !isFailed) {
                        isFailed = false;

                    }

                }

                @Override
                public void failed() {
                    i++;
                    isFailed = true;
                    onUploadFailed.run();
                }
            });
        }
    }

    /**
     * Wraps the single path in a list and forwards both callbacks unchanged; a null listener is
     * allowed and simply ignored.
     */
    public static void uploadSingleImage(String fileDir, String path, UploadElementListener uploadElementListener) {
        List<String> paths = new ArrayList<>();
        paths.add(path);
        uploadElementToOss(paths, fileDir, new UploadElementListener() {
            @Override
            public void success(String path, String localPath) {
                if (uploadElementListener != null) {
                    uploadElementListener.success(path, localPath);
                }
            }

            @Override
            public void failed() {
                if (uploadElementListener != null) {
                    uploadElementListener.failed();
                }
            }
        });
    }

    /**
     * start() runs synchronously on the caller's thread before any network work. success() later
     * delivers json with every local path replaced by its uploaded URL.
     */
    public static void uploadBatchImage(String json, String fileDir, List<String> paths, UploadBatchListener uploadBatchListener) {
        if (uploadBatchListener != null) {
            uploadBatchListener.start();
        }
        if (paths != null && !paths.isEmpty()) {
            uploadElementToOss(paths, fileDir, new UploadElementListener() {
                private int i = 0;
                private boolean isFailed = false;
                private String uploadedJson = json;

                @Override
                public void success(String path, String localPath) {
                    // String.replace swaps every literal occurrence. For example, "/sdcard/a.png"
                    // inside the JSON becomes domain + "business/app/dir/yyyyMMdd/uuid.png"
                    // wherever it appears.
                    if (!TextUtils.isEmpty(uploadedJson)) {
                        uploadedJson = uploadedJson.replace(localPath, path);
                    }
                    // The counter includes failures, so with three paths where the second fails, i
                    // still reaches 3 but isFailed blocks success().
                    i++;
                    // success() fires once, on the last outcome, and only if no item failed before
                    // it.
                    if (i == paths.size() && !isFailed) {
                        //批量上传成功回调
                        if (uploadBatchListener != null) {
                            uploadBatchListener.success(uploadedJson);
                        }
                    }

                }

                @Override
                public void failed() {
                    i++;
                    // Every failing item calls failed(), so a batch with two failures notifies the
                    // listener twice, and success() never follows.
                    isFailed = true;
                    if (uploadBatchListener != null) {
                        uploadBatchListener.failed();
                    }
                }
            });
        } else {
            // A null or empty path list is treated as failure right after start().
            if (uploadBatchListener != null) {
                uploadBatchListener.failed();
            }
        }
    }

    /**
     * The caller gets no callback. Results appear only as the preview URL set on dataRequest, and
     * when the network is down nothing happens beyond a log line.
     */
    public static void uploadFileByPrintType(List<Bitmap> list, String fileDir, PrintDataRequest dataRequest) {
        printDataRequest = dataRequest;
        if (NetworkUtil.isNetworkAvailable(BaseApplication.getInstance())) {
            String oss = CacheUtils.FLAG_OSS.getValue(BaseApplication.getInstance());
            if (TextUtils.isEmpty(oss)) {
                //缓存中无数据 需要获取数据
                requestOss(() -> uploadImageToOss(list, fileDir));
            } else {
                try {
                    OSSBean ossBean = JsonUtil.stringToObject(oss, OSSBean.class);
                    long l = StringToLong(ossBean.getExpiration()) - System.currentTimeMillis();
                    // This path uses a 10-minute margin (600000 ms), shorter than the 15 minutes
                    // used for file uploads.
                    if (l < 10 * 60 * 1000) {
                        //重新请求
                        requestOss(() -> uploadImageToOss(list, fileDir));
                    } else {
                        //直接上传
                        uploadImageToOss(list, fileDir);
                    }
                } catch (Exception e) {
                    // A cached value that cannot be parsed stops the upload with only a stack
                    // trace; the cache is not cleared or refreshed here.
                    e.printStackTrace();
                }

            }
        } else {
            Timber.e("------------>网络未未连接");
        }

    }

    private static void uploadImageToOss(List<Bitmap> list, String fileDir) {
        // The credential is read on the calling thread before the worker starts. After a refresh
        // that is the requestOss thread, which has already stored the new bean.
        OSSBean ossBean = JsonUtil.stringToObject(CacheUtils.FLAG_OSS.getValue(BaseApplication.getInstance()), OSSBean.class);
        new Thread(() -> {
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getSecurityToken());
            OSS oss = new OSSClient(BaseApplication.getInstance(), ossBean.getEndpoint(), credentialProvider);
            for (Bitmap bitmap : list) {
                // Null or recycled bitmaps are skipped without any notice.
                if (bitmap != null && !bitmap.isRecycled()) {
                    //把bitmap转换成本地文件 再上传
                    String path = FileUtils.createTempPath();
                    // Written at quality 100 to a fresh temporary path; if the write fails, this
                    // bitmap is skipped.
                    boolean isOk = FileUtils.writeImage(bitmap, path, 100);
                    if (isOk) {
                        // The put is issued only from the consumer given to compressWithRx, and it
                        // uploads whatever file sits at path when that consumer runs.
                        ImageUtils.compressWithRx(path, new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                //压缩图片完成后 再上传
                                String objectName = createObjectName(path, fileDir);
                                PutObjectRequest put = new PutObjectRequest(ossBean.getBucketName(), objectName, path);
                                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                                    @Override
                                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                        Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                                    }
                                });
                                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                    @Override
                                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                        Log.d("PutObject", "UploadSuccess");
                                        Log.d("ETag", result.getETag());
                                        Log.d("RequestId", result.getRequestId());
                                        String previewUrl = ossBean.getDomainName() + objectName;
                                        // With several bitmaps, each success overwrites the
                                        // preview URL, so the last upload to finish decides the
                                        // final value.
                                        uploadInfo(previewUrl);
                                        // The temporary file is removed after success here and
                                        // after failure below, so written images do not pile up.
                                        File photo = new File(path);
                                        if (photo.exists()) {
                                            //删除图片
                                            photo.delete();
                                        }
                                    }

                                    @Override
                                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                        // 请求异常。
                                        if (clientExcepion != null) {
                                            // 本地异常，如网络异常等。
                                            clientExcepion.printStackTrace();
                                        }
                                        if (serviceException != null) {
                                            // 服务异常。
                                            Log.e("ErrorCode", serviceException.getErrorCode());
                                            Log.e("RequestId", serviceException.getRequestId());
                                            Log.e("HostId", serviceException.getHostId());
                                            Log.e("RawMessage", serviceException.getRawMessage());
                                        }
                                        // Failure leaves printDataRequest untouched; only logs
                                        // record the error.
                                        File photo = new File(path);
                                        if (photo.exists()) {
                                            //删除图片
                                            photo.delete();
                                        }
                                    }
                                });
                            }
                        });
                    }

                }
            }

        }).start();


    }


    /**
     * Writes to the static field, so it needs a prior uploadFileByPrintType call to have set it.
     */
    private static void uploadInfo(String path) {
        printDataRequest.setPreviewUrl(path);
    }

    /**
     * isOk() runs on requestOss's worker thread, after the new credential has been stored.
     */
    interface GetOssListener {
        void isOk();
    }


    private static void requestOss(GetOssListener liseint) {
        new Thread(() -> {
            try {
                retrofit2.Response<JingBaseResponse<OSSBean>> response = HttpRepository.getInstance().requestOss().execute();
                // When the body or its data is null, or an IOException occurs, the listener is
                // never called, so the pending upload silently does not happen.
                if (response.body() != null && response.body().getData() != null) {
                    OSSBean bean = response.body().getData();
                    CacheUtils.FLAG_OSS.putValue(JsonUtil.objectToString(bean), BaseApplication.getInstance());
                    liseint.isOk();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();

    }

    /**
     * Returns epoch milliseconds, or 0 when parsing fails. Callers treat 0 as already expired.
     */
    private static long StringToLong(String time) {
        // DateFormat.parse reads from the start of the string and ignores trailing text, so a
        // value with a trailing zone letter still parses.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(time);
            // The expiration is given in UTC.
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 生成所需的objectName
     */
    private static String createObjectName(String path, String fileDir) {
        // The date uses the device's default time zone, unlike the UTC parsing in StringToLong.
        String mDate = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));
        // The suffix keeps the dot, e.g. ".png" for "/a/b.png". A path with no "." gets no suffix.
        String suffix = path.lastIndexOf(".") < 0 ? "" : path.substring(path.lastIndexOf("."));
        // For example, path "/a/b.png" with fileDir "print" gives "business/app/print/" + the
        // yyyyMMdd date + "/" + a random UUID + ".png". The UUID keeps names unique when two files
        // share a date and suffix.
        return "business/app/" + fileDir + "/" + mDate + "/" + UUID.randomUUID() + suffix;
    }

    private static String getHttpPres() {
        return "https://upload-test.example/";
    }
}
