/*
 * Runs barcode recognition on camera preview frames and delivers the results to a callback on the
 * thread that built the handler. A dedicated decode thread receives one frame at a time through
 * decodeHandle and converts its NV21 bytes to a Bitmap. It then decodes the frame synchronously,
 * by bitmap or by frame analysis, or asynchronously, depending on mode. Each decode outcome calls
 * restart, which hands decodeHandle back to cameraOperation for the next frame, so frames run in a
 * loop rather than a queue. Found codes are posted to this handler, whose handleMessage either
 * finishes the activity or shows the result and pauses until clearAndReStart.
 */
package com.ixvodor.wewinprinterprofessional.activities.hwscan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzer;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.ByteArrayOutputStream;
import java.util.List;

import timber.log.Timber;

/**
 * Uses the no-argument Handler constructor, so it is bound to the Looper of the constructing
 * thread; results sent from the decode thread and from Task listeners are handled there.
 */
public final class ScanResultHandler extends Handler {

    private static final String TAG = "MainHandler";

    /**
     * Zoom passed to restart when no zoom hint applies; the decode loop also compares a result's
     * zoom against it to tell whether a hint was given.
     */
    private static final double DEFAULT_ZOOM = 1.0;

    /**
     * Finished right after the first delivered result when mode is neither 555 nor 444.
     */
    private final Activity activity;

    private final CameraOperation cameraOperation;

    private final HandlerThread decodeThread;

    private final Handler decodeHandle;

    // 当前扫描模式。
    private final int mode;

    // 扫码结果通知回调。
    private final OnScanResultCallback callback;

    /**
     * Set by handleMessage after a result in modes 444 and 555, and cleared by setIsPause or
     * clearAndReStart; while true, both result and clear messages are dropped.
     */
    private boolean isPause = false;

    public ScanResultHandler(Activity activity, CameraOperation cameraOperation,
                             final int mode, OnScanResultCallback callback) {
        this.mode = mode;
        this.callback = callback;
        this.activity = activity;
        this.cameraOperation = cameraOperation;
        // The thread must be started before getLooper is called, because a HandlerThread only has
        // a Looper once it runs.
        decodeThread = new HandlerThread("DecodeThread");
        decodeThread.start();
        decodeHandle = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg == null) {
                    return;
                }
                // 同步码流识别。
                if (mode == 333 || mode == 444) {
                    // arg1 and arg2 carry the frame width and height and obj the raw NV21 bytes;
                    // 8191 is passed as the type argument unchanged.
                    HmsScan[] result = decodeSyn(msg.arg1, msg.arg2,
                            (byte[]) msg.obj, activity, 8191, mode);
                    if (result == null || result.length == 0) {
                        // 识别无结果，继续识别。
                        restart(DEFAULT_ZOOM);
                    } else if (TextUtils.isEmpty(result[0].getOriginalValue()) && result[0].getZoomValue() != DEFAULT_ZOOM) {
                        restart(result[0].getZoomValue());
                    } else if (!TextUtils.isEmpty(result[0].getOriginalValue())) {
                        // 识别到码。
                        Message message = new Message();
                        // handleMessage acts only on what values 0 and 1, so the frame message's
                        // what decides whether this result is shown.
                        message.what = msg.what;
                        message.obj = result;
                        ScanResultHandler.this.sendMessage(message);
                        // 识别成功后继续识别。
                        restart(DEFAULT_ZOOM);
                    } else {
                        // 识别无结果，重置变焦倍数，继续识别。
                        restart(DEFAULT_ZOOM);
                    }
                }

                // 异步码流识别。
                if (mode == 555) {
                    // Mode 555 returns at once; restart is called later from the task's success or
                    // failure listener, so the next frame is requested only after analysis ends.
                    decodeAsync(msg.arg1, msg.arg2, (byte[]) msg.obj, 8191);
                }
            }
        };
        // Starts the preview and requests the first frame at zoom 1.0, which begins the decode
        // loop.
        cameraOperation.startPreview();
        restart(DEFAULT_ZOOM);
    }

    public void setIsPause(boolean status) {
        isPause = status;
    }

    /**
     * 获取码流同步识别结果。
     *
     * @param width       数据帧宽度
     * @param height      数据帧高度
     * @param bytes       数据帧数据
     * @param context     当前{@link android.app.Activity}
     * @param type        {@link com.huawei.hms.ml.scan.HmsScan}中定义的码制式类型
     * @param syncMode    扫描模式
     * @return HmsScan[] 识别到的码结果，如果无结果则返回为空或长度为0
     */
    private HmsScan[] decodeSyn(int width, int height, byte[] bytes, final Activity context,
                                int type, int syncMode) {
        // The Bitmap is built for every syncMode; any mode other than 333 or 444 then returns
        // null.
        Bitmap bitmap = convertToBitmap(width, height, bytes);
        // sync: bitmap mode
        if (syncMode == 333) {
            // Returns whatever array ScanUtil produces, including one whose first entry has an
            // empty value; the caller checks for that.
            return ScanUtil.decodeWithBitmap(context, bitmap, new HmsScanAnalyzerOptions.Creator()
                .setHmsScanTypes(type).setPhotoMode(false).create());
        }
        // sync: frame mode
        if (syncMode == 444) {
            MLFrame mlFrame = MLFrame.fromBitmap(bitmap);
            final HmsScanAnalyzerOptions options =
                new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(type).create();
            SparseArray<com.huawei.hms.ml.scan.HmsScan> result =
                new HmsScanAnalyzer(options).analyseFrame(mlFrame);
            // A result is returned only when the first entry has a non-empty value; the array then
            // holds every entry in SparseArray order, and later entries are copied without checks.
            if (result != null && result.size() > 0 && result.valueAt(0) != null
                && !TextUtils.isEmpty(result.valueAt(0).getOriginalValue())) {
                HmsScan[] hmsScan = new HmsScan[result.size()];
                for (int i = 0; i < result.size(); i++) {
                    hmsScan[i] = result.valueAt(i);
                }
                return hmsScan;
            }
        }
        return null;
    }

    /**
     * 将码流数据转换成Bitmap。
     *
     * @param width  数据帧宽
     * @param height 数据帧高
     * @param data   数据帧数据
     * @return Bitmap
     */
    private Bitmap convertToBitmap(int width, int height, byte[] data) {
        // Round-trips the frame through a JPEG at quality 100 over the whole frame, then decodes
        // that JPEG back into a Bitmap, so each frame costs a full encode and decode.
        YuvImage img = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        img.compressToJpeg(new Rect(0, 0, width, height), 100, baos);
        return BitmapFactory.decodeByteArray(baos.toByteArray(),
            0, baos.toByteArray().length);
    }

    /**
     * 码流异步识别。
     *
     * @param width  数据帧宽度
     * @param height 数据帧高度
     * @param data   数据帧数据
     * @param type   {@link com.huawei.hms.ml.scan.HmsScan}中定义的码制式类型
     */
    private void decodeAsync(int width, int height, byte[] data, int type) {
        Bitmap bitmap = convertToBitmap(width, height, data);
        final MLFrame frame = MLFrame.fromBitmap(bitmap);
        final HmsScanAnalyzerOptions options =
            new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(type).create();
        // The analyzer runs asynchronously, and the scan loop continues only from the listeners
        // below, so each listener path has to call restart.
        Task<List<HmsScan>> task = new HmsScanAnalyzer(options).analyzInAsyn(frame);
        task.addOnSuccessListener(new OnSuccessListener<List<HmsScan>>() {
            @Override
            public void onSuccess(List<HmsScan> hmsScans) {
                // 识别成功。
                if (hmsScans != null && !hmsScans.isEmpty() && hmsScans.get(0) != null
                    && !TextUtils.isEmpty(hmsScans.get(0).getOriginalValue())) {
                    HmsScan[] hmsScanArray = new HmsScan[hmsScans.size()];
                    // what keeps its default of 0, which handleMessage treats as a found-code
                    // message.
                    Message message = new Message();
                    // toArray fills the pre-sized array, so its length equals the list size.
                    message.obj = hmsScans.toArray(hmsScanArray);
                    // 回传识别结果。
                    sendMessage(message);
                    // 继续异步识别。
                    restart(DEFAULT_ZOOM);
                } else {
                    // 识别无结果，重置变焦倍数，继续识别。
                    restart(DEFAULT_ZOOM);
                }
                // 回收用完的Bitmap。
                bitmap.recycle();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // 异步识别失败。
                Timber.tag(TAG).w(e);
                // 重置变焦倍数，继续识别。
                restart(DEFAULT_ZOOM);
                // 回收用完的Bitmap。
                bitmap.recycle();
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        // Drops any pending delayed clear first, so a clear scheduled for an earlier result cannot
        // wipe a newer one.
        removeMessages(1);
        if (msg.what == 0 && !isPause) {
            if (callback != null) {
                callback.clear();
            }
            // Modes other than 555 and 444 end the scan after one delivery.
            if (mode != 555 && mode != 444) {
                // 非多码模式，结束扫码页面。
                if (callback != null) {
                    callback.onResult((HmsScan[]) msg.obj);
                }
                activity.finish();
            } else {
                // 多码任务已识别到码时，回传码信息。
                HmsScan[] result = (HmsScan[]) msg.obj;
                // 回传识别到的码信息。
                if (callback != null) {
                    callback.onResult(result);
                }
                // 1秒后清除回显。
                sendEmptyMessageDelayed(1, 1000);
                // Pausing makes later results and the 1 s clear message ignored until
                // setIsPause(false) or clearAndReStart; the delayed clear therefore acts only if
                // the pause was lifted within that second.
                isPause = true;
            }
        } else if (msg.what == 1 && !isPause) {
            // 清除回显，继续扫码。
            if (callback != null) {
                callback.clear();
            }
        }
    }

    /**
     * 退出Handler
     */
    public void quit() {
        try {
            cameraOperation.stopPreview();
            // Quitting the decode Looper stops frame handling; join waits at most 500 ms for the
            // thread, and an interrupt during the wait is only logged.
            decodeHandle.getLooper().quit();
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Timber.tag(TAG).w(e);
        }
    }

    /**
     * 根据变焦倍数开始解码。
     *
     * @param zoom 相机变焦倍数
     */
    public void restart(double zoom) {
        // Passes decodeHandle and the zoom to cameraOperation; frames for the next decode arrive
        // on decodeHandle.
        cameraOperation.callbackFrame(decodeHandle, zoom);
    }

    /**
     * 清除识别结果并重新开始识别。
     */
    public void clearAndReStart() {
        // Unpausing first lets the next result message through handleMessage.
        setIsPause(false);
        cameraOperation.startPreview();
        restart(DEFAULT_ZOOM);
    }

    /**
     * clear is called before each new result is shown and when the delayed clear runs; onResult
     * receives the whole array of codes.
     */
    public interface OnScanResultCallback {
        /**
         * 回传码识别结果。
         *
         * @param result 码识别结果
         */
        void onResult(HmsScan[] result);

        /**
         * 清除码识别结果。
         */
        void clear();
    }
}
