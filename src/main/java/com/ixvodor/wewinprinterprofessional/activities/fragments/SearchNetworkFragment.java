/*
 * Searches the local network for printers, lists them in the device list it inherits from
 * BaseFragment, and offers a QR code scan as another way to connect. The search button and
 * doSearchDevices share one click handler, which is refused while a Wi-Fi printer link is up or a
 * scan is running; otherwise it calls doPreSearch and then SearchNetwork. SearchNetwork shows the
 * spinner and starts the search. Its success callback updates the address and port of listed
 * devices that have the same name, or collects new ones for refreshListItems. The failure and over
 * callbacks move to the UI thread to hide the spinner and, when nothing is listed, show the empty
 * state, adding a help dialog after a search that finished.
 */
package com.ixvodor.wewinprinterprofessional.activities.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.base.model.utils.NetWorkUtils;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinter_connect.network.NetworkResult;
import com.ixvodor.wewinprinter_connect.network.NetworkSearchHelper;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.fragments.struct.DeviceParams;
import com.ixvodor.wewinprinterprofessional.activities.hwscan.ScanCommonActivity;
import com.ixvodor.wewinprinterprofessional.activities.searchDeviceHelpActivity;
import com.ixvodor.wewinprinterprofessional.helper.ButtonUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchNetworkFragment extends BaseFragment {

    private LinearLayout searchButton;
    /**
     * Request code used to open the search help screen from the empty-result dialog.
     */
    private final int REQUEST_HELPER_CODE = 220;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_network, container,false);
        // The inflated layout goes to the base class as its container, so the base class receives
        // this fragment's own view tree.
        super.onCreateView(inflater, (ViewGroup) view, savedInstanceState);

        searchButton = view.findViewById(R.id.searchConnectButton);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果正在wifi连接模式下，提示用户先断开与wifi的连接后
                if(BaseApplication.operateApi.getOperatePrinterType() == ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.wifi &&
                        BaseApplication.operateApi.isConnected()) {
                    //显示提示框
                    String msg = mContext.getString(R.string.main_disconnect_wifi_tip);
                    // Confirming opens the system Wi-Fi settings, and no network search starts
                    // while the Wi-Fi printer link stays up.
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

                // While the API reports a scan in progress, a tap only shows a toast and returns.
                if(BaseApplication.operateApi.isScanning()) {
                    String searchingString = mContext.getString(R.string.searching_tips);
                    DialogUtils.ToastMessage(searchingString, mContext);
                    return;
                }

                //执行预备搜索
                doPreSearch();
                //请求执行网络搜索
                SearchNetwork();
            }
        });

        //打开扫描二维码界面，方便用户直接扫码连接
        Button scanQrCode = view.findViewById(R.id.scanQrCode);
        scanQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //为了避免多次点击，加入防重复点击
                if(ButtonUtils.isFastDoubleClick(view.getId(), 1000L)) {
                    return;
                }
                //申请相机权限
                parentActivity.RequestCameraPermission(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(mContext, ScanCommonActivity.class);
                        intent.putExtra("decode_mode", 444);
                        ((Activity) mContext).startActivityForResult(intent, 221);
                    }
                }, null);
            }
        });
        return view;
    }

    @Override
    public void doSearchDevices() {
        super.doSearchDevices();
        // Programmatic searches run through the click handler to get the same Wi-Fi and scanning
        // guards.
        this.searchButton.performClick();
    }

    /**第二步：自动扫描并连接网络打印机**/
    private void SearchNetwork() {
        // A single search drives the spinner here, so no pair of over flags is needed.
        loadingProgressBar.setVisibility(View.VISIBLE);
        searchDevicesFailLayout.setVisibility(View.GONE);

        BaseApplication.operateApi.doSearchNetwork(mContext, new NetworkSearchHelper.SearchNetworkListener() {
            @Override
            public void onSearchNetworkSuccess(List<NetworkResult> resultList) {
                //如果正在连接或已经连接成功，不再处理搜索结果回调
                if(BaseApplication.operateApi.isConnecting() || BaseApplication.operateApi.isConnected()) {
                    return;
                }

                // Collects only devices not already listed; listed ones are updated in place
                // below.
                List<DeviceParams> deviceParamsList = new ArrayList<DeviceParams>();
                for(NetworkResult searchNetworkResult : resultList) {
                    if(searchNetworkResult == null || searchNetworkResult.getDeviceName() == null) {
                        continue;
                    }

                    try {
                        // Double quotes are stripped from the name and the address. A null address
                        // makes replace throw, and the catch below turns that into a skipped
                        // entry.
                        String deviceName = searchNetworkResult.getDeviceName().replace("\"", "");
                        String deviceAddress = searchNetworkResult.getAddress().replace("\"", "");
                        int devicePort = searchNetworkResult.getPort();

                        // Blank names and the name equal to the API's printer name are skipped;
                        // the equality test uses the name before trimming.
                        if(deviceName.trim().isEmpty() ||
                                deviceName.equals(BaseApplication.operateApi.getPrinterName())) {
                            continue;
                        }

                        //将设备名称转换成Unicode编码
                        byte[] unicodebytes = deviceName.trim().getBytes("utf-8");
                        // The UTF-8 round trip yields the trimmed name, which is what is stored
                        // and matched.
                        deviceName = new String(unicodebytes, "utf-8");
                        //判断该机型是否是打印机或者扫描盒
                        if (isValidatePrinter(deviceName)) {
                            DeviceParams deviceParams = new DeviceParams();
                            deviceParams.deviceName = deviceName;
                            deviceParams.deviceAddress = deviceAddress;
                            deviceParams.devicePort = devicePort;
                            deviceParams.deviceType = DeviceParams.DeviceType.NETWORK;

                            //查看该打印机是否更新了IP地址
                            boolean isExists = false;
                            // Devices are matched by name only, so a printer whose IP changed
                            // keeps a single row. Example: a device already listed under some name
                            // is found again at another address; that row's address and port are
                            // overwritten and nothing is added.
                            for(DeviceParams item : mDeviceParamsArray) {
                                if(deviceParams.deviceName.equals(item.deviceName)) {
                                    //更新IP和端口
                                    item.deviceAddress = deviceParams.deviceAddress;
                                    item.devicePort = deviceParams.devicePort;
                                    isExists = true;
                                    break;
                                }
                            }

                            //如果设备未收录，则收录该设备
                            if(!isExists) {
                                deviceParamsList.add(deviceParams);
                            }
                        }
                    } catch (Exception ex) {
                        // An exception from one result is printed, and the loop moves on to the
                        // next.
                        System.out.println("添加扫描到的设备异常，原因：" + ex.getMessage());
                    }
                }

                // Returns when no new device was collected, leaving the shown list as it is.
                if (deviceParamsList.size() <= 0) {
                    return;
                }

                if(refreshListItems(deviceParamsList, mContext)) {
                    bindListView();
                }
            }

            @Override
            public void onSearchNetworkFailed(NetworkSearchHelper.ErrorType errorType) {
                // UI work is posted through the parent activity and skipped once that activity is
                // finishing, so views are not touched after the screen closes.
                if(parentActivity != null && !parentActivity.isFinishing()) {
                    parentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingProgressBar.setVisibility(View.GONE);

                            // The failure toast and the fail layout appear only when the list is
                            // empty. The toast is also held back while a connection is being made
                            // or is up.
                            if (mDeviceParamsArray.size() <= 0) {
                                if(!BaseApplication.operateApi.isConnecting() && !BaseApplication.operateApi.isConnected()) {
                                    DialogUtils.ToastMessage(mContext.getString(R.string.search_error1), mContext);
                                }
                                searchDevicesFailLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }

            @Override
            public void onSearchNetworkOver(List<NetworkResult> list) {
                if(parentActivity != null && !parentActivity.isFinishing()) {
                    parentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingProgressBar.setVisibility(View.GONE);
                            // A finished search with an empty list adds a help dialog. Its text is
                            // search_error9 when NetWorkUtils reports a mobile data connection,
                            // and search_error8 otherwise.
                            if (mDeviceParamsArray.size() <= 0) {
                                if(!BaseApplication.operateApi.isConnecting() && !BaseApplication.operateApi.isConnected()) {
                                    DialogUtils.ToastMessage(mContext.getString(R.string.search_error2), mContext);
                                }
                                searchDevicesFailLayout.setVisibility(View.VISIBLE);

                                //检测当前是否用手机数据流连接网络
                                String msg = mContext.getString(R.string.search_error8);
                                //提示用户手机是否有连接wifi
                                if(NetWorkUtils.isGPRSConnected(mContext)) {
                                    msg = mContext.getString(R.string.search_error9);
                                }

                                // The first button has an empty label and no action. The second
                                // opens the help screen through the host activity with
                                // REQUEST_HELPER_CODE.
                                DialogUtils.ButtonUtil noButton = new DialogUtils.ButtonUtil("", null);

                                //显示网络帮助
                                DialogUtils.ButtonUtil yesButton = new DialogUtils.ButtonUtil(mContext.getString(R.string.search_helper), new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(mContext, searchDeviceHelpActivity.class);
                                        ((Activity) mContext).startActivityForResult(intent, REQUEST_HELPER_CODE);
                                    }
                                });

                                //显示提示框
                                DialogUtils.showCustomConfirmBox(mContext, "", msg, "", noButton, yesButton);
                            }
                        }
                    });
                }
            }
        });
    }
}
