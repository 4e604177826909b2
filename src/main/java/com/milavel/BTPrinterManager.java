package com.milavel;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.milavel.callback.IPrinterPowerCallback;
import com.milavel.callback.IPrinterStateCallback;
import com.milavel.config.PrintConfig;
import com.milavel.constant.ErrorSucConst;
import com.milavel.enumdata.BTConnectionEnum;
import com.milavel.enumdata.PrintingStateEnum;
import com.milavel.listener.BTDeviceDiscoveryListener;
import com.milavel.listener.BitmapAlgorithmConverter;
import com.milavel.listener.BluetoothConnectionListener;
import com.milavel.pos.Pos;
import com.milavel.pos.Protocol;
import com.milavel.rwbt.BTHeartBeatThread;
import com.milavel.rwbt.BTRWThread;

import java.io.File;

/**
 * Entry point of the printer SDK: scanning for the accepted printers, connecting over Bluetooth,
 * and starting and cancelling print jobs. Commands run on the WorkThread it starts; connection
 * events reach the BluetoothConnectionListener on the main thread.
 */
public class BTPrinterManager {
    private static final String TAG = "BTPrinterManager";
    private static final long WORKER_START_TIMEOUT_MS = 3000;

    private static final int WORK_MSG_SET_CONVERTER = 100131;
    private static final int WORK_MSG_CANCEL = 100128;
    private static final int WORK_REPLY_CONNECT = 100005;
    private static final int WORK_REPLY_PRINT = 100109;

    public static WorkThread workThread;
    private static volatile BTPrinterManager instance;

    private final PrintConfig printConfig = new PrintConfig();
    private final Handler mainHandler;
    private Context context;
    private volatile BTDeviceDiscoveryListener discoveryListener;
    private volatile BluetoothConnectionListener connectionListener;
    private BroadcastReceiver discoveryReceiver;
    private int staleDiscoveryFinishes;
    private BroadcastReceiver bondReceiver;
    private volatile String connectedBtName = "";
    private volatile String stateForPrintingPrimary = "";

    private BTPrinterManager() {
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                onWorkReply(msg);
            }
        };
        workThread = new WorkThread(mainHandler);
        workThread.start();
        // The worker creates its handler on its own thread; commands sent before that are dropped.
        long deadline = System.currentTimeMillis() + WORKER_START_TIMEOUT_MS;
        while (WorkThread.workHandler == null && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
    }

    public static BTPrinterManager getInstance() {
        if (instance == null) {
            synchronized (BTPrinterManager.class) {
                if (instance == null) {
                    instance = new BTPrinterManager();
                }
            }
        }
        return instance;
    }

    /**
     * Needed for scanning and pairing, which listen for the system's Bluetooth broadcasts.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        File dir = this.context.getExternalFilesDir(null);
        printConfig.setLogFilePath((dir != null ? dir : this.context.getFilesDir()).getPath());
    }

    /**
     * Whether the printer's replies reach the state, power and version callbacks.
     */
    public void setEffectOnReceive(boolean effectOnReceive) {
        printConfig.setEffectOnReceive(effectOnReceive);
    }

    /**
     * Accepts printers whose names start with namePrefix, printing at dpi; printerType is one of
     * PrintConfig's PRINTER_TYPE_ families and decides how their state byte is read.
     */
    public void addBtToAvailableList(String namePrefix, int dpi, int printerType) {
        printConfig.addAvailablePrinter(new PrintConfig.AvailablePrinter(namePrefix, dpi, printerType));
    }

    public PrintConfig getPrintConfig() {
        return printConfig;
    }

    public void setBTDeviceDiscoveryListener(BTDeviceDiscoveryListener listener) {
        discoveryListener = listener;
    }

    /**
     * Scans for Bluetooth devices and reports the accepted printers found. With Bluetooth off the
     * listener hears onEnableBtTip; without init(Context) the scan ends at once.
     */
    public void startDiscover() {
        BTDeviceDiscoveryListener listener = discoveryListener;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            if (listener != null) {
                listener.onEnableBtTip();
            }
            return;
        }
        if (context == null) {
            Log.w(TAG, "init(Context) was not called, no scan results can be received");
            if (listener != null) {
                listener.onDiscoverStop();
            }
            return;
        }
        registerDiscoveryReceiver();
        try {
            if (adapter.isDiscovering()) {
                if (adapter.cancelDiscovery()) {
                    synchronized (this) {
                        staleDiscoveryFinishes++;
                    }
                }
            }
            if (!adapter.startDiscovery()) {
                unregisterDiscoveryReceiver();
                if (listener != null) {
                    listener.onDiscoverStop();
                }
            }
        } catch (SecurityException e) {
            Log.w(TAG, "scan not allowed: " + e.getMessage());
            unregisterDiscoveryReceiver();
            if (listener != null) {
                listener.onDiscoverStop();
            }
        }
    }

    /**
     * Stops a scan; the listener hears onDiscoverStop when the system ends it.
     */
    public void stopDiscovery() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return;
        }
        try {
            adapter.cancelDiscovery();
        } catch (SecurityException e) {
            Log.w(TAG, "cancel scan not allowed: " + e.getMessage());
        }
    }

    private synchronized void registerDiscoveryReceiver() {
        if (discoveryReceiver != null) {
            return;
        }
        discoveryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                BTDeviceDiscoveryListener listener = discoveryListener;
                String action = intent.getAction();
                if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                    if (listener != null) {
                        listener.onDiscoverStart();
                    }
                } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    int rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                    if (device != null && listener != null && printConfig.findAvailablePrinter(nameOf(device)) != null) {
                        listener.onDiscoveryDevice(device, rssi);
                    }
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                    if (takeStaleDiscoveryFinish()) {
                        return;
                    }
                    unregisterDiscoveryReceiver();
                    if (listener != null) {
                        listener.onDiscoverStop();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        context.registerReceiver(discoveryReceiver, filter);
    }

    private synchronized void unregisterDiscoveryReceiver() {
        if (discoveryReceiver != null && context != null) {
            context.unregisterReceiver(discoveryReceiver);
        }
        discoveryReceiver = null;
        staleDiscoveryFinishes = 0;
    }

    private synchronized boolean takeStaleDiscoveryFinish() {
        if (staleDiscoveryFinishes == 0) {
            return false;
        }
        staleDiscoveryFinishes--;
        return true;
    }

    private static String nameOf(BluetoothDevice device) {
        try {
            return device.getName();
        } catch (SecurityException e) {
            return null;
        }
    }

    public void setBluetoothConnectionListener(BluetoothConnectionListener listener) {
        connectionListener = listener;
    }

    /**
     * Reports a connection state to the listener on the main thread. A null name or address stands
     * for the printer being connected.
     */
    public void setBluetoothConnectionListener(BTConnectionEnum state, String deviceName, String deviceAddress) {
        BluetoothConnectionListener listener = connectionListener;
        if (listener == null) {
            return;
        }
        String name = deviceName != null ? deviceName : workThread.getBtName();
        String address = deviceAddress != null ? deviceAddress : workThread.getMacAdr();
        mainHandler.post(() -> listener.onConnectionState(state, name, address));
    }

    /**
     * Called by the worker just before it opens the link.
     */
    public static void connectHandler() {
        getInstance().setBluetoothConnectionListener(BTConnectionEnum.BT_Connecting, null, null);
    }

    /**
     * Connects to an accepted printer, pairing it first when it is not bonded (this needs
     * init(Context)). The outcome reaches the BluetoothConnectionListener.
     */
    public void connectBluetoothDevice(BluetoothDevice device) {
        if (device == null) {
            connectFailed("device is null", null, null);
            return;
        }
        String name = nameOf(device);
        if (printConfig.findAvailablePrinter(name) == null) {
            connectFailed(ErrorSucConst.Error_Invalid_Bt_Name_Or_None_In_AvailableList, name, device.getAddress());
            return;
        }
        workThread.setBtName(name);
        if (context != null && device.getBondState() != BluetoothDevice.BOND_BONDED) {
            pair(device, name);
            return;
        }
        workThread.connectBt(device.getAddress());
    }

    private void connectFailed(String reason, String name, String address) {
        BTConnectionEnum failed = BTConnectionEnum.BT_ConnectFailed;
        failed.setMsg(reason);
        setBluetoothConnectionListener(failed, name == null ? "" : name, address == null ? "" : address);
    }

    private synchronized void pair(BluetoothDevice device, String name) {
        if (bondReceiver != null) {
            context.unregisterReceiver(bondReceiver);
        }
        bondReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                BluetoothDevice changed = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (changed == null || !device.getAddress().equals(changed.getAddress())) {
                    return;
                }
                int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                if (bondState == BluetoothDevice.BOND_BONDED) {
                    endPairing();
                    setBluetoothConnectionListener(BTConnectionEnum.BT_Paired, name, device.getAddress());
                    workThread.connectBt(device.getAddress());
                } else if (bondState == BluetoothDevice.BOND_NONE) {
                    endPairing();
                    setBluetoothConnectionListener(BTConnectionEnum.BT_PairFailed, name, device.getAddress());
                }
            }
        };
        context.registerReceiver(bondReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        setBluetoothConnectionListener(BTConnectionEnum.BT_Pairing, name, device.getAddress());
        boolean started;
        try {
            started = device.createBond();
        } catch (SecurityException e) {
            started = false;
        }
        if (!started) {
            endPairing();
            setBluetoothConnectionListener(BTConnectionEnum.BT_PairFailed, name, device.getAddress());
        }
    }

    private synchronized void endPairing() {
        if (bondReceiver != null && context != null) {
            context.unregisterReceiver(bondReceiver);
        }
        bondReceiver = null;
    }

    private void onWorkReply(Message msg) {
        if (msg.what == WORK_REPLY_CONNECT) {
            String address = (String) msg.obj;
            if (msg.arg1 == 1) {
                WorkThread.setIsConnected(true);
                connectedBtName = workThread.getBtName();
                setBluetoothConnectionListener(BTConnectionEnum.BT_Connected, connectedBtName, address);
                workThread.readDeviceInfo();
                startHeartBeat();
            } else {
                WorkThread.setIsConnected(false);
                connectFailed(BTRWThread.getLastError(), workThread.getBtName(), address);
            }
        } else if (msg.what == WORK_REPLY_PRINT && msg.arg1 == 0 && workThread.isPrinting()) {
            // The job never reached the printer: the link was down when the worker took it.
            workThread.setPrinting(false, false);
            workThread.setPrintingStateCallback(PrintingStateEnum.State_Printing_Process_BT_Disconnected);
        }
    }

    private void startHeartBeat() {
        stopHeartBeat();
        WorkThread.btHeartBeat = new BTHeartBeatThread();
        WorkThread.btHeartBeat.start();
    }

    private void stopHeartBeat() {
        BTHeartBeatThread heartBeat = WorkThread.btHeartBeat;
        if (heartBeat != null) {
            heartBeat.stopBeat();
        }
        WorkThread.btHeartBeat = null;
    }

    /**
     * Called by the link when it closes, on request or because the printer went away.
     */
    public void onBluetoothDisconnected() {
        stopHeartBeat();
        connectedBtName = "";
        setBluetoothConnectionListener(BTConnectionEnum.BT_Disconnected, null, null);
    }

    public void disconnectConnection() {
        workThread.disconnectBt();
    }

    public String getConnectedBtName() {
        return connectedBtName;
    }

    public boolean isPrinting() {
        return workThread.isPrinting();
    }

    /**
     * Stops the running job: its listener hears State_Canceling_Print now, and State_Cancel_Print
     * once the job has stopped.
     */
    public void cancelPrint() {
        if (!workThread.isPrinting()) {
            return;
        }
        workThread.setPrintingStateCallback(PrintingStateEnum.State_Canceling_Print);
        workThread.setTransfer(false);
        workThread.handleCmd(WORK_MSG_CANCEL, new Bundle());
    }

    public void setPrinterStateCallback(IPrinterStateCallback callback) {
        workThread.setPrinterStateCallback(callback);
    }

    public void setPrinterPowerCallback(IPrinterPowerCallback callback) {
        workThread.setPrinterPowerCallback(callback);
    }

    /**
     * Waits out an overheated head instead of stopping the job.
     */
    public BTPrinterManager setSuspendOHTWhenPrinting(boolean suspend) {
        printConfig.setSuspendOHTWhenPrinting(suspend);
        return this;
    }

    /**
     * The converter takes effect on the worker thread, before any job queued after this call.
     */
    public BTPrinterManager setBitmapAlgorithmConverter(BitmapAlgorithmConverter converter) {
        workThread.handleCmd(WORK_MSG_SET_CONVERTER, converter);
        return this;
    }

    public BTPrinterManager setPrinterNormalCheckType(PrintConfig.PrinterNormalCheckType checkType) {
        printConfig.setPrinterNormalCheckType(checkType);
        return this;
    }

    /**
     * Reports each fault state once per job instead of at every check.
     */
    public BTPrinterManager setUnNormalResponseOnce(boolean once) {
        printConfig.setUnNormalResponseOnce(once);
        return this;
    }

    /**
     * Whether the paper is fed by the step value after a job (and pulled back before the next).
     */
    public BTPrinterManager setNeedStepAnyValue(boolean need) {
        printConfig.setNeedStepAnyValue(need);
        return this;
    }

    public BTPrinterManager setStepAnyValue(int dots) {
        printConfig.setStepAnyValue(dots);
        return this;
    }

    /**
     * Queues a print job on the worker: 100125 prints the PrintDataBean's bitmaps, 100126 its files;
     * the bean goes in data as "object1". Without a link the listener hears
     * State_Printing_Process_BT_Disconnected at once.
     */
    public void startPrint(int message, Bundle data, Pos.IProgressListener listener) {
        if (!Protocol.Test()) {
            listener.onPrintingState(PrintingStateEnum.State_Printing_Process_BT_Disconnected);
            return;
        }
        workThread.setPrintingStateCallback(listener);
        workThread.handleCmdWithLister(message, data, listener);
    }

    public String getStateForPrintingPrimary() {
        return stateForPrintingPrimary;
    }

    /**
     * The last state reported in the current job; a job starts it at "".
     */
    public void setStateForPrintingPrimary(String state) {
        stateForPrintingPrimary = state == null ? "" : state;
    }
}
