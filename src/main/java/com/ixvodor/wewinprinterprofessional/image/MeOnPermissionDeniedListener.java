package com.ixvodor.wewinprinterprofessional.image;

import android.Manifest;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ixvodor.wewinprinterprofessional.R;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.permissions.PermissionUtil;

import java.util.Arrays;

/**
 * When the picker is refused the camera or the storage permission, explains which one it needs and
 * offers the app's settings page. The picker is told true when the user goes to the settings, so
 * it checks the permission again on return, and false when the user cancels.
 */
public class MeOnPermissionDeniedListener implements OnPermissionDeniedListener {

    @Override
    public void onDenied(Fragment fragment, String[] permissionArray, int requestCode, OnCallbackListener<Boolean> call) {
        Context context = fragment.getContext();
        if (context == null) {
            if (call != null) {
                call.onCall(false);
            }
            return;
        }
        boolean camera = permissionArray != null && Arrays.asList(permissionArray).contains(Manifest.permission.CAMERA);
        new AlertDialog.Builder(context)
                .setTitle(R.string.alertTitleString)
                .setMessage(camera ? R.string.permissionEnableCameraDenied : R.string.permissionEnableStorageDenied)
                .setCancelable(false)
                .setPositiveButton(R.string.settingButton, (dialog, which) -> {
                    PermissionUtil.goIntentSetting(fragment, requestCode);
                    if (call != null) {
                        call.onCall(true);
                    }
                })
                .setNegativeButton(R.string.cancelbtn, (dialog, which) -> {
                    if (call != null) {
                        call.onCall(false);
                    }
                })
                .show();
    }
}
