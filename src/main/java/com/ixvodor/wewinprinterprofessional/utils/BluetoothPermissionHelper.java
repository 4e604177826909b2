/*
 * Drives a Bluetooth readiness check for an Android screen. checkAndRequestPermissions tests three
 * things in a fixed order: that the adapter is on, then the connect and scan permissions on API
 * 31+ or fine location below it. It reports the first missing step through one PermissionCallback.
 * The caller reacts with requestEnableBluetooth, requestBluetoothPermission,
 * requestLocationPermission or continuePermissionFlow, and must forward
 * onRequestPermissionsResult, onActivityResult and onResume (via checkOnResume) here so the check
 * runs again. All state lives in one process-wide instance: the application context, the callback,
 * a settings-page flag, and flags plus a broadcast receiver that track a pending enable request.
 */
package com.ixvodor.wewinprinterprofessional.utils;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * 蓝牙权限 / 定位权限 辅助工具类
 * 使用回调接口处理所有结果，调用方只需在 onActivityResult / onRequestPermissionsResult 时转发，确保用户对权限点击“允许、拒绝、不再询问”均能及时响应。
 */
public class BluetoothPermissionHelper {

    /**
     * Created lazily in get() with double-checked locking; volatile so another thread never sees a
     * half-built instance.
     */
    private static volatile BluetoothPermissionHelper instance;

    /**
     * Request codes that onRequestPermissionsResult uses to tell which request a result belongs
     * to; results with any other code are ignored there.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 1001;
    public static final int REQUEST_BLUETOOTH_PERMISSION = 1002;

    /**
     * 权限结果回调接口
     */
    public interface PermissionCallback {
        /**
         * 所有权限已授予，可以继续操作
         */
        void onAllPermissionsGranted();

        /**
         * 缺少定位权限（SDK < 31）或蓝牙扫描权限（SDK >= 31）
         */
        void onLocationPermissionNeeded();

        /**
         * 蓝牙权限相关权限被拒绝（SDK >= 31 时使用 BLUETOOTH_CONNECT / BLUETOOTH_SCAN）
         */
        void onBluetoothPermissionNeeded();

        /**
         * 蓝牙未开启
         */
        void onBluetoothEnableNeeded();

        /**
         * 权限被拒绝
         *
         * @param blueTooth           是否是蓝牙相关权限
         * @param deniedForeverOrThan 是否为永久拒绝（不再询问）
         */
        void onPermissionDenied(boolean blueTooth, boolean deniedForeverOrThan);
    }

    private BluetoothPermissionHelper() {
    }

    public static BluetoothPermissionHelper get() {
        if (instance == null) {
            synchronized (BluetoothPermissionHelper.class) {
                if (instance == null) {
                    instance = new BluetoothPermissionHelper();
                }
            }
        }
        return instance;
    }

    // 权限请求码
    public static final int REQUEST_ENABLE_BLUETOOTH = 1003;

    /**
     * Application context rather than the Activity, so the singleton does not keep a screen alive;
     * it is null until init, and while null the receiver register and unregister methods return
     * without doing anything.
     */
    private Context appContext;
    /**
     * Single listener; init replaces any earlier one, and while it is null
     * checkAndRequestPermissions returns at once and the other notifications are skipped.
     */
    private PermissionCallback callback;
    /**
     * Set by openAppSettings so that checkOnResume re-runs the check once when the user comes back
     * from the settings page.
     */
    private boolean checkByResume = false;

    // 为表示用户看了蓝牙开关的提示
    private BroadcastReceiver bluetoothStateReceiver;
    /**
     * True from launching the system enable dialog until either the STATE_ON broadcast or a non-OK
     * activity result; onActivityResult reports a refusal only while it is set, so the two paths
     * do not both report.
     */
    private boolean waitingForBluetoothEnableResult;

    // 在SDK>=31时，打开蓝牙前要先检查BLUETOOTH_CONNECT权限，所以多一个状态记录
    private boolean pendingEnableBluetoothRequest;

    /**
     * 初始化并开始权限检查流程
     */
    public void init(@NonNull Context context, PermissionCallback callback) {
        // Only the application context is kept, so the helper can outlive the Activity that called
        // init.
        this.appContext = context.getApplicationContext();
        this.callback = callback;
        // The check runs immediately, so the callback can fire before init returns.
        checkAndRequestPermissions();
    }

    /**
     * 解绑回调
     */
    public void clearCallback(@Nullable PermissionCallback expected) {
        // A null argument clears unconditionally; otherwise only the matching callback is cleared,
        // so a closing screen does not remove a callback a newer screen installed through init.
        // The enable wait is cancelled in both cases.
        if (expected == null || callback == expected) callback = null;
        cancelBluetoothEnableWait();
    }

    /**
     * 检查并请求权限
     */
    private void checkAndRequestPermissions() {
        if (callback == null) return;

        // Adapter state is checked first, so permission problems are reported only once Bluetooth
        // is on; with no adapter at all this always ends in onBluetoothEnableNeeded.
        if (!isBluetoothEnabled()) {
            callback.onBluetoothEnableNeeded();
            return;
        }
        // 检查蓝牙权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            boolean blueToothConnPermission = hasBluetoothConnectPermission();
            boolean scanConnPermission = hasBluetoothScanPermission();
            // On API 31+ connect is checked before scan, and a missing scan permission is reported
            // as onLocationPermissionNeeded, matching getLocationPermissions. Example: connect
            // granted, scan denied gives onLocationPermissionNeeded.
            if (!blueToothConnPermission) {
                callback.onBluetoothPermissionNeeded();
                return;
            }
            if (!scanConnPermission) {
                callback.onLocationPermissionNeeded();
                return;
            }
        } else {
            if (!hasLocationPermission()) {
                callback.onLocationPermissionNeeded();
                return;
            }
        }
        callback.onAllPermissionsGranted();
    }

    private boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // No adapter, or a SecurityException from isEnabled, both count as Bluetooth being off.
        if (adapter == null) return false;
        try {
            return adapter.isEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * 检查是否有蓝牙扫描权限
     */
    private boolean hasBluetoothScanPermission() {
        // Below API 31 this permission does not exist, so it counts as granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                ContextCompat.checkSelfPermission(appContext, Manifest.permission.BLUETOOTH_SCAN) ==
                        PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查是否有蓝牙连接权限
     */
    private boolean hasBluetoothConnectPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                ContextCompat.checkSelfPermission(appContext, Manifest.permission.BLUETOOTH_CONNECT) ==
                        PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查是否有定位权限
     */
    private boolean hasLocationPermission() {
        // Only fine location is checked; this path is used only below API 31.
        return ContextCompat.checkSelfPermission(
                appContext,
                Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 权限请求完毕后,继续检查其他未满足的条件
     */
    public void onPermissionResult() {
        // Restarts the whole check from the adapter step.
        checkAndRequestPermissions();
    }

    /**
     * 请求定位权限
     */
    public void requestLocationPermission(Activity activity) {
        // The system delivers the result to the Activity with this request code; the Activity must
        // pass it to onRequestPermissionsResult here for the flow to continue.
        activity.requestPermissions(
                getLocationPermissions(),
                REQUEST_LOCATION_PERMISSION);
    }

    /**
     * 请求蓝牙相关权限
     */
    public void requestBluetoothPermission(Activity activity) {
        // Below API 31 the permission list is empty.
        activity.requestPermissions(
                getBluetoothPermissions(),
                REQUEST_BLUETOOTH_PERMISSION);
    }

    /**
     * 继续权限流程：永久拒绝时打开设置页，否则重新请求对应权限
     */
    public void continuePermissionFlow(@NonNull Activity activity, boolean requestBluetooth, boolean permanentlyDenied) {
        // A permanent denial takes precedence over requestBluetooth: the settings page is opened
        // instead of asking again.
        if (permanentlyDenied) {
            openAppSettings(activity);
        } else if (requestBluetooth) {
            requestBluetoothPermission(activity);
        } else {
            requestLocationPermission(activity);
        }
    }

    /**
     * 请求打开蓝牙开关（SDK>=31 时需先获取蓝牙连接权限）
     *
     * @param activity activity
     */
    public void requestEnableBluetooth(@NonNull Activity activity) {
        // On API 31+ the enable dialog needs BLUETOOTH_CONNECT, so that permission is requested
        // first; the flag makes the granted branch of onRequestPermissionsResult launch the dialog
        // instead of re-running the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !hasBluetoothConnectPermission()) {
            pendingEnableBluetoothRequest = true;
            requestBluetoothPermission(activity);
            return;
        }
        launchBluetoothEnable(activity);
    }

    /**
     * 启动系统打开蓝牙的请求，并监听蓝牙状态
     *
     * @param activity activity
     */
    private void launchBluetoothEnable(@NonNull Activity activity) {
        // The receiver is registered before the dialog starts, so a STATE_ON broadcast cannot
        // arrive unobserved.
        registerBluetoothStateReceiver();
        waitingForBluetoothEnableResult = true;
        try {
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BLUETOOTH);
        } catch (SecurityException e) {
            // If the launch is refused, the wait is torn down and the caller is sent back to
            // request Bluetooth permission.
            waitingForBluetoothEnableResult = false;
            unregisterBluetoothStateReceiver();
            if (callback != null) callback.onBluetoothPermissionNeeded();
        }
    }

    /**
     * 注册蓝牙状态广播，蓝牙打开后继续检查权限
     */
    private void registerBluetoothStateReceiver() {
        // At most one receiver is registered at a time; without init there is no context to
        // register on.
        if (bluetoothStateReceiver != null || appContext == null) return;
        bluetoothStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) return;
                // The ERROR default means an intent without the extra never matches; turning-on,
                // turning-off and off states are ignored.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON) {
                    // The receiver unregisters itself before re-running the check, which now
                    // passes the adapter step and moves on to permissions.
                    unregisterBluetoothStateReceiver();
                    waitingForBluetoothEnableResult = false;
                    checkAndRequestPermissions();
                }
            }
        };
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        ContextCompat.registerReceiver(appContext, bluetoothStateReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }

    /**
     * Resets all enable-wait state, including a pending enable that was waiting on a permission
     * grant.
     */
    public void cancelBluetoothEnableWait() {
        unregisterBluetoothStateReceiver();
        waitingForBluetoothEnableResult = false;
        pendingEnableBluetoothRequest = false;
    }

    /**
     * Returns true when the code belongs to this helper, so the caller can stop handling it.
     * RESULT_OK does nothing because the STATE_ON broadcast drives the next step; any other result
     * while waiting drops the receiver and reports onBluetoothEnableNeeded again.
     */
    public boolean onActivityResult(int requestCode, int resultCode) {
        if (requestCode != REQUEST_ENABLE_BLUETOOTH) return false;
        if (resultCode == Activity.RESULT_OK) return true;
        if (waitingForBluetoothEnableResult) {
            unregisterBluetoothStateReceiver();
            waitingForBluetoothEnableResult = false;
            if (callback != null) callback.onBluetoothEnableNeeded();
        }
        return true;
    }

    private void unregisterBluetoothStateReceiver() {
        if (bluetoothStateReceiver == null || appContext == null) return;
        try {
            // An IllegalArgumentException for a receiver that is no longer registered is
            // swallowed, so the field is cleared either way.
            appContext.unregisterReceiver(bluetoothStateReceiver);
        } catch (IllegalArgumentException ignored) {
        }
        bluetoothStateReceiver = null;
    }

    /**
     * 获取定位权限列表
     */
    public String[] getLocationPermissions() {
        // On API 31+ the location request is BLUETOOTH_SCAN, the same permission that
        // checkAndRequestPermissions reports through onLocationPermissionNeeded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{
                    Manifest.permission.BLUETOOTH_SCAN
            };
        } else {
            return new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
        }
    }

    /**
     * 获取蓝牙权限列表
     */
    public String[] getBluetoothPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
            };
        } else {
            return new String[]{};
        }
    }

    /**
     * 处理权限请求结果
     */
    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        // The two request codes are handled separately; the two denial lambdas differ only in the
        // blueTooth flag they pass to onPermissionDenied.
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            handlePermissionResult(context, permissions, grantResults, this::checkAndRequestPermissions, () -> {
                if (callback != null) {
                    callback.onPermissionDenied(false, isPermanentlyDenied(context, permissions));
                }
            });
        }
        if (requestCode == REQUEST_BLUETOOTH_PERMISSION) {
            handlePermissionResult(context, permissions, grantResults,
                    () -> {
                        // A grant that followed requestEnableBluetooth goes on to open the enable
                        // dialog; any other grant re-runs the full check.
                        if (pendingEnableBluetoothRequest) {
                            pendingEnableBluetoothRequest = false;
                            launchBluetoothEnable(context);
                        } else {
                            checkAndRequestPermissions();
                        }
                    },
                    () -> {
                        if (callback != null) {
                            callback.onPermissionDenied(true, isPermanentlyDenied(context, permissions));
                        }
                    });
        }
    }

    /**
     * 处理权限结果
     */
    private void handlePermissionResult(Activity context, String[] permissions, int[] grantResults, Runnable onGranted, Runnable onDenied) {
        // An empty grantResults (request interrupted) counts as denied.
        boolean allGranted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }

        // The denial lambdas compute the permanent flag themselves, so onPermissionDenied receives
        // it whichever branch runs.
        if (!allGranted) {
            if (isPermanentlyDenied(context, permissions)) {
                onDenied.run();
            } else {
                onDenied.run();
            }
        } else if (onGranted != null) {
            onGranted.run();
        }
    }

    /**
     * 检查权限是否被永久拒绝（点击了不再询问）
     */
    private boolean isPermanentlyDenied(Activity context, String[] permissions) {
        for (String permission : permissions) {
            // shouldShowRequestPermissionRationale is false after "don't ask again", and also
            // before the first request. Granted permissions are skipped. Any denied permission
            // that returns false marks the whole set as permanently denied.
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            if (!context.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 打开应用设置页面（用于用户永久拒绝权限时）
     */
    public void openAppSettings(@NonNull Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
        // The flag is set after the settings page starts, so checkOnResume re-checks once when the
        // user returns.
        checkByResume = true;
    }

    /**
     * 获取应用设置的回调，需要 onResume 时调用
     */
    public void checkOnResume() {
        // The flag is cleared after the check, so later resumes do nothing until settings is
        // opened again.
        if (checkByResume) {
            onPermissionResult();
            checkByResume = false;
        }
    }
}
