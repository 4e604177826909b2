package com.ixvodor.wewinprinterprofessional.activities.main.helper;

/**
 * Rule for showing the camera permission settings dialog.
 */
public final class CameraPermissionDialogRule {

    private CameraPermissionDialogRule() {
    }

    /**
     * The settings dialog is shown only when the user chose "never ask again", because the system
     * prompt will not appear again after that.
     */
    public static boolean shouldShowSettingsDialog(boolean neverAskAgain) {
        return neverAskAgain;
    }
}
