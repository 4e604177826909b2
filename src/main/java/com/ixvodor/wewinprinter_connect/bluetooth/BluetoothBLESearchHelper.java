/*
 * Runs a Bluetooth LE scan for printer devices and reports results to a listener on the main
 * thread. scanBLEDevice starts a worker thread that checks the context, BLE support, location
 * service, adapter and Bluetooth power in turn, reporting the first failure. If all pass, it
 * starts the scanner with a ScanCallbackClass and blocks on scanCondition for up to 15 seconds, or
 * until stopScanBLEDevice signals it. Scan callbacks filter devices by name or advertisement
 * content, collect them into the shared foundDevices list and post each addition to the listener.
 * When the wait ends, a final callback reports the list or a cancel/timeout error, and
 * searchGeneration under lock keeps an old scan from stopping a newer one.
 */
package com.ixvodor.wewinprinter_connect.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixvodor.wewinprinter_api.printer.PrinterNameMatcher;
import com.ixvodor.wewinprinter_utils.ContextUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 蓝牙BLE搜索类
 */
public class BluetoothBLESearchHelper {

    /**
     * 搜索蓝牙设备回调接口
     */
    public interface SearchBluetoothBLEListener {

        /**
         * 搜索成功回调
         * @param list 设备列表
         */
        void onSearchBluetoothSuccess(List<BluetoothDevice> list);

        /**
         * 搜索结束回调
         * @param list 最终设备列表
         */
        void onSearchBluetoothOver(List<BluetoothDevice> list);

        /**
         * 搜索失败回调
         * @param errorType 失败类型枚举
         */
        void onSearchBluetoothFailed(BluetoothBLEErrorType errorType);

    }

    /**
     * 蓝牙搜索不到或异常枚举
     */
    public enum BluetoothBLEErrorType {
        /**
         * 无效的Context对象
         */
        NO_CONTEXT,
        /**
         * 搜索设备超时
         */
        SEARCH_BLUETOOTH_TIMEOUT,
        /**
         * 搜索设备取消
         */
        SEARCH_BLUETOOTH_CANCEL,
        /**
         * 蓝牙未开启
         */
        BLUETOOTH_ENABLE_ERROR,
        /**
         * 设备不支持BLE
         */
        BLUETOOTH_UNSUPPORT_BLE,
        /**
         * 获取不到蓝牙设备
         */
        BLUETOOTH_ADAPTER_ERROR,
        /**
         * 蓝牙启动搜索设备失败
         */
        BLUETOOTH_SCAN_ERROR,
        /**
         * 位置服务未开启
         */
        LOCATION_SERVICE_UNENABLE
    }

    /**
     * 是否空闲状态，true空闲状态，false非空闲状态
     */
    public boolean idle = true;

    /**
     * 蓝牙搜索回调接口
     */
    public SearchBluetoothBLEListener listener;

    /**
     * ui handler
     */
    public final Handler mainHandler;

    /**
     * 设备列表
     */
    public final ArrayList<BluetoothDevice> foundDevices = new ArrayList<>();

    /**
     * 蓝牙适配器对象
     */
    public BluetoothAdapter bluetoothAdapter = null;

    /**
     * 锁
     */
    public final ReentrantLock lock = new ReentrantLock();

    /**
     * 搜索等待条件
     */
    public final Condition scanCondition = lock.newCondition();

    /**
     * 程序上下文对象
     */
    public Context context;

    /**
     * BLE LeScanCallback 回调实现类
     */
    public LeScanCallbackClass leScanCallback;

    /**
     * BLE ScanCallback 回调实现类
     */
    public ScanCallbackClass scanCallback;

    /**
     * 当前搜索序号，在lock下读写
     */
    private int searchGeneration = 0;

    /**
     * The handler is bound to the main looper, so every listener callback posted through it runs
     * on the UI thread, whichever thread found the result.
     */
    public BluetoothBLESearchHelper() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.leScanCallback = null;
        this.scanCallback = null;
    }

    /**
     * @return 获取蓝牙适配器对象, 可能会返回空
     */
    public BluetoothAdapter getBluetoothAdapter(){
        // The adapter is looked up once and cached. The BluetoothManager from the stored context
        // is tried first, then the default adapter. If this runs before scanBLEDevice has set a
        // context, the default adapter is the one cached.
        if (null == bluetoothAdapter) {
            BluetoothManager bluetoothManager = null;
            if (null != context) {
                bluetoothManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
                if (bluetoothManager != null) {
                    bluetoothAdapter = bluetoothManager.getAdapter();
                }
            }
            if (null == bluetoothAdapter) {
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            }
        }
        return bluetoothAdapter;
    }

    /**
     * 是否开启了位置访问
     * @return 是否
     */
    public boolean isEnabledLocationService(Context context){
        // On API 31 and above the location check is skipped and the service counts as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return true;
        }
        if(context == null){
            System.out.println("判断设备是否支持蓝牙BLE失败，Context为null！");
            return false;
        }

        LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }

        boolean enabled = false;
        // Either the GPS or the network provider being on is enough to count as enabled.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            enabled = true;
        }
        return enabled;
    }

    /**
     * 是否在搜索设备中
     * @return true，搜索中，false，未搜索
     */
    public boolean isScanning() {
        // idle starts true and is set true again by stopScanBLEDevice, so this is false before the
        // first scan and after a stop.
        return !idle;
    }

    /**
     * 搜索BLE设备，带有停止搜索功能
     * @param listener 搜索回调
     * @param context 上下文对象
     */
    public void scanBLEDevice(Context context, SearchBluetoothBLEListener listener){
        // The listener is replaced on every call, so callbacks still pending from an earlier scan
        // reach the newest listener.
        this.listener = listener;
        if (null != context){
            // The application context is stored. A null argument keeps whatever context an earlier
            // call stored.
            this.context = ContextUtil.getAppContext(context);
        }
        // All checks and the blocking wait run on this new thread, never on the caller's.
        new Thread(new Runnable(){
            @SuppressLint("MissingPermission")
            @Override
            public void run() {
                // The looper prepared here is quit and then looped at the end of run, so loop
                // returns at once and the thread finishes.
                Looper.prepare();

                // Each check below posts exactly one onSearchBluetoothFailed and ends the thread.
                // The order context, BLE feature, location, adapter, power decides which error is
                // reported when several apply.
                if (null == BluetoothBLESearchHelper.this.context){
                    System.out.println("启动蓝牙BLE搜索失败，Context为null！");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != BluetoothBLESearchHelper.this.listener){
                                BluetoothBLESearchHelper.this.listener.onSearchBluetoothFailed(BluetoothBLEErrorType.NO_CONTEXT);
                            }
                        }
                    });
                    return;
                }
                if (!isSupportedBLE(BluetoothBLESearchHelper.this.context)){
                    System.out.println("蓝牙设备不支持BLE模式！");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != BluetoothBLESearchHelper.this.listener){
                                BluetoothBLESearchHelper.this.listener.onSearchBluetoothFailed(BluetoothBLEErrorType.BLUETOOTH_UNSUPPORT_BLE);
                            }
                        }
                    });
                    return;
                }

                if (!isEnabledLocationService(BluetoothBLESearchHelper.this.context)) {
                    System.out.println("定位服务未开启！");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != BluetoothBLESearchHelper.this.listener){
                                BluetoothBLESearchHelper.this.listener.onSearchBluetoothFailed(BluetoothBLEErrorType.LOCATION_SERVICE_UNENABLE);
                            }
                        }
                    });
                    return;
                }

                BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
                if (null == bluetoothAdapter){
                    System.out.println("获取蓝牙设备失败！");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != BluetoothBLESearchHelper.this.listener){
                                BluetoothBLESearchHelper.this.listener.onSearchBluetoothFailed(BluetoothBLEErrorType.BLUETOOTH_ADAPTER_ERROR);
                            }
                        }
                    });
                    return;
                }

                // If Bluetooth is off, it asks the adapter to turn on. A SecurityException is
                // swallowed, and the poll below then decides the outcome.
                if (!getBluetoothAdapter().isEnabled()) {
                    try {
                        getBluetoothAdapter().enable();
                    } catch (SecurityException ignored) {

                    }
                    Date date = new Date();
                    while (!getBluetoothAdapter().isEnabled()) {
                        // Elapsed time is compared in whole seconds, so 3999 ms gives 3 and keeps
                        // waiting while 4000 ms gives 4 and stops. Polling every 100 ms therefore
                        // lasts about four seconds at most.
                        if (((new Date()).getTime() - date.getTime()) / 1000 > 3) {
                            break;
                        }
                        try {
                            TimeUnit.MILLISECONDS.sleep(100);
                        } catch (Exception ignored) {

                        }
                    }

                    // Bluetooth still off after the poll is reported as BLUETOOTH_ENABLE_ERROR.
                    if (!getBluetoothAdapter().isEnabled()) {
                        System.out.println("蓝牙设备未开启！");
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != BluetoothBLESearchHelper.this.listener){
                                    BluetoothBLESearchHelper.this.listener.onSearchBluetoothFailed(BluetoothBLEErrorType.BLUETOOTH_ENABLE_ERROR);
                                }
                            }
                        });
                        return;
                    }
                }

                // 停止适配器搜索状态
                stopScanBLEDevice();
                // 搜索设备
                final ScanCallbackClass searchCallback = new ScanCallbackClass();
                // The stopScanBLEDevice call just above sets idle and wakes any earlier scan still
                // waiting, before this scan registers its own callback.
                scanCallback = searchCallback;
                BluetoothLeScanner scanner = getBluetoothAdapter().getBluetoothLeScanner();
                if (null == scanner){
                    System.out.println("蓝牙设备启动搜索失败！");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != BluetoothBLESearchHelper.this.listener){
                                BluetoothBLESearchHelper.this.listener.onSearchBluetoothFailed(BluetoothBLEErrorType.BLUETOOTH_SCAN_ERROR);
                            }
                        }
                    });
                    return;
                }
                // 清空设备列表
                foundDevices.clear();
                // Scanning starts with default settings and no filters. The list was cleared just
                // before, so duplicate checks and the final list cover only this scan.
                scanner.startScan(searchCallback);
                // 获取锁
                lock.lock();
                // 设置非空闲状态
                idle = false;
                // The generation is taken under the lock together with idle=false. The final
                // posted runnable compares it to the current value to tell whether a newer scan
                // has started since.
                final int generation = ++searchGeneration;
                // await releases the lock while waiting. It returns false after 15 seconds with
                // idle still false, or true when stopScanBLEDevice signals after setting idle to
                // true. That idle value later chooses between timeout and cancel.
                try {
                    // 阻塞等待15s，或通过其他线程唤醒停止搜索任务
                    if(!scanCondition.await(15, TimeUnit.SECONDS)) {
                        // Only a log line; the timeout case is reported through the posted
                        // runnable below.
                        System.out.println("搜索线程，阻塞失败");
                    }
                } catch (InterruptedException ex) {
                    System.out.println("搜索蓝牙时阻塞异常，原因：" + ex.getMessage());
                }
                // 查看设备列表是否为空
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With an empty list, idle true means the search was stopped
                        // (SEARCH_BLUETOOTH_CANCEL) and idle false means it timed out
                        // (SEARCH_BLUETOOTH_TIMEOUT). Otherwise onSearchBluetoothOver receives the
                        // shared list itself. idle is read when this runs on the main thread, not
                        // when it was posted.
                        if (null != BluetoothBLESearchHelper.this.listener){
                            if (foundDevices.isEmpty()) {
                                if (idle) {
                                    BluetoothBLESearchHelper.this.listener.onSearchBluetoothFailed(BluetoothBLEErrorType.SEARCH_BLUETOOTH_CANCEL);
                                }else{
                                    BluetoothBLESearchHelper.this.listener.onSearchBluetoothFailed(BluetoothBLEErrorType.SEARCH_BLUETOOTH_TIMEOUT);
                                }
                            } else {
                                BluetoothBLESearchHelper.this.listener.onSearchBluetoothOver(foundDevices);
                            }
                        }

                        // 停止适配器搜索状态
                        lock.lock();
                        try {
                            // Calling stopScanBLEDevice here sets idle and signals the condition.
                            // The generation check keeps a finished scan from waking and ending a
                            // newer scan that started in the meantime.
                            if (generation == searchGeneration) {
                                stopScanBLEDevice();
                            }
                        } finally {
                            lock.unlock();
                        }
                    }
                });
                // 释放锁资源
                lock.unlock();

                // After the lock is released, the worker stops its own scanner with the same
                // callback instance. This is skipped if Bluetooth has been turned off, and any
                // exception is ignored.
                try {
                    if (!getBluetoothAdapter().isEnabled()) {
                        return;
                    }
                    BluetoothAdapter adapter = getBluetoothAdapter();
                    if (null != searchCallback && null != adapter) {
                        @SuppressLint("MissingPermission") BluetoothLeScanner scaner = adapter.getBluetoothLeScanner();
                        if (null != scaner) {
                            scaner.stopScan(searchCallback);
                        }
                    }
                } catch (Exception ignored) { }

                // quit marks the queue as quitting, so the following loop returns immediately
                // instead of blocking the thread.
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();
    }

    /**
     * 取消蓝牙搜索
     */
    public void stopScanBLEDevice() {
        // 获取锁
        lock.lock();
        // 设置空闲状态
        idle = true;
        // 唤醒阻塞线程
        scanCondition.signalAll();
        // 释放锁
        lock.unlock();
    }

    /**
     * 判断当前设备是否支持BLE
     * @return 判断结果
     */
    public boolean isSupportedBLE(Context context){
        // A null context is reported as unsupported rather than throwing.
        if(context == null){
            System.out.println("判断设备是否支持蓝牙BLE失败，Context为null！");
            return false;
        }

        // Support is decided only by the FEATURE_BLUETOOTH_LE system feature flag.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * BLE LeScanCallback接口实现类
     */
    @SuppressLint("MissingPermission")
    public class LeScanCallbackClass implements BluetoothAdapter.LeScanCallback{
        /**
         * Same filtering as ScanCallbackClass.onScanResult, except only the name matcher can
         * accept a device. Accepted devices are appended to the shared foundDevices list.
         */
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (null == device) {
                return;
            }
            String deviceName = device.getName();
            if (null == deviceName || deviceName.isEmpty()) {
                return;
            }

            // The duplicate check runs before the name matcher, so a device already listed is
            // skipped without matching its name again.
            if (foundDevices.contains(device)) {
                return;
            }

            if (!PrinterNameMatcher.isPrinterName(deviceName)){
                return;
            }

            foundDevices.add(device);
            // The live list is passed rather than a copy, so the listener sees entries added after
            // this post.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != listener){
                        listener.onSearchBluetoothSuccess(foundDevices);
                    }
                }
            });
        }
    }

    /**
     * BLE ScanCallback接口实现类
     */
    @SuppressLint("MissingPermission")
    public class ScanCallbackClass extends ScanCallback{
        /**
         * This stops the scanner for this callback and logs the code. It calls
         * onSearchBluetoothFailed directly on the calling thread, not through mainHandler. The
         * worker waiting on scanCondition is not signalled, so it still ends by timeout or
         * stopScanBLEDevice.
         */
        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            BluetoothLeScanner scanner = getBluetoothAdapter().getBluetoothLeScanner();
            if (null != scanner){
                scanner.stopScan(this);
            }
            System.out.println("蓝牙BLE搜索设备异常，错误码："+"======>" + errorCode);
            if (null != listener){
                listener.onSearchBluetoothFailed(BluetoothBLEErrorType.BLUETOOTH_SCAN_ERROR);
            }
        }

        /**
         * The whole body is wrapped in a catch of Throwable. Any failure while reading one
         * advertisement is logged and that result dropped, without leaving the callback.
         */
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            try {
                super.onScanResult(callbackType, result);

                if (null == result){
                    return;
                }
                BluetoothDevice device = result.getDevice();
                if (null == device){
                    return;
                }
                String deviceName = device.getName();
                if (TextUtils.isEmpty(deviceName)) {
                    return;
                }

                // The raw advertisement bytes are decoded as US-ASCII and searched
                // case-insensitively for "makeid". For example, bytes spelling "MakeID" anywhere
                // in the record set this flag even if the name fails the matcher.
                boolean isMakeBle = false;
                ScanRecord scanRecord = result.getScanRecord();
                if (null != scanRecord){
                    byte[] packetData = result.getScanRecord().getBytes();
                    if ((null != packetData) && (packetData.length > 0)){
                        String packetDataString = new String(packetData, StandardCharsets.US_ASCII);
                        if (packetDataString.toLowerCase(Locale.US).contains("makeid".toLowerCase(Locale.US))){
                            isMakeBle = true;
                        }
                    }
                }

                // A device is kept when either its name matches or the marker was found. A
                // non-empty name is still required by the check above.
                if (!PrinterNameMatcher.isPrinterName(deviceName) && !isMakeBle){
                    return;
                }

                // BluetoothDevice equality compares hardware addresses, so repeated advertisements
                // from one device add it only once per scan.
                if (foundDevices.contains(device)) {
                    return;
                }

                // Each new device triggers one onSearchBluetoothSuccess with the whole live list,
                // not just the newcomer.
                foundDevices.add(device);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != listener){
                            listener.onSearchBluetoothSuccess(foundDevices);
                        }
                    }
                });
            } catch (Throwable throwable) {
                System.out.println("忽略异常BLE广播数据，原因："+ throwable.getClass().getSimpleName() + ", " + throwable.getMessage());
            }
        }
    }

}
