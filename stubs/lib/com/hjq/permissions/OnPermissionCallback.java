// Stand-in for XXPermissions (com.hjq.permissions), which the registry does not serve: only the members this app calls.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The permissions held after the request; all is true when every one asked for is held. */
    void onGranted(List<String> permissions, boolean all);

    /**
     * The permissions refused; never is true when the system will not ask again for one of them, so
     * only the settings page can grant it.
     */
    void onDenied(List<String> permissions, boolean never);
}
