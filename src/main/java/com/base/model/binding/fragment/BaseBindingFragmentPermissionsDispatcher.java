/*
 * Runs the permission check before each of the fragment's permission-gated actions and routes the
 * system's answer back to it. Each of the four groups pairs a permission array with a request
 * code. A `...WithPermissionCheck` method either runs the action at once or asks for that group
 * under its code. `onRequestPermissionsResult` switches on the code it gets back and either runs
 * the same action or reports one of two denial callbacks. All state is held in the static constant
 * tables.
 */
package com.base.model.binding.fragment;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.base.model.binding.viewmodel.BaseViewModel;

import permissions.dispatcher.PermissionUtils;

final class BaseBindingFragmentPermissionsDispatcher {
    /**
     * Request codes 4 to 7 are distinct because the switch in onRequestPermissionsResult tells
     * groups apart only by code; two equal codes would send one group's result to the other's
     * callbacks.
     */
    private static final int REQUEST_REQUESTLOCATIONPERMISSIONABOVE30REQUEST = 4;

    /**
     * Besides the two location permissions this group holds three Bluetooth permissions, so the
     * check passes only when all five are granted, and a result counts as granted only if all five
     * are.
     */
    private static final String[] PERMISSION_REQUESTLOCATIONPERMISSIONABOVE30REQUEST = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_ADVERTISE", "android.permission.BLUETOOTH_CONNECT"};

    private static final int REQUEST_REQUESTLOCATIONPERMISSIONBELOW30REQUEST = 5;

    private static final String[] PERMISSION_REQUESTLOCATIONPERMISSIONBELOW30REQUEST = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    private static final int REQUEST_REQUESTSTORAGECAMERAPERMISSIONREQUEST = 6;

    private static final String[] PERMISSION_REQUESTSTORAGECAMERAPERMISSIONREQUEST = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private static final int REQUEST_REQUESTSTORAGEPERMISSIONREQUEST = 7;

    private static final String[] PERMISSION_REQUESTSTORAGEPERMISSIONREQUEST = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * Only static helpers are exposed, so no instance is ever made.
     */
    private BaseBindingFragmentPermissionsDispatcher() {
    }

    /**
     * If every permission in the group is already held, the action runs now; otherwise the
     * fragment asks for the group with code 5 and the action waits for onRequestPermissionsResult
     * to see that code.
     */
    static <V extends ViewDataBinding, VM extends BaseViewModel> void requestLocationPermissionBelow30RequestWithPermissionCheck(BaseBindingFragment<V, VM> target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_REQUESTLOCATIONPERMISSIONBELOW30REQUEST)) {
            target.requestLocationPermissionBelow30Request();
        } else {
            target.requestPermissions(PERMISSION_REQUESTLOCATIONPERMISSIONBELOW30REQUEST, REQUEST_REQUESTLOCATIONPERMISSIONBELOW30REQUEST);
        }
    }

    static <V extends ViewDataBinding, VM extends BaseViewModel> void requestLocationPermissionAbove30RequestWithPermissionCheck(BaseBindingFragment<V, VM> target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_REQUESTLOCATIONPERMISSIONABOVE30REQUEST)) {
            target.requestLocationPermissionAbove30Request();
        } else {
            target.requestPermissions(PERMISSION_REQUESTLOCATIONPERMISSIONABOVE30REQUEST, REQUEST_REQUESTLOCATIONPERMISSIONABOVE30REQUEST);
        }
    }

    /**
     * Same check-or-ask pattern with the storage pair and code 7; the storage-plus-camera method
     * below uses code 6.
     */
    static <V extends ViewDataBinding, VM extends BaseViewModel> void requestStoragePermissionRequestWithPermissionCheck(BaseBindingFragment<V, VM> target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_REQUESTSTORAGEPERMISSIONREQUEST)) {
            target.requestStoragePermissionRequest();
        } else {
            target.requestPermissions(PERMISSION_REQUESTSTORAGEPERMISSIONREQUEST, REQUEST_REQUESTSTORAGEPERMISSIONREQUEST);
        }
    }

    static <V extends ViewDataBinding, VM extends BaseViewModel> void requestStorageCameraPermissionRequestWithPermissionCheck(BaseBindingFragment<V, VM> target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_REQUESTSTORAGECAMERAPERMISSIONREQUEST)) {
            target.requestStorageCameraPermissionRequest();
        } else {
            target.requestPermissions(PERMISSION_REQUESTSTORAGECAMERAPERMISSIONREQUEST, REQUEST_REQUESTSTORAGECAMERAPERMISSIONREQUEST);
        }
    }

    /**
     * Takes the code and grant results passed back after a request. On success it calls the same
     * target method the check method would have called, so the gated action runs exactly where it
     * would have run with permissions already held.
     */
    static <V extends ViewDataBinding, VM extends BaseViewModel> void onRequestPermissionsResult(BaseBindingFragment<V, VM> target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTLOCATIONPERMISSIONABOVE30REQUEST:
                // verifyPermissions is true only when every entry in grantResults is a grant, so
                // one refusal in a group of five takes the denied branch.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestLocationPermissionAbove30Request();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTLOCATIONPERMISSIONABOVE30REQUEST)) {
                    target.deniedLocationAboveAsk();
                } else {
                    target.deniedLocationAbove30();
                }
                break;
            case REQUEST_REQUESTLOCATIONPERMISSIONBELOW30REQUEST:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestLocationPermissionBelow30Request();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTLOCATIONPERMISSIONBELOW30REQUEST)) {
                    target.deniedLocationBelow30Ask();
                } else {
                    target.deniedLocationBelow30();
                }
                break;
            // Code 6 reports denial through multiDeniedAskCamera or multiDeniedCamera, and code 7
            // below through multiDeniedAsk or multiDenied, so the two storage groups keep separate
            // callbacks.
            case REQUEST_REQUESTSTORAGECAMERAPERMISSIONREQUEST:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestStorageCameraPermissionRequest();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTSTORAGECAMERAPERMISSIONREQUEST)) {
                    target.multiDeniedAskCamera();
                } else {
                    target.multiDeniedCamera();
                }
                break;
            case REQUEST_REQUESTSTORAGEPERMISSIONREQUEST:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestStoragePermissionRequest();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTSTORAGEPERMISSIONREQUEST)) {
                    target.multiDeniedAsk();
                } else {
                    target.multiDenied();
                }
                break;
            // Codes not in this table are ignored, leaving any other request the fragment makes
            // unaffected.
            default:
                break;
        }
    }
}
