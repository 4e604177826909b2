/*
 * Wraps the printer SDK's operate API so callers use one object for both the SDK's printers and
 * Bluetooth printers whose name starts with "DL", which are driven through BTPrinterHelper
 * instead. The isBTPrinter flag picks the path, and it is set when doOpenConnection resolves a DL
 * address. While it is true, most methods return early or give back null, false or a fixed value;
 * otherwise they forward to operateApi. A DL print job renders each label through the registered
 * label-parameter callback and takes the first block's bitmap. It sends the bitmaps to the helper
 * in batches of nine on a worker thread, starting each batch from the previous batch's over event.
 * SDK status events are copied and fanned out to a shared listener set, and an abort flag lets a
 * stop request end the batch chain.
 */
package com.ixvodor.wewinprinterprofessional.activities;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixvodor.wewinprinter_api.entry_configure.ixvodorPrinterExpireDateObject;
import com.ixvodor.wewinprinter_api.ixvodorPrinterBlockParamHelper;
import com.ixvodor.wewinprinter_api.ixvodorPrinterLabelParamHelper;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinter_connect.bluetooth.BluetoothBLESearchHelper;
import com.ixvodor.wewinprinter_connect.bluetooth.BluetoothSearchHelper;
import com.ixvodor.wewinprinter_connect.network.NetworkSearchHelper;
import com.ixvodor.wewinprinter_connect.wifi.WifiSearchHelper;
import com.ixvodor.wewinprinterprofessional.utils.BTPrinterHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class PrintCoreApi {

    /**
     * Public, so callers that use it directly skip the DL routing in this class. It also holds the
     * print list count and copy count that the DL print path reads back.
     */
    public ixvodorPrinterOperateAPI operateApi;
    /**
     * Darkness passed to the DL helper with each batch. It is 15 until setDarkness is called,
     * which also forwards the value to the SDK.
     */
    private int btDarkness = 15;
    /**
     * Start index of the next DL batch. It advances by 9 after each batch ends and is reset to 0
     * when a job starts, completes or is aborted.
     */
    private int currentPrintIndex = 0;
    /**
     * Volatile because it is written by doStopOperatePrinter or processNextBatch and read on the
     * print thread and in the helper's callbacks. Once it is true, label rendering stops and the
     * next over event ends the job through finishAbortedBtPrint.
     */
    private volatile boolean abortRemainingPrints = false;
    /**
     * Callback of the running DL job, kept so finishAbortedBtPrint can complete it. It is cleared
     * when the job ends.
     */
    private BTPrintCallback pendingBtPrintCallback;
    /**
     * The same listener that is given to the SDK. The DL path calls it itself to fill one label
     * per index.
     */
    private ixvodorPrinterOperateAPI.IPrinterSetLabelParamInterface labelParamCallback;
    /**
     * Kept for DL connections, which report through BTPrinterHelper rather than the SDK.
     * setIPrinterConnectionInterface must therefore come before doOpenConnection for a DL result
     * to reach a listener.
     */
    private ixvodorPrinterOperateAPI.IPrinterConnectionInterface connectCallback;

    /**
     * Set to true only in checkAndConnectBTPrinter after a DL connection has been started. It is
     * cleared by the disconnect methods and by connecting to any non-DL device.
     */
    private boolean isBTPrinter = false;// 当前的连接标志

    /**
     * 构造Api
     * @param context 当前上下文
     */
    public PrintCoreApi(Context context) {
        operateApi = new ixvodorPrinterOperateAPI(context);
        // The DL SDK needs the context for its Bluetooth scan and pairing broadcasts. Its state and
        // power callbacks go in now, so the power the printer reports on connecting is kept.
        BTPrinterHelper.get().init(context);
        // The helper starts with no status listener; setIPrinterCheckStatusInterface supplies one
        // later.
        BTPrinterHelper.get().setPrintStatueCallback(null);
        // The SDK gets this single listener, and dispatchPrinterStatus fans each event out to
        // every listener in printerStatusCallbacks.
        operateApi.setIPrinterCheckStatusInterface(param -> {
            Object objType = param.get(ixvodorPrinterOperateAPI.OperateCheckStatus.labelTypeNumber);
            if (objType != null) {
                objType.toString();
            }
            dispatchPrinterStatus(param);
        });
    }

    public Object getDeviceObject() {
        return operateApi.deviceObject;
    }

    /**
     * 获取连接类型
     * @return 连接类型
     */
    public ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType getOperatePrinterType() {
        // 若当前连接的是DL打印机，直接返回蓝牙连接
        if (isBTPrinter) {
            return ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.bluetooth;
        }
        return operateApi.getOperatePrinterType();
    }


    /**
     * 连接打印机
     * @param _operatePrinterType 连接类型
     * @param deviceObject 连接设备
     * @param milliseconds 连接超时时间
     */
    public void doOpenConnection(ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType _operatePrinterType, Object deviceObject, int milliseconds) {
        // A DL address is connected through the helper, and the timeout is not used. Any other
        // device falls through to the SDK after an open DL connection has been stopped.
        if (checkAndConnectBTPrinter(deviceObject)) return;
        operateApi.doOpenConnection(_operatePrinterType, deviceObject, milliseconds);
    }

    /**
     * 连接打印机
     * @param operatePrinterType 连接类型
     * @param deviceObject 连接设备
     */
    public void doOpenConnection(ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType operatePrinterType, Object deviceObject) {
        // Same routing as the overload above, without a timeout.
        if (checkAndConnectBTPrinter(deviceObject)) return;
        operateApi.doOpenConnection(operatePrinterType, deviceObject);

    }

    /**
     * 判断是否含有“DL”蓝牙设备打印机
     * @param deviceObject 当前连接设备的地址
     * @return true - 为DL蓝牙打印机且已发起连接 false - 为其他设备(走正常流程)
     */
    private boolean checkAndConnectBTPrinter(Object deviceObject) {
        // A string is also a Wi-Fi printer's SSID: only a Bluetooth address is looked up.
        if (deviceObject instanceof String && BluetoothAdapter.checkBluetoothAddress((String) deviceObject)) {
            // checkBluetoothAddress accepted the string, so getRemoteDevice below will not reject
            // it. That check requires upper-case hex, so an address in lower case takes the SDK
            // path.
            String address = (String) deviceObject;
            // Gives "" rather than null when the name is unknown, so startsWith cannot throw; an
            // unnamed device takes the SDK path.
            String deviceName = getDeviceNameByAddress(address);
            if (deviceName.startsWith("DL")) {
                BluetoothDevice btDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
                // Connection results go to connectCallback, which is still null if no connection
                // listener has been set yet.
                BTPrinterHelper.get().connectDevice(btDevice, connectCallback);
                isBTPrinter = true;
                // 若当前连接的是DL设备，直接跳出连接方法
                return true;
            }
        }
        // 为其他设备将蓝牙连接标志位置为false
        if (isBTPrinter) {
            // Switching from a DL printer to another device first drops the DL link, before the
            // SDK is asked to connect.
            BTPrinterHelper.get().doStopConnection();
        }
        isBTPrinter = false;
        return false;
    }

    /**
     * 断开连接-退出界面
     */
    public void doCloseConnection() {
        // DL path: only the helper's link is closed, and operateApi is not told.
        if (isBTPrinter) {
            // 若当前连接的是DL蓝牙打印机，则断开蓝牙连接，并改变标志位
            BTPrinterHelper.get().doStopConnection();
            isBTPrinter = false;
            return;
        }
        operateApi.doCloseConnection();
    }

    /**
     * 断开连接—同步接口
     */
    public void doStopConnection() {
        // Same as doCloseConnection on the DL path; only the non-DL case uses the SDK's
        // synchronous stop.
        if (isBTPrinter) {
            BTPrinterHelper.get().doStopConnection();
            isBTPrinter =false;
            return;
        }
        operateApi.doStopConnection();
    }

    /**
     * 打开蓝牙
     */
    public void doOpenBluetooth() {
        // Like many methods below, this SDK-only call is ignored while a DL printer is connected.
        if (isBTPrinter) {
            return;
        }
        operateApi.doOpenBluetooth();
    }

    /**
     * 关闭蓝牙
     */
    public void doCloseBluetooth() {
        if (isBTPrinter) {
            // With a DL printer this drops the DL link and clears the flag instead of asking the
            // SDK to turn Bluetooth off.
            BTPrinterHelper.get().doStopConnection();
            isBTPrinter =false;
            return;
        }
        operateApi.doCloseBluetooth();
    }

    /**
     * 打开Wifi
     */
    public void doOpenWifi() {
        if (isBTPrinter) {
            return;
        }
        operateApi.doOpenWifi();
    }

    /**
     * 关闭WIFI
     */
    public void doCloseWifi() {
        if (isBTPrinter) {
            return;
        }
        operateApi.doCloseWifi();
    }

    /**
     * 设置蓝牙MTU
     * @param bleMTU 蓝牙MTU
     */
    public void setBluetoothBleMtu(int bleMTU) {
        // MTU settings apply only to the SDK's own BLE link, so they are dropped on the DL path.
        if (isBTPrinter) {
            return;
        }
        operateApi.setBluetoothBleMtu(bleMTU);
    }

    /**
     * 设置内部蓝牙连接MTU大小，在连接蓝牙之前进行设置
     * @param bleMTU 蓝牙MTU
     */
    public void setBleMtuValueBeforeConnect(int bleMTU){
        if (isBTPrinter) {
            return;
        }
        operateApi.setBleMtuValueBeforeConnect(bleMTU);
    }

    /**
     * 停止搜索
     */
    public void doStopSearch() {
        // Not guarded by the flag: the helper's search and the SDK's search are both stopped,
        // whichever path is active.
        BTPrinterHelper.get().doStopSearch();
        operateApi.doStopSearch();
    }

    /**
     * 搜索蓝牙
     * @param searchBluetoothListener 搜索结果
     */
    public void doSearchBluetooth(Context context, BluetoothSearchHelper.SearchBluetoothListener searchBluetoothListener) {
        // Searches are skipped entirely while a DL printer is connected, so the listener gets no
        // events in that state.
        if (isBTPrinter) {
            return;
        }
        operateApi.doSearchBluetooth(context, searchBluetoothListener);
    }

    /**
     * 搜索蓝牙BLE
     * @param searchBluetoothBLEListener 搜索结果
     */
    public void doSearchBluetoothBLE(Context context, BluetoothBLESearchHelper.SearchBluetoothBLEListener searchBluetoothBLEListener) {
        if (isBTPrinter) {
            return;
        }
        operateApi.doSearchBluetoothBLE(context, searchBluetoothBLEListener);
    }

    /**
     * 搜索WIFI
     * @param searchWifiListener 搜索结果
     */
    public void doSearchWifi(Context context, WifiSearchHelper.SearchWifiListener searchWifiListener) {
        if (isBTPrinter) {
            return;
        }
        operateApi.doSearchWifi(context, searchWifiListener);
    }

    /**
     * 搜索网络
     * @param searchNetworkListener 搜索结果
     */
    public void doSearchNetwork(Context context, NetworkSearchHelper.SearchNetworkListener searchNetworkListener) {
        if (isBTPrinter) {
            return;
        }
        operateApi.doSearchNetwork(context, searchNetworkListener);
    }

    /**
     * 开始进行打印的调整
     *
     */
    public void doOperatePrinter(Context context, BTPrintCallback callback, Runnable complete) {
        // complete runs on the caller's thread before anything is printed, on either path, not
        // when printing ends.
        if (complete != null) {
            complete.run();
        }
        if (isBTPrinter) {
            // getDevicePower reports the helper's value here. Below 20 a short toast is shown, but
            // printing still goes ahead.
            if (getDevicePower() < 20) {
                Toast.makeText(context,"电量低", Toast.LENGTH_SHORT).show();
            }
            // The batch state is reset before the new thread starts, so a stop requested right
            // after this call still applies. setPrintListCount and setPrintCounts must already be
            // set, because both are read once here for the whole job.
            currentPrintIndex = 0;
            abortRemainingPrints = false;
            pendingBtPrintCallback = callback;
            // Labels are rendered and batches are started on this worker thread, off the caller's
            // thread.
            new Thread(() -> {
                BTPrinterHelper.get().resetTotalProgress();
                int totalCount = operateApi.getPrintListCount();
                int totalCopies = operateApi.getPrintCounts();
                // Prints across all copies, used as the progress total; for example, 20 labels × 2
                // copies = 40.
                int totalPrints = totalCount * totalCopies;
                ixvodorPrinterOperateAPI.IPrinterOperationInterface batchListener = new ixvodorPrinterOperateAPI.IPrinterOperationInterface() {
                    @Override
                    public void OnPrinterOperateOverEvent() {
                        // A stop request during a batch ends the job here, once the helper reports
                        // the batch over. The callback then gets onComplete, not onError.
                        if (abortRemainingPrints) {
                            finishAbortedBtPrint();
                            return;
                        }
                        // Advances by the batch size used in processNextBatch. With 20 labels,
                        // batches start at 0, 9 and 18; after the third the index is 27, which is
                        // at least 20, so the job completes.
                        currentPrintIndex += 9;
                        if (currentPrintIndex >= totalCount) {
                            // Cleared before onComplete, so a later stop does not complete this
                            // job again through finishAbortedBtPrint.
                            pendingBtPrintCallback = null;
                            if (callback !=null) {
                                callback.onComplete();
                                currentPrintIndex = 0;
                            }
                        }else {
                            // Passing this listener again starts the next batch from the previous
                            // batch's over event, so each batch begins only after the one before
                            // it ends.
                            processNextBatch(currentPrintIndex, totalCount,totalCopies,this);
                        }
                    }
                    @Override
                    public void OnPrinterOperateSuccessEvent(int i) {
                        if (callback !=null) {
                            // The helper's count is clamped, so the reported progress never
                            // exceeds totalPrints.
                            callback.onProgress(Math.min(i, totalPrints), totalPrints);                    }
                    }

                    @Override
                    public void OnPrinterOperateFailedEvent(int i, int i1, String s) {
                        if (callback !=null) {
                            // Only the message is forwarded, and the two int arguments are
                            // dropped. This event does not advance the batch chain.
                            callback.onError(s);
                        }
                    }
                };
                // The first batch starts at the index that was reset to 0 before this thread
                // began.
                processNextBatch(currentPrintIndex, totalCount, totalCopies, batchListener);
            }).start();
            return;
        }
        // Non-DL printers use the SDK's own print flow and never call BTPrintCallback.
        operateApi.doOperatePrinter(context);
    }

    /**
     * 开始打印（旧编辑器调用），不需要DL打印进度回调
     */
    public void doOperatePrinter(Context context) {
        // No callback is passed, so a DL job started here runs without progress or completion
        // reports.
        doOperatePrinter(context, null, null);
    }

    /**
     * Renders up to nine labels starting at startIndex and hands their bitmaps to the helper with
     * the copy count and darkness. For each index, the label-parameter callback fills a fresh
     * helper object with a one-based number, so startIndex 9 asks for labels 10 to 18. Rendering
     * stops early on an abort request or when a label has no bitmap, and a missing bitmap sets the
     * abort flag itself. Labels already rendered are still sent, and the abort is finished in the
     * next over event. If nothing was rendered, the job ends at once.
     */
    private void processNextBatch(int startIndex, int totalCount, int totalCopies, ixvodorPrinterOperateAPI.IPrinterOperationInterface callback) {
        // 计算本批次的起始和结束索引
        int batchSize = Math.min(9, totalCount - startIndex);
        List<Bitmap> bitmaps = new ArrayList<>();
        for (int i = 0; i < batchSize && !abortRemainingPrints; i++) {
            int index = startIndex + i;
            ixvodorPrinterLabelParamHelper labelParamHelper = new ixvodorPrinterLabelParamHelper();
            if (labelParamCallback != null) {
                labelParamCallback.SetLabelParamThread(labelParamHelper, index + 1);
            }
            // Without a label-parameter callback the helper object has no blocks, so this gives
            // null and the job aborts at its first label.
            Bitmap bitmap = takePrintedBitmap(labelParamHelper);
            if (bitmap == null) {
                abortRemainingPrints = true;
                break;
            }
            bitmaps.add(bitmap);
        }
        if (bitmaps.isEmpty()) {
            finishAbortedBtPrint();
            return;
        }
        // btDarkness is read for each batch, so a setDarkness call during a job takes effect from
        // the next batch.
        BTPrinterHelper.get().doOperatePrinter(startIndex, bitmaps, totalCopies, btDarkness, callback);
    }

    /**
     * 设置关闭监听
     */
    public void setDismissRunnable(Runnable dismissRunnable) {
        if (isBTPrinter) {
            return;
        }
        operateApi.setDismissRunnable(dismissRunnable);
    }

    /**
     * 设置取消监听
     */
    public void setCancelRunnable(Runnable cancelRunnable) {
        if (isBTPrinter) {
            return;
        }
        operateApi.setCancelRunnable(cancelRunnable);
    }

    /**
     * 取消进行打印的调整
     */
    public void doStopOperatePrinter() {
        // Set on both paths. On the DL path it ends the batch chain; it stays set until a DL job
        // starts or finishAbortedBtPrint clears it.
        abortRemainingPrints = true;
        if (isBTPrinter) {
            // Stops the current batch in the helper; the flag set above cuts off any remaining
            // batches.
            BTPrinterHelper.get().doStopOperatePrinter();
            return;
        }
        operateApi.doStopOperatePrinter();
    }

    /**
     * 将传递进来的LabelParamHelper里面的bitmap取出来（DL定制）
     *
     * @param labelParamHelper 标签参数
     * @return 第一个元素的图像，没有则返回null
     */
    private Bitmap takePrintedBitmap(ixvodorPrinterLabelParamHelper labelParamHelper) {
        // A missing list, an empty list or a null first block gives null, which processNextBatch
        // treats as an abort.
        if (labelParamHelper == null || labelParamHelper.getBlockParamList() == null || labelParamHelper.getBlockParamList().isEmpty())
            return null;
        // Only the first block's bitmap is used; any further blocks in the label are ignored.
        ixvodorPrinterBlockParamHelper blockParamHelper = (ixvodorPrinterBlockParamHelper) labelParamHelper.getBlockParamList().get(0);
        if (blockParamHelper == null) return null;
        return blockParamHelper.getBitmap();
    }

    /**
     * 结束被中止的蓝牙打印，重置状态并回调完成
     */
    private void finishAbortedBtPrint() {
        // State is reset before the callback runs, so a new job can be started from inside
        // onComplete.
        abortRemainingPrints = false;
        currentPrintIndex = 0;
        // Read and cleared before the call, so this path completes each job's callback at most
        // once.
        BTPrintCallback callback = pendingBtPrintCallback;
        pendingBtPrintCallback = null;
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Progress comes from the helper's success events. onComplete also ends an aborted job, and
     * onError carries only the failure message.
     */
    public interface BTPrintCallback {
        void onProgress(int printed, int total);
        void onComplete();
        void onError(String message);
    }

    /**
     * 暂停打印的调整
     */
    public void doPauseOperatePrinter() {
        if (isBTPrinter) {
            return;
        }
        operateApi.doPauseOperatePrinter();
    }

    /**
     * 暂停打印的调整2
     *
     * @param strTitle   标题字符串
     * @param strMessage 提示字符串
     * @param strIntro   说明字符串
     */
    public void doPauseOperatePrinter(String strTitle, String strMessage, String strIntro) {
        if (isBTPrinter) {
            return;
        }
        operateApi.doPauseOperatePrinter(strTitle, strMessage, strIntro);
    }
    /**
     * 判断当前是否为蓝牙打印机
     *
     * @return true为蓝牙打印机。false不是蓝牙打印机;
     */
    public boolean isBTPrinter(){
        return isBTPrinter;
    }

    /**
     * 恢复打印的调整
     */
    public void doRestoreOperatePrinter() {
        // Pause and restore do nothing on the DL path; only doStopOperatePrinter can end a DL job.
        if (isBTPrinter) {
            return;
        }
        operateApi.doRestoreOperatePrinter();
    }

    /**
     * 获得当前打印机横向的最大分辨率
     *
     * @return getPrinterHorizontalDPI 获得当前打印机分辨率
     */
    public ixvodorPrinterOperateAPI.PrinterDPI getPrinterHorizontalDPI() {
        if (isBTPrinter) {
            // A DL printer is reported as 300 DPI in both directions without asking the device.
            return ixvodorPrinterOperateAPI.PrinterDPI.DPI_300;
        }
        return operateApi.getPrinterHorizontalDPI();
    }

    /**
     * 获得当前打印机纵向的最大分辨率
     *
     * @return getPrinterVerticalDPI 获得当前打印机分辨率
     */
    public ixvodorPrinterOperateAPI.PrinterDPI getPrinterVerticalDPI() {
        if (isBTPrinter) {
            return ixvodorPrinterOperateAPI.PrinterDPI.DPI_300;
        }
        return operateApi.getPrinterVerticalDPI();
    }

    /**
     * 升级打印机固件
     *
     * @param updateFileName     发送文件名
     * @param fileByteArray      文件内容
     * @param iFirmwareLength    数据长度
     * @param iUpdateFirmwareListener     UPDATE回调
     */
    public void doUpdatePrinterFirmware(String updateFileName, byte[] fileByteArray, int iFirmwareLength,ixvodorPrinterOperateAPI.IPrinterUpdateFirmwareInterface iUpdateFirmwareListener) {
        // Firmware updates go only through the SDK and are skipped for a DL printer.
        if (isBTPrinter) {
            return;
        }
        // P70S使用单独的升级格式
        boolean isP70S = operateApi.getPrinterName().toUpperCase().startsWith("P70S");
        // The P70S flag computed above selects the update format inside the SDK call.
        operateApi.doUpdatePrinterFirmware(updateFileName,fileByteArray,iFirmwareLength,iUpdateFirmwareListener,isP70S);
    }

    /**
     * 停止升级
     */
    public void doStopUpdatingFirmware() {
        if (isBTPrinter) {
            return;
        }
        operateApi.doStopUpdatingFirmware();
    }

    /**
     * 设置打印机日期和时间是否打印
     *
     * @param date              阳历日期
     * @param dateType          日期类型
     * @param isPrintTime       是否打印时间，0表示关闭，1表示打印
     * @param iSetBasicInInterface  监听器
     */
    public void doOperatePrinterSetBasicInfo(Date date, ixvodorPrinterOperateAPI.DateType dateType, int isPrintTime, ixvodorPrinterOperateAPI.IPrinterSetBasicInfoInterface iSetBasicInInterface) {
        if (isBTPrinter) {
            return;
        }
        operateApi.doOperatePrinterSetBasicInfo(date, dateType, isPrintTime, iSetBasicInInterface);
    }

    /**
     * 对打印机进行设置基本信息操作
     *
     * @param languageMode      语言模式
     * @param dateFormat        日期格式
     * @param isPrintTime       是否打印时间,0表示关闭，1表示打印
     * @param iSetBasicInInterface  监听器
     */
    public void doOperatePrinterSetBasicInfo(Date date, ixvodorPrinterOperateAPI.DateType dateType, ixvodorPrinterOperateAPI.LanguageMode languageMode, int dateFormat, int isPrintTime, ixvodorPrinterOperateAPI.BasicInfoMode basicInfoMode, ixvodorPrinterOperateAPI.IPrinterSetBasicInfoInterface iSetBasicInInterface) {
        if (isBTPrinter) {
            return;
        }
        operateApi.doOperatePrinterSetBasicInfo(date, dateType, languageMode, dateFormat, isPrintTime, basicInfoMode, iSetBasicInInterface);
    }

    /**
     * 条目数据更新
     *
     * @param iPackagePageStartIndex  开始包页码
     * @param iEntryParamListener     条目回调监听器
     */
    public void doUpdatePrinterEntry(int iPackagePageStartIndex, ixvodorPrinterOperateAPI.IPrinterEntryParamInterface iEntryParamListener) {
        if (isBTPrinter) {
            return;
        }
        operateApi.doUpdatePrinterEntry(iPackagePageStartIndex, iEntryParamListener);
    }

    /**
     * 设置打印机过期时间
     *
     * @param arrExpirationDays     过期时间数组
     * @param iSetExpirationDaysInterface  监听器
     */
    public void doOperatePrinterSetExpirationDays(ArrayList<ixvodorPrinterExpireDateObject> arrExpirationDays, ixvodorPrinterOperateAPI.IPrinterSetExpirationDaysInterface iSetExpirationDaysInterface) {
        if (isBTPrinter) {
            return;
        }
        operateApi.doOperatePrinterSetExpirationDays(arrExpirationDays, iSetExpirationDaysInterface);
    }

    /**
     * configure S2C pipe length by type.
     *
     * @param pipeType             管道类型
     * @param pipeLengthList       长度数组
     * @param iS2CSetPipeInterface 监听器
     */
    public void configureS2CPipeLengthWithType(ixvodorPrinterOperateAPI.JJPipeType pipeType, List<Integer> pipeLengthList, ixvodorPrinterOperateAPI.IPrinterS2CSetPipeInterface iS2CSetPipeInterface) {
        if (isBTPrinter) {
            return;
        }
        operateApi.configureS2CPipeLengthWithType(pipeType, pipeLengthList,iS2CSetPipeInterface);
    }

    /**
     * 获取打印机UID
     *
     * @param iGetUIDInterface 监听器
     */
    public void doOperatePrinterGetPrinterUID(ixvodorPrinterOperateAPI.IPrinterGetUIDInterface iGetUIDInterface) {
        if (isBTPrinter) {
            return;
        }
        operateApi.doOperatePrinterGetPrinterUID(iGetUIDInterface);
    }
    /*********************************外部参数设置******************************/
    /**
     * 设置保存调试图像路径
     *
     * @param _saveDebugImagePath 保存路径
     */
    public void setSaveDebugImagePath(String _saveDebugImagePath) {
        // Debug settings go to the SDK even while a DL printer is connected.
        operateApi.setSaveDebugImagePath(_saveDebugImagePath);
    }
    /**
     * 激活调试信息输出
     *
     * @param _isOutputDebugMessage 是否激活
     */
    public void setOutputDebugMessage(boolean _isOutputDebugMessage) {
        operateApi.setOutputDebugMessage(_isOutputDebugMessage);
    }

    /**
     * 设置需要打印的标签名称
     *
     * @param strLabelName 进行设置的标签名字
     */
    public void setLabelName(String strLabelName) {
        // Not guarded, so the label name is stored in the SDK on either path.
        operateApi.setLabelName(strLabelName);
    }

    /**
     * 设置Case打印张数
     *
     * @param intPrintCount 打印张数
     */
    public void setPrintCounts(int intPrintCount) {
        // Not guarded, because the DL print path reads the copy count back through getPrintCounts
        // when a job starts.
        operateApi.setPrintCounts(intPrintCount);
    }

    /**
     * 设置打印机旋转角度
     *
     * @param intPrintDirect 打印机旋转角度
     */
    public void setPrintDirect(int intPrintDirect) {
        if (isBTPrinter) {
            return;
        }
        operateApi.setPrintDirect(intPrintDirect);
    }

    /**
     * 设置打印机标签间隙
     *
     * @param intDDFGap 标签间隙
     */
    public void setDdfGap(int intDDFGap) {
        if (isBTPrinter) {
            return;
        }
        operateApi.setDdfGap(intDDFGap);
    }

    /**
     * 设置打印机浓度
     *
     * @param intDarkness 打印机浓度
     */
    public void setDarkness(int intDarkness) {
        // Kept locally for DL batches and also forwarded, so both paths share the same darkness
        // value.
        btDarkness = intDarkness;
        operateApi.setDarkness(intDarkness);
    }

    /**
     * 设置打印机切刀类型
     *
     * @param intLabelCutType 切刀类型
     */
    public void setLabelCutType(int intLabelCutType) {
        if (isBTPrinter) {
            return;
        }
        operateApi.setLabelCutType(intLabelCutType);
    }

    /**
     * 设置打印机存储类型
     *
     * @param _saveLabelType 打印机存储类型
     */
    public void setLabelSaveType(ixvodorPrinterOperateAPI.SaveLabelType _saveLabelType) {
        if (isBTPrinter) {
            return;
        }
        operateApi.setLabelSaveType(_saveLabelType);
    }

    /**
     * 设置同时打印的标签数
     *
     * @param intPrintListCount 同时打印的标签数
     */
    public void setPrintListCount(int intPrintListCount) {
        // Read back through getPrintListCount when a DL job starts, so it sets how many labels
        // that job renders.
        operateApi.setPrintListCount(intPrintListCount);
    }

    /**
     * 设置卡纸类型
     *
     * @param intCardThickMode 卡纸类型
     */
    public void setCardThickMode(int intCardThickMode) {
        if (isBTPrinter) {
            return;
        }
        operateApi.setCardThickMode(intCardThickMode);
    }

    /**
     * 设置点阵转换参数
     *
     * @param intConvertValue 转换值
     */
    public void setDotConvertValue(int intConvertValue) {
        if (isBTPrinter) {
            return;
        }
        operateApi.setDotConvertValue(intConvertValue);
    }

    /**
     * 设置打印机隐藏操作按钮
     *
     * @param _isHiddenPauseButton 隐藏操作按钮
     */
    public void setHiddenPrintButton(boolean _isHiddenPauseButton) {
        if (isBTPrinter) {
            return;
        }
        operateApi.setHiddenPrintButton(_isHiddenPauseButton);
    }

    /**
     * 设置打印机弹出提示信息
     *
     * @param _isPopupToastMessage 弹出提示信息
     */
    public void setPopupToastMessage(boolean _isPopupToastMessage) {
        operateApi.setPopupToastMessage(_isPopupToastMessage);
    }

    /**
     * 设置标签清除类型
     *
     * @param _labelClearanceType 标签清除类型
     */
    public void setLabelClearanceType(ixvodorPrinterOperateAPI.LabelClearanceType _labelClearanceType) {
        if (isBTPrinter) {
            return;
        }
        operateApi.setLabelClearanceType(_labelClearanceType);
    }

    /**
     * 设置打印机型号的id
     *
     * @param modelId 需要设置的打印机型号的id
     */
    public void setModelId(int modelId) {
        // Forwarded on either path, without checking the flag.
        operateApi.setModelId(modelId);
    }

    /**
     * Fallback for getPrinterName when the SDK reports no name; empty until setCachePrinterName is
     * called.
     */
    private String cachePrinterName = "";
    public void setCachePrinterName(String _printerName) {
        cachePrinterName = _printerName;
    }

    /**
     * 获得当前打印机名称
     *
     * @return getPrinterName 返回当前打印机名称
     */
    public String getPrinterName() {
        if (isBTPrinter) {
            // A DL printer is named by the helper's Bluetooth name, and the cached name is not
            // used on this path.
            return BTPrinterHelper.get().getBluetoothName();
        }
        String printerName = operateApi.getPrinterName();
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the cached name.
        if (TextUtils.isEmpty(printerName)) {
            return cachePrinterName;
        }
        return printerName;
    }

    /**
     * 判断当前打印机是否是P32
     *
     * @return 是否是P32，是则返回true
     *
     */
    public boolean hasP32Printer(){
        // Locale.US keeps the upper-casing independent of the device language; a null or empty
        // name gives false.
        return !TextUtils.isEmpty(getPrinterName()) && getPrinterName().toUpperCase(Locale.US).startsWith("P32");
    }

    /**
     * 获取当前的扫描状态
     *
     * @return true - 扫描中
     *
     */
    public boolean isScanning() {
        if (isBTPrinter) {
            // Status queries ask the helper while a DL printer is connected, and the SDK
            // otherwise.
            return BTPrinterHelper.get().isScanning();
        }
        return operateApi.isScanning();
    }

    /**
     * 获取当前的连接状态
     *
     * @return true - 已连接
     *
     */
    public boolean isConnected() {
        if (isBTPrinter) {
            return BTPrinterHelper.get().isConnected();
        }
        return operateApi.isConnected();
    }

    /**
     * 获取当前是否正在连接
     *
     * @return true - 正在连接
     *
     */
    public boolean isConnecting() {
        if (isBTPrinter) {
            return BTPrinterHelper.get().isConnecting();
        }
        return operateApi.isConnecting();
    }

    /**
     * 返回当前串口打印机是否处于工作当中
     *
     * @return true 正在工作
     *
     */
    public boolean isSerialWorking() {
        if (isBTPrinter) {
            // Serial, RFID and firmware-update states are reported as false for a DL printer.
            return false;
        }
        return operateApi.isSerialWorking();
    }

    /**
     * 获得当前打印状态
     *
     * @return true - 正在打印
     */
    public boolean isPrinting() {
        if (isBTPrinter) {
            return BTPrinterHelper.get().isPrinting();
        }
        return operateApi.isPrinting();
    }
    /**
     * 获得当前打印序号
     *
     * @return 当前打印序号，蓝牙打印机返回-1
     */
    public int getCurrPrintNum() {
        if (isBTPrinter) {
            // -1 means no print number is available on the DL path.
            return -1;
        }
        return operateApi.getCurrPrintNum();
    }

    /**
     * 返回当前打印机是否是RFID打印
     *
     * @return true 是RFID打印
     *
     */
    public boolean isRFIDPrinter() {
        if (isBTPrinter) {
            return false;
        }
        return operateApi.isRFIDPrinter();
    }

    /**
     * 连接后返回当前设备电量
     */
    public int getDevicePower() {
        if (isBTPrinter) {
            return BTPrinterHelper.get().getDevicePower();
        }
        // Only the DL helper reports power; the SDK path always gives 0, so the low-power toast
        // appears only for DL.
        return 0;
    }

    /**
     * 返回当前打印机是否是升级当中
     *
     * @return  true 升级中
     *
     */
    public boolean isUpdatingFirmware() {
        if (isBTPrinter) {
            return false;
        }
        return operateApi.isUpdatingFirmware();
    }

    /**
     * 判断是否是支持的打印机
     *
     * @param printerName 判断是否包含这个打印机名字
     * @return 是否包含这个打印机名字
     */
    @Deprecated
    public boolean isIxvodorPrinter(String printerName) {
        if (isBTPrinter) {
            return false;
        }
        return operateApi.isIxvodorPrinter(printerName);
    }

    /**
     * 判断当前环境是否是需要串口打印机的产品
     *
     * @param strPrinterName 輸入串口打印机串號
     *
     * @return true 能使用串口打印机的产品
     */
    public boolean isP30SerialPrinter(String strPrinterName) {
        if (isBTPrinter) {
            return false;
        }
        return operateApi.isP30SerialPrinter(strPrinterName);
    }

    /**
     * 根据输入的型号名称，返回当前机器的裁切位置
     *
     * @param printerName 输入的型号名称
     * @return 裁切位置，蓝牙打印机返回null
     */
    public ixvodorPrinterOperateAPI.PrinterCutterType[] getPrinterCutterType(String printerName) {
        if (isBTPrinter) {
            // Null rather than an empty array, so callers must check the result.
            return null;
        }
        return operateApi.getPrinterCutterType(printerName);
    }

    /**
     * 根据输入的型号名称，返回当前机器的裁切方式
     *
     * @param printerName 输入的型号名称
     * @return 裁切方式，蓝牙打印机返回null
     */
    public ixvodorPrinterOperateAPI.PrinterCutterMethod getPrinterCutterMethod(String printerName) {
        if (isBTPrinter) {
            return null;
        }
        return operateApi.getPrinterCutterMethod(printerName);
    }

    /**
     * 检测打印机基本信息-同步接口
     *
     * @param operateCheckStatusList     参数列表
     * @param millionSeconds             超时毫秒
     *
     * @return StatusHashMap 返回状态信息，如果异常则返回null
     */
    public HashMap<ixvodorPrinterOperateAPI.OperateCheckStatus, Object> doOperateCheckPrinter(List<ixvodorPrinterOperateAPI.OperateCheckStatus> operateCheckStatusList, int millionSeconds) {
        if (isBTPrinter) {
            // The synchronous checks return null for DL, the same value the SDK path uses on an
            // error.
            return null;
        }
        return operateApi.doOperateCheckPrinter(operateCheckStatusList, millionSeconds);
    }

    /**
     * 检测打印机基本信息-同步接口
     *
     * @param operateCheckStatusList 检测列表
     *
     * @return StatusHashMap 返回CheckStatus
     */
    public HashMap<ixvodorPrinterOperateAPI.OperateCheckStatus, Object> doOperateCheckPrinter(List<ixvodorPrinterOperateAPI.OperateCheckStatus> operateCheckStatusList) {
        if (isBTPrinter) {
            return null;
        }
        return operateApi.doOperateCheckPrinter(operateCheckStatusList);
    }

    /**
     * 检测打印机基本信息-异步方法
     *
     * @param operateCheckStatusList 检测列表
     * @param iPrinterCheckStatusListener               回调监听器
     */
    public void doOperateCheckPrinter(List<ixvodorPrinterOperateAPI.OperateCheckStatus> operateCheckStatusList, ixvodorPrinterOperateAPI.IPrinterCheckStatusInterface iPrinterCheckStatusListener) {
        if (isBTPrinter) {
            return;
        }
        // The asynchronous check never invokes its listener on the DL path.
        operateApi.doOperateCheckPrinter(operateCheckStatusList, iPrinterCheckStatusListener);
    }

    /**
     * 对打印机操作
     *
     * @param operateType 操作列表
     */
    public byte[] doOperatePrinterCommand(ixvodorPrinterOperateAPI.OperatePrinterType operateType) {
        if (isBTPrinter) {
            return null;
        }
        // Delegates with an operateInt of 0.
        return operateApi.doOperatePrinterCommand(operateType,0);
    }

    /**
     * 对打印机操作
     *
     * @param operateType 操作列表
     * @param operateInt 操作列表2
     * @return 返回数据，蓝牙打印机返回null
     */
    public byte[] doOperatePrinterCommand(ixvodorPrinterOperateAPI.OperatePrinterType operateType,int operateInt) {
        if (isBTPrinter) {
            return null;
        }
        return operateApi.doOperatePrinterCommand(operateType,operateInt);
    }

    /**
     * 对打印机操作
     *
     * @param operateType 操作列表 1
     * @param operateInt 操作列表2
     * @param millionSeconds 超时设置
     * @return 返回数据，蓝牙打印机返回null
     */
    public byte[] doOperatePrinterCommand(ixvodorPrinterOperateAPI.OperatePrinterType operateType,int operateInt,int millionSeconds){
        if (isBTPrinter) {
            return null;
        }
        return operateApi.doOperatePrinterCommand(operateType,operateInt,millionSeconds);
    }

    /**
     * 检查打印机固件是否升级
     *
     * @return 固件版本信息列表，蓝牙打印机返回null
     */
    public List<String> doOperateCheckPrinterFirmware(){
        if (isBTPrinter) {
            return null;
        }
        return operateApi.doOperateCheckPrinterFirmware();
    }

    /**
     * 获取设备显示的语言类型
     *
     * @return 语言类型，蓝牙打印机返回null
     */
    public ixvodorPrinterOperateAPI.LanguageType getShowLanguageType() {
        if (isBTPrinter) {
            return null;
        }
        return operateApi.getShowLanguageType();
    }

    /**
     * 设置设备显示的语言类型
     *
     * @param _showLanguage 语言类型
     */
    public void setShowLanguageType(ixvodorPrinterOperateAPI.LanguageType _showLanguage) {
        if (isBTPrinter) {
            return;
        }
        operateApi.setShowLanguageType(_showLanguage);
    }

    /**
     * 设置标签元素的参数
     *
     * @param _iPrinterSetLabelParamInterface null为取消标签内容参数设置
     */
    public void setIPrinterSetLabelParamInterface(ixvodorPrinterOperateAPI.IPrinterSetLabelParamInterface _iPrinterSetLabelParamInterface) {
        // Stored as well as forwarded, because the DL path calls this listener directly in
        // processNextBatch.
        labelParamCallback = _iPrinterSetLabelParamInterface;
        operateApi.setIPrinterSetLabelParamInterface(_iPrinterSetLabelParamInterface);
    }

    /**
     * 设置进行OperateEvent的监听器
     *
     * @param _iPrinterOperationInterface -
     */
    public void setIPrinterOperationInterface(ixvodorPrinterOperateAPI.IPrinterOperationInterface _iPrinterOperationInterface) {
        // Only the SDK gets this listener; DL jobs report through BTPrintCallback instead.
        operateApi.setIPrinterOperationInterface(_iPrinterOperationInterface);
    }

    /**
     * 设置打印列表自动暂停的监听
     *
     * @param _iPrinterAutoPauseInterface autoPause的回调
     */
    public void setIPrinterAutoPauseInterface(ixvodorPrinterOperateAPI.IPrinterAutoPauseInterface _iPrinterAutoPauseInterface) {
        operateApi.setIPrinterAutoPauseInterface(_iPrinterAutoPauseInterface);
    }

    /**
     * 设置连接结果回调
     *
     * @param _iPrinterConnectionInterface 连接结果回调接口
     */
    public void setIPrinterConnectionInterface(ixvodorPrinterOperateAPI.IPrinterConnectionInterface _iPrinterConnectionInterface) {
        // Also stored, so checkAndConnectBTPrinter can hand it to the helper for DL connections.
        connectCallback = _iPrinterConnectionInterface;
        operateApi.setIPrinterConnectionInterface(_iPrinterConnectionInterface);
    }

    /**
     * A copy-on-write set ignores duplicate registrations. Listeners can be added or removed while
     * dispatchPrinterStatus is iterating, because iteration runs over a snapshot.
     */
    private final Set<ixvodorPrinterOperateAPI.IPrinterAutoCheckStatusInterface> printerStatusCallbacks
            = new CopyOnWriteArraySet<>();

    /**
     * 添加打印机运行过程中触发的回调接口
     *
     * @param _iPrinterCheckStatusListener 检测打印机当前参数的回调接口
     */
    public void setIPrinterCheckStatusInterface(ixvodorPrinterOperateAPI.IPrinterAutoCheckStatusInterface _iPrinterCheckStatusListener) {
        if (_iPrinterCheckStatusListener != null) {
            // A null listener is not added to the set, but it is still passed to the helper below,
            // replacing the helper's callback.
            printerStatusCallbacks.add(_iPrinterCheckStatusListener);
        }
        // The helper holds only the latest listener directly; it does not read the set.
        BTPrinterHelper.get().setPrintStatueCallback(_iPrinterCheckStatusListener);
    }

    /**
     * 移除打印机运行过程中触发的回调接口
     *
     * @param _iPrinterCheckStatusListener 检测打印机当前参数的回调接口
     */
    public void removeIPrinterCheckStatusInterface(ixvodorPrinterOperateAPI.IPrinterAutoCheckStatusInterface _iPrinterCheckStatusListener) {
        if (_iPrinterCheckStatusListener != null) {
            // Removal mirrors registration: the set and the helper are both updated.
            printerStatusCallbacks.remove(_iPrinterCheckStatusListener);
        }
        BTPrinterHelper.get().removePrintStatueCallback(_iPrinterCheckStatusListener);
    }

    // 将SDK回调的状态分别复制一份分发给所有监听者
    private void dispatchPrinterStatus(java.util.HashMap<ixvodorPrinterOperateAPI.OperateCheckStatus, Object> param) {
        // A null status map from the SDK is dropped, not dispatched.
        if (param == null) return;
        for (ixvodorPrinterOperateAPI.IPrinterAutoCheckStatusInterface l : printerStatusCallbacks) {
            // Each listener gets its own copy of the map, so changes one listener makes are not
            // seen by the others.
            l.OnPrinterAutoCheckStatusEvent(new java.util.HashMap<>(param));
        }
    }

    /**
     * 设置埋点日志回调
     *
     * @param iMRPClickListener 埋点回调监听
     */
    public void setIPrinterCallbackBuriedPointsInterface(ixvodorPrinterOperateAPI.IPrinterCallbackBuriedPointsInterface iMRPClickListener) {
        if (isBTPrinter) {
            return;
        }
        operateApi.setIPrinterCallbackBuriedPointsInterface(iMRPClickListener);
    }

    /**
     * 打印机M100C设置操作的回调
     *
     * @param iPrinterM100CSetListener 回调监听
     */
    public void setIPrinterM100CSetInterface(ixvodorPrinterOperateAPI.IPrinterM100CSetInterface iPrinterM100CSetListener){
        if (isBTPrinter) {
            return;
        }
        operateApi.setIPrinterM100CSetInterface(iPrinterM100CSetListener);
    }

    /**
     * 设置是否开启蜂鸣器
     *
     * @param isOpen true为开启蜂鸣器
     */
    public void setBuzzerSwitch(boolean isOpen) {
        if (isBTPrinter) {
            return;
        }
        operateApi.setBuzzerSwitch(isOpen);
    }

    /**
     * 送纸
     *
     */
    public void feedPaper() {
        if (isBTPrinter) {
            return;
        }
        // The SDK is always passed 20, and callers cannot choose the amount.
        operateApi.feedPaper(20);
    }

    /**
     * 打印测试页
     *
     */
    public void printSelfTest() {
        if (isBTPrinter) {
            return;
        }
        operateApi.printSelfTest();
    }

    /**
     * 设置关机时间
     *
     * @param time 关机时间
     */
    public void setShutdownTime(int time) {
        if (isBTPrinter) {
            return;
        }
        operateApi.setShutdownTime(time);
    }

    /**
     * 查询特殊参数
     */
    public void querySpaceParam() {
        if (isBTPrinter) {
            return;
        }
        operateApi.querySpecialParam();
    }

    /**
     *
     * @return 是否有DL开头的打印机
     */
    public boolean hasDLPrint(){
        if (isBTPrinter) {
            // True only on the DL path, when the helper's name starts with "DL" after
            // default-locale upper-casing.
            if (TextUtils.isEmpty(getPrinterName()))return false;
            else {
                return getPrinterName().toUpperCase().startsWith("DL");
            }
        }
        return false;
    }
    /**
     * Looks for the address among bonded devices first, then asks the adapter for the remote
     * device's name. It returns "" rather than null when no name is known, so
     * checkAndConnectBTPrinter can call startsWith on the result. Matching uses String.equals, so
     * the address must be written exactly as the adapter reports it.
     */
    public String getDeviceNameByAddress(String targetAddress) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
        for (BluetoothDevice device : pairedDevices) {
            if (device.getAddress().equals(targetAddress)) {
                String pairedName = device.getName();
                return pairedName != null ? pairedName : "";
            }
        }
        // 如果设备未配对，尝试通过地址获取名称
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(targetAddress);
        // getName may return null, so both a null and an empty name give "".
        String name = device.getName();
        return (name != null && !name.isEmpty()) ? name : "";
    }

}
