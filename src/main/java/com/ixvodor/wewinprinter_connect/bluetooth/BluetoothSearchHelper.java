/*
 * Searches classic Bluetooth for printers. search() stores the listener and app context, marks the
 * helper busy and starts a worker thread that gets the adapter and, if needed, waits up to 4 s for
 * it to be switched on. It then moves to the main thread to register the receiver, report paired
 * printers, start discovery and schedule the timeout. Whichever comes first (discovery finishing,
 * the timeout, stopSearch or a failed start) runs finish, which cleans up and reports the result.
 * The volatile idle flag is shared by all three threads, while the found list and
 * receiverRegistered are only touched on the main thread.
 */
package com.ixvodor.wewinprinter_connect.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.ixvodor.wewinprinter_api.printer.PrinterNameMatcher;
import com.ixvodor.wewinprinter_utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 经典蓝牙搜索类: finds classic-Bluetooth printers, paired ones first, then by discovery. Every
 * callback comes on the main thread.
 */
@SuppressLint("MissingPermission")
public class BluetoothSearchHelper {

    public interface SearchBluetoothListener {
        /**
         * A printer was found; the list holds every printer found so far.
         */
        void onSearchBluetoothSuccess(List<BluetoothDevice> list);

        /**
         * The search ended with at least one printer.
         */
        void onSearchBluetoothOver(List<BluetoothDevice> list);

        /**
         * The search could not run, or ended with no printer.
         */
        void onSearchBluetoothFailed(BluetoothErrorType errorType);
    }

    public enum BluetoothErrorType {
        NO_CONTEXT,
        BLUETOOTH_ADAPTER_ERROR,
        BLUETOOTH_ENABLE_ERROR,
        SEARCH_BLUETOOTH_TIMEOUT,
        SEARCH_BLUETOOTH_CANCEL
    }

    /**
     * Discovery is stopped after this long if the system has not ended it.
     */
    private static final long SEARCH_TIMEOUT_MS = 15000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<BluetoothDevice> foundDevices = new ArrayList<>();
    private SearchBluetoothListener listener;
    private Context context;
    private BluetoothAdapter adapter;
    private boolean receiverRegistered = false;
    /**
     * True while no search runs; each step checks it so that work arriving after a finish or a
     * failure is dropped.
     */
    private volatile boolean idle = true;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                addDevice((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                // The system ending discovery counts as a normal end, so an empty result is
                // reported as SEARCH_BLUETOOTH_TIMEOUT, not CANCEL.
                finish(false);
            }
        }
    };

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            finish(false);
        }
    };

    public boolean isScanning() {
        return !idle;
    }

    public void search(Context context, SearchBluetoothListener listener) {
        // The listener and context are replaced even while a search is running, so a second call
        // redirects the running search's callbacks instead of starting another one.
        this.listener = listener;
        if (context != null) this.context = ContextUtil.getAppContext(context);
        if (isScanning()) return;
        // Cleared before the thread starts so that a quick second call already sees the search as
        // running.
        idle = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                startSearch();
            }
        }).start();
    }

    private void startSearch() {
        if (context == null) {
            postFailed(BluetoothErrorType.NO_CONTEXT);
            return;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            postFailed(BluetoothErrorType.BLUETOOTH_ADAPTER_ERROR);
            return;
        }
        if (!adapter.isEnabled()) {
            // enable() may throw or be refused, so the loop below decides by polling isEnabled
            // every 100 ms, about 40 checks in 4 s.
            try {
                adapter.enable();
            } catch (SecurityException ignored) {
            }
            long deadline = System.currentTimeMillis() + 4000;
            while (!adapter.isEnabled() && System.currentTimeMillis() < deadline) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    break;
                }
            }
            if (!adapter.isEnabled()) {
                postFailed(BluetoothErrorType.BLUETOOTH_ENABLE_ERROR);
                return;
            }
        }
        // Registration and discovery run on the main thread, the same thread as onReceive, finish
        // and the timeout, so the list needs no locking.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Skips the start if stopSearch or a failure already ended this search, or if a
                // receiver is still registered.
                if (idle || receiverRegistered) return;
                foundDevices.clear();
                IntentFilter filter = new IntentFilter();
                filter.addAction(BluetoothDevice.ACTION_FOUND);
                filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                // From Android 13, registerReceiver needs an export flag; these system broadcasts
                // come from outside the app.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
                else context.registerReceiver(receiver, filter);
                receiverRegistered = true;
                try {
                    // Paired devices pass the same filter, so paired printers are reported before
                    // discovery finds anything.
                    for (BluetoothDevice device : adapter.getBondedDevices()) addDevice(device);
                    // Cancels any discovery already running so that startDiscovery begins a fresh
                    // one.
                    if (adapter.isDiscovering()) adapter.cancelDiscovery();
                    if (!adapter.startDiscovery()) {
                        finish(false);
                        return;
                    }
                } catch (SecurityException e) {
                    System.out.println("蓝牙搜索失败，原因：" + e.getMessage());
                    finish(false);
                    return;
                }
                // The timeout is scheduled only after discovery has started; finish removes it.
                mainHandler.postDelayed(timeoutTask, SEARCH_TIMEOUT_MS);
            }
        });
    }

    private void addDevice(BluetoothDevice device) {
        // BluetoothDevice.equals compares addresses, so a device that is both paired and
        // discovered is reported once.
        if (idle || device == null || foundDevices.contains(device)) return;
        // Printers on BLE only are found by BluetoothBLESearchHelper.
        if (device.getType() == BluetoothDevice.DEVICE_TYPE_LE) return;
        if (!PrinterNameMatcher.isPrinterName(device.getName())) return;
        foundDevices.add(device);
        // The listener gets the live list, which grows later; the end result is passed as a copy.
        if (listener != null) listener.onSearchBluetoothSuccess(foundDevices);
    }

    /**
     * Runs on the main thread.
     */
    private void finish(boolean cancelled) {
        // Makes finish run once per search, whichever of discovery end, timeout or stop arrives
        // first.
        if (idle) return;
        idle = true;
        mainHandler.removeCallbacks(timeoutTask);
        if (receiverRegistered) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception ignored) {
            }
            receiverRegistered = false;
        }
        try {
            if (adapter != null && adapter.isDiscovering()) adapter.cancelDiscovery();
        } catch (SecurityException ignored) {
        }
        if (listener == null) return;
        if (foundDevices.isEmpty()) {
            // An empty result is reported as CANCEL after stopSearch and as TIMEOUT otherwise.
            listener.onSearchBluetoothFailed(cancelled ? BluetoothErrorType.SEARCH_BLUETOOTH_CANCEL : BluetoothErrorType.SEARCH_BLUETOOTH_TIMEOUT);
        } else {
            listener.onSearchBluetoothOver(new ArrayList<>(foundDevices));
        }
    }

    public void stopSearch() {
        // Posted so that finish runs on the main thread; with no search running, the idle check
        // makes it do nothing.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                finish(true);
            }
        });
    }

    private void postFailed(final BluetoothErrorType type) {
        // Used before any receiver is registered, so there is nothing to clean up; the idle check
        // keeps a search already ended by stopSearch from getting a second callback.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (idle) return;
                idle = true;
                if (listener != null) listener.onSearchBluetoothFailed(type);
            }
        });
    }
}
