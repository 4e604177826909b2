/*
 * Runs the checks a screen needs before it uses Bluetooth devices: whether Bluetooth and location
 * services are switched on, and whether their runtime permissions are granted. Each public check
 * ends in one of three ways. It calls PermissionCallback.onGranted, hands a message and a
 * follow-up action to NotificationCallback, or starts a system permission request through the
 * Activity. The host must route each permission result back to the matching handle…Result method
 * using the request codes defined here. All three callbacks are optional and set through chained
 * setters; without a SystemSettingCallback, the manager opens the system settings screens itself.
 */
package com.ixvodor.wewinprinterprofessional.activities.device;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙和定位服务管理器
 * 提供蓝牙开关检测、定位服务检测、权限检测等功能
 */
public class BluetoothLocationManager {
    
    /**
     * Used for permission checks, system services and starting settings screens; the rationale and
     * request paths cast it to Activity, so it must be one whenever a permission is missing.
     */
    private Context context;
    /**
     * Shared by all four checks and both result handlers, so an onGranted call does not say which
     * check passed; a caller running several checks must track which one it started.
     */
    private PermissionCallback permissionCallback;
    private SystemSettingCallback settingCallback;
    private NotificationCallback notificationCallback;
    
    // 权限请求码
    public static final int REQUEST_BLUETOOTH_PERMISSION = 1001;
    /**
     * Passed to requestPermissions for location; a result with this code belongs in
     * handleLocationPermissionsResult, and one with REQUEST_BLUETOOTH_PERMISSION belongs in
     * handleBluetoothPermissionsResult.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 1002;
    public static final int REQUEST_BLUETOOTH_ENABLE = 1003;
    public static final int REQUEST_LOCATION_SETTING = 1004;
    
    public interface PermissionCallback {
        void onGranted();
        void onDenied();
        void onRationaleRequest(String message);
    }
    
    /**
     * When set, it replaces the built-in Intent navigation for all three settings screens.
     */
    public interface SystemSettingCallback {
        void openBluetoothSetting();
        void openLocationSetting();
        void openAppSetting();
    }
    
    /**
     * The manager shows no UI itself; each method gets the text and the Runnable to run if the
     * user agrees, and if this callback is null those prompts are skipped silently.
     */
    public interface NotificationCallback {
        void showBluetoothNotification(String message, Runnable action);
        void showLocationNotification(String message, Runnable action);
        void showPermissionRationale(String message, Runnable action);
        void showPermissionDeniedDialog(String message, Runnable action);
    }
    
    public BluetoothLocationManager(Context context) {
        this.context = context;
    }
    
    /**
     * Each setter returns this, so a caller can create, configure and run a check in one chain.
     */
    public BluetoothLocationManager setPermissionCallback(PermissionCallback callback) {
        this.permissionCallback = callback;
        return this;
    }
    
    public BluetoothLocationManager setSystemSettingCallback(SystemSettingCallback callback) {
        this.settingCallback = callback;
        return this;
    }
    
    public BluetoothLocationManager setNotificationCallback(NotificationCallback callback) {
        this.notificationCallback = callback;
        return this;
    }
    
    // ==================== 检查1: 蓝牙开关检测和提示 ====================
    
    /**
     * 检查蓝牙开关状态并提示用户开启
     * 缺少蓝牙权限时先转去检查和申请权限
     */
    public void checkAndHandleBluetoothNotification() {
        // Permissions come first because, on Android 12+, enableBluetooth cannot switch the
        // adapter on without BLUETOOTH_CONNECT; this call then ends without looking at the switch,
        // so the caller must run it again after the grant.
        if (!hasRequiredBluetoothPermissions()) {
            // 没有权限时，先去检查权限（不在这里处理开关）
            checkAndHandleBluetoothPermissions();
            return;
        }
        
        if (isBluetoothEnabled()) {
            if (permissionCallback != null) {
                permissionCallback.onGranted();
            }
        } else {
            // enableBluetooth returns true as soon as the adapter accepts the enable request, so
            // onGranted may fire while the adapter is still turning on.
            if (enableBluetooth()) {
                if (permissionCallback != null) {
                    permissionCallback.onGranted();
                }
            } else {
                // 提示用户开启蓝牙
                if (notificationCallback != null) {
                    // The action passed here goes through openBluetoothSetting, so it honours
                    // settingCallback when one is set.
                    notificationCallback.showBluetoothNotification(
                        "请开启蓝牙功能",
                        this::openBluetoothSetting
                    );
                }
            }
        }
    }
    
    // ==================== 检查2: 独立定位服务开关检测和提示 ====================
    
    /**
     * 检查定位服务开关状态并提示用户开启
     * 不涉及权限检查，只关注定位硬件开关状态
     */
    public void checkAndHandleLocationService() {
        // Looks only at the system location switch; location permission is handled separately by
        // checkAndHandleLocationPermissions.
        if (isLocationEnabled()) {
            if (permissionCallback != null) {
                permissionCallback.onGranted();
            }
        } else {
            // enableLocationService returns false in every case, so when location is off the flow
            // always falls through to the notification below.
            if (enableLocationService()) {
                if (permissionCallback != null) {
                    permissionCallback.onGranted();
                }
            } else {
                // 提示用户开启定位服务
                if (notificationCallback != null) {
                    notificationCallback.showLocationNotification(
                        "请开启定位服务",
                        this::openLocationSetting
                    );
                }
            }
        }
    }
    
    // ==================== 检查3: 独立蓝牙权限检测和申请 ====================
    
    /**
     * 检查蓝牙权限并申请
     * 不涉及开关状态检查，只关注权限状态
     */
    public void checkAndHandleBluetoothPermissions() {
        // The list holds only permissions not yet granted, so an empty list means all are granted
        // and the check succeeds at once.
        List<String> missingPermissions = getRequiredBluetoothPermissions();
        
        if (missingPermissions.isEmpty()) {
            if (permissionCallback != null) {
                permissionCallback.onGranted();
            }
            return;
        }
        
        // 检查是否需要显示权限说明
        boolean shouldShowRationale = false;
        for (String permission : missingPermissions) {
            // One missing permission needing an explanation is enough to show the rationale for
            // the whole group.
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                shouldShowRationale = true;
                break;
            }
        }
        
        // If a rationale is due but notificationCallback is null, nothing is requested and no
        // callback fires.
        if (shouldShowRationale) {
            if (notificationCallback != null) {
                notificationCallback.showPermissionRationale(
                    "需要蓝牙权限才能正常使用设备功能",
                    this::requestBluetoothPermissions
                );
            }
        } else {
            // The answer arrives later in the Activity's permission result, tagged with
            // REQUEST_BLUETOOTH_PERMISSION.
            requestBluetoothPermissions();
        }
    }
    
    // ==================== 检查4: 独立定位权限检测和申请 ====================
    
    /**
     * 检查定位权限并申请
     * 不涉及开关状态检查，只关注权限状态
     */
    public void checkAndHandleLocationPermissions() {
        // Same pattern as the Bluetooth check, using the location permission list and request
        // code.
        List<String> missingPermissions = getRequiredLocationPermissions();
        
        if (missingPermissions.isEmpty()) {
            if (permissionCallback != null) {
                permissionCallback.onGranted();
            }
            return;
        }
        
        // 检查是否需要显示权限说明
        boolean shouldShowRationale = false;
        for (String permission : missingPermissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                shouldShowRationale = true;
                break;
            }
        }
        
        if (shouldShowRationale) {
            if (notificationCallback != null) {
                notificationCallback.showPermissionRationale(
                    "需要定位权限才能正常使用设备功能",
                    this::requestLocationPermissions
                );
            }
        } else {
            requestLocationPermissions();
        }
    }
    
    // ==================== 权限结果处理方法 ====================
    
    /**
     * 处理蓝牙权限申请结果
     */
    public void handleBluetoothPermissionsResult(int[] grantResults) {
        // An empty grantResults array (request cancelled) counts as denied.
        boolean allGranted = grantResults.length > 0;
        // The loop stops at the first result that is not granted; for example, [GRANTED, DENIED]
        // gives false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        
        if (allGranted) {
            if (permissionCallback != null) {
                permissionCallback.onGranted();
            }
        } else {
            // On denial both callbacks run: the caller is told first, then the dialog's action
            // opens this app's details page, where the user can still grant permissions the system
            // will no longer prompt for.
            if (permissionCallback != null) {
                permissionCallback.onDenied();
            }
            if (notificationCallback != null) {
                notificationCallback.showPermissionDeniedDialog("蓝牙权限被拒绝，部分功能可能无法正常使用", this::openAppSetting);
            }
        }
    }
    
    /**
     * 处理定位权限申请结果
     */
    public void handleLocationPermissionsResult(int[] grantResults) {
        // As with Bluetooth, an empty array (a cancelled request) starts as false; [GRANTED] stays
        // true, and [] or [DENIED] leads to onDenied.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        
        if (allGranted) {
            if (permissionCallback != null) {
                permissionCallback.onGranted();
            }
        } else {
            if (permissionCallback != null) {
                permissionCallback.onDenied();
            }
            if (notificationCallback != null) {
                notificationCallback.showPermissionDeniedDialog("定位权限被拒绝，部分功能可能无法正常使用", this::openAppSetting);
            }
        }
    }
    
    // ==================== 系统功能检测方法 ====================
    
    /**
     * 检查蓝牙是否开启
     */
    private boolean isBluetoothEnabled() {
        // getDefaultAdapter returns null on devices without Bluetooth, which this treats as
        // switched off.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }
    
    /**
     * 检查定位服务是否开启
     */
    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isLocationEnabled();
    }
    
    /**
     * 尝试开启蓝牙
     */
    private boolean enableBluetooth() {
        // Returns true at once if the adapter is already on; otherwise it returns the result of
        // enable(), or false if there is no adapter.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                return true;
            }
            
            // 在Android 12+上，需要检查BLUETOOTH_CONNECT权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) 
                        == PackageManager.PERMISSION_GRANTED) {
                    return bluetoothAdapter.enable();
                } else {
                    // 权限不足，需要先申请权限
                    return false;
                }
            } else {
                // 旧版本系统直接使用传统API
                return bluetoothAdapter.enable();
            }
        }
        return false;
    }
    
    /**
     * 尝试开启定位服务
     * 应用无法直接开启定位服务，始终返回false，由调用方引导用户去设置页面
     */
    private boolean enableLocationService() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return false;
    }
    
    // ==================== 权限检测方法 ====================
    
    /**
     * 检查是否有所需的蓝牙权限
     */
    private boolean hasRequiredBluetoothPermissions() {
        // Only BLUETOOTH_CONNECT is tested on Android 12+ (BLUETOOTH on older versions), while
        // getRequiredBluetoothPermissions also checks BLUETOOTH_ADVERTISE; this gate can therefore
        // pass while that list is not empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) 
                    == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) 
                    == PackageManager.PERMISSION_GRANTED;
        }
    }
    
    /**
     * 检查是否有所需的定位权限
     */
    private boolean hasRequiredLocationPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12+ (API 31+)
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) 
                    == PackageManager.PERMISSION_GRANTED;
        } else {
            // Android 11及以下
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) 
                    == PackageManager.PERMISSION_GRANTED ||
                   ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) 
                    == PackageManager.PERMISSION_GRANTED;
        }
    }
    
    /**
     * 获取所需的蓝牙权限列表
     */
    private List<String> getRequiredBluetoothPermissions() {
        List<String> permissions = new ArrayList<>();
        
        // Example on Android 12 with CONNECT granted and ADVERTISE not granted: the list returned
        // is [BLUETOOTH_ADVERTISE].
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12+ 权限判断
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) 
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.BLUETOOTH_CONNECT);
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADVERTISE) 
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            }
        } else {
            // Android 12以下 权限判断
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) 
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.BLUETOOTH);
            }
        }
        
        return permissions;
    }
    
    /**
     * 获取所需的定位权限列表
     */
    private List<String> getRequiredLocationPermissions() {
        List<String> permissions = new ArrayList<>();
        
        // 定位后台权限
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) 
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12+ 精确位置权限
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) 
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
        } else {
            // Android 11及以下
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) 
                    != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) 
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }
        
        return permissions;
    }
    
    // ==================== 权限申请方法 ====================
    
    /**
     * 申请蓝牙权限
     */
    private void requestBluetoothPermissions() {
        // The list is rebuilt at request time, so a permission granted while the rationale was
        // shown is not asked for again; if nothing is missing, no request is made and no callback
        // fires.
        List<String> permissions = getRequiredBluetoothPermissions();
        String[] permissionArray = permissions.toArray(new String[0]);
        if (permissionArray.length > 0) {
            ActivityCompat.requestPermissions((Activity) context, permissionArray, REQUEST_BLUETOOTH_PERMISSION);
        }
    }
    
    /**
     * 申请定位权限
     */
    private void requestLocationPermissions() {
        List<String> permissions = getRequiredLocationPermissions();
        String[] permissionArray = permissions.toArray(new String[0]);
        if (permissionArray.length > 0) {
            ActivityCompat.requestPermissions((Activity) context, permissionArray, REQUEST_LOCATION_PERMISSION);
        }
    }
    
    // ==================== 系统设置跳转方法 ====================
    
    /**
     * 打开蓝牙设置
     */
    private void openBluetoothSetting() {
        if (settingCallback != null) {
            settingCallback.openBluetoothSetting();
        } else {
            // Fallback used only when no SystemSettingCallback is set; it starts the screen from
            // the stored context.
            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            context.startActivity(intent);
        }
    }
    
    /**
     * 打开定位设置
     */
    private void openLocationSetting() {
        if (settingCallback != null) {
            settingCallback.openLocationSetting();
        } else {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            context.startActivity(intent);
        }
    }
    
    /**
     * 打开应用设置
     */
    private void openAppSetting() {
        if (settingCallback != null) {
            settingCallback.openAppSetting();
        } else {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package:" URI points the app-details screen at this app's own package name.
            Uri uri = Uri.parse("package:" + context.getPackageName());
            intent.setData(uri);
            context.startActivity(intent);
        }
    }
}
