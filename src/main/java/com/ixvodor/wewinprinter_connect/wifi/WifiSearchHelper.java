/*
 * Scans for Wi-Fi hotspots whose SSID passes PrinterNameMatcher and reports them through a
 * SearchWifiListener. search checks the adapter, turns Wi-Fi on where allowed and requires
 * location services. It then registers a scan-results receiver, starts a scan and arms a timeout;
 * whichever of the broadcast or the timeout comes first collects the results and calls finish.
 * finish runs once per search, guarded by idle, removing the receiver and timeout and reporting
 * onSearchWifiOver. Failures and cancellation are posted to the main handler, so they arrive after
 * the calling method has returned.
 */
package com.ixvodor.wewinprinter_connect.wifi;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.ixvodor.wewinprinter_api.printer.PrinterNameMatcher;
import com.ixvodor.wewinprinter_utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Wi-Fi搜索类: finds the hotspots of Wi-Fi printers (their SSID is the printer name). Every callback
 * comes on the main thread.
 */
@SuppressLint("MissingPermission")
@SuppressWarnings("deprecation")
public class WifiSearchHelper {

    public enum ErrorType {
        WIFI_ADAPTER_ERROR,
        WIFI_ENABLE_ERROR,
        LOCATION_SERVICE_UNENABLE,
        SEARCH_WIFI_CANCEL
    }

    public interface SearchWifiListener {
        /**
         * Printers were found; the list holds every printer hotspot found so far.
         */
        void onSearchWifiSuccess(List<ScanResult> results);

        void onSearchWifiFailed(ErrorType errorType);

        /**
         * The search ended; the list may be empty.
         */
        void onSearchWifiOver(List<ScanResult> results);
    }

    /**
     * A scan that has not reported by then ends with what the system had cached.
     */
    private static final long SEARCH_TIMEOUT_MS = 10000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Printers of the current search, one per SSID; cleared at each start and handed live to
     * onSearchWifiSuccess, while onSearchWifiOver gets a copy.
     */
    private final ArrayList<ScanResult> foundResults = new ArrayList<>();
    private SearchWifiListener listener;
    private Context context;
    private WifiManager wifiManager;
    private boolean receiverRegistered = false;
    /**
     * True between searches; addResults and finish do nothing while it is set.
     */
    private boolean idle = true;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                addResults();
                finish(false);
            }
        }
    };

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            addResults();
            finish(false);
        }
    };

    public boolean isScanning() {
        return !idle;
    }

    /**
     * Call on the main thread.
     */
    public void search(Context context, SearchWifiListener listener) {
        // The listener is replaced even while a search runs, so that search reports to the new
        // one; a null context keeps the earlier context.
        this.listener = listener;
        if (context != null) this.context = ContextUtil.getAppContext(context);
        // A second call during a search gets no callback of its own.
        if (isScanning()) return;
        wifiManager = this.context == null ? null : (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            postFailed(ErrorType.WIFI_ADAPTER_ERROR);
            return;
        }
        if (!wifiManager.isWifiEnabled()) {
            // Only apps below Android 10 may switch Wi-Fi on themselves.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !wifiManager.setWifiEnabled(true)) {
                postFailed(ErrorType.WIFI_ENABLE_ERROR);
                return;
            }
        }
        if (!isLocationEnabled()) {
            postFailed(ErrorType.LOCATION_SERVICE_UNENABLE);
            return;
        }
        // Marked busy before any results are collected, since addResults ignores calls while idle.
        idle = false;
        foundResults.clear();
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) this.context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        else this.context.registerReceiver(receiver, filter);
        receiverRegistered = true;
        // A refused (throttled) scan still leaves the last results, taken at the timeout.
        if (!wifiManager.startScan()) {
            addResults();
        }
        // The timeout ends the search even if no broadcast ever arrives.
        mainHandler.postDelayed(timeoutTask, SEARCH_TIMEOUT_MS);
    }

    private boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return false;
        // From Android 9 one setting covers location; before that, either the GPS or the network
        // provider being on counts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return lm.isLocationEnabled();
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    private void addResults() {
        if (idle) return;
        boolean added = false;
        List<ScanResult> results;
        try {
            results = wifiManager.getScanResults();
        } catch (SecurityException e) {
            results = null;
        }
        // A missing list or a SecurityException adds nothing and reports nothing.
        if (results == null) return;
        for (ScanResult result : results) {
            if (result == null || result.SSID == null) continue;
            // Matching uses the SSID without quotes, but duplicates are found by the raw SSID, so
            // two access points named P1 keep only the first.
            String ssid = result.SSID.replace("\"", "").trim();
            if (!PrinterNameMatcher.isPrinterName(ssid)) continue;
            boolean known = false;
            for (ScanResult r : foundResults) {
                if (r.SSID.equals(result.SSID)) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                foundResults.add(result);
                added = true;
            }
        }
        // Reported only when this pass added a printer, so repeat scans with nothing new stay
        // silent.
        if (added && listener != null) listener.onSearchWifiSuccess(foundResults);
    }

    private void finish(boolean cancelled) {
        // A late broadcast after the timeout, or a stop after the search ended, returns here
        // without callbacks.
        if (idle) return;
        idle = true;
        mainHandler.removeCallbacks(timeoutTask);
        if (receiverRegistered) {
            try {
                // Errors from unregistering are ignored so that the flag reset and the callbacks
                // still happen.
                context.unregisterReceiver(receiver);
            } catch (Exception ignored) {
            }
            receiverRegistered = false;
        }
        if (listener == null) return;
        // A cancel reports SEARCH_WIFI_CANCEL and then still calls onSearchWifiOver with what was
        // found.
        if (cancelled) listener.onSearchWifiFailed(ErrorType.SEARCH_WIFI_CANCEL);
        listener.onSearchWifiOver(new ArrayList<>(foundResults));
    }

    public void stopSearch() {
        // Posted, so a call from another thread finishes on the main thread like the other paths.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                finish(true);
            }
        });
    }

    private void postFailed(final ErrorType type) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onSearchWifiFailed(type);
            }
        });
    }
}
