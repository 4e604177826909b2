/*
 * Static helpers that keep a printer connection icon in line with the shared
 * BaseApplication.operateApi state and open the device search screen with the last saved printer.
 * State checks either run directly or are posted with runOnUiThread, and every icon change ends in
 * loadImageIfNeeded. That method skips Glide when the view's tag already records the requested
 * drawable. The tag is cleared before each load and set only in Glide's success callback, so a
 * failed or pending load never blocks a later retry of the same icon. The firmware upgrade check
 * is cleared whenever the connection is reported as failed or disconnected.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.coordinator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.device.FirmwareUpgradeAvailabilityChecker;
import com.ixvodor.wewinprinterprofessional.activities.device.SearchDeviceListActivity;
import com.ixvodor.wewinprinterprofessional.helper.SerializableMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * 连接状态图、连接恢复弹窗与连接 UI 协调器。
 */
public class ConnectionCoordinator {

    /**
     * 根据当前连接状态刷新连接图标，图标未变化时不会重复加载。
     */
    public static void updateConnectUIThread(Activity activity, ImageView ivConnectState) {
        // Does nothing for a missing view or an activity that is finishing or destroyed.
        if (activity == null
                || activity.isFinishing()
                || activity.isDestroyed()
                || ivConnectState == null) {
            return;
        }
        // A missing API counts as unconnected; connecting is checked before connected, so a state
        // reporting both shows the connecting icon.
        if (BaseApplication.operateApi == null) {
            loadImageIfNeeded(
                    activity,
                    ivConnectState,
                    R.drawable.icon_printer_unconnected
            );
        } else if (BaseApplication.operateApi.isConnecting()) {
            loadImageIfNeeded(
                    activity,
                    ivConnectState,
                    R.drawable.ic_device_connecting
            );
        } else if (BaseApplication.operateApi.isConnected()) {
            loadImageIfNeeded(
                    activity,
                    ivConnectState,
                    R.drawable.icon_printer_connected
            );
        } else {
            loadImageIfNeeded(
                    activity,
                    ivConnectState,
                    R.drawable.icon_printer_unconnected
            );
        }
    }

    /**
     * 根据打印机状态、充电状态和电量刷新连接图标。
     */
    public static void updateConnectStatus(Activity activity, HashMap<ixvodorPrinterOperateAPI.OperateCheckStatus, Object> resultMap, ImageView ivConnectStatus) {
        // Values are parsed on the caller's thread and only the icon load is posted to the UI
        // thread.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing() && ivConnectStatus != null) {
            if (BaseApplication.operateApi != null && BaseApplication.operateApi.isConnected()) {
                // A connected printer with no status map leaves the icon unchanged.
                if (resultMap == null) {
                    return;
                }
                Object printerStatusObj = resultMap.get(ixvodorPrinterOperateAPI.OperateCheckStatus.printerStatus);
                String printerStatus = printerStatusObj != null ? printerStatusObj.toString() : "";
                Object isChargingObj = resultMap.get(ixvodorPrinterOperateAPI.OperateCheckStatus.isCharging);
                String isCharging = isChargingObj != null ? isChargingObj.toString() : "";
                // Any non-zero integer means charging; a non-numeric string makes parseInt throw
                // NumberFormatException out of this method.
                boolean chargingStatus = isCharging.isEmpty() ? false : Integer.parseInt(isCharging) != 0;
                Object electricityPercentObj = resultMap.get(ixvodorPrinterOperateAPI.OperateCheckStatus.electricityPercent);
                String electricityPercent = electricityPercentObj != null ? electricityPercentObj.toString() : "";
                // Refreshes only if printer status or battery is present; a missing status
                // defaults to 0 and a missing battery to 100, so a map holding only status 0 shows
                // the connected icon.
                if (!printerStatus.isEmpty() || !electricityPercent.isEmpty()) {
                    int printerStatusValue = printerStatus.isEmpty() ? 0 : Integer.parseInt(printerStatus);
                    int electricityPercentValue = electricityPercent.isEmpty() ? 100 : Integer.parseInt(electricityPercent);
                    int chargingStatusInt = chargingStatus ? 1 : 0;
                    // The connection is read again here, so a disconnect between the two checks
                    // yields the unconnected icon.
                    boolean isConnected = BaseApplication.operateApi.isConnected();
                    final int resolvedConnectStateResId = resolveConnectStatusResId(
                            printerStatusValue,
                            electricityPercentValue,
                            chargingStatusInt,
                            isConnected
                    );
                    activity.runOnUiThread(() -> {
                        // Checked again because the activity may finish between posting and
                        // running.
                        if (activity.isDestroyed() || activity.isFinishing()) {
                            return;
                        }
                        loadImageIfNeeded(activity, ivConnectStatus, resolvedConnectStateResId);
                    });
                }
            } else {
                int notConnectedIconResId = R.drawable.icon_printer_unconnected;
                // Without a connection, the connecting icon shows while an attempt is in progress
                // and the unconnected icon otherwise.
                if (BaseApplication.operateApi != null && BaseApplication.operateApi.isConnecting()) {
                    notConnectedIconResId = R.drawable.ic_device_connecting;
                }
                final int finalNotConnectedIconResId = notConnectedIconResId;
                activity.runOnUiThread(() -> loadImageIfNeeded(activity, ivConnectStatus, finalNotConnectedIconResId));
            }
        }
    }

    /**
     * 打开设备搜索页，并带入已保存的打印机连接信息。
     */
    public static void connectDevice(BaseActivity activity,
                                     boolean isAutoConnecting,
                                     boolean autoSearch,
                                     ActivityResultLauncher<Intent> activityResultLauncher) {
        // Any exception while building or launching the intent is shown as a short message with
        // its text instead of being thrown on.
        try {
            Intent intent = new Intent();
            int connectTypeIndex = 0;
            boolean connected = BaseApplication.operateApi != null && BaseApplication.operateApi.isConnected();
            // Auto-connection is cancelled unless a connection is already up and no auto-connect
            // is running.
            if (isAutoConnecting || !connected) {
                activity.cancelAutoConnectionForManualSearch();
            }
            String printerName = activity.getShareData(BaseActivity.ShareKeyName.printerName);
            String connectType = activity.getShareData(BaseActivity.ShareKeyName.printerConnectType);
            String connectAddress = activity.getShareData(BaseActivity.ShareKeyName.printerConnectAddress);
            String connectPort = activity.getShareData(BaseActivity.ShareKeyName.printerConnectPort);
            // The saved connect type maps to a search type index: network 3, wifi 2, bluetooth_ble
            // 1, any other non-empty value 0; an empty type leaves searchType unset.
            if (!connectType.isEmpty()) {
                if (connectType.equals("network")) {
                    connectTypeIndex = 3;
                } else if (connectType.equals("wifi")) {
                    connectTypeIndex = 2;
                } else if (connectType.equals("bluetooth_ble")) {
                    connectTypeIndex = 1;
                }
                intent.putExtra("searchType", connectTypeIndex);
            }
            // The saved printer is passed only when both name and address are stored; the port is
            // included even when empty, wrapped in a SerializableMap inside a one-element list.
            if (!printerName.isEmpty() && !connectAddress.isEmpty()) {
                List<SerializableMap> list = new ArrayList<>();
                HashMap<String, Object> map = new HashMap<>();
                map.put("deviceName", printerName);
                map.put("deviceAddress", connectAddress);
                map.put("devicePort", connectPort);
                SerializableMap serializableMap = new SerializableMap();
                serializableMap.setMap(map);
                list.add(serializableMap);
                intent.putExtra("deviceList", (Serializable) list);
            }
            intent.putExtra("isSavedPrinter", true);
            intent.putExtra("autoSearch", autoSearch);
            intent.setClass(activity, SearchDeviceListActivity.class);
            activityResultLauncher.launch(intent);
        } catch (Exception e) {
            String msg = e.getMessage();
            GlobalDialogManager.getInstance().make(activity, msg).showShortMessage();
        }
    }

    public static void showConnectFailedUI(Activity activity, ImageView ivConnectState) {
        // Clears the firmware upgrade check before posting the failure message and the unconnected
        // icon.
        FirmwareUpgradeAvailabilityChecker.clear();
        activity.runOnUiThread(() -> {
            GlobalDialogManager.getInstance().make(activity,
                    activity.getString(R.string.text_connect_reconnect_failed)).showShortMessage();
            loadImageIfNeeded(activity, ivConnectState, R.drawable.icon_printer_unconnected);
        });
    }

    public static void showConnectingUI(Activity activity, ImageView ivConnectState) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(() -> loadImageIfNeeded(
                    activity,
                    ivConnectState,
                    R.drawable.ic_device_connecting
            ));
        }
    }

    public static void showDisconnectUI(Activity activity, ImageView ivConnectState, Runnable runAfter) {
        FirmwareUpgradeAvailabilityChecker.clear();
        // runAfter runs synchronously on the caller's thread, before the icon update is posted.
        if (runAfter != null) {
            runAfter.run();
        }
        activity.runOnUiThread(() -> loadImageIfNeeded(
                activity,
                ivConnectState,
                R.drawable.icon_printer_unconnected
        ));
    }

    /**
     * 根据打印机状态、电量、充电状态和连接状态解析连接状态图标。
     */
    private static int resolveConnectStatusResId(int printerStatus,
                                                 int electricityPercent,
                                                 int chargingStatus,
                                                 boolean isConnected) {
        // Status 0 with battery above 20 shows connected; otherwise a connected printer shows
        // connected while charging and abnormal if not. Example: status 0, battery 20, not
        // charging gives abnormal; status 3, battery 80, charging gives connected.
        if (printerStatus == 0 && electricityPercent > 20) {
            return R.drawable.icon_printer_connected;
        } else if (isConnected) {
            return chargingStatus != 0
                    ? R.drawable.icon_printer_connected
                    : R.drawable.icon_printer_abnormal;
        }
        return R.drawable.icon_printer_unconnected;
    }

    private static void loadImageIfNeeded(Activity activity, ImageView ivConnectState, int resId) {
        // Repeats the liveness checks because callers post to the UI thread, and ignores resource
        // id 0.
        if (activity == null
                || activity.isFinishing()
                || activity.isDestroyed()
                || ivConnectState == null
                || resId == 0) {
            return;
        }
        // The tag holds the last resource that actually loaded while no other load is pending, so
        // refreshing the same state skips Glide.
        Object loadedResId = ivConnectState.getTag(R.id.tag_connection_status_res_id);
        /**
         * 已加载的就是同一图标时跳过重复加载。
         */
        if (loadedResId instanceof Integer && (Integer) loadedResId == resId) {
            return;
        }
        // Clearing before the load means a repeat call for the same icon while this load is still
        // pending loads again instead of being skipped.
        ivConnectState.setTag(R.id.tag_connection_status_res_id, null);
        loadImage(activity, ivConnectState, resId);
    }

    private static void loadImage(Activity activity, ImageView ivConnectState, int resId) {
        try {
            // Glide.with(activity) ties the request to the activity's lifecycle, and into replaces
            // any earlier request on the same view.
            Glide.with(activity)
                    .load(resId)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            /**
                             * 失败时清掉记录的 resId，下一次仍可重新尝试加载同一资源。
                             */
                            Timber.e("loadImage failed, resId=%s, error=%s", resId, e == null ? "unknown" : e.getMessage());
                            ivConnectState.setTag(R.id.tag_connection_status_res_id, null);
                            // Returning false lets Glide carry on with its default failure
                            // handling on the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            /**
                             * 成功上图后再记录当前 resId，这样后续重复刷新同一状态时可以直接跳过重复加载。
                             */
                            ivConnectState.setTag(R.id.tag_connection_status_res_id, resId);
                            // An animated GIF is started explicitly once its resource is ready.
                            if (resource instanceof GifDrawable) {
                                ((GifDrawable) resource).start();
                            }
                            // Returning false lets Glide set the drawable on the view itself.
                            return false;
                        }
                    })
                    .into(ivConnectState);
        } catch (Exception e) {
            /**
             * 加载异常时只记录日志并清掉记录的 resId，不向调用方抛出。
             */
            Timber.e("loadImage error: %s", e.getMessage());
            ivConnectState.setTag(R.id.tag_connection_status_res_id, null);
        }
    }
}
