/*
 * Runs a Bluetooth printer search that starts a classic (SPP) scan and a BLE scan side by side and
 * merges what they find into the device list it inherits from BaseFragment. A tap on the search
 * button, or a call to doSearchDevices, is refused while a Wi-Fi printer link is up or a scan is
 * running. Otherwise it calls doPreSearch and then SearchDevices, which checks location and
 * Bluetooth scan permission before starting both scans on the UI thread. Each scan's listener
 * filters the found devices into DeviceParams and hands them to refreshListItems. The two "over"
 * flags are shared between the listeners, so the spinner and the empty-state layout change only
 * once both scans have ended.
 */
package com.ixvodor.wewinprinterprofessional.activities.fragments;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinter_connect.bluetooth.BluetoothBLESearchHelper;
import com.ixvodor.wewinprinter_connect.bluetooth.BluetoothSearchHelper;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.fragments.struct.DeviceParams;

import java.util.ArrayList;
import java.util.List;

public class SearchBluetoothFragment extends BaseFragment {

    private LinearLayout searchButton;
    private BaseActivity baseActivity;
    /**
     * Set true when the SPP scan reports failure or completion, and reset to false each time
     * SearchBluetoothSPP starts. The BLE listener reads it to learn whether it is the last scan to
     * end.
     */
    private boolean bluetooth_spp_search_over = false;
    /**
     * BLE counterpart of the flag above: SearchBluetoothBLE resets it and the SPP listener reads
     * it.
     */
    private boolean bluetooth_ble_search_over = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_bluetooth, container,false);
        // The inflated layout, not the parent container, goes to the base class as its container
        // argument, so the base class gets this fragment's own view tree.
        super.onCreateView(inflater, (ViewGroup) view, savedInstanceState);

        // Null when the host context is not a BaseActivity; SearchDevices then returns without
        // scanning, because its permission checks are made through this activity.
        baseActivity = mContext instanceof BaseActivity ? (BaseActivity) mContext : null;

        searchButton = view.findViewById(R.id.searchConnectButton);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果正在wifi连接模式下，提示用户先断开与wifi的连接后
                if(BaseApplication.operateApi.getOperatePrinterType() == ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.wifi &&
                        BaseApplication.operateApi.isConnected()) {
                    //显示提示框
                    String msg = mContext.getString(R.string.main_disconnect_wifi_tip);
                    // Confirming opens the system Wi-Fi settings. Either way the tap ends here, so
                    // no scan starts while the Wi-Fi printer link is up.
                    DialogUtils.showConfirmBox(mContext, "", msg, "", new Runnable() {
                        @Override
                        public void run() {
                            //跳转至系统WIFI连接界面
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            startActivity(intent);
                        }
                    }, null);
                    return;
                }

                // A tap while the API reports a scan in progress only shows a toast and returns,
                // leaving the running search alone.
                if(BaseApplication.operateApi.isScanning()) {
                    String searchingString = mContext.getString(R.string.searching_tips);
                    DialogUtils.ToastMessage(searchingString, mContext);
                    return;
                }

                //执行预备搜索
                doPreSearch();
                //请求执行蓝牙搜索
                SearchDevices();
            }
        });
        return view;
    }

    @Override
    public void doSearchDevices() {
        super.doSearchDevices();
        // Programmatic searches go through the click handler, so they get the same Wi-Fi and
        // scanning guards as a user tap.
        this.searchButton.performClick();
    }

    /**第二步：搜索连接蓝牙打印机**/
    private void SearchDevices() {
        // Without a BaseActivity host no permission can be checked or requested, so the search
        // silently does nothing.
        if(baseActivity == null) {
            return;
        }
        //首先判断是否有地理位置申请或使用权限
        if(!baseActivity.isEnableLocationPermission()) {
            // Location permission is checked before Bluetooth scan permission. The grant callback
            // re-enters SearchDevices from the top, so after a location grant the scan permission
            // is still checked before any scan starts.
            baseActivity.requestLocationPermission(new Runnable() {
                @Override
                public void run() {
                    //重新尝试执行搜索
                    SearchDevices();
                }
            }, null);
            return;
        }

        //判断是否有使用蓝牙扫描权限或使用权限
        if(!baseActivity.isEnableBluetoothScanPermission()) {
            baseActivity.requestBluetoothScanPermission(new Runnable() {
                @Override
                public void run() {
                    //重新尝试执行搜索
                    SearchDevices();
                }
            }, null);
            return;
        }

        //执行搜索
        getActivity().runOnUiThread(() -> {
            // Both scans start back to back on the UI thread, since each one changes the progress
            // bar and the fail layout before it starts. Each resets its own over flag, so both
            // must start for the two flags to pair up.
            SearchBluetoothSPP();
            SearchBluetoothBLE();
        });
    }

    private void SearchBluetoothSPP() {
        loadingProgressBar.setVisibility(View.VISIBLE);
        searchDevicesFailLayout.setVisibility(View.GONE);

        // Reset before starting, so a flag left true by an earlier search does not let the BLE
        // listener end the new search early.
        bluetooth_spp_search_over = false;

        BaseApplication.operateApi.doSearchBluetooth(mContext, new BluetoothSearchHelper.SearchBluetoothListener() {
            @Override
            public void onSearchBluetoothSuccess(final List<BluetoothDevice> list) {
                //如果正在连接或已经连接成功，不再处理搜索结果回调
                if(BaseApplication.operateApi.isConnecting() || BaseApplication.operateApi.isConnected()) {
                    return;
                }

                searchDevicesFailLayout.setVisibility(View.GONE);
                // Each device is filtered on its own. Null devices, missing or blank names, the
                // name equal to the API's printer name, names failing isValidatePrinter and blank
                // addresses are all skipped.
                List<DeviceParams> deviceParamsList = new ArrayList<DeviceParams>();
                for(BluetoothDevice device : list) {
                    if(device == null) {
                        continue;
                    }

                    // An exception from one device is caught and printed, so the rest of the list
                    // is still processed.
                    try {
                        //获取打印机的名称
                        String deviceName = device.getName();
                        if(deviceName == null || deviceName.trim().isEmpty() ||
                                deviceName.equals(BaseApplication.operateApi.getPrinterName())) {
                            continue;
                        }
                        //将蓝牙设备名称转换成Unicode编码
                        byte[] unicodebytes = deviceName.trim().getBytes("utf-8");
                        // Encoding the trimmed name to UTF-8 and decoding it back yields the
                        // trimmed name, and that is the name stored and tested below.
                        deviceName = new String(unicodebytes, "utf-8");
                        //判断该机型是否是打印机或者扫描盒
                        if (isValidatePrinter(deviceName)) {
                            //打印机的蓝牙MAC
                            String deviceAddress = device.getAddress();
                            if(deviceAddress == null || deviceAddress.trim().isEmpty()) {
                                continue;
                            }

                            DeviceParams deviceParams = new DeviceParams();
                            deviceParams.deviceName = deviceName;
                            deviceParams.deviceAddress = deviceAddress;

                            //判断是否为BLE设备
                            if(isValidateBlePrinter(deviceName)) {
                                deviceParams.deviceType = DeviceParams.DeviceType.BLUETOOTH_BLE;
                            }

                            //判断是否为SPP设备
                            if(isValidateSppPrinter(deviceName)) {
                                // A name that passes both the BLE and the SPP check ends as
                                // BLUETOOTH, because this later assignment wins. A name that
                                // passes neither keeps the default type of DeviceParams.
                                deviceParams.deviceType = DeviceParams.DeviceType.BLUETOOTH;
                            }

                            deviceParamsList.add(deviceParams);
                        }
                    } catch (Exception ex) {
                       System.out.println("添加扫描到的设备异常，原因：" + ex.getMessage());
                    }
                }

                // An empty batch leaves the shown list untouched rather than clearing it.
                if (deviceParamsList.size() <= 0) {
                    return;
                }

                // The list view is rebound only when refreshListItems returns true.
                if(refreshListItems(deviceParamsList, mContext)) {
                    bindListView();
                }
            }

            @Override
            public void onSearchBluetoothFailed(BluetoothSearchHelper.BluetoothErrorType bluetoothErrorType) {
                // The failure path also marks the scan as ended, so a failed SPP scan still lets
                // the BLE listener finish the search.
                bluetooth_spp_search_over = true;

                // Only the listener that ends second hides the spinner; with no device listed it
                // shows the fail layout, and toasts only when no connection is being made or is
                // up. Example: BLE ends first with its flag true and the SPP flag false, so it
                // returns; SPP then fails, sees the BLE flag true and runs this block.
                if(bluetooth_ble_search_over == true) {
                    loadingProgressBar.setVisibility(View.GONE);

                    if (mDeviceParamsArray.size() <= 0) {
                        if(!BaseApplication.operateApi.isConnecting() && !BaseApplication.operateApi.isConnected()) {
                            DialogUtils.ToastMessage(mContext.getString(R.string.search_error1), mContext);
                        }
                        searchDevicesFailLayout.setVisibility(View.VISIBLE);
                    }
                }

                //如果是正常取消的，则不报错
                if(bluetoothErrorType == BluetoothSearchHelper.BluetoothErrorType.SEARCH_BLUETOOTH_CANCEL) {
                    // The ending steps above run before this check, so a cancelled scan still
                    // counts as over; it just gets no error toast.
                    return;
                }

                if(bluetoothErrorType == BluetoothSearchHelper.BluetoothErrorType.BLUETOOTH_ENABLE_ERROR) {
                    DialogUtils.ToastMessage(mContext.getString(R.string.search_error4), mContext);
                }
            }

            @Override
            public void onSearchBluetoothOver(List<BluetoothDevice> list) {
                // Same pairing as the failure handler, but it uses search_error2, for a search
                // that ran to its end and found no device.
                bluetooth_spp_search_over = true;

                if(bluetooth_ble_search_over == false) {
                    return;
                }

                loadingProgressBar.setVisibility(View.GONE);
                if (mDeviceParamsArray.size() <= 0) {
                    if(!BaseApplication.operateApi.isConnecting() && !BaseApplication.operateApi.isConnected()) {
                        DialogUtils.ToastMessage(mContext.getString(R.string.search_error2), mContext);
                    }
                    searchDevicesFailLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void SearchBluetoothBLE() {
        loadingProgressBar.setVisibility(View.VISIBLE);
        searchDevicesFailLayout.setVisibility(View.GONE);

        // Reset so that a true left from an earlier search does not let the SPP listener end the
        // new search early.
        bluetooth_ble_search_over = false;

        BaseApplication.operateApi.doSearchBluetoothBLE(mContext, new BluetoothBLESearchHelper.SearchBluetoothBLEListener() {
            @Override
            public void onSearchBluetoothSuccess(final List<BluetoothDevice> list) {
                //如果正在连接或已经连接成功，不再处理搜索结果回调
                if(BaseApplication.operateApi.isConnecting() || BaseApplication.operateApi.isConnected()) {
                    return;
                }

                searchDevicesFailLayout.setVisibility(View.GONE);
                // Filters devices the same way as the SPP listener, so a printer seen by both
                // scans reaches refreshListItems twice; how repeats are merged is up to that
                // method.
                List<DeviceParams> deviceParamsList = new ArrayList<DeviceParams>();
                for(BluetoothDevice device : list) {
                    if(device == null) {
                        continue;
                    }

                    try {
                        //获取打印机的名称
                        String deviceName = device.getName();
                        if(deviceName == null || deviceName.trim().isEmpty() ||
                                deviceName.equals(BaseApplication.operateApi.getPrinterName())) {
                            continue;
                        }
                        //将蓝牙设备名称转换成Unicode编码
                        byte[] unicodebytes = deviceName.trim().getBytes("utf-8");
                        deviceName = new String(unicodebytes, "utf-8");
                        //判断该机型是否是打印机或者扫描盒
                        if (isValidatePrinter(deviceName)) {
                            //打印机的蓝牙MAC
                            String deviceAddress = device.getAddress();
                            if(deviceAddress == null || deviceAddress.trim().isEmpty()) {
                                continue;
                            }

                            DeviceParams deviceParams = new DeviceParams();
                            deviceParams.deviceName = deviceName;
                            deviceParams.deviceAddress = deviceAddress;

                            //判断是否为BLE设备
                            if(isValidateBlePrinter(deviceName)) {
                                deviceParams.deviceType = DeviceParams.DeviceType.BLUETOOTH_BLE;
                            }

                            //判断是否为SPP设备
                            if(isValidateSppPrinter(deviceName)) {
                                deviceParams.deviceType = DeviceParams.DeviceType.BLUETOOTH;
                            }

                            deviceParamsList.add(deviceParams);
                        }
                    } catch (Exception ex) {
                        System.out.println("添加扫描到的设备异常，原因：" + ex.getMessage());
                    }
                }

                if (deviceParamsList.size() <= 0) {
                    return;
                }

                if(refreshListItems(deviceParamsList, mContext)) {
                    bindListView();
                }
            }

            @Override
            public void onSearchBluetoothFailed(BluetoothBLESearchHelper.BluetoothBLEErrorType bluetoothErrorType) {
                // Failure marks the BLE scan as ended before any error-specific handling, keeping
                // the pairing with the SPP flag.
                bluetooth_ble_search_over = true;

                if(bluetooth_spp_search_over == true) {
                    loadingProgressBar.setVisibility(View.GONE);

                    if (mDeviceParamsArray.size() <= 0) {
                        if(!BaseApplication.operateApi.isConnecting() && !BaseApplication.operateApi.isConnected()) {
                            DialogUtils.ToastMessage(mContext.getString(R.string.search_error1), mContext);
                        }
                        searchDevicesFailLayout.setVisibility(View.VISIBLE);
                    }
                }

                //如果是正常取消的，则不报错
                if(bluetoothErrorType == BluetoothBLESearchHelper.BluetoothBLEErrorType.SEARCH_BLUETOOTH_CANCEL) {
                    return;
                }
                //不支持BLE蓝牙
                if(bluetoothErrorType == BluetoothBLESearchHelper.BluetoothBLEErrorType.BLUETOOTH_UNSUPPORT_BLE) {
                    DialogUtils.ToastMessage(mContext.getString(R.string.search_error5), mContext);
                    return;
                }
                //地理位置服务未开启
                if(bluetoothErrorType == BluetoothBLESearchHelper.BluetoothBLEErrorType.LOCATION_SERVICE_UNENABLE) {
                    // When location services are off, a dialog offers to open the location
                    // settings, started with request code 1314; the cancel button carries no
                    // action.
                    DialogUtils.ButtonUtil okButton = new DialogUtils.ButtonUtil(mContext.getString(R.string.openButton), new Runnable() {
                        @Override
                        public void run() {
                            Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(settingsIntent, 1314);
                        }
                    });

                    DialogUtils.ButtonUtil cancelButton = new DialogUtils.ButtonUtil(mContext.getString(R.string.cancelbtn), null);

                    //显示提示框
                    DialogUtils.showCustomConfirmBox(mContext, "",
                            mContext.getString(R.string.search_error6),
                            null, okButton, cancelButton);
                }
            }

            @Override
            public void onSearchBluetoothOver(List<BluetoothDevice> list) {
                // Mirror of the SPP over handler: the SPP flag decides whether this listener ends
                // the search.
                bluetooth_ble_search_over = true;

                if(bluetooth_spp_search_over == false) {
                    return;
                }

                loadingProgressBar.setVisibility(View.GONE);
                if (mDeviceParamsArray.size() <= 0) {
                    if(!BaseApplication.operateApi.isConnecting() && !BaseApplication.operateApi.isConnected()) {
                        DialogUtils.ToastMessage(mContext.getString(R.string.search_error2), mContext);
                    }
                    searchDevicesFailLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

}
