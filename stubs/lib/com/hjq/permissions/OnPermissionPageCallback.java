// Stand-in for XXPermissions (com.hjq.permissions), which the registry does not serve: only the members this app calls.
package com.hjq.permissions;

/**
 * Told when the user comes back from the settings page holding the permissions.
 */
public interface OnPermissionPageCallback {
    void onGranted();
}
