/*
 * Shows a screen whose button sends the user to the system Wi-Fi settings, with a confirm dialog
 * whose text and steps depend on the state of the shared BaseApplication.operateApi.
 * doSearchDevices sends the base class's search request through that same button click. SearchWIFI
 * runs a Wi-Fi scan through the same API and turns each usable SSID into a WIFI DeviceParams
 * entry. It hands each batch to the inherited list refresh. Its failure and finish callbacks hide
 * the progress bar and show the failure layout when the inherited device list is still empty.
 */
package com.ixvodor.wewinprinterprofessional.activities.fragments;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinter_connect.wifi.WifiSearchHelper;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.fragments.struct.DeviceParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索Wi-Fi列表页面
 */
public class SearchWifiFragment extends BaseFragment {
    private LinearLayout searchButton; //开始搜索按钮，用来跳转到Wi-Fi设置去修改网络



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_wifi, container, false);
        // Passes the freshly inflated root, not the original container, as the parent argument to
        // the base implementation.
        super.onCreateView(inflater, (ViewGroup) view, savedInstanceState);

        searchButton = (LinearLayout) view.findViewById(R.id.searchConnectButton);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // A live Wi-Fi printer connection takes this branch: the user only confirms the
                 // disconnect tip and goes to settings, without doPreSearch.
                 if (BaseApplication.operateApi.getOperatePrinterType() == ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.wifi && BaseApplication.operateApi.isConnected()){
                     String tips = mContext.getString(R.string.main_disconnect_wifi_tip);
                     DialogUtils.showConfirmBox(mContext, "", tips,  "", new Runnable() {
                         @Override
                         public void run() {
                             startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                         }
                     },null);
                 }else{
                     //判断是否正在搜索Wi-Fi
                     if (BaseApplication.operateApi.isScanning()) {
                         DialogUtils.ToastMessage(mContext.getString(R.string.searching_tips), mContext);
                     } else {
                         String tips = mContext.getString(R.string.main_connect_wifi_tip);
                         if (BaseApplication.operateApi.isConnected() && BaseApplication.operateApi.getOperatePrinterType() == ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.wifi) {
                             tips = mContext.getString(R.string.main_disconnect_wifi_tip);
                         }
                         // The cancel action is null, so declining does nothing; doPreSearch runs
                         // only after the user confirms, and before the settings screen opens.
                         DialogUtils.showConfirmBox(mContext, "", tips,  "", new Runnable() {
                             @Override
                             public void run() {
                                 doPreSearch();
                                 startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                             }
                         },null);

                     }
                 }


            }
        });

        return view;
    }

    @Override
    public void doSearchDevices() {
        super.doSearchDevices();

        // Clicking the button in code makes a programmatic search go through the same connection
        // and scanning checks as a user tap.
        searchButton.performClick();
    }

    //搜索周围的打印机
    private void SearchWIFI(){
        loadingProgressBar.setVisibility(View.VISIBLE);
        searchDevicesFailLayout.setVisibility(View.GONE);
        BaseApplication.operateApi.doSearchWifi(mContext, new WifiSearchHelper.SearchWifiListener() {
            @Override
            public void onSearchWifiSuccess(List<ScanResult> results) {
                // Results that arrive while a connection is being made or is open are dropped
                // whole, so the list stays as it was.
                if (BaseApplication.operateApi.isConnecting() || BaseApplication.operateApi.isConnected())
                    return;
                List<DeviceParams> mTempDataArray = new ArrayList<DeviceParams>();
                for (ScanResult result : results) {
                    //添加设备
                    try {
                        if (result == null || result.SSID == null)
                            continue;
                        // Quote characters are stripped from the SSID, so "\"Printer\"" becomes
                        // Printer; blank names and the name equal to getPrinterName are skipped.
                        String deviceName = result.SSID.replace("\"", "");
                        if (deviceName.trim().isEmpty() || deviceName.equals(BaseApplication.operateApi.getPrinterName())){
                            continue;
                        }
                        // Encoding and decoding with the same charset gives back the trimmed name
                        // for well-formed text, so later checks see the trimmed form.
                        byte[] bytes = deviceName.trim().getBytes("utf-8");

                        deviceName = new String(bytes, "utf-8");
                        // SSIDs rejected by isValidatePrinter are left out of the list.
                        if (!isValidatePrinter(deviceName))
                            continue;
                        DeviceParams deviceParams = new DeviceParams();
                        deviceParams.deviceName = deviceName;
                        // Wi-Fi entries carry no address here; the name is their only identifier.
                        deviceParams.deviceAddress = "";
                        deviceParams.deviceType = DeviceParams.DeviceType.WIFI;
                        mTempDataArray.add(deviceParams);
                    } catch (Exception e) {
                        System.out.println("添加扫描到的设备异常，原因：" + e.getMessage());
                    }
                }

                // An empty batch leaves the list untouched, and the view is rebound only when
                // refreshListItems reports a change.
                if (mTempDataArray.size() > 0) {
                    //刷新搜索的Wi-Fi设备到List
                    if (refreshListItems(mTempDataArray, mContext)) {
                        bindListView();
                    }
                }
            }

            @Override
            public void onSearchWifiFailed(WifiSearchHelper.ErrorType errorType) {
                loadingProgressBar.setVisibility(View.GONE);

                // The failure layout appears only if nothing has been found so far; the toast is
                // suppressed while connecting or connected.
                if (mDeviceParamsArray.size() <= 0) {

                    if (!BaseApplication.operateApi.isConnecting() && !BaseApplication.operateApi.isConnected())
                        DialogUtils.ToastMessage(mContext.getString(R.string.search_error1), mContext);
                    searchDevicesFailLayout.setVisibility(View.VISIBLE);
                }

                // A cancelled scan still hides the progress bar above, but shows no further
                // dialog.
                if (errorType == WifiSearchHelper.ErrorType.SEARCH_WIFI_CANCEL){
                    return;
                }else if (errorType == WifiSearchHelper.ErrorType.LOCATION_SERVICE_UNENABLE){
                    DialogUtils.ButtonUtil openButtonUtil = new DialogUtils.ButtonUtil(mContext.getString(R.string.openButton), new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // The location settings screen is opened for a result under request
                            // code 1314.
                            startActivityForResult(intent, 1314);
                        }
                    }) ;
                    DialogUtils.ButtonUtil cancelButtonUtil = new DialogUtils.ButtonUtil(mContext.getString(R.string.cancelbtn), null) ;
                    DialogUtils.showCustomConfirmBox(mContext, "",  mContext.getString(R.string.search_error6), null, openButtonUtil, cancelButtonUtil);
                }else if (errorType == WifiSearchHelper.ErrorType.WIFI_ADAPTER_ERROR || errorType == WifiSearchHelper.ErrorType.WIFI_ENABLE_ERROR){
                    DialogUtils.ToastMessage(mContext.getString(R.string.search_error3), mContext);
                }
            }

            @Override
            public void onSearchWifiOver(List<ScanResult> results) {
                loadingProgressBar.setVisibility(View.GONE);

                // Same empty-list handling as on failure, but with the search_error2 message.
                if (mDeviceParamsArray.size() <= 0) {
                    if (!BaseApplication.operateApi.isConnecting() && !BaseApplication.operateApi.isConnected())
                        DialogUtils.ToastMessage(mContext.getString(R.string.search_error2), mContext);
                    searchDevicesFailLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

}
