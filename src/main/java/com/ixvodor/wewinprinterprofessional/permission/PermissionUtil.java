package com.ixvodor.wewinprinterprofessional.permission;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.ixvodor.dialog.DialogUtils;

import java.util.Locale;

/**
 * Opens the system screens where the user grants the app's permissions.
 */
public class PermissionUtil {

    private static volatile PermissionUtil instance;

    private PermissionUtil() {
    }

    public static PermissionUtil getInstance() {
        if (instance == null) {
            synchronized (PermissionUtil.class) {
                if (instance == null) {
                    instance = new PermissionUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Opens the app's permission editor: MIUI's own editor on Xiaomi phones, the app details page
     * of the system settings elsewhere or when the MIUI editor is missing.
     */
    public void gotoMiuiPermission(Context context) {
        if (Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase(Locale.US).contains("xiaomi")) {
            Intent miui = new Intent("miui.intent.action.APP_PERM_EDITOR");
            miui.putExtra("extra_pkgname", context.getPackageName());
            if (start(context, miui)) {
                return;
            }
        }
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!start(context, details)) {
            start(context, new Intent(Settings.ACTION_SETTINGS));
        }
    }

    /**
     * Shows the guide with the pictures of where to switch the permission on. Its confirm button
     * opens the permission editor and then runs the confirm button's own action; the cancel button
     * runs its action only.
     */
    public void showAppPermissionActivity(Context context, String title, String message, int[] imageResources,
                                          DialogUtils.ButtonUtil settingButton, DialogUtils.ButtonUtil cancelButton) {
        final Runnable settingAction = settingButton.getButtonRunnable();
        settingButton.setButtonRunnable(() -> {
            gotoMiuiPermission(context);
            if (settingAction != null) {
                settingAction.run();
            }
        });
        DialogUtils.showImageConfirmBox(context, title, message, imageResources, settingButton, cancelButton);
    }

    private static boolean start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
