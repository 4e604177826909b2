/*
 * Wraps the Bluetooth printer manager singleton in an app-wide helper that scans for printers,
 * connects to one, forwards printer status and battery reports to registered listeners, and runs
 * bitmap print jobs with progress and failure callbacks. Each public operation installs a fresh
 * listener on the manager, so only the most recent scan or connect call receives events. State
 * flags set inside those listeners back the getters at the end of the class. Call init before any
 * other method, so the manager is set up before scanning, connecting or printing.
 */
package com.ixvodor.wewinprinterprofessional.utils;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.base.model.binding.dialog.PopupDialog;
import com.jx.sdk.java.NewConverter;
import com.milavel.BTPrinterManager;
import com.milavel.bean.PrintDataBean;
import com.milavel.config.PrintConfig;
import com.milavel.enumdata.BTConnectionEnum;
import com.milavel.enumdata.PageModeEnum;
import com.milavel.enumdata.PageSizeEnum;
import com.milavel.enumdata.PrintingStateEnum;
import com.milavel.listener.BTDeviceDiscoveryListener;
import com.milavel.listener.BluetoothConnectionListener;
import com.milavel.pos.Pos;
import com.milavel.utils.PrinterPowerUtil;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateObject;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.fragments.struct.DeviceParams;

import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class BTPrinterHelper {
    /**
     * Set only by the connection listener installed in connectDevice; both stay false until the
     * first state event arrives.
     */
    private boolean isConnecting;
    private boolean isConnected;
    private boolean isScanning;
    private static volatile BTPrinterHelper instance;
    /**
     * Last battery percentage from the power callback; stays 0 until setPrintStatueCallback has
     * been called and a power report has arrived.
     */
    private int devicePower = 0;
    /**
     * True while a scan started by addSearchDeviceList is active. doStopSearch clears it, which is
     * what stops onDiscoverStop from calling the scan callback's onStop.
     */
    private boolean isWork = false;
    /**
     * Copy-on-write, so a listener may be added or removed while dispatchPrintStatus iterates it.
     * As a Set it ignores a second registration of the same listener.
     */
    private final Set<ixvodorPrinterOperateAPI.IPrinterAutoCheckStatusInterface> printStatusCallbacks = new CopyOnWriteArraySet<>();
    /**
     * Guards the one-time registration of the state and power callbacks on the manager.
     */
    private boolean hasSetPrintStatusCallback;
    /**
     * While true, onProgress reports nothing. Failure states set it; normal states and completion
     * clear it.
     */
    private boolean isErrorState = false;
    /**
     * One-based count of finished progress cycles reported to the print listener. It is not reset
     * by doOperatePrinter, so it keeps counting across jobs until resetTotalProgress is called.
     */
    private int totalProgress = 1;
    private boolean hasTotal = false;

    private BTPrinterHelper() {
    }

    /**
     * Double-checked locking; the volatile instance field keeps another thread from seeing a
     * partly built object.
     */
    public static BTPrinterHelper get() {
        if (instance == null) {
            synchronized (BTPrinterHelper.class) {
                if (instance == null) {
                    instance = new BTPrinterHelper();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        BTPrinterManager.getInstance().init(context);
        BTPrinterManager.getInstance().setEffectOnReceive(true);
    }

    /**
     * Each call replaces the manager's discovery listener, so a scan started earlier stops
     * reporting to its own callback.
     */
    public void addSearchDeviceList(Activity context, OnScanCallback callback) {
        isWork = true;
        BTPrinterManager.getInstance().addBtToAvailableList("DL800RT12P", 300, 3);
        BTPrinterManager.getInstance().setBTDeviceDiscoveryListener(new BTDeviceDiscoveryListener() {
            // Released when the scan stops or cannot start, so the manager does not keep the
            // Activity alive.
            private volatile Activity activity = context;
            private volatile OnScanCallback scanCallback = callback;

            @Override
            public void onDiscoveryDevice(BluetoothDevice bluetoothDevice, int i) {
                // Fields are read into locals first because onDiscoverStop may clear them on
                // another thread before the UI-thread task runs.
                Activity currentActivity = activity;
                OnScanCallback currentCallback = scanCallback;
                if (currentActivity == null) {
                    return;
                }
                currentActivity.runOnUiThread(() -> {
                    String deviceName = bluetoothDevice.getName();
                    String deviceAddress = bluetoothDevice.getAddress();
                    // Devices with no name or a blank name are dropped and never reach onScan.
                    if (deviceName == null || deviceName.trim().isEmpty()) {
                        return;
                    }
                    DeviceParams params=new DeviceParams();
                    params.deviceName=deviceName;
                    params.deviceAddress=deviceAddress;
                    params.deviceType=DeviceParams.DeviceType.BLUETOOTH;
                    if(currentCallback!=null){
                        currentCallback.onScan(params);
                    }
                });
            }

            @Override
            public void onDiscoverStart() {
                // A start event that arrives after doStopSearch is ignored, so isScanning is not
                // set again.
                if (!isWork) {
                    return;
                }
                isScanning = true;
            }

            @Override
            public void onDiscoverStop() {
                // References are cleared before the isWork check so the Activity is released even
                // when the stop came from doStopSearch and onStop is not called.
                isScanning = false;
                OnScanCallback currentCallback = scanCallback;
                activity = null;
                scanCallback = null;
                if (!isWork) {
                    return;
                }
                isWork = false;
                if(currentCallback!=null){
                    currentCallback.onStop();
                }
            }

            @Override
            public void onEnableBtTip() {
                isScanning = false;
                activity = null;
                scanCallback = null;
                if (!isWork) {
                    return;
                }
                isWork = false;
            }
        });
        BTPrinterManager.getInstance().startDiscover();
    }

    public void connectDevice(BluetoothDevice device, ixvodorPrinterOperateAPI.IPrinterConnectionInterface connectCallback){
        // Any running scan and existing connection are stopped first, so only this device's events
        // reach the new listener.
        doStopSearch();
        doStopConnection();
        BTPrinterManager.getInstance().addBtToAvailableList("DL800RT12P", 300, 3);
        ixvodorPrinterOperateObject object = new ixvodorPrinterOperateObject();
        // Replaces any earlier connection listener; callbacks from an earlier connectDevice call
        // stop receiving events.
        BTPrinterManager.getInstance().setBluetoothConnectionListener(new BluetoothConnectionListener() {
            @Override
            public void onQRCodeInvalidIip() {

            }

            @Override
            public void onConnectionState(BTConnectionEnum btConnectionEnum, String deviceName, String deviceAddress) {
                // The same object is refilled on every state event, so each callback sees the
                // latest name and address from the manager.
                object.deviceAddress = deviceAddress;
                object.bluetoothDevice = device;
                object.deviceName = deviceName;
                object.deviceType = ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.bluetooth;
                switch (btConnectionEnum) {
                    // Connecting, pairing and paired only update the flags; the callback fires
                    // only on connected (true) or on pair failure, disconnect or connect failure
                    // (false).
                    case BT_Connecting:
                        isConnecting = true;
                        isConnected = false;
                        break;
                    case BT_Connected:
                        isConnecting = false;
                        isConnected = true;
                        if (connectCallback != null) {
                            connectCallback.OnPrinterConnectionChangeListener(true, object);
                        }
                        break;
                    case BT_Pairing:
                        isConnecting = true;
                        isConnected = false;
                        break;
                    case BT_Paired:
                        isConnecting = true;
                        isConnected = false;
                        break;
                    case BT_PairFailed:
                        isConnecting = false;
                        isConnected = false;
                        if (connectCallback != null) {
                            connectCallback.OnPrinterConnectionChangeListener(false, object);
                        }
                        break;
                    case BT_Disconnected:
                        isConnecting = false;
                        isConnected = false;
                        if (connectCallback != null) {
                            connectCallback.OnPrinterConnectionChangeListener(false, object);
                        }
                        break;
                    case BT_ConnectFailed:
                        isConnecting = false;
                        isConnected = false;
                        if (connectCallback != null) {
                            connectCallback.OnPrinterConnectionChangeListener(false, object);
                        }
                        break;
                }
            }
        });
        BTPrinterManager.getInstance().connectBluetoothDevice(device);
    }

    /**
     * Each listener is added every time, but the manager callbacks are installed only on the first
     * call, including a call with null. Synchronized so two first calls cannot both install them.
     */
    public synchronized void setPrintStatueCallback(ixvodorPrinterOperateAPI.IPrinterAutoCheckStatusInterface statusCallback) {
        if (statusCallback != null) {
            printStatusCallbacks.add(statusCallback);
        }
        if (hasSetPrintStatusCallback) {
            return;
        }
        hasSetPrintStatusCallback = true;
        BTPrinterManager.getInstance().setPrinterStateCallback(printerStateEnum -> {
            // Only the four states shown are forwarded, each as the string code in its case; any
            // other state sends nothing.
            switch (printerStateEnum) {
                case PrinterNormal: {
                    dispatchPrinterStatus("0");
                }
                break;

                case PrinterWithoutPaper: {
                    dispatchPrinterStatus("3");
                }
                break;

                case PrinterCoverUp: {
                    dispatchPrinterStatus("6");
                }
                break;

                case PrinterOverHot: {
                    dispatchPrinterStatus("8");
                }
                break;
            }
        });
        BTPrinterManager.getInstance().setPrinterPowerCallback((i, b) -> {
            // The raw power value is converted by the utility, sent to listeners under
            // electricityPercent, then kept for getDevicePower.
            int percentageThree = PrinterPowerUtil.calculatePercentageThree(i);
            HashMap<ixvodorPrinterOperateAPI.OperateCheckStatus, Object> map = new HashMap<>();
            map.put(ixvodorPrinterOperateAPI.OperateCheckStatus.electricityPercent, percentageThree);
            dispatchPrintStatus(map);
            devicePower = percentageThree;
        });
    }

    /**
     * Only removes the listener from the set; the manager callbacks stay installed and keep
     * updating devicePower.
     */
    public void removePrintStatueCallback(ixvodorPrinterOperateAPI.IPrinterAutoCheckStatusInterface statusCallback) {
        if (statusCallback != null) {
            printStatusCallbacks.remove(statusCallback);
        }
    }

    private void dispatchPrinterStatus(String printerStatus) {
        HashMap<ixvodorPrinterOperateAPI.OperateCheckStatus, Object> map = new HashMap<>();
        map.put(ixvodorPrinterOperateAPI.OperateCheckStatus.printerStatus, printerStatus);
        dispatchPrintStatus(map);
    }

    private void dispatchPrintStatus(HashMap<ixvodorPrinterOperateAPI.OperateCheckStatus, Object> hashMap) {
        for (ixvodorPrinterOperateAPI.IPrinterAutoCheckStatusInterface callback : printStatusCallbacks) {
            // Each listener gets its own copy of the map, so one listener changing it cannot
            // affect what the next one sees.
            callback.OnPrinterAutoCheckStatusEvent(new HashMap<>(hashMap));
        }
    }

    public void doStopSearch() {
        isWork = false;
        BTPrinterManager.getInstance().stopDiscovery();
    }

    public void doStopConnection(){
        BTPrinterManager.getInstance().disconnectConnection();
    }

    public void doStopOperatePrinter(){
        BTPrinterManager.getInstance().cancelPrint();
    }

    /**
     * Packs the bitmaps, copy count and density into a PrintDataBean, passes it in a Bundle and
     * starts the job. The window argument is only echoed back in failure events so the caller can
     * tell which job failed.
     */
    public void doOperatePrinter(int window, List<Bitmap> bitmaps, int copies, int densityDegree, ixvodorPrinterOperateAPI.IPrinterOperationInterface operateCallback){
        NewConverter newConverter = new NewConverter();
        PrintDataBean printDataBean = new PrintDataBean();
        printDataBean.setPrintCopies(copies);
        printDataBean.setAlignment(1);
        printDataBean.setColorType(1);
        printDataBean.getBitmapList().addAll(bitmaps);
        printDataBean.setPotency(densityDegree);
        printDataBean.setPageModeEnum(PageModeEnum.Mode_One);
        printDataBean.setPushForPrint(0);
        printDataBean.setPageSizeEnum(PageSizeEnum.A4);
        Bundle bundle = new Bundle();
        bundle.putParcelable("object1",printDataBean);
        // Cleared before starting so an error from the previous job does not hide this job's
        // progress.
        isErrorState = false;
        BTPrinterManager.getInstance()
                .setSuspendOHTWhenPrinting(true)
                .setBitmapAlgorithmConverter(newConverter)
                .setPrinterNormalCheckType(PrintConfig.PrinterNormalCheckType.Check_Repeatedly)
                .setUnNormalResponseOnce(true)
                .setNeedStepAnyValue(true)
                .setStepAnyValue(120)
                .startPrint(100125, bundle, new Pos.IProgressListener() {
                    @Override
                    public void onPrintingState(PrintingStateEnum printingStateEnum) {
                        switch (printingStateEnum){
                            // Either normal mode clears the error flag, so progress reports resume
                            // after a fault is resolved.
                            case State_Thermal_Mode_Normal:
                            case State_Hot_Transfer_Mode_Normal:{
                                isErrorState = false;
                                break;
                            }
                            case State_Head_Over_Hot:{
                                isErrorState = true;
                                if (operateCallback != null) {
                                    operateCallback.OnPrinterOperateFailedEvent(window, -1, "打印机过热");
                                }
                                break;
                            }
                            case State_Cancel_Print:{
                                isErrorState = true;
                                if (operateCallback != null) {
                                    operateCallback.OnPrinterOperateFailedEvent(window, -1, "取消打印");
                                }
                                break;
                            }
                            case State_Canceling_Print:{
                                isErrorState = true;
                                if (operateCallback != null) {
                                    operateCallback.OnPrinterOperateFailedEvent(window, -1, "取消打印中");
                                }
                                break;
                            }
                            case State_Error:{
                                isErrorState = true;
                                if (operateCallback != null) {
                                    operateCallback.OnPrinterOperateFailedEvent(window, -1, "打印机出错");
                                }
                                break;
                            }
                            case State_Cover_Up:{
                                isErrorState = true;
                                if (operateCallback != null) {
                                    operateCallback.OnPrinterOperateFailedEvent(window, -1, "请关闭合盖");
                                }
                                break;
                            }
                            case State_Cover_Up_When_Printing:{
                                isErrorState = true;
                                if (operateCallback != null) {
                                    operateCallback.OnPrinterOperateFailedEvent(window, -1, "翻盖中断打印");
                                }
                                break;
                            }
                            case State_Printing_Process_BT_Disconnected:{
                                isErrorState = true;
                                if (operateCallback != null) {
                                    operateCallback.OnPrinterOperateFailedEvent(window, -1, "打印蓝牙中断");
                                }
                                break;
                            }
                            case State_Without_Page:{
                                isErrorState = true;
                                if (operateCallback != null) {
                                    operateCallback.OnPrinterOperateFailedEvent(window, -1, "请放入打印纸");
                                }
                                break;
                            }
                            case State_Without_Carbon_Frame:{
                                isErrorState = true;
                                if (operateCallback != null) {
                                    operateCallback.OnPrinterOperateFailedEvent(window, -1, "当前热转印模式-请放入碳架");
                                }
                                break;
                            }
                            case State_Thermal_Mode_Mode_Have_Carbon_Frame:{
                                isErrorState = true;
                                if (operateCallback != null) {
                                    operateCallback.OnPrinterOperateFailedEvent(window, -1, "当前热敏模式-请拿掉碳架");
                                }
                                break;
                            }
                            // The paper check is reported through the failure callback with its
                            // message and also suppresses progress until a normal state or
                            // completion.
                            case State_Printer_Pager_Checking:{
                                if (operateCallback != null) {
                                    operateCallback.OnPrinterOperateFailedEvent(window, -1, "正在检测纸张");
                                }
                                isErrorState = true;
                                break;
                            }
                        }
                    }

                    @Override
                    public void onProgress(int maxPage, int currentPage, int progress, int copies, int printerCopies) {
                        if (isErrorState){
                            return;
                        }
                        // A cycle starts when progress reads 0 and ends once it reaches 99 or
                        // more. Example: totalProgress 1, progress 0, 50, 100 reports 1, 1, 2. A
                        // value of 99 or more without a preceding 0 does not increment.
                        if (!hasTotal && progress == 0) {
                            hasTotal = true;
                        }
                        if (progress >= 99 && hasTotal) {
                            totalProgress++;
                            hasTotal = false;
                        }
                        if (operateCallback != null) {
                            operateCallback.OnPrinterOperateSuccessEvent(totalProgress);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (operateCallback != null) {
                            operateCallback.OnPrinterOperateOverEvent();
                        }
                        isErrorState = false;
                    }
                });
    }

    /**
     * Call between jobs so the next job's count starts from 1 again.
     */
    public void resetTotalProgress(){
        totalProgress = 1;
    }

    public boolean isPrinting(){
        return false;
    }

    public boolean isConnecting() {
        return isConnecting;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public boolean isScanning() {
        return isScanning;
    }

    public String getBluetoothName() {
        return BTPrinterManager.getInstance().getConnectedBtName();
    }

    public int getDevicePower() {
        return devicePower;
    }

    /**
     * Modal print-progress popup whose only exit for the user is its cancel button; back presses
     * and outside touches are disabled.
     */
    public static class ProgressDialog {

        private final PopupDialog dialog;
        private final TextView progressTextView;

        public ProgressDialog(Context context, View.OnClickListener cancel) {
            dialog = new PopupDialog(context, R.layout.dialog_other_print_progress, true);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            progressTextView = dialog.findViewById(R.id.printProgress);
            Button cancelButton = dialog.findViewById(R.id.printCancel);
            // The dialog is dismissed before the caller's listener runs, so that listener need not
            // close it.
            cancelButton.setOnClickListener(view -> {
                dialog.dismiss();
                if (cancel != null) {
                    cancel.onClick(view);
                }
            });
        }

        public void show() {
            dialog.show();
        }

        public void dismiss() {
            dialog.dismiss();
        }

        /**
         * Writes the counts as current slash total, for example 2 and 5 show "2/5".
         */
        public void setProgressText(int current, int total) {
            String progressStr = current + "/" + total;
            progressTextView.setText(progressStr);
        }

        /**
         * Uses the same text view as setProgressText, so a reason replaces the progress count
         * until the next update.
         */
        public void setReason(String reason) {
            progressTextView.setText(reason);
        }

        public boolean isShowing() {
            return dialog.isShowing();
        }
    }

    /**
     * Receives one onScan per named device found, on the UI thread, and onStop when a scan ends
     * unless doStopSearch ended it.
     */
    public interface OnScanCallback {
        void onScan(DeviceParams params);
        void onStop();
    }

}
