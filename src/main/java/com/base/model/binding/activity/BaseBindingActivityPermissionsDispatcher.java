/*
 * Puts a runtime permission check in front of four BaseBindingActivity actions: location, storage,
 * storage plus camera, and Bluetooth. Each ...WithPermissionCheck method runs the action on the
 * activity at once when every permission in its array is already held. Otherwise it asks the
 * system, using a request code from 0 to 3 that stands for that array. The activity must pass its
 * permission results on to onRequestPermissionsResult. That method maps the code back to its array
 * and then either runs the same action or calls one of two denial callbacks. The class holds no
 * state beyond its static constants.
 */
package com.base.model.binding.activity;

import androidx.core.app.ActivityCompat;
import androidx.databinding.ViewDataBinding;

import com.base.model.binding.viewmodel.BaseViewModel;

import permissions.dispatcher.PermissionUtils;

final class BaseBindingActivityPermissionsDispatcher {

    /**
     * Request codes and their permission arrays go together in pairs. The codes must stay
     * different from each other, because onRequestPermissionsResult tells the groups apart only by
     * this number.
     */
    private static final int REQUEST_REQUESTBLUETOOTHPERMISSIONREQUEST = 0;
    private static final String[] PERMISSION_REQUESTBLUETOOTHPERMISSIONREQUEST = new String[] {"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"};

    private static final int REQUEST_REQUESTLOCATIONPERMISSIONBELOW30REQUEST = 1;
    private static final String[] PERMISSION_REQUESTLOCATIONPERMISSIONBELOW30REQUEST = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    private static final int REQUEST_REQUESTSTORAGECAMERAPERMISSIONREQUEST = 2;
    /**
     * Both storage permissions and the camera permission are asked for together, so all three must
     * be granted before the action runs.
     */
    private static final String[] PERMISSION_REQUESTSTORAGECAMERAPERMISSIONREQUEST = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private static final int REQUEST_REQUESTSTORAGEPERMISSIONREQUEST = 3;
    private static final String[] PERMISSION_REQUESTSTORAGEPERMISSIONREQUEST = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * Private constructor: every member is static, so no instance is ever needed.
     */
    private BaseBindingActivityPermissionsDispatcher() {
    }

    static <V extends ViewDataBinding, VM extends BaseViewModel> void requestLocationPermissionBelow30RequestWithPermissionCheck(BaseBindingActivity<V, VM> target) {
        // The check passes only when every permission in the array is held. Having just one of the
        // two location permissions still leads to a request.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTLOCATIONPERMISSIONBELOW30REQUEST)) {
            target.requestLocationPermissionBelow30Request();
        } else {
            // The request returns at once. The user's answer comes back later through the
            // activity's permission-result callback with code 1, which must be passed on to
            // onRequestPermissionsResult below.
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTLOCATIONPERMISSIONBELOW30REQUEST, REQUEST_REQUESTLOCATIONPERMISSIONBELOW30REQUEST);
        }
    }

    static <V extends ViewDataBinding, VM extends BaseViewModel> void requestStoragePermissionRequestWithPermissionCheck(BaseBindingActivity<V, VM> target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTSTORAGEPERMISSIONREQUEST)) {
            target.requestStoragePermissionRequest();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTSTORAGEPERMISSIONREQUEST, REQUEST_REQUESTSTORAGEPERMISSIONREQUEST);
        }
    }

    static <V extends ViewDataBinding, VM extends BaseViewModel> void requestStorageCameraPermissionRequestWithPermissionCheck(BaseBindingActivity<V, VM> target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTSTORAGECAMERAPERMISSIONREQUEST)) {
            target.requestStorageCameraPermissionRequest();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTSTORAGECAMERAPERMISSIONREQUEST, REQUEST_REQUESTSTORAGECAMERAPERMISSIONREQUEST);
        }
    }

    static <V extends ViewDataBinding, VM extends BaseViewModel> void requestBluetoothPermissionRequestWithPermissionCheck(BaseBindingActivity<V, VM> target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTBLUETOOTHPERMISSIONREQUEST)) {
            target.requestBluetoothPermissionRequest();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTBLUETOOTHPERMISSIONREQUEST, REQUEST_REQUESTBLUETOOTHPERMISSIONREQUEST);
        }
    }

    /**
     * Only the grant results are passed in, not the permission names. The permission array is
     * found again from the request code.
     */
    static <V extends ViewDataBinding, VM extends BaseViewModel> void onRequestPermissionsResult(BaseBindingActivity<V, VM>target, int requestCode, int[] grantResults) {
        switch (requestCode) {
        case REQUEST_REQUESTBLUETOOTHPERMISSIONREQUEST:
            // Success needs every entry in grantResults to be granted. A single denial among two
            // or three permissions takes the denial branch.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.requestBluetoothPermissionRequest();
            } else {
                // Just after a denial, a false rationale flag usually means the user chose not to
                // be asked again. That case goes to the ...Ask callback, while a plain denial goes
                // to the other one.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTBLUETOOTHPERMISSIONREQUEST)) {
                    target.multiDeniedAskBluetooth();
                } else {
                    target.multiDeniedBluetooth();
                }
            }
            break;
        case REQUEST_REQUESTLOCATIONPERMISSIONBELOW30REQUEST:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.requestLocationPermissionBelow30Request();
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTLOCATIONPERMISSIONBELOW30REQUEST)) {
                    target.deniedLocationBelow30Ask();
                } else {
                    target.deniedLocationBelow30();
                }
            }
            break;
        case REQUEST_REQUESTSTORAGECAMERAPERMISSIONREQUEST:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.requestStorageCameraPermissionRequest();
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTSTORAGECAMERAPERMISSIONREQUEST)) {
                    target.multiDeniedAskCamera();
                } else {
                    target.multiDeniedCamera();
                }
            }
            break;
        case REQUEST_REQUESTSTORAGEPERMISSIONREQUEST:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.requestStoragePermissionRequest();
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTSTORAGEPERMISSIONREQUEST)) {
                    target.multiDeniedAsk();
                } else {
                    target.multiDenied();
                }
            }
            break;
        // Request codes other than 0 to 3 are ignored, so the activity's other permission requests
        // pass through untouched.
        default:
            break;
        }
    }
}
