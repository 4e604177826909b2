/*
 * Retries opening a Bluetooth printer connection on a background thread, up to a set number of
 * attempts, and reports through a listener when the attempts run out or a stop was requested. A
 * Builder collects the attempt count, per-attempt timeout, name, address and listener. start()
 * clears the stop flag and spawns a worker, which picks the BLE or classic path from the printer
 * name. Both paths use the shared operate API and printer object on BaseApplication, return early
 * if the same address is already connected with the matching type, and poll isConnecting every 200
 * ms after each open call.
 */
package com.ixvodor.wewinprinterprofessional.activities.device;

import android.text.TextUtils;

import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;

import java.util.Locale;

import timber.log.Timber;

/**
 * 这是一个帮助类，用于实现蓝牙设备的重新连接。
 * 该类提供了与连接设备相关的方法，例如开始连接，停止连接等，
 * 并且为连接失败和停止连接提供回调。
 */
public class ReConnectDeviceHelper {
    /**
     * 重连的次数
     */
    private final int count;
    /**
     * 单次连接的超时时间
     */
    private final int timeOut;
    /**
     * 打印机的名称
     */
    private final String printerName;
    /**
     * 蓝牙的 MAC 地址
     */
    private final String printerAddress;
    /**
     * 连接结果监听器
     */
    private final OnConnectListener onConnectListener;

    /**
     * 是否停止连接标志
     */
    private volatile boolean hasStopConnect = false;

    /**
     * Copies the builder's values, so later builder changes do not affect this helper.
     */
    public ReConnectDeviceHelper(Builder builder) {
        count = builder.count;
        timeOut = builder.timeout;
        printerName = builder.printerName;
        printerAddress = builder.printerAddress;
        onConnectListener = builder.onConnectListener;
    }

    /**
     * Clearing the flag lets a stopped helper be started again; each call spawns a new worker
     * thread.
     */
    public void start() {
        hasStopConnect = false;
        connectDevice();
    }

    /**
     * The flag is volatile because the worker thread reads it. It is checked only at the top of
     * each attempt, so an attempt already in progress finishes before onStop fires.
     */
    public void stop() {
        hasStopConnect = true;
    }

    /**
     * 连接设备
     */
    private void connectDevice() {
        // A missing address or name, or a count of zero or less, starts no thread and fires no
        // callback.
        if (TextUtils.isEmpty(printerAddress) || TextUtils.isEmpty(printerName) || count <= 0) {
            return;
        }
        // Both callbacks run on this worker thread, not the UI thread, so listeners that touch
        // views must switch threads themselves.
        new Thread(() -> {
            Runnable failedRun = () -> {
                if (onConnectListener != null) {
                    onConnectListener.onFailed();
                }
            };
            Runnable stopRun = () -> {
                if (onConnectListener != null) {
                    onConnectListener.onStop();
                }
            };
            if (hasBlePrinter(printerName)) {
                connectBleDevice(failedRun, stopRun);
            } else {
                connectSppDevice(failedRun, stopRun);
            }
        }).start();
    }

    /**
     * 连接 BLE 蓝牙打印机
     *
     * @param failedRun 连接失败回调
     * @param stopRun   停止连接回调
     */
    private void connectBleDevice(Runnable failedRun, Runnable stopRun) {
        // A null stored address becomes an empty string and cannot match a non-empty address.
        // Being connected to another address or with another type falls through to a new
        // connection.
        if (BaseApplication.operateApi.isConnected()) {
            Object connectedMacAddress = BaseApplication.printerObject.get(BaseApplication.ixvodorPrinterObject.printerAddress);
            boolean connectTypeConnected = BaseApplication.operateApi.getOperatePrinterType() == ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.bluetooth_ble;
            boolean addressConnected = (connectedMacAddress != null ? connectedMacAddress.toString() : "").equalsIgnoreCase(printerAddress);
            if (connectTypeConnected && addressConnected) {
                return;
            }
        }
        // If scanning is in progress, no attempt is made and no callback fires. With a count of 3,
        // three failures fire onFailed after the third, while a success on the second attempt ends
        // the loop silently.
        int remainingAttempts = count;
        while (remainingAttempts > 0 && BaseApplication.operateApi != null && !BaseApplication.operateApi.isScanning()) {
            if (hasStopConnect) {
                if (stopRun != null) {
                    stopRun.run();
                }
                break;
            }
            try {
                BaseApplication.operateApi.doOpenConnection(ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.bluetooth_ble, printerAddress, timeOut);
                // Blocks this worker until the API reports the connection attempt is over,
                // checking every 200 ms.
                while (BaseApplication.operateApi.isConnecting()) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        Timber.tag("Reconnect").e(e);
                    }
                }
                // Only failed attempts use up the count.
                if (!BaseApplication.operateApi.isConnected()) {
                    remainingAttempts--;
                    if (remainingAttempts <= 0) {
                        if (failedRun != null) {
                            failedRun.run();
                        }
                        break;
                    }
                } else {
                    break;
                }
            } catch (Exception e) {
                Timber.tag("Reconnect").e(e);
                break;
            }
        }
    }

    /**
     * 连接 SPP 蓝牙打印机
     *
     * @param failedRun 连接失败回调
     * @param stopRun   停止连接回调
     */
    private void connectSppDevice(Runnable failedRun, Runnable stopRun) {
        // Same flow as the BLE path, except the type that is checked and opened is classic
        // bluetooth.
        if (BaseApplication.operateApi.isConnected()) {
            Object connectedMacAddress = BaseApplication.printerObject.get(BaseApplication.ixvodorPrinterObject.printerAddress);
            boolean connectTypeConnected = BaseApplication.operateApi.getOperatePrinterType() == ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.bluetooth;
            boolean addressConnected = (connectedMacAddress != null ? connectedMacAddress.toString() : "").equalsIgnoreCase(printerAddress);
            if (connectTypeConnected && addressConnected) {
                return;
            }
        }
        int remainingAttempts = count;
        while (remainingAttempts > 0 && BaseApplication.operateApi != null && !BaseApplication.operateApi.isScanning()) {
            if (hasStopConnect) {
                if (stopRun != null) {
                    stopRun.run();
                }
                break;
            }
            try {
                BaseApplication.operateApi.doOpenConnection(ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.bluetooth, printerAddress, timeOut);
                while (BaseApplication.operateApi.isConnecting()) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        Timber.tag("Reconnect").e(e);
                    }
                }
                if (!BaseApplication.operateApi.isConnected()) {
                    remainingAttempts--;
                    if (remainingAttempts <= 0) {
                        if (failedRun != null) {
                            failedRun.run();
                        }
                        break;
                    }
                } else {
                    break;
                }
            } catch (Exception e) {
                Timber.tag("Reconnect").e(e);
                break;
            }
        }
    }

    /**
     * 判断是否为 BLE 打印机
     *
     * @param deviceName 设备名称
     * @return 返回 true 是 ble 打印机，否则不是
     */
    private boolean hasBlePrinter(String deviceName) {
        if (TextUtils.isEmpty(deviceName)) {
            return false;
        }
        // Locale.US keeps the uppercasing independent of the device locale, so the match does not
        // change with the user's language setting.
        String nameUpper = deviceName.toUpperCase(Locale.US);
        // This is a substring match, so any name containing either marker takes the BLE path and
        // every other name takes the classic path.
        if (nameUpper.contains("CS18") || nameUpper.contains("C18")) {
            return true;
        }
        return false;
    }

    /**
     * Neither callback is called on success or when the device is already connected.
     */
    public interface OnConnectListener {

        /**
         * 连接失败
         */
        void onFailed();

        /**
         * 停止连接
         */
        void onStop();
    }

    /**
     * The defaults are 3 attempts and a timeout of 5000, which is passed to doOpenConnection
     * unchanged.
     */
    public static class Builder {
        /**
         * 默认重连次数
         */
        private int count = 3;

        /**
         * 重连超时时间
         */
        private int timeout = 5000;

        /**
         * 打印机地址
         */
        private String printerAddress;

        /**
         * 打印机名称
         */
        private String printerName;

        /**
         * 设置重新连接的次数
         *
         * @param count 连接次数
         * @return Builder 对象
         */
        public Builder setCount(int count) {
            // A value of zero or less makes start() do nothing.
            this.count = count;
            return this;
        }

        /**
         * 设置超时时间
         *
         * @param timeout 超时时间
         * @return Builder 对象
         */
        public Builder setTimeOut(int timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * 设置设备地址（MAC 地址）
         *
         * @param printerAddress 设备地址
         * @return Builder 对象
         */
        public Builder setPrinterAddress(String printerAddress) {
            this.printerAddress = printerAddress;
            return this;
        }

        /**
         * 设置设备名称
         *
         * @param printerName 设备名称
         * @return Builder 对象
         */
        public Builder setPrinterName(String printerName) {
            this.printerName = printerName;
            return this;
        }

        /**
         * 设置连接监听器
         *
         * @param listener 连接失败与停止连接监听器
         * @return Builder 对象
         */
        public Builder setOnConnectListener(OnConnectListener listener) {
            this.onConnectListener = listener;
            return this;
        }

        /**
         * 使用先前设定的参数配置构造 ReConnectDeviceHelper 对象
         *
         * @return ReConnectDeviceHelper 对象
         */
        public ReConnectDeviceHelper build() {
            // The builder can be reused, and each helper keeps the values that were set when build
            // was called.
            return new ReConnectDeviceHelper(this);
        }

        /**
         * 监听器实例
         */
        private OnConnectListener onConnectListener;
    }
}
