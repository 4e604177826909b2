// Stand-in for XXPermissions (com.hjq.permissions), which the registry does not serve: only the members this app calls.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A fragment without a view that runs one request for its activity (the system permission dialog,
 * or the app's settings page), reports the outcome and removes itself.
 */
public final class PermissionFragment extends Fragment {

    private static final String TAG = "com.hjq.permissions.PermissionFragment";

    private String[] permissions;
    private OnPermissionCallback callback;
    private OnPermissionPageCallback pageCallback;

    private final ActivityResultLauncher<String[]> requestLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionsResult);

    private final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> onSettingsClosed());

    static void request(FragmentActivity activity, String[] permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    static void openSettings(FragmentActivity activity, String[] permissions, OnPermissionPageCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.pageCallback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions == null || savedInstanceState != null) {
            // Rebuilt by the system after the request's owner is gone: nobody to answer.
            removeSelf();
            return;
        }
        if (callback != null) {
            requestLauncher.launch(permissions);
        } else {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", requireContext().getPackageName(), null));
            settingsLauncher.launch(intent);
        }
    }

    private void onPermissionsResult(Map<String, Boolean> result) {
        Activity activity = getActivity();
        if (activity == null || callback == null) {
            removeSelf();
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Each name is judged only by the system's answer and checkSelfPermission, so a
            // permission newer than the device's Android version lands in denied; the library
            // instead judges such a permission by its older counterpart.
            if (Boolean.TRUE.equals(result.get(permission)) || XXPermissions.isGranted(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        boolean never = false;
        for (String permission : denied) {
            never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        OnPermissionCallback answer = callback;
        removeSelf();
        if (!granted.isEmpty()) {
            answer.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            answer.onDenied(denied, never);
        }
    }

    private void onSettingsClosed() {
        Activity activity = getActivity();
        OnPermissionPageCallback answer = pageCallback;
        removeSelf();
        if (activity != null && answer != null && XXPermissions.isGranted(activity, permissions)) {
            answer.onGranted();
        }
    }

    private void removeSelf() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
