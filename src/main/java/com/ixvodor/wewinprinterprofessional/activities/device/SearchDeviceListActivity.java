/*
 * Lists nearby Bluetooth label printers, connects to the one the user taps, and reconnects on its
 * own to the last printer saved in shared preferences. Classic and low-energy scans run side by
 * side. Their results are filtered by name prefix, merged into mDeviceParamsArray without
 * duplicates, and handed to the view model for display. Connection and status callbacks from the
 * shared BaseApplication.operateApi arrive here; they persist the connected printer and turn
 * status codes and battery level into an error list on the current list item. Static flags such as
 * reConnectPrinterTimes, isAutoConnecting and isStopAsyncAutoConnection are shared by every
 * instance and gate the background reconnect threads.
 */
package com.ixvodor.wewinprinterprofessional.activities.device;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.activity.BaseBindingActivity;
import com.base.model.binding.dialog.AppDialogBuilder;
import com.base.model.datafactory.PrintTypeDataFactory;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateObject;
import com.ixvodor.wewinprinter_connect.bluetooth.BluetoothBLESearchHelper;
import com.ixvodor.wewinprinter_connect.bluetooth.BluetoothSearchHelper;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.device.model.SearchDeviceViewModel;
import com.ixvodor.wewinprinterprofessional.activities.fragments.struct.DeviceParams;
import com.ixvodor.wewinprinterprofessional.activities.problem.ProblemActivity;
import com.ixvodor.wewinprinterprofessional.databinding.ActivitySearDeviceListBinding;
import com.ixvodor.wewinprinterprofessional.helper.ByteHelper;
import com.ixvodor.wewinprinterprofessional.helper.EditorHelper;
import com.ixvodor.wewinprinterprofessional.helper.NfcUtils;
import com.ixvodor.wewinprinterprofessional.helper.SerializableMap;
import com.ixvodor.wewinprinterprofessional.permission.PermissionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * 搜索打印机
 */
public class SearchDeviceListActivity extends BaseBindingActivity<ActivitySearDeviceListBinding, SearchDeviceViewModel>
        implements ixvodorPrinterOperateAPI.IPrinterConnectionInterface, ixvodorPrinterOperateAPI.IPrinterAutoCheckStatusInterface {

    /**
     * Request code for the system enable-Bluetooth screen on Android 11 and later.
     * onActivityResult does not compare request codes, so any RESULT_OK result restarts both
     * scans.
     */
    private static final int REQUEST_OPEN_BT_CODE = 0x003;

    protected final String printSettingAction = "com.ixvodor.wewinprofessional.printSetting";//打印设置的action
    protected final String printSettingPermissions = "com.ixvodor.pro.permissionsPRINT_PREVIEW";//打印设置的permissions

    /**
     * Entries are only added to this list in this file, through refreshListItems, which skips
     * duplicates by name, address and type. bindListView pushes the whole list to the view model.
     * The scan-done handlers read its size to decide whether to show the empty-result layout.
     */
    protected List<DeviceParams> mDeviceParamsArray = new ArrayList<>();//列表所有item

    /**
     * Each scan flag is reset to false when its scan starts and set to true by that scan's failure
     * or finish callback. The search-done UI runs only in the callback that finds both flags true,
     * which is whichever scan ends last.
     */
    private boolean bluetooth_spp_search_over = false;//经典蓝牙搜索完毕
    private boolean bluetooth_ble_search_over = false;//低功耗蓝牙搜索完毕
    private static boolean isCheckingUpgrade = false;//是否正在检测升级

    /**
     * Set just before an item tap starts a connection; automatic reconnects do not set it. On
     * success updateConnectUIThread clears it and closes the page, provided the printer is still
     * connected half a second later.
     */
    public boolean isConnectingPrinterByThisActivity = false;//本Activity触发的打印机连接


    /**
     * Set while doConnectOrSearchDevice or onResume set up an automatic reconnect, and cleared
     * right after the reconnect thread is started. The connect methods use it to skip their
     * toasts, and doStopConnectDevice stops a pending connection only while it is true.
     */
    protected static boolean isAutoConnecting;//是否自动连接中
    /**
     * Works as a reconnect budget. The first automatic reconnect passes the current value as its
     * attempt count and then sets the budget to 0, so later resumes do not reconnect. onStop sets
     * it back to 3 when it closes a connection in the background. Because the field is static,
     * every instance shares it.
     */
    private static int reConnectPrinterTimes = 3;//重连打印机最大次数
    /**
     * Checked at the top of each retry in the async connect loops.
     * OnPrinterDisconnectChangeListener sets it for the occupied reason, and the next automatic
     * reconnect clears it.
     */
    protected static boolean isStopAsyncAutoConnection = false;//停止后台自动连接
    /**
     * Stops RFID alerts from stacking. It is set when the alert is queued and cleared from either
     * callback of that alert, so repeated status-16 events add no second dialog while one is open.
     */
    private static boolean isShowRFIDErrorBox = false;//是否显示RFID错误提示框

    /**
     * Latest raw status map from OnPrinterAutoCheckStatusEvent, replaced on every event before any
     * checks run.
     */
    protected HashMap<ixvodorPrinterOperateAPI.OperateCheckStatus, Object> mCheckStatusObjectHashMap;//实时检测打印机状态值

    /**
     * Reset to "15" whenever the printer disconnects.
     */
    protected static String printerBlackness = "15";//打印机热度
    /**
     * Overwritten from the printerType entry of each status event that carries one; otherwise it
     * keeps its previous value.
     */
    protected static String printerTypeNumber = "";//设备型号

    /**
     * Last battery level and status code that passed the change check in updateControlsUIThread.
     * The value -1 means no report has been handled yet, so the first report with a level above 0
     * is always processed.
     */
    private int tempPrinterElectricity = -1;
    private int tempPrinterStatus = -1;


    /**
     * Filled on a worker thread after a connection, from the printer's name reply. It is cleared
     * on disconnect, or when that reply fails isValidatePrinter.
     */
    protected static String printTypeName = "";//设备型号名称


    private static boolean isConnectedPrinter;//是否已经连接打印机


    protected static int labelClearanceType;//排废类型


    /**
     * Reset to -1 together with printerCardThickness when the printer disconnects.
     */
    protected int printerShearMode = -1;//打印机切刀方式

    protected int printerCardThickness = -1;//打印机卡纸厚度


    @Override
    public int resetBackgroundColor() {
        return getColor(R.color.white);
    }

    @Override
    public int getTitleRes() {
        return R.string.connect_search_title;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_sear_device_list;
    }

    @Override
    public int initVariableId() {
        return 12;
    }

    @Override
    public SearchDeviceViewModel initViewModel() {
        // Built through the AppUIFactory factory. ViewModelProvider keeps one instance for this
        // activity across configuration changes.
        return new ViewModelProvider(this, AppUIFactory.get()).get(SearchDeviceViewModel.class);
    }

    @Override
    public void initData() {
        //连接帮助
        getSimpleTitleBarBuilder()
                .setRightText(R.string.connect_helper)
                .setRightTextColor(getResources().getColor(R.color.color_0A9773))
                .setRightClickListener(view -> {
                    // The title bar's right-hand text opens ProblemActivity.
                    Intent intent = new Intent();
                    intent.setClass(this, ProblemActivity.class);
                    startActivity(intent);
                });
        //初始化NFC
        NfcUtils.registerNFC(this);
        //设置连接监听者
        BaseApplication.operateApi.setIPrinterConnectionInterface(this);
        // Registers this activity for both connection and status callbacks on the shared API. The
        // handlers below post their view work with runOnUiThread, so they do not depend on the
        // calling thread. The getPermissions(false) call that follows leads to the intent device
        // and an automatic reconnect, not a scan.
        BaseApplication.operateApi.setIPrinterCheckStatusInterface(this);
        //权限设置
        getPermissions(false);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //开始蓝牙搜索
        binding.searchConnectButton.setOnClickListener(view -> {
            // A tap while a scan is running only shows a toast. Otherwise getPermissions(true)
            // checks permissions and, once they are granted, clears the list state and starts both
            // scans.
            if (BaseApplication.operateApi.isScanning()) {
                DialogUtils.ToastMessage(getString(R.string.searching_tips), SearchDeviceListActivity.this);
            } else {
                getPermissions(true);
            }

        });

        //item点击事件
        viewModel.doItemCLick.observe(this, model -> {
            // A tap while connected over classic or low-energy Bluetooth asks the user to confirm
            // dropping the link. Confirming runs doPreSearch, which closes the connection and
            // stops scanning. While connected over any other type, the tap does nothing.
            if (BaseApplication.operateApi.isConnected()) {
                if (BaseApplication.operateApi.getOperatePrinterType() == ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.bluetooth
                        || BaseApplication.operateApi.getOperatePrinterType() == ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.bluetooth_ble) {
                    BasePopupView basePopupView = new XPopup.Builder(this)
                            .dismissOnTouchOutside(false)
                            .asConfirm(getString(R.string.alertTitleString), getString(R.string.disconnect_bluetooth),
                                    getString(R.string.cancelbtn), getString(R.string.confirmbtn),
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            doPreSearch();
                                        }
                                    }, new OnCancelListener() {
                                        @Override
                                        public void onCancel() {

                                        }
                                    }, false, R.layout.dialog_change_model);
                    // The confirm button inside the custom dialog_change_model layout gets the
                    // danger color before the dialog is shown.
                    Button confirmButton = basePopupView.getPopupContentView().findViewById(R.id.tv_confirm);
                    confirmButton.setTextColor(getResources().getColor(R.color.danger));
                    basePopupView.show();
                }
            } else {
                // Any running scan is stopped before a connection attempt. The async reconnect
                // loops also give up while isScanning is true.
                doStopSearchDevices();
                if (!(BluetoothAdapter.getDefaultAdapter().isEnabled())) {
                    // Below Android 11 the adapter is switched on directly on a worker thread, and
                    // the connection follows on the UI thread only if enable() returned true. From
                    // Android 11 the system enable screen is shown instead; its result only
                    // restarts the scans, so the user has to tap the item again.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        new Thread(() -> {
                            boolean isOpenSuccess = BluetoothAdapter.getDefaultAdapter().enable();//打开蓝牙
                            if (isOpenSuccess) {
                                runOnUiThread(() -> {
                                    String deviceName = model.observableField.get().deviceName;
                                    String deviceAddress = model.observableField.get().deviceAddress;
                                    // A device without an address falls back to its name, which
                                    // makes name and address equal. The equality check below
                                    // treats that as no usable address and starts no connection.
                                    // For example, an item named "X1" with address "" never
                                    // connects.
                                    if (deviceAddress.isEmpty()) {
                                        deviceAddress = deviceName;
                                    }
                                    // Marked before connecting so that updateConnectUIThread
                                    // closes this page after the connection succeeds.
                                    isConnectingPrinterByThisActivity = true;
                                    if (!deviceName.equals(deviceAddress)) {
                                        // The item's stored type picks the transport. Every type
                                        // other than BLUETOOTH_BLE, including WIFI or NETWORK
                                        // entries built by receiveIntent, goes down the classic
                                        // Bluetooth path.
                                        if (model.observableField.get().deviceType == DeviceParams.DeviceType.BLUETOOTH_BLE) {
                                            connectPrinterByBluetoothBLE(deviceAddress);
                                        } else {
                                            connectPrinterByBluetooth(deviceAddress);
                                        }
                                    }
                                });
                            }
                        }).start();
                    } else {
                        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_OPEN_BT_CODE);
                    }
                } else {
                    // Same address fallback and transport choice as the worker-thread branch
                    // above, run directly because Bluetooth is already on.
                    String deviceName = model.observableField.get().deviceName;
                    String deviceAddress = model.observableField.get().deviceAddress;
                    if (deviceAddress.isEmpty()) {
                        deviceAddress = deviceName;
                    }
                    isConnectingPrinterByThisActivity = true;
                    if (!deviceName.equals(deviceAddress)) {
                        if (model.observableField.get().deviceType == DeviceParams.DeviceType.BLUETOOTH_BLE) {
                            connectPrinterByBluetoothBLE(deviceAddress);
                        } else {
                            connectPrinterByBluetooth(deviceAddress);
                        }
                    }
                }
            }

        });
    }

    /**
     * 接收Intent对象
     */
    private void receiveIntent() {
        // Proceeds only when the stored firstShowAppIntro value is exactly "1". With any other
        // value, including the empty result for an absent key, no intent device is shown.
        if (!"1".equals(getShareData(BaseActivity.ShareKeyName.firstShowAppIntro))) {
            return;
        }
        Intent intent = getIntent();
        Bundle bundle = null;
        if (intent != null) {
            bundle = intent.getExtras();
        }
        boolean isSavedPrinter = false;
        // Every extra is optional: isSavedPrinter defaults to false, searchType to 0, and the
        // device list to none.
        if (bundle != null && bundle.containsKey("isSavedPrinter")) {
            isSavedPrinter = bundle.getBoolean("isSavedPrinter");
        }
        int searchType = 0;
        if (intent != null && intent.hasExtra("searchType")) {
            searchType = intent.getIntExtra("searchType", 0);
        }

        //读取队列对象
        ArrayList userArray = null;

        if (bundle != null) {
            if (bundle.containsKey("deviceList")) {
                userArray = (ArrayList) bundle.get("deviceList");
            }
        }

        // A local list, separate from the field of the same name. The intent device goes straight
        // to the view model and is not merged into the scan results.
        List<DeviceParams> mDeviceParamsArray = new ArrayList<>();


        if (userArray != null && userArray.size() > 0) {
            // Only the first entry of deviceList is read, and it must be a SerializableMap; any
            // other element type throws ClassCastException out of this method.
            SerializableMap serializableMap = (SerializableMap) userArray.get(0);

            if (serializableMap != null) {

                Object deviceNameObject = serializableMap.getMap().get("deviceName");
                String deviceName = "";
                if (deviceNameObject != null) {
                    deviceName = deviceNameObject.toString().trim();
                }

                Object deviceAddressObject = serializableMap.getMap().get("deviceAddress");
                String deviceAddress = "";
                if (deviceAddressObject != null) {
                    deviceAddress = deviceAddressObject.toString().trim();
                }


                Object devicePortObject = serializableMap.getMap().get("devicePort");
                String devicePort = "";
                if (devicePortObject != null) {
                    devicePort = devicePortObject.toString().trim();
                }

                DeviceParams deviceParams = new DeviceParams();
                deviceParams.isSavedPrinter = isSavedPrinter;
                deviceParams.deviceName = deviceName;
                deviceParams.deviceAddress = deviceAddress;
                // An empty port leaves devicePort at its default. A non-numeric port throws
                // NumberFormatException.
                if (!TextUtils.isEmpty(devicePort)) {
                    deviceParams.devicePort = Integer.parseInt(devicePort);
                }
                // searchType 1 maps to BLUETOOTH_BLE, 2 to WIFI, 3 to NETWORK, and 0 or any other
                // value to classic BLUETOOTH.
                switch (searchType) {
                    case 1:
                        deviceParams.deviceType = DeviceParams.DeviceType.BLUETOOTH_BLE;
                        break;
                    case 2:
                        deviceParams.deviceType = DeviceParams.DeviceType.WIFI;
                        break;
                    case 3:
                        deviceParams.deviceType = DeviceParams.DeviceType.NETWORK;
                        break;
                    default:
                        deviceParams.deviceType = DeviceParams.DeviceType.BLUETOOTH;
                        break;
                }
                // The entry is flagged connected when the API is connected and its trimmed printer
                // name equals the trimmed name from the intent.
                if (BaseApplication.operateApi.isConnected() && BaseApplication.operateApi.getPrinterName().trim().equals(deviceName)) {
                    deviceParams.isConnected = true;
                }
                mDeviceParamsArray.add(deviceParams);
            }
        }

        if (!mDeviceParamsArray.isEmpty()) {
            binding.searchDevicesFailLayout.setVisibility(View.GONE);
        }

        // Passes true as loadDeviceData's second argument, unlike bindListView, which passes
        // false.
        viewModel.loadDeviceData(mDeviceParamsArray, true);
    }

    /**
     * 获取权限
     */
    private void getPermissions(boolean isClick) {
        // API level 31 and above go through requestLocationPermissionAbove30 and show the
        // Bluetooth-scan denial texts. Lower levels go through requestLocationPermissionBelow30
        // and show the location denial texts.
        if (Build.VERSION.SDK_INT > 30) {

            requestLocationPermissionAbove30(new PermissionCallBack() {
                @Override
                public void agreePermission(String permissionName) {
                    Intent intent = getIntent();
                    if (intent != null) {
                        boolean isAuto = intent.getBooleanExtra("auto_search", false);
                        // From initData or updateConnectUIThread (isClick false), a grant loads
                        // the intent device and tries an automatic reconnect. From the search
                        // button, it clears state and scans. Nothing happens when getIntent()
                        // returns null.
                        if (!isClick) {
                            doConnectOrSearchDevice();
                        } else {
                            doPreSearch();
                            doSearchDevice();
                        }
                    }
                }

                @Override
                public void shouldShowRequestPermission(String permissionName) {
                    Timber.w("--shouldShowRequestPermission----" + "权限名称：" + permissionName);
                    showLocationDialog(R.string.permissionEnableBluetoothScanDenied, R.string.permissionBluetoothScanDenied);
                }

                @Override
                public void refusePermission(String permissionName) {
                    Timber.w("--refusePermission----" + "权限名称：" + permissionName);
                    showLocationDialog(R.string.permissionEnableBluetoothScanDenied, R.string.permissionBluetoothScanDenied);
                }
            });

        } else {
            requestLocationPermissionBelow30(new PermissionCallBack() {
                @Override
                public void agreePermission(String permissionName) {
                    Intent intent = getIntent();
                    if (intent != null) {
                        boolean isAuto = intent.getBooleanExtra("auto_search", false);
                        if (!isClick) {
                            doConnectOrSearchDevice();
                        } else {
                            doPreSearch();
                            doSearchDevice();
                        }
                    }
                }

                @Override
                public void shouldShowRequestPermission(String permissionName) {
                    Timber.w("--shouldShowRequestPermission----" + "权限名称：" + permissionName);
                    showLocationDialog(R.string.permissionEnableLocationDenied, R.string.permissionLocationDenied);
                }

                @Override
                public void refusePermission(String permissionName) {
                    Timber.w("--refusePermission----" + "权限名称：" + permissionName);
                    showLocationDialog(R.string.permissionEnableLocationDenied, R.string.permissionLocationDenied);
                }
            });
        }
    }

    /**
     * 连接或搜索
     */
    private void doConnectOrSearchDevice() {
        receiveIntent();
        // An automatic reconnect needs the API to be idle (not connected, connecting or scanning)
        // and the static budget to be above 0. receiveIntent above runs either way.
        if (!BaseApplication.operateApi.isConnected() && !BaseApplication.operateApi.isConnecting() && !BaseApplication.operateApi.isScanning() && reConnectPrinterTimes > 0) {
            isAutoConnecting = true;
            isStopAsyncAutoConnection = false;
            String printerConnectName = getShareData(BaseActivity.ShareKeyName.printerName);
            String printerConnectType = getShareData(BaseActivity.ShareKeyName.printerConnectType);
            String printerConnectAddress = getShareData(BaseActivity.ShareKeyName.printerConnectAddress);
            // The saved name and address must both be present. The name alone picks the transport:
            // a name matching a low-energy prefix uses BLE, and anything else uses classic
            // Bluetooth.
            if (!TextUtils.isEmpty(printerConnectName) && !TextUtils.isEmpty(printerConnectAddress)) {
                if (isValidateBlePrinter(printerConnectName)) {
                    // Passes the whole remaining budget as the retry count and 3000 as the
                    // timeout. The attempts run on a new thread, so the budget is zeroed and
                    // isAutoConnecting cleared before any attempt completes.
                    connectPrinterWithAsyncByBluetoothBLE(printerConnectAddress, reConnectPrinterTimes, 3000);
                } else {
                    connectPrinterWithAsyncByBluetooth(printerConnectAddress, reConnectPrinterTimes, 3000);
                }
                reConnectPrinterTimes = 0;
                isAutoConnecting = false;
            }
        }
    }


    /**
     * 搜索预处理
     */
    public void doPreSearch() {
        // The steps run in order: the open connection is closed, a pending automatic connection is
        // stopped, and any scan is cancelled. Only then is the list redrawn from
        // mDeviceParamsArray.
        BaseApplication.operateApi.doCloseConnection();//关闭连接
        doStopConnectDevice();//停止连接操作
        doStopSearchDevices();//停止搜索设备
        bindListView();
    }

    /**
     * 搜索设备
     */
    private void doSearchDevice() {
        // Same enable handling as an item tap. Below Android 11 the adapter is turned on from a
        // worker thread, and both scans start on the UI thread only if enable() returned true.
        // From Android 11 the system dialog is shown, and onActivityResult starts the scans on
        // RESULT_OK.
        if (!(BluetoothAdapter.getDefaultAdapter().isEnabled())) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                new Thread(() -> {
                    boolean isOpenSuccess = BluetoothAdapter.getDefaultAdapter().enable();//打开蓝牙
                    if (isOpenSuccess) {
                        runOnUiThread(() -> {
                            searchBluetoothSPP();//搜索经典蓝牙
                            searchBluetoothBLE();//搜索低功耗蓝牙
                        });
                    }
                }).start();
            } else {
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_OPEN_BT_CODE);
            }
        } else {
            searchBluetoothSPP();//搜索经典蓝牙
            searchBluetoothBLE();//搜索低功耗蓝牙
        }
    }

    /**
     * 搜索经典蓝牙
     */
    private void searchBluetoothSPP() {
        // Shows the progress bar and hides the empty-result layout. The BLE scan does the same, so
        // both scans agree on the loading state.
        binding.loadingProgressBar.setVisibility(View.VISIBLE);
        binding.searchDevicesFailLayout.setVisibility(View.GONE);

        // Resetting the flag before the scan keeps an old true from a previous scan from ending
        // the loading state early.
        bluetooth_spp_search_over = false;//经典蓝牙开始搜索，重置搜索状态
        BaseApplication.operateApi.doSearchBluetooth(getApplicationContext(), new BluetoothSearchHelper.SearchBluetoothListener() {
            @Override
            public void onSearchBluetoothSuccess(List<BluetoothDevice> bluetoothDevices) {
                // Results are ignored while a connection is pending or open, so the list stays
                // unchanged during a connection.
                if (BaseApplication.operateApi.isConnecting() || BaseApplication.operateApi.isConnected()) {
                    return;
                }
                List<DeviceParams> deviceParams = new ArrayList<>();
                for (BluetoothDevice item : bluetoothDevices) {
                    if (item == null) {
                        continue;
                    }
                    try {
                        String bluetoothName = item.getName();
                        if (bluetoothName == null || bluetoothName.trim().isEmpty()) {
                            continue;
                        }
                        // 跳过当前已连接的打印机
                        if (bluetoothName.equals(BaseApplication.operateApi.getPrinterName())) {
                            continue;
                        }

                        // Encoding the trimmed name to UTF-8 and decoding it back yields the same
                        // trimmed text. The prefix checks and the stored name use this text, while
                        // the connected-printer check above uses the untrimmed name.
                        byte[] srcBytes = bluetoothName.trim().getBytes("utf-8");
                        String formatBluetoothName = new String(srcBytes, "utf-8");
                        // Names must start with a serial prefix from PrintTypeDataFactory,
                        // compared without case. Devices without an address are dropped right
                        // after.
                        if (!isValidatePrinter(formatBluetoothName)) {
                            continue;
                        }
                        String bluetoothAddress = item.getAddress();
                        if (bluetoothAddress == null || bluetoothAddress.trim().isEmpty()) {
                            continue;
                        }

                        DeviceParams params = new DeviceParams();
                        params.deviceName = formatBluetoothName;
                        params.deviceAddress = bluetoothAddress;
                        // The name lists decide the type, in order. A BLE prefix match sets
                        // BLUETOOTH_BLE, then an SPP match overrides it with BLUETOOTH, so a name
                        // on both lists becomes classic. With neither match, the type keeps
                        // DeviceParams' default.
                        if (isValidateBlePrinter(formatBluetoothName)) {
                            params.deviceType = DeviceParams.DeviceType.BLUETOOTH_BLE;
                        }
                        if (isValidateSppPrinter(formatBluetoothName)) {
                            params.deviceType = DeviceParams.DeviceType.BLUETOOTH;
                        }

                        deviceParams.add(params);

                    } catch (Exception e) {
                        System.out.println("添加扫描到的设备异常，原因：" + e.getMessage());
                    }

                }
                if (deviceParams.size() > 0) {
                    // The list is redrawn only when refreshListItems reports at least one new
                    // valid device. Flag updates on existing entries do not trigger a redraw here.
                    boolean deviceState = refreshListItems(deviceParams, getApplicationContext());
                    if (deviceState) {
                        bindListView();
                    }
                }
            }

            @Override
            public void onSearchBluetoothFailed(BluetoothSearchHelper.BluetoothErrorType errorType) {
                // A failure also counts as the end of this scan, so the done check below runs just
                // as it does after a normal finish.
                bluetooth_spp_search_over = true;//经典蓝牙搜索完毕，设置搜索状态
                if (bluetooth_ble_search_over) {
                    binding.loadingProgressBar.setVisibility(View.GONE);
                    // When both scans are over and nothing is listed, the empty-result layout is
                    // shown. The toast is skipped while a connection is pending or open.
                    if (mDeviceParamsArray.size() <= 0) {
                        if (BaseApplication.operateApi.isConnecting() || BaseApplication.operateApi.isConnected()) {

                        } else {
                            DialogUtils.ToastMessage(getString(R.string.search_error1), SearchDeviceListActivity.this);
                        }

                        binding.searchDevicesFailLayout.setVisibility(View.VISIBLE);
                    }
                }

                // A cancelled scan still runs the done check above but shows no further message.
                if (errorType == BluetoothSearchHelper.BluetoothErrorType.SEARCH_BLUETOOTH_CANCEL) {
                    return;
                }

                // Only the enable error gets its own toast; other error types stop after the done
                // check.
                if (errorType == BluetoothSearchHelper.BluetoothErrorType.BLUETOOTH_ENABLE_ERROR) {
                    //开启蓝牙权限不足
                    DialogUtils.ToastMessage(getString(R.string.search_error4), SearchDeviceListActivity.this);
                }
            }

            @Override
            public void onSearchBluetoothOver(List<BluetoothDevice> bluetoothDevices) {
                // Returns early until the BLE scan is also over. The BLE scan's own callbacks run
                // the same check, so the empty-result handling happens in whichever callback comes
                // last.
                bluetooth_spp_search_over = true;//经典蓝牙搜索完毕，设置搜索状态
                if (!bluetooth_ble_search_over) {
                    return;
                }
                binding.loadingProgressBar.setVisibility(View.GONE);
                if (mDeviceParamsArray.size() <= 0) {
                    if (BaseApplication.operateApi.isConnecting() || BaseApplication.operateApi.isConnected()) {

                    } else {
                        DialogUtils.ToastMessage(getString(R.string.search_error2), SearchDeviceListActivity.this);
                    }

                    binding.searchDevicesFailLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 搜索低功耗蓝牙
     */
    private void searchBluetoothBLE() {
        // Mirrors searchBluetoothSPP for the low-energy scan, with its own flag and error types.
        binding.loadingProgressBar.setVisibility(View.VISIBLE);
        binding.searchDevicesFailLayout.setVisibility(View.GONE);

        bluetooth_ble_search_over = false;//低功耗蓝牙开始搜索，重置搜索状态
        BaseApplication.operateApi.doSearchBluetoothBLE(getApplicationContext(), new BluetoothBLESearchHelper.SearchBluetoothBLEListener() {
            @Override
            public void onSearchBluetoothSuccess(List<BluetoothDevice> bluetoothDevices) {
                // Results are ignored while a connection is pending or open, as in the classic
                // scan.
                if (BaseApplication.operateApi.isConnecting() || BaseApplication.operateApi.isConnected()) {
                    return;
                }
                List<DeviceParams> deviceParams = new ArrayList<>();
                for (BluetoothDevice item : bluetoothDevices) {
                    if (item == null) {
                        continue;
                    }
                    try {
                        String bluetoothName = item.getName();
                        if (bluetoothName == null || bluetoothName.trim().isEmpty()) {
                            continue;
                        }
                        // 跳过当前已连接的打印机
                        if (bluetoothName.equals(BaseApplication.operateApi.getPrinterName())) {
                            continue;
                        }

                        byte[] srcBytes = bluetoothName.trim().getBytes("utf-8");
                        String formatBluetoothName = new String(srcBytes, "utf-8");
                        if (!isValidatePrinter(formatBluetoothName)) {
                            continue;
                        }
                        String bluetoothAddress = item.getAddress();
                        if (bluetoothAddress == null || bluetoothAddress.trim().isEmpty()) {
                            continue;
                        }

                        DeviceParams params = new DeviceParams();
                        params.deviceName = formatBluetoothName;
                        params.deviceAddress = bluetoothAddress;
                        // Same type rule as the classic scan: an SPP prefix match overrides a BLE
                        // match.
                        if (isValidateBlePrinter(formatBluetoothName)) {
                            params.deviceType = DeviceParams.DeviceType.BLUETOOTH_BLE;
                        }

                        if (isValidateSppPrinter(formatBluetoothName)) {
                            params.deviceType = DeviceParams.DeviceType.BLUETOOTH;
                        }

                        deviceParams.add(params);

                    } catch (Exception e) {
                        System.out.println("添加扫描到的设备异常，原因：" + e.getMessage());
                    }

                }

                if (deviceParams.size() > 0) {
                    boolean deviceState = refreshListItems(deviceParams, getApplicationContext());
                    if (deviceState) {
                        bindListView();
                    }
                }
            }

            @Override
            public void onSearchBluetoothFailed(BluetoothBLESearchHelper.BluetoothBLEErrorType errorType) {
                // A failure counts as the end of this scan for the shared done check.
                bluetooth_ble_search_over = true;//低功耗蓝牙搜索完毕，设置搜索状态
                if (bluetooth_spp_search_over) {
                    binding.loadingProgressBar.setVisibility(View.GONE);
                    if (mDeviceParamsArray.size() <= 0) {
                        if (BaseApplication.operateApi.isConnecting() || BaseApplication.operateApi.isConnected()) {

                        } else {
                            DialogUtils.ToastMessage(getString(R.string.search_error1), SearchDeviceListActivity.this);
                        }

                        binding.searchDevicesFailLayout.setVisibility(View.VISIBLE);
                    }
                }

                // A cancelled scan shows nothing beyond the done check above.
                if (errorType == BluetoothBLESearchHelper.BluetoothBLEErrorType.SEARCH_BLUETOOTH_CANCEL) {
                    return;
                }

                // A device without BLE support gets a toast and no further handling.
                if (errorType == BluetoothBLESearchHelper.BluetoothBLEErrorType.BLUETOOTH_UNSUPPORT_BLE) {
                    //此安卓设备不支持BLE蓝牙
                    DialogUtils.ToastMessage(getString(R.string.search_error5), SearchDeviceListActivity.this);
                    return;
                }

                // When location services are off, a dialog offers to open the location settings
                // screen with request code 1314. Its result reaches onActivityResult, which
                // restarts both scans only on RESULT_OK.
                if (errorType == BluetoothBLESearchHelper.BluetoothBLEErrorType.LOCATION_SERVICE_UNENABLE) {
                    //扫描BLE蓝牙但没有打开定位服务
                    DialogUtils.ButtonUtil cancelButtonUtil = new DialogUtils.ButtonUtil(getString(R.string.openButton), new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 1314);
                        }
                    });

                    DialogUtils.ButtonUtil confirmButtonUtil = new DialogUtils.ButtonUtil(getString(R.string.cancelbtn), null);

                    DialogUtils.showCustomConfirmBox(SearchDeviceListActivity.this, "", getString(R.string.search_error6), null, cancelButtonUtil, confirmButtonUtil);
                    return;
                }

            }

            @Override
            public void onSearchBluetoothOver(List<BluetoothDevice> bluetoothDevices) {
                // Same done check as the classic scan's finish callback, with the roles of the two
                // flags swapped.
                bluetooth_ble_search_over = true;//低功耗蓝牙搜索完毕，设置搜索状态
                if (bluetooth_spp_search_over) {
                    binding.loadingProgressBar.setVisibility(View.GONE);
                    if (mDeviceParamsArray.size() <= 0) {
                        if (BaseApplication.operateApi.isConnecting() || BaseApplication.operateApi.isConnected()) {

                        } else {
                            DialogUtils.ToastMessage(getString(R.string.search_error2), SearchDeviceListActivity.this);
                        }

                        binding.searchDevicesFailLayout.setVisibility(View.VISIBLE);
                    }


                }
            }
        });

    }

    /**
     * 停止搜索设备操作
     */
    private void doStopSearchDevices() {
        //停止搜索设备状态
        if (BaseApplication.operateApi.isScanning()) {
            // Only a running scan is stopped; an idle API is left alone.
            BaseApplication.operateApi.doStopSearch();
        }
    }

    /**
     * 停止连接设备操作
     */
    private void doStopConnectDevice() {
        // Only an automatic connection is stopped here. A connection started by a tap keeps going.
        if (isAutoConnecting) {
            if (BaseApplication.operateApi.isConnecting()) {
                BaseApplication.operateApi.doStopConnection();
            }
        }
    }

    /**
     * 绑定列表
     */
    protected void bindListView() {
        // A non-empty list is pushed to the view model and shown. A null or empty list shows the
        // empty-result layout instead.
        if (mDeviceParamsArray != null) {
            if (mDeviceParamsArray.size() > 0) {
                viewModel.loadDeviceData(mDeviceParamsArray, false);
                binding.searchDevicesFailLayout.setVisibility(View.GONE);
                binding.layoutList.setVisibility(View.VISIBLE);
                return;
            }
        }
        binding.searchDevicesFailLayout.setVisibility(View.VISIBLE);
        binding.layoutList.setVisibility(View.GONE);
    }

    private void showLocationDialog(int title, int content) {
        new AppDialogBuilder(this)
                .setTitle(title)
                .setContent(content)
                .setLeftString(R.string.cancelbtn)
                .setRightString(R.string.confirmbtn)
                .onViewClickListener(new AppDialogBuilder.OnViewClickListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        // The right button sends the user to the permission screen through
                        // PermissionUtil; the left button only closes the dialog.
                        PermissionUtil.getInstance().gotoMiuiPermission(SearchDeviceListActivity.this);
                    }
                }).build().show();
    }

    /**
     * 判断蓝牙是否是SPP打印机
     */
    protected boolean isValidateSppPrinter(String bluetoothName) {
        if (bluetoothName == null) {
            return false;
        }
        if (bluetoothName.isEmpty()) {
            return false;
        }

        // 遍历判断，列表为空时视为匹配
        int compareSppPrinter = 0;
        // The name is lowercased with Locale.US and tested with startsWith against each entry of
        // printerArrayXml as stored, so an entry containing capitals never matches. An empty array
        // accepts any non-empty name. For example, "abc-01" matches the entry "abc".
        String[] strings = getResources().getStringArray(R.array.printerArrayXml);
        if (strings.length > 0) {
            for (String item : strings) {
                if (bluetoothName.toLowerCase(Locale.US).startsWith(item)) {
                    compareSppPrinter = 1;
                    break;
                }
            }
            if (compareSppPrinter <= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断蓝牙是否是BLE打印机
     */
    protected boolean isValidateBlePrinter(String bluetoothName) {
        if (bluetoothName == null) {
            return false;
        }
        if (bluetoothName.isEmpty()) {
            return false;
        }

        // 遍历判断，列表为空时视为匹配
        int compareBlePrinter = 0;
        // Same rule against printerBleArrayXml. When both arrays are empty, both checks accept
        // every name, and the scan type rule then marks every device classic.
        String[] strings = getResources().getStringArray(R.array.printerBleArrayXml);
        if (strings.length > 0) {
            for (String item : strings) {
                if (bluetoothName.toLowerCase(Locale.US).startsWith(item)) {
                    compareBlePrinter = 1;
                    break;
                }
            }

            if (compareBlePrinter <= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检测是否是支持的打印机
     */
    protected boolean isValidatePrinter(String printerName) {
        if (printerName == null) {
            return false;
        }

        if (printerName.isEmpty()) {
            return false;
        }

        boolean isValidate = false;
        // Unlike the two resource-array checks, both sides are lowercased here. Entries with a
        // null prefix are skipped, and an empty type list rejects every name. For example, the
        // name "ABC12" passes against the prefix "abc".
        List<PrintTypeDataFactory.PrintTypeData> printTypeList = PrintTypeDataFactory.get().getPrintTypes();
        for (PrintTypeDataFactory.PrintTypeData item : printTypeList) {
            if (item.getSerialNumberPrefix() == null) {
                continue;
            }
            if (printerName.toLowerCase(Locale.US).startsWith(item.getSerialNumberPrefix().toLowerCase(Locale.US))) {
                isValidate = true;
                break;
            }
        }
        return isValidate;
    }

    /**
     * 载入发现的蓝牙item对象列表
     */
    public boolean refreshListItems(List<DeviceParams> listItem, Context context) {
        // A null list adds nothing and reports false.
        if (listItem == null) {
            return false;
        }

        boolean isAdded = false;

        for (int i = 0; i < listItem.size(); i++) {
            try {
                DeviceParams item = listItem.get(i);
                if (item == null) {
                    continue;
                }
                // A null name or address throws here; the catch below prints it and skips that
                // item.
                String deviceName = item.deviceName.trim();
                String deviceAddress = item.deviceAddress.trim();
                boolean isValidate = isValidatePrinter(deviceName);
                boolean isExist = false;
                for (DeviceParams compareItem : mDeviceParamsArray) {
                    if (compareItem == null) {
                        continue;
                    }
                    String compareDeviceName = compareItem.deviceName;
                    String compareDeviceAddress = compareItem.deviceAddress;
                    if (compareDeviceName == null) {
                        continue;
                    }
                    if (compareDeviceAddress == null) {
                        continue;
                    }
                    // An entry counts as present only when name, address and type all match. The
                    // existing entry then takes the new isCurrentNetworkName and isConnected
                    // values. The same name and address under another type is added as a separate
                    // entry.
                    if (compareDeviceName.equals(deviceName) && compareDeviceAddress.equals(deviceAddress)) {
                        if (item.deviceType == compareItem.deviceType) {
                            isExist = true;
                            compareItem.isCurrentNetworkName = item.isCurrentNetworkName;
                            compareItem.isConnected = item.isConnected;
                            break;
                        }

                    }
                }
                // A valid new item makes the result true even when isSavedPrinter keeps it out of
                // the list, so a saved printer still triggers a redraw.
                if (!isExist) {
                    if (isValidate) {
                        isAdded = true;
                        if (!item.isSavedPrinter) {
                            mDeviceParamsArray.add(item);
                        }
                    }

                }

            } catch (Exception e) {
                System.out.println("加载打印设备至列表失败，原因：" + e.getMessage());
            }

        }

        // True means at least one valid device was seen that was not already listed.
        return isAdded;

    }

    /**
     * 实时检测打印机状态事件回调
     */
    @Override
    public void OnPrinterAutoCheckStatusEvent(HashMap<ixvodorPrinterOperateAPI.OperateCheckStatus, Object> checkStatusObjectHashMap) {
        if (BaseApplication.operateApi == null) {
            return;
        }
        // The map is stored before any check, so other readers see the latest report even when
        // this event returns early.
        mCheckStatusObjectHashMap = checkStatusObjectHashMap;
        Object printerStatusObject = checkStatusObjectHashMap.get(ixvodorPrinterOperateAPI.OperateCheckStatus.printerStatus);
        String printerStatus = "";
        int printerStatusValue = 0;

        // A missing or empty status counts as 0. A non-numeric value throws NumberFormatException.
        if (printerStatusObject != null) {
            printerStatus = printerStatusObject.toString();
            if (!printerStatus.isEmpty()) {
                printerStatusValue = Integer.parseInt(printerStatus);
            }
        }

        String printerName = null;
        if (BaseApplication.operateApi != null) {
            printerName = BaseApplication.operateApi.getPrinterName();
        }
        // Without a printer name the event stops here, before the model number is read and before
        // any UI update.
        if (printerName == null) {
            return;
        }
        printerName = printerName.toLowerCase(Locale.US);

        //设备型号解析
        Object printerTypeObject = checkStatusObjectHashMap.get(ixvodorPrinterOperateAPI.OperateCheckStatus.printerType);
        if (printerTypeObject != null) {
            printerTypeNumber = printerTypeObject.toString();
        }

        // Status 16 raises the RFID alert only for names that isNewProtocolPrinter accepts. The
        // static flag allows one such alert open at a time.
        if (isNewProtocolPrinter(printerName) && printerStatusValue == 16) {
            if (!isShowRFIDErrorBox) {
                isShowRFIDErrorBox = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.showAlertBox(SearchDeviceListActivity.this, getString(R.string.alertTitleString), getString(R.string.rfidError), null, new Runnable() {
                            @Override
                            public void run() {
                                // Either callback clears the flag, so the next status 16 can raise
                                // the alert again.
                                isShowRFIDErrorBox = false;
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                isShowRFIDErrorBox = false;
                            }
                        }, false);
                    }
                });
            }
        }
        // Runs on the callback's thread; updateControlsUIThread posts its own view changes.
        updateControlsUIThread(checkStatusObjectHashMap);
    }

    /**
     * 打印机连接变化监听器
     */
    @Override
    public void OnPrinterConnectionChangeListener(boolean isConnected, ixvodorPrinterOperateObject operateObject) {
        //通知模版编辑器打印机连接状态改变
        EditorHelper.notifyConnectStateChanged(isConnected);
        // The editor notification above runs on the calling thread; everything in this block runs
        // on the UI thread.
        runOnUiThread(() -> {
            String alertMessage = "";
            // A disconnect clears the shared printer map and resets the per-printer values to
            // their defaults ("" name, "15", -1). It also tells the view model that no device is
            // current.
            if (!isConnected) {
                alertMessage = getString(R.string.connectErrorMessage2);
                isConnectedPrinter = false;
                viewModel.updateCurrentDevice(false);
                BaseApplication.printerObject.clear();
                printTypeName = "";
                printerBlackness = "15";
                printerShearMode = -1;
                printerCardThickness = -1;
            } else {
                binding.searchDevicesFailLayout.setVisibility(View.GONE);
                alertMessage = getString(R.string.connectSuccessMessage2);
                ((BaseApplication) BaseApplication.getInstance()).coverMachine(operateObject.deviceName);
                isConnectedPrinter = true;
                // The shared map and the four preference keys come from the connection object. The
                // saved name and address are what doConnectOrSearchDevice and onResume read for
                // the next automatic reconnect. Each setShareData call can block this UI callback
                // for about 1.2 s if commits keep failing.
                BaseApplication.printerObject.put(BaseApplication.ixvodorPrinterObject.printerName, operateObject.deviceName);
                BaseApplication.printerObject.put(BaseApplication.ixvodorPrinterObject.printerAddress, operateObject.deviceAddress);
                BaseApplication.printerObject.put(BaseApplication.ixvodorPrinterObject.printerPort, operateObject.devicePort);
                BaseApplication.printerObject.put(BaseApplication.ixvodorPrinterObject.operatePrinterType, operateObject.deviceType);

                setShareData(BaseActivity.ShareKeyName.printerName, operateObject.deviceName);
                setShareData(BaseActivity.ShareKeyName.printerConnectType, operateObject.deviceType.toString());
                setShareData(BaseActivity.ShareKeyName.printerConnectAddress, operateObject.deviceAddress);
                setShareData(BaseActivity.ShareKeyName.printerConnectPort, String.valueOf(operateObject.devicePort));
                viewModel.updateCurrentDevice(true);
                // RESULT_OK reports to the caller that a printer connected.
                setResult(Activity.RESULT_OK);

                // The model name is read once per connection on a worker thread, so printTypeName
                // stays empty briefly after connecting.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //获取设备名称，一次即可。
                        byte[] deviceNameBuffer = BaseApplication.operateApi.doOperatePrinterCommand(ixvodorPrinterOperateAPI.OperatePrinterType.operatePrinterName);
                        if (deviceNameBuffer == null) {

                            return;
                        }
                        // Bytes 3 to 7 (five bytes, end index 8 exclusive) form the name. A reply
                        // shorter than 8 bytes is padded with zero bytes, and one shorter than 3
                        // bytes throws. A name that isValidatePrinter rejects is replaced by an
                        // empty one.
                        printTypeName = ByteHelper.Bytes2String(Arrays.copyOfRange(deviceNameBuffer, 3, 8));
                        if (!isValidatePrinter(printTypeName)) {
                            printTypeName = "";
                        }
                    }
                }).start();

            }
            // Runs for both outcomes, but only a successful connection that this page started
            // closes it.
            updateConnectUIThread();
            if (alertMessage.isEmpty()) {
                return;
            }
            // Both branches set a message, so every connect or disconnect is announced through
            // GlobalDialogManager.
            GlobalDialogManager.getInstance().make(this, alertMessage).showMessage();
        });
    }

    /**
     * 打印机断开连接监听器
     */
    @Override
    public void OnPrinterDisconnectChangeListener(ixvodorPrinterOperateAPI.PrinterDisconnectReason printerDisconnectReason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String alertMessage = "";
                // Only power_off and occupied produce an alert. Occupied also makes the async
                // reconnect loops stop at their next attempt. Other reasons show nothing.
                switch (printerDisconnectReason) {
                    case power_off:
                        alertMessage = getString(R.string.printerDisconnectReason1);
                        break;
                    case occupied:
                        alertMessage = getString(R.string.printerDisconnectReason2);
                        isStopAsyncAutoConnection = true;
                        break;
                    default:
                        break;
                }
                if (alertMessage.isEmpty()) {
                    return;
                }
                DialogUtils.showAlertBox(SearchDeviceListActivity.this, getString(R.string.alertTitleString), alertMessage, null, null, null, false);
            }
        });
    }

    /**
     * 获取配置数据
     */
    public String getShareData(BaseActivity.ShareKeyName keyName) {
        String keyString = keyName.toString();
        // All values live in the private "wewinprinterParam" file. An absent key reads as "" and
        // values come back trimmed, so callers can test them with TextUtils.isEmpty.
        SharedPreferences data = getSharedPreferences("wewinprinterParam", Context.MODE_PRIVATE);
        String result = data.getString(keyString, "");
        return result == null ? "" : result.trim();
    }

    /**
     * 保存配置数据
     */
    public void setShareData(BaseActivity.ShareKeyName keyName, String value) {
        String keyString = keyName.toString();
        SharedPreferences data = getSharedPreferences("wewinprinterParam", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = data.edit();
        // Key and value are both trimmed; a null value throws NullPointerException.
        editor.putString(keyString.trim(), value.trim());
        int count = 5;
        // commit() runs before the counter check, so a write that keeps failing is tried seven
        // times (count 5 down to -1) with six 200 ms pauses. That is about 1.2 s on the calling
        // thread, and the outcome is not reported.
        while (!editor.commit() && count >= 0) {
            try {
                Thread.sleep(200);
            } catch (Exception e) {
                e.printStackTrace();
            }
            count--;
        }

    }

    //连接低功耗蓝牙打印机
    protected void connectPrinterByBluetoothBLE(final String bluetoothMac) {
        String currentAddress = "";
        // A request made while a connection is pending acts as a cancel: it stops that attempt and
        // returns without connecting to the new address. The toast is skipped for automatic
        // connections.
        if (BaseApplication.operateApi.isConnecting()) {
            BaseApplication.operateApi.doStopConnection();
            if (isAutoConnecting) {
                isAutoConnecting = false;
            } else {
                DialogUtils.ToastMessage(getString(R.string.connectErrorMessage3), SearchDeviceListActivity.this);
            }
            return;
        }
        // If already connected over BLE to the same address, compared without case, the method
        // only reports success. A link of another type or to another address goes on to a new
        // connection.
        if (BaseApplication.operateApi.isConnected()) {
            Object printerConnectAddress = BaseApplication.printerObject.get(BaseApplication.ixvodorPrinterObject.printerAddress);
            if (printerConnectAddress != null) {
                currentAddress = printerConnectAddress.toString();

                if (BaseApplication.operateApi.getOperatePrinterType() == ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.bluetooth_ble) {
                    if (currentAddress.equalsIgnoreCase(bluetoothMac)) {
                        if (isAutoConnecting) {
                            isAutoConnecting = false;
                        } else {
                            DialogUtils.ToastMessage(getString(R.string.connectSuccessMessage2), SearchDeviceListActivity.this);
                        }
                        return;
                    }
                }
            }
        }

        // progressRingCanCancelByButton receives three runnables: the connection work, one that
        // clears isAutoConnecting, and one that closes the connection and empties the shared
        // printer map.
        DialogUtils.progressRingCanCancelByButton(SearchDeviceListActivity.this, getString(R.string.connectLoadingMessage1),
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A null or empty address shows a toast and makes no attempt.
                            if (bluetoothMac == null || bluetoothMac.isEmpty()) {
                                DialogUtils.ToastMessage(getString(R.string.connectErrorMessage5), SearchDeviceListActivity.this);
                                return;
                            }

                            String alertMessage = "";
                            BaseApplication.operateApi.doOpenConnection(ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.bluetooth_ble, bluetoothMac);
                            // Polls every 200 ms until the API leaves the connecting state, then
                            // judges the outcome by isConnected. Success is handled by
                            // OnPrinterConnectionChangeListener, not here.
                            while (BaseApplication.operateApi.isConnecting()) {
                                try {
                                    Thread.sleep(200);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            if (!BaseApplication.operateApi.isConnected()) {
                                alertMessage = getString(R.string.connectErrorMessage1);
                            }

                            if (!alertMessage.isEmpty()) {
                                // showConnectFailedDialog posts the failure dialog to the UI
                                // thread itself.
                                showConnectFailedDialog();
                            }
                        } catch (Exception e) {
                            System.out.println("建立蓝牙BLE连接操作异常，原因：" + e.getMessage());

                        }

                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        isAutoConnecting = false;
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        BaseApplication.operateApi.doCloseConnection();
                        BaseApplication.printerObject.clear();
                    }
                });

    }

    //连接经典蓝牙打印机
    protected void connectPrinterByBluetooth(final String bluetoothMac) {
        String currentAddress = "";
        // Same flow as connectPrinterByBluetoothBLE, but the already-connected check and the new
        // connection both use the classic Bluetooth type.
        if (BaseApplication.operateApi.isConnecting()) {
            BaseApplication.operateApi.doStopConnection();
            if (isAutoConnecting) {
                isAutoConnecting = false;
            } else {
                DialogUtils.ToastMessage(getString(R.string.connectErrorMessage3), SearchDeviceListActivity.this);
            }
            return;
        }
        if (BaseApplication.operateApi.isConnected()) {
            Object printerConnectAddress = BaseApplication.printerObject.get(BaseApplication.ixvodorPrinterObject.printerAddress);
            if (printerConnectAddress != null) {
                currentAddress = printerConnectAddress.toString();

                if (BaseApplication.operateApi.getOperatePrinterType() == ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.bluetooth) {
                    if (currentAddress.equalsIgnoreCase(bluetoothMac)) {
                        if (isAutoConnecting) {
                            isAutoConnecting = false;
                        } else {
                            DialogUtils.ToastMessage(getString(R.string.connectSuccessMessage2), SearchDeviceListActivity.this);
                        }
                        return;
                    }
                }
            }
        }

        DialogUtils.progressRingCanCancelByButton(SearchDeviceListActivity.this, getString(R.string.connectLoadingMessage1),
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (bluetoothMac == null || bluetoothMac.isEmpty()) {
                                DialogUtils.ToastMessage(getString(R.string.connectErrorMessage5), SearchDeviceListActivity.this);
                                return;
                            }

                            String alertMessage = "";
                            // Opens a classic link without a timeout argument, unlike the async
                            // reconnect, which passes one.
                            BaseApplication.operateApi.doOpenConnection(ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.bluetooth, bluetoothMac);
                            while (BaseApplication.operateApi.isConnecting()) {
                                try {
                                    Thread.sleep(200);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            if (!BaseApplication.operateApi.isConnected()) {
                                alertMessage = getString(R.string.connectErrorMessage1);
                            }

                            if (!alertMessage.isEmpty()) {
                                showConnectFailedDialog();
                            }
                        } catch (Exception e) {
                            System.out.println("建立蓝牙连接操作异常，原因：" + e.getMessage());

                        }

                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        isAutoConnecting = false;
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        BaseApplication.operateApi.doCloseConnection();
                        BaseApplication.printerObject.clear();
                    }
                });

    }

    //异步连接低功耗蓝牙打印机
    protected void connectPrinterWithAsyncByBluetoothBLE(final String deviceAddress, final int connectPrinterTimes, final int timeoutSecondsMillions) {
        // A null or empty address, or a count of 0 or less, starts no thread. onResume relies on
        // this when no printer has been saved.
        if (deviceAddress == null) {
            return;
        }
        if (deviceAddress.isEmpty()) {
            return;
        }
        if (connectPrinterTimes <= 0) {
            return;
        }


        new Thread(new Runnable() {
            @Override
            public void run() {
                // If the API is already connected over BLE to this address, compared without case,
                // the thread ends before any attempt.
                if (BaseApplication.operateApi.isConnected()) {
                    Object printerConnectAddress = BaseApplication.printerObject.get(BaseApplication.ixvodorPrinterObject.printerAddress);
                    if (printerConnectAddress != null) {
                        String currentAddress = printerConnectAddress.toString();
                        if (BaseApplication.operateApi.getOperatePrinterType() == ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.bluetooth_ble) {
                            if (!currentAddress.isEmpty()) {
                                if (currentAddress.equalsIgnoreCase(deviceAddress)) {
                                    return;
                                }
                            }
                        }
                    }
                }

                int currentConnectTimes = connectPrinterTimes;
                // Makes up to connectPrinterTimes attempts, each passing the timeout on unchanged
                // and then polling every 200 ms. The loop stops early on success, on an exception,
                // while a scan runs, or once isStopAsyncAutoConnection is set. For example, with 3
                // and every attempt failing, doOpenConnection is called three times.
                while (currentConnectTimes > 0) {
                    if (BaseApplication.operateApi == null) {
                        break;
                    }
                    if (BaseApplication.operateApi.isScanning()) {
                        break;
                    }
                    if (isStopAsyncAutoConnection) {
                        break;
                    }
                    try {
                        BaseApplication.operateApi.doOpenConnection(ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.bluetooth_ble, deviceAddress, timeoutSecondsMillions);
                        while (BaseApplication.operateApi.isConnecting()) {
                            try {
                                Thread.sleep(200);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (BaseApplication.operateApi.isConnected()) {
                            break;
                        }
                    } catch (Exception e) {
                        break;
                    }
                    currentConnectTimes--;
                }

            }
        }).start();


    }

    //异步连接经典蓝牙打印机
    protected void connectPrinterWithAsyncByBluetooth(final String deviceAddress, final int connectPrinterTimes, final int timeoutSecondsMillions) {
        // Classic Bluetooth counterpart of connectPrinterWithAsyncByBluetoothBLE, with the same
        // guards, retry loop and stop conditions.
        if (deviceAddress == null) {
            return;
        }
        if (deviceAddress.isEmpty()) {
            return;
        }
        if (connectPrinterTimes <= 0) {
            return;
        }


        new Thread(new Runnable() {
            @Override
            public void run() {
                // The already-connected check here matches only a classic Bluetooth link to the
                // same address.
                if (BaseApplication.operateApi.isConnected()) {
                    Object printerConnectAddress = BaseApplication.printerObject.get(BaseApplication.ixvodorPrinterObject.printerAddress);
                    if (printerConnectAddress != null) {
                        String currentAddress = printerConnectAddress.toString();
                        if (BaseApplication.operateApi.getOperatePrinterType() == ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.bluetooth) {
                            if (!currentAddress.isEmpty()) {
                                if (currentAddress.equalsIgnoreCase(deviceAddress)) {
                                    return;
                                }
                            }
                        }
                    }
                }

                int currentConnectTimes = connectPrinterTimes;
                while (currentConnectTimes > 0) {
                    if (BaseApplication.operateApi == null) {
                        break;
                    }
                    if (BaseApplication.operateApi.isScanning()) {
                        break;
                    }
                    if (isStopAsyncAutoConnection) {
                        break;
                    }
                    try {
                        BaseApplication.operateApi.doOpenConnection(ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.bluetooth, deviceAddress, timeoutSecondsMillions);
                        while (BaseApplication.operateApi.isConnecting()) {
                            try {
                                Thread.sleep(200);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (BaseApplication.operateApi.isConnected()) {
                            break;
                        }
                    } catch (Exception e) {
                        break;
                    }
                    currentConnectTimes--;
                }

            }
        }).start();


    }


    /**
     * 更新打印机连接状态，本页面发起的连接成功后关闭页面
     */
    public void updateConnectUIThread() {
        // Acts only for a connection this page started. The flag is cleared first, so a later
        // callback does not post a second close.
        if (isConnectingPrinterByThisActivity) {
            if (BaseApplication.operateApi.isConnected()) {
                isConnectingPrinterByThisActivity = false;
                // After 500 ms the state is checked again. If still connected, the page closes;
                // otherwise getPermissions(false) reruns the intent load and automatic reconnect,
                // which does nothing once the reconnect budget is 0. The Handler binds to the
                // calling thread's looper, the UI thread here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (BaseApplication.operateApi.isConnected()) {
                            finish();

                        } else {
                            getPermissions(false);
                        }
                    }
                }, 500);
            }
        }

    }

    /**
     * 更新打印机其他状态的UI线程
     */
    public void updateControlsUIThread(HashMap<ixvodorPrinterOperateAPI.OperateCheckStatus, Object> checkStatusObjectHashMap) {
        // The update ends when the map, its status entry or its battery entry is absent, or when
        // both strings are empty. An empty status reads as 0 and an empty battery as 100;
        // non-numeric text throws.
        if (checkStatusObjectHashMap == null) {
            return;
        }

        Object printerStatusObject = checkStatusObjectHashMap.get(ixvodorPrinterOperateAPI.OperateCheckStatus.printerStatus);

        Object electricityPercentObject = checkStatusObjectHashMap.get(ixvodorPrinterOperateAPI.OperateCheckStatus.electricityPercent);
        if (printerStatusObject == null || electricityPercentObject == null) {
            return;
        }

        String printerStatus = printerStatusObject.toString();
        String electricityPercent = electricityPercentObject.toString();
        if (printerStatus.isEmpty() && electricityPercent.isEmpty()) {
            return;
        }
        int printerStatusValue = 0;
        int electricityValue = 100;
        if (!printerStatus.isEmpty()) {
            printerStatusValue = Integer.parseInt(printerStatus);
        }

        if (!electricityPercent.isEmpty()) {
            electricityValue = Integer.parseInt(electricityPercent);
        }


        // A report with the same status and battery as the last handled one is skipped. A level of
        // 0 or below returns before the last values are stored, so a later report with the same
        // values is still processed.
        if (tempPrinterElectricity == electricityValue && tempPrinterStatus == printerStatusValue) {
            return;
        }

        if (electricityValue <= 0) {
            return;
        }

        tempPrinterStatus = printerStatusValue;
        tempPrinterElectricity = electricityValue;

        String printerNameString = "";
        printerNameString = BaseApplication.operateApi.getPrinterName().toLowerCase(Locale.US);

        // Names starting with "p30" post label counts, charging state and battery to
        // initP30PrinterParams. isNewProtocolPrinter rejects "p30", so these names never take the
        // second branch; names starting with "p70", "p50", "p1200" or "h50" take neither branch.
        if (BaseApplication.operateApi.getPrinterName().toLowerCase(Locale.US).startsWith("p30")) {

            // Each count and flag defaults to 0 when absent or empty, and throws on non-numeric
            // text.
            Object p30SeriesModelObject = checkStatusObjectHashMap.get(ixvodorPrinterOperateAPI.OperateCheckStatus.labelTypeNumber);
            String p30SeriesModelName = "";
            if (p30SeriesModelObject != null) {
                p30SeriesModelName = p30SeriesModelObject.toString();
            }

            Object powerRamainCountObject = checkStatusObjectHashMap.get(ixvodorPrinterOperateAPI.OperateCheckStatus.labelRemainingCount);
            int paperCount = 0;
            String paperCountString = "";
            if (powerRamainCountObject != null) {
                paperCountString = powerRamainCountObject.toString();
            }
            if (!paperCountString.isEmpty()) {
                paperCount = Integer.parseInt(paperCountString);
            }

            Object powerTotalCountObject = checkStatusObjectHashMap.get(ixvodorPrinterOperateAPI.OperateCheckStatus.labelTotalCount);
            int paperTotalCount = 0;
            String paperTotalCountString = "";
            if (powerTotalCountObject != null) {
                paperTotalCountString = powerTotalCountObject.toString();
            }
            if (!paperTotalCountString.isEmpty()) {
                paperTotalCount = Integer.parseInt(paperTotalCountString);
            }


            Object isChargingObject = checkStatusObjectHashMap.get(ixvodorPrinterOperateAPI.OperateCheckStatus.isCharging);
            int isCharging = 0;
            String isChargingString = "";
            if (isChargingObject != null) {
                isChargingString = isChargingObject.toString();
            }
            if (!isChargingString.isEmpty()) {
                isCharging = Integer.parseInt(isChargingString);
            }

            Object powerPercentObject = checkStatusObjectHashMap.get(ixvodorPrinterOperateAPI.OperateCheckStatus.electricityPercent);
            int powerPercent = 0;
            String powerPercentString = "";
            if (powerPercentObject != null) {
                powerPercentString = powerPercentObject.toString();
            }
            if (!powerPercentString.isEmpty()) {
                powerPercent = Integer.parseInt(powerPercentString);
            }

            // Copies the values into effectively final locals so the posted runnable can capture
            // them.
            String finalP30SeriesModelName = p30SeriesModelName;
            int finalPowerPercent = powerPercent;
            int finalPaperCount = paperCount;
            int finalPaperTotalCount = paperTotalCount;
            int finalIsCharging = isCharging;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initP30PrinterParams(finalP30SeriesModelName, finalPowerPercent, finalPaperCount, finalPaperTotalCount, finalIsCharging);
                }
            });

        }

        // Names that isNewProtocolPrinter accepts post charging state, battery, and remaining and
        // total label length to initNewProtocolPrinterParams.
        if (isNewProtocolPrinter(BaseApplication.operateApi.getPrinterName())) {
            Object p30SeriesModelObject = checkStatusObjectHashMap.get(ixvodorPrinterOperateAPI.OperateCheckStatus.labelTypeNumber);
            String p30SeriesModelName = "";
            if (p30SeriesModelObject != null) {
                p30SeriesModelName = p30SeriesModelObject.toString();
            }

            Object isChargingObject = checkStatusObjectHashMap.get(ixvodorPrinterOperateAPI.OperateCheckStatus.isCharging);
            int isCharging = 0;
            String isChargingString = "";
            if (isChargingObject != null) {
                isChargingString = isChargingObject.toString();
            }
            if (!isChargingString.isEmpty()) {
                isCharging = Integer.parseInt(isChargingString);
            }

            Object powerPercentObject = checkStatusObjectHashMap.get(ixvodorPrinterOperateAPI.OperateCheckStatus.electricityPercent);
            int powerPercent = 0;
            String powerPercentString = "";
            if (powerPercentObject != null) {
                powerPercentString = powerPercentObject.toString();
            }
            if (!powerPercentString.isEmpty()) {
                powerPercent = Integer.parseInt(powerPercentString);
            }


            Object paperLengthObject = checkStatusObjectHashMap.get(ixvodorPrinterOperateAPI.OperateCheckStatus.labelRemainingLength);
            int paperLength = 0;
            String paperLengthString = "";
            if (paperLengthObject != null) {
                paperLengthString = paperLengthObject.toString();
            }
            if (!paperLengthString.isEmpty()) {
                paperLength = Integer.parseInt(paperLengthString);
            }


            Object paperTotalLengthObject = checkStatusObjectHashMap.get(ixvodorPrinterOperateAPI.OperateCheckStatus.labelTotalLength);
            int papeTotalrLength = 0;
            String papeTotalLengthString = "";
            if (paperTotalLengthObject != null) {
                papeTotalLengthString = paperTotalLengthObject.toString();
            }
            if (!papeTotalLengthString.isEmpty()) {
                papeTotalrLength = Integer.parseInt(papeTotalLengthString);
            }

            String finalP30SeriesModelName = p30SeriesModelName;
            int finalPowerPercent = powerPercent;
            int finalIsCharging = isCharging;
            int finalPaperLength = paperLength;
            int finalPapeTotalrLength = papeTotalrLength;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initNewProtocolPrinterParams(finalP30SeriesModelName, finalPowerPercent, finalIsCharging, finalPaperLength, finalPapeTotalrLength);
                }
            });

        }

        LogUtils.i("tempPrinterStatus:" + printerStatusValue, "tempPrinterElectricity:" + electricityValue);

        // Each error adds five entries: a title, the cause heading, the cause text with "-" filled
        // into its placeholder, the solution heading and the solution text. Status 0 adds none.
        List<CharSequence> errorList = new ArrayList<>();
        switch (printerStatusValue) {
            case 0:
                break;
            case 1:
            case 5:
                String cp50String = getString(R.string.connect_error1);
                // For status 1 and 5, names starting with "cp50" get connect_error1 as title and
                // all others get connect_error8. The cause and solution texts further split cp50
                // names, P30-series names and the rest.
                String error1Title = printerNameString.startsWith("cp50") ? cp50String : getString(R.string.connect_error8);
                // The "1、" prefix appears only at 20 % battery or less, because the low-battery
                // block below then adds a second numbered error.
                errorList.add((electricityValue > 20 ? "" : "1、") + error1Title);
                errorList.add(getString(R.string.connect_error_title));

                if (printerNameString.startsWith("cp50")) {
                    errorList.add(String.format(getString(R.string.connect_error1_1_1), "-"));
                } else if (isP30SeriesPrinter(printerNameString)) {
                    errorList.add(String.format(getString(R.string.connect_error1_1_2), "-"));
                } else {
                    errorList.add(String.format(getString(R.string.connect_error1_1_3), "-"));
                }

                errorList.add(getString(R.string.connect_error_solve_title));

                if (printerNameString.startsWith("cp50")) {
                    errorList.add(getString(R.string.connect_error_solve_1_1));
                } else if (isP30SeriesPrinter(printerNameString)) {
                    errorList.add(getString(R.string.connect_error_solve_1_2));
                } else {
                    errorList.add(getString(R.string.connect_error_solve_1_3));
                }
                break;
            case 3:
                // Status 3 picks its title three ways (cp50, P30 series, other) and reuses
                // error1Title, whose scope covers the whole switch. Its cause text only separates
                // cp50 from the rest.
                if (printerNameString.startsWith("cp50")) {
                    error1Title = getString(R.string.connect_error1);
                } else if (isP30SeriesPrinter(printerNameString)) {
                    error1Title = getString(R.string.connect_error9);
                } else {
                    error1Title = getString(R.string.connect_error8);
                }

                errorList.add((electricityValue > 20 ? "" : "1、") + error1Title);
                errorList.add(getString(R.string.connect_error_title));
                if (printerNameString.startsWith("cp50")) {
                    errorList.add(String.format(getString(R.string.connect_error1_1_1), "-"));
                } else {
                    errorList.add(String.format(getString(R.string.connect_error1_1_4), "-"));
                }
                errorList.add(getString(R.string.connect_error_solve_title));

                if (printerNameString.startsWith("cp50")) {
                    errorList.add(getString(R.string.connect_error_solve_1_1));
                } else if (isP30SeriesPrinter(printerNameString)) {
                    errorList.add(getString(R.string.connect_error_solve_1_4));
                } else {
                    errorList.add(getString(R.string.connect_error_solve_1_5));
                }
                break;
            case 4:
            case 7:
                // Status 4 and 7 share one set of texts for every model.
                errorList.add((electricityValue > 20 ? "" : "1、") + getString(R.string.connect_error9));
                errorList.add(getString(R.string.connect_error_title));
                errorList.add(String.format(getString(R.string.connect_error1_2), "-"));
                errorList.add(getString(R.string.connect_error_solve_title));

                errorList.add(getString(R.string.connect_error_solve_2));
                break;
            case 6:
                errorList.add((electricityValue > 20 ? "" : "1、") + getString(R.string.connect_error2));
                errorList.add(getString(R.string.connect_error_title));
                // For status 6, the cause and solution follow the series: P30 first, then P50 or
                // I70, then everything else.
                if (isP30SeriesPrinter(printerNameString)) {
                    errorList.add(String.format(getString(R.string.connect_error2_1_2), "-"));
                } else if (isP50SeriesPrinter(printerNameString) || isI70SeriesPrinter(printerNameString)) {
                    errorList.add(String.format(getString(R.string.connect_error2_1_3), "-"));
                } else {
                    errorList.add(String.format(getString(R.string.connect_error2_1_1), "-"));
                }

                errorList.add(getString(R.string.connect_error_solve_title));

                if (isP30SeriesPrinter(printerNameString)) {
                    errorList.add(getString(R.string.connect_error_solve_3_2));
                } else if (isP50SeriesPrinter(printerNameString) || isI70SeriesPrinter(printerNameString)) {
                    errorList.add(getString(R.string.connect_error_solve_3_3));
                } else {
                    errorList.add(getString(R.string.connect_error_solve_3_1));
                }
                break;
            case 8:
                errorList.add((electricityValue > 20 ? "" : "1、") + getString(R.string.connect_error3));
                errorList.add(getString(R.string.connect_error_title));

                // Status 8 and 9 share the title connect_error3 but have their own cause and
                // solution texts.
                errorList.add(String.format(getString(R.string.connect_error3_1), "-"));
                errorList.add(getString(R.string.connect_error_solve_title));

                errorList.add(getString(R.string.connect_error_solve_4));
                break;
            case 9:
                errorList.add((electricityValue > 20 ? "" : "1、") + getString(R.string.connect_error3));
                errorList.add(getString(R.string.connect_error_title));

                errorList.add(String.format(getString(R.string.connect_error3_2), "-"));
                errorList.add(getString(R.string.connect_error_solve_title));

                errorList.add(getString(R.string.connect_error_solve_5));
                break;
            case 11:
                errorList.add((electricityValue > 20 ? "" : "1、") + getString(R.string.connect_error2));
                errorList.add(getString(R.string.connect_error_title));
                errorList.add(String.format(getString(R.string.connect_error2_1_4), "-"));
                errorList.add(getString(R.string.connect_error_solve_title));
                errorList.add(getString(R.string.connect_printer_solution_5));
                break;
            case 12:
                errorList.add((electricityValue > 20 ? "" : "1、") + getString(R.string.connect_error3));
                errorList.add(getString(R.string.connect_error_title));

                errorList.add(String.format(getString(R.string.connect_error3_3), "-"));
                errorList.add(getString(R.string.connect_error_solve_title));

                errorList.add(getString(R.string.connect_error_solve_6));
                break;
            case 13:
                // Status 13 picks its title the same way as status 3 but uses its own cause and
                // solution texts.
                if (printerNameString.startsWith("cp50")) {
                    error1Title = getString(R.string.connect_error1);
                } else if (isP30SeriesPrinter(printerNameString)) {
                    error1Title = getString(R.string.connect_error9);
                } else {
                    error1Title = getString(R.string.connect_error8);
                }
                errorList.add((electricityValue > 20 ? "" : "1、") + error1Title);
                errorList.add(getString(R.string.connect_error_title));
                if (printerNameString.startsWith("cp50")) {
                    errorList.add(String.format(getString(R.string.connect_error1_1_5), "-"));
                } else {

                    errorList.add(String.format(getString(R.string.connect_error8_2), "-"));
                }
                errorList.add(getString(R.string.connect_error_solve_title));
                if (printerNameString.startsWith("cp50")) {
                    errorList.add(getString(R.string.connect_error_solve_1_6));
                } else if (isP30SeriesPrinter(printerNameString)) {
                    errorList.add(getString(R.string.connect_error_solve_1_7));
                } else {
                    errorList.add(getString(R.string.connect_error_solve_1_8));
                }
                break;
            case 14:
                errorList.add((electricityValue > 20 ? "" : "1、") + getString(R.string.connect_error4));
                errorList.add(getString(R.string.connect_error_title));
                errorList.add(String.format(getString(R.string.connect_error4_1), "-"));

                errorList.add(getString(R.string.connect_error_solve_title));
                errorList.add(getString(R.string.connect_error_solve_7));
                break;
            case 15:
                errorList.add((electricityValue > 20 ? "" : "1、") + getString(R.string.connect_error8));
                errorList.add(getString(R.string.connect_error_title));
                errorList.add(String.format(getString(R.string.connect_error8_1), "-"));

                errorList.add(getString(R.string.connect_error_solve_title));
                errorList.add(getString(R.string.connect_printer_solution_1));
                break;
            case 16://RFID 异常
                errorList.add((electricityValue > 20 ? "" : "1、") + getString(R.string.connect_error6));
                errorList.add(getString(R.string.connect_error_title));
                errorList.add(String.format(getString(R.string.connect_error6_1), "-"));

                errorList.add(getString(R.string.connect_error_solve_title));
                errorList.add(getString(R.string.connect_error_solve_8));
                break;
            // Status 10, 18, 19 and 20 share one error whose cause entry joins four formatted
            // strings into a single item.
            case 10:
            case 18:
            case 19:
            case 20:

                errorList.add((electricityValue > 20 ? "" : "1、") + getString(R.string.connect_error7));
                errorList.add(getString(R.string.connect_error_title));
                errorList.add(String.format(getString(R.string.connect_error7_1), "-") + String.format(getString(R.string.connect_error7_2), "-") + String.format(getString(R.string.connect_error7_3), "-") + String.format(getString(R.string.connect_error7_4), "-"));
                errorList.add(getString(R.string.connect_error_solve_title));
                errorList.add(getString(R.string.connect_printer_solution_3));
                break;
            case 21:
                errorList.add((electricityValue > 20 ? "" : "1、") + getString(R.string.connect_error3));
                errorList.add(getString(R.string.connect_error_title));
                errorList.add(String.format(getString(R.string.connect_error11_1), "-"));
                errorList.add(getString(R.string.connect_error_solve_title));
                errorList.add(getString(R.string.connect_printer_solution_11));
                break;
            case 22:
                errorList.add((electricityValue > 20 ? "" : "1、") + getString(R.string.connect_error7));
                errorList.add(getString(R.string.connect_error_title));
                errorList.add(String.format(getString(R.string.connect_error10_1), "-"));
                errorList.add(getString(R.string.connect_error_solve_title));
                errorList.add(getString(R.string.connect_printer_solution_9));
                break;
            // Any status not listed, such as 2, 17 or anything above 22, gets a generic error.
            default:
                errorList.add((electricityValue > 20 ? "" : "1、") + getString(R.string.connect_error2));
                errorList.add(getString(R.string.connect_error_title));
                errorList.add(String.format(getString(R.string.connect_printer_error_status_5), "-"));
                errorList.add(getString(R.string.connect_error_solve_title));
                errorList.add(getString(R.string.connect_printer_solution_5));
                break;
        }

        //电量过低
        if (electricityValue <= 20) {
            // At 20 % battery or less a low-battery error follows; it is numbered "2、" only when a
            // status error came first. For example, status 6 at 15 % gives ten entries, "1、" then
            // "2、", while status 0 at 15 % gives five unnumbered ones.
            errorList.add((errorList.size() > 0 ? "2、" : "") + getString(R.string.connect_error0));

            errorList.add(getString(R.string.connect_error_title));
            errorList.add(String.format(getString(R.string.connect_error0_1), "-"));
            errorList.add(getString(R.string.connect_error_solve_title));

            errorList.add(getString(R.string.connect_error_solve_0));

            LogUtils.i("errorList size:" + errorList.size());
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list goes to the view model's current item on the UI thread. With no current
                // item the update is dropped, but the last values are already stored, so the same
                // report will not be shown later.
                if (viewModel.getCurrentItem() == null) {
                    return;
                }
                if (errorList.isEmpty()) {
                    viewModel.getCurrentItem().hideError();
                } else {
                    viewModel.getCurrentItem().showError(errorList);
                }
            }
        });
    }

    /**
     * 初始化P30系列打印机参数
     */
    private void initP30PrinterParams(String finalP30SeriesModelName, int finalPowerPercent, int finalPaperCount, int finalPaperTotalCount, int finalIsCharging) {
        if (viewModel.getCurrentItem() == null) {
            return;
        }
        if (BaseApplication.operateApi.isConnected()) {
            // Only exactly 1 counts as charging. Otherwise the percent replaces "**", so 45 shows
            // the battery string with 45. Nothing is updated while no item is current.
            if (finalIsCharging == 1) {
                viewModel.getCurrentItem().power.set(getString(R.string.setting_left_battery_charging));
            } else {
                viewModel.getCurrentItem().power.set(getString(R.string.setting_left_battery_value).replace("**", finalPowerPercent + ""));
            }
            viewModel.getCurrentItem().showPower.set(true);
        } else {
            // While the API is disconnected, the battery text is hidden and emptied.
            viewModel.getCurrentItem().showPower.set(false);
            viewModel.getCurrentItem().power.set("");
        }
    }

    /**
     * 初始化新协议打印机参数
     */
    private void initNewProtocolPrinterParams(String finalP30SeriesModelName, int finalPowerPercent, int finalIsCharging, int finalPaperLength, int finalPapeTotalLength) {
        if (viewModel.getCurrentItem() == null) {
            return;
        }
        if (BaseApplication.operateApi.isConnected()) {
            // Charging is shown only below 100 % with a nonzero flag, and any nonzero flag counts,
            // unlike initP30PrinterParams. For example, 80 and 1 shows charging, 100 and 1 shows
            // the value 100, and 80 and 0 shows 80.
            if (finalPowerPercent < 100 && finalIsCharging != 0) {
                viewModel.getCurrentItem().power.set(getString(R.string.setting_left_battery_charging));
            } else {
                viewModel.getCurrentItem().power.set(getString(R.string.setting_left_battery_value).replace("**", finalPowerPercent + ""));
            }
            viewModel.getCurrentItem().showPower.set(true);
        } else {
            viewModel.getCurrentItem().showPower.set(false);
            viewModel.getCurrentItem().power.set("");
        }
    }

    /**
     * 当前打印机是否是新协议打印机
     */
    protected boolean isNewProtocolPrinter(String printerName) {
        if (printerName == null) {
            return false;
        }
        if (printerName.isEmpty()) {
            return false;
        }
        // Returns false for names starting with "p70", "p30", "p50", "p1200" or "h50", compared
        // without case, and true for every other non-empty name. For example, "P50X" gives false
        // and "ab12" gives true.
        printerName = printerName.toLowerCase(Locale.US);
        String[] matchNames = new String[]{"p70", "p30", "p50", "p1200", "h50"};
        boolean isMatch = false;
        for (String matchName : matchNames) {
            if (printerName.startsWith(matchName)) {
                isMatch = true;
                break;
            }
        }
        if (isMatch) {
            return false;
        }
        return true;
    }

    /**
     * 当前打印机是否是P30系列打印机
     */
    protected boolean isP30SeriesPrinter(String printerName) {
        if (printerName == null) {
            return false;
        }
        if (printerName.isEmpty()) {
            return false;
        }
        // True for names starting with "p30", "p31", "p20" or "d50", compared without case.
        printerName = printerName.toLowerCase(Locale.US);
        String[] matchNames = new String[]{"p30", "p31", "p20", "d50"};
        boolean isMatch = false;
        for (String matchName : matchNames) {
            if (printerName.startsWith(matchName)) {
                isMatch = true;
                break;
            }
        }
        return isMatch;
    }

    /**
     * 当前打印机是否是P50系列打印机
     */
    protected boolean isP50SeriesPrinter(String printerName) {
        if (printerName == null) {
            return false;
        }
        if (printerName.isEmpty()) {
            return false;
        }
        // True for names starting with "p50", "p51", "h50" or "h51", compared without case.
        printerName = printerName.toLowerCase(Locale.US);
        String[] matchNames = new String[]{"p50", "p51", "h50", "h51"};
        boolean isMatch = false;
        for (String matchName : matchNames) {
            if (printerName.startsWith(matchName)) {
                isMatch = true;
                break;
            }
        }
        return isMatch;
    }

    /**
     * 当前打印机是否是I70系列打印机
     */
    protected boolean isI70SeriesPrinter(String printerName) {
        if (printerName == null) {
            return false;
        }
        if (printerName.isEmpty()) {
            return false;
        }
        // True for names starting with "i70" or "d70", compared without case.
        printerName = printerName.toLowerCase(Locale.US);
        String[] matchNames = new String[]{"i70", "d70"};
        boolean isMatch = false;
        for (String matchName : matchNames) {
            if (printerName.startsWith(matchName)) {
                isMatch = true;
                break;
            }
        }
        return isMatch;
    }

    /**
     * 显示连接失败的对话框
     */
    private void showConnectFailedDialog() {
        // Posts the dialog to the UI thread, so it can be called from any thread. Both buttons
        // only close it.
        runOnUiThread(() -> {
            new AppDialogBuilder(this)
                    .setTitle(getString(R.string.dialog_title_connect_failed))
                    .setContent(getString(R.string.dialog_content_connect_failed))
                    .setRightString(R.string.confirmbtn)
                    .setShowRightCloseImage(false)
                    .onViewClickListener(new AppDialogBuilder.OnViewClickListener() {
                        @Override
                        public void onLeftClick() {

                        }

                        @Override
                        public void onRightClick() {

                        }
                    }).build().show();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the Bluetooth enable screen and the location settings screen alike, without
        // checking requestCode. Only RESULT_OK restarts both scans.
        if (resultCode == Activity.RESULT_OK) {
            searchBluetoothSPP();//搜索经典蓝牙
            searchBluetoothBLE();//搜索低功耗蓝牙
        }
    }

    @Override
    public void OnPrinterGetDPIListener(byte[] dpiValues) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When the app is in the background, not printing and not jumping to the camera, an open
        // connection is closed and the reconnect budget goes back to 3, so the next onResume
        // reconnects.
        if (!BaseApplication.isAppOnForeground()) {
            //如果app处于后台，判断是否在打印
            if (!BaseApplication.operateApi.isPrinting()) {
                if (!BaseApplication.isJumpCamera) {
                    if (BaseApplication.operateApi.isConnected()) {
                        reConnectPrinterTimes = 3;
                        BaseApplication.operateApi.doCloseConnection();
                    }
                }
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same reconnect as doConnectOrSearchDevice, but without reading the intent and without
        // requiring a saved name and address. An empty address makes the async connect return at
        // once, and an empty name selects classic Bluetooth. The budget is set to 0 either way.
        if (!BaseApplication.operateApi.isConnected() && !BaseApplication.operateApi.isConnecting() && !BaseApplication.operateApi.isScanning() && reConnectPrinterTimes > 0) {
            isAutoConnecting = true;
            isStopAsyncAutoConnection = false;
            String printerConnectName = getShareData(BaseActivity.ShareKeyName.printerName);
            String printerConnectType = getShareData(BaseActivity.ShareKeyName.printerConnectType);
            String printerConnectAddress = getShareData(BaseActivity.ShareKeyName.printerConnectAddress);
            String printerConnectPort = getShareData(BaseActivity.ShareKeyName.printerConnectPort);

            if (isValidateBlePrinter(printerConnectName)) {
                connectPrinterWithAsyncByBluetoothBLE(printerConnectAddress, reConnectPrinterTimes, 3000);
            } else {
                connectPrinterWithAsyncByBluetooth(printerConnectAddress, reConnectPrinterTimes, 3000);
            }

            reConnectPrinterTimes = 0;
            isAutoConnecting = false;
        }
    }


}
