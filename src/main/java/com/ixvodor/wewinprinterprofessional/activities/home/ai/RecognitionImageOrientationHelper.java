/*
 * Converts EXIF orientation tags and camera angles into rotation degrees normalized to 0 up to
 * 359, and swaps image dimensions for quarter turns. The EXIF rotation takes precedence, and the
 * camera angle is used only when the tag gives 0 and the fallback is enabled.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.ai;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

public final class RecognitionImageOrientationHelper {

    private RecognitionImageOrientationHelper() {
    }

    public static int resolveEffectiveRotationDegrees(int exifOrientation, int cameraRotationDegrees) {
        return resolveEffectiveRotationDegrees(exifOrientation, cameraRotationDegrees, true);
    }

    public static int resolveEffectiveRotationDegrees(int exifOrientation, int cameraRotationDegrees,
                                                      boolean applyCameraFallback) {
        // Tags other than the three rotate values, including mirrored ones and UNDEFINED, give 0
        // and fall through to the camera angle. For example, UNDEFINED with camera -90 returns
        // 270.
        int exifRotation = resolveRotationDegrees(exifOrientation);
        if (exifRotation != 0) {
            return exifRotation;
        }
        return applyCameraFallback ? normalizeRotation(cameraRotationDegrees) : 0;
    }

    /**
     * A missing tag counts as NORMAL and an unreadable file gives 0, so this method never throws
     * IOException.
     */
    public static int resolveRotationDegrees(String imagePath) {
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
            );
            return resolveRotationDegrees(orientation);
        } catch (IOException ignored) {
            return 0;
        }
    }

    /**
     * For example, 4000 x 3000 with rotation -90 normalizes to 270, so the oriented width is 3000.
     */
    public static int resolveOrientedWidth(int width, int height, int rotationDegrees) {
        return isQuarterTurn(rotationDegrees) ? height : width;
    }

    public static int resolveOrientedHeight(int width, int height, int rotationDegrees) {
        return isQuarterTurn(rotationDegrees) ? width : height;
    }

    private static boolean isQuarterTurn(int rotationDegrees) {
        int normalized = normalizeRotation(rotationDegrees);
        return normalized == 90 || normalized == 270;
    }

    public static int normalizeRotation(int rotationDegrees) {
        // Java's % keeps the sign of the dividend, so -90 % 360 is -90 and adding 360 gives 270,
        // while 450 gives 90. Angles that are not multiples of 90 are kept, so 45 stays 45.
        int normalized = rotationDegrees % 360;
        return normalized < 0 ? normalized + 360 : normalized;
    }

    public static int resolveRotationDegrees(int exifOrientation) {
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
