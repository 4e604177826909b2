/*
 * Picks android.hardware.Camera capture settings from the lists a device reports as supported:
 * picture format, focus mode and picture size. Its methods are static and share no state, and the
 * private constructor blocks instantiation. Camera.Size values go through fromCameraSize first,
 * because choosePictureSize works only on SizeOption.
 */
package com.ixvodor.wewinprinterprofessional.activities.hwscan;

import android.graphics.ImageFormat;
import android.hardware.Camera;

import java.util.List;

final class CameraCaptureConfig {

    private CameraCaptureConfig() {
    }

    /**
     * JPEG wins whenever it is listed, otherwise the first listed format is used; a null or empty
     * list still yields JPEG.
     */
    static int choosePictureFormat(List<Integer> supportedFormats) {
        if (supportedFormats != null && supportedFormats.contains(ImageFormat.JPEG)) {
            return ImageFormat.JPEG;
        }
        if (supportedFormats != null && !supportedFormats.isEmpty()) {
            return supportedFormats.get(0);
        }
        return ImageFormat.JPEG;
    }

    /**
     * A null result means there is no mode to apply; continuous-picture beats auto, and any other
     * list falls back to its first entry.
     */
    static String chooseFocusMode(List<String> supportedFocusModes) {
        if (supportedFocusModes == null || supportedFocusModes.isEmpty()) {
            return null;
        }
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            return Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
        }
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            return Camera.Parameters.FOCUS_MODE_AUTO;
        }
        return supportedFocusModes.get(0);
    }

    // Largest size that fits within the target; otherwise the smallest size exceeding it.
    static SizeOption choosePictureSize(List<SizeOption> supportedSizes, int targetWidth, int targetHeight) {
        // Example with a 1920x1080 target: among 1280x720, 1920x1080 and 2560x1440 the pick is
        // 1920x1080; if only 2560x1440 and 4000x3000 exist, it is 2560x1440.
        if (supportedSizes == null || supportedSizes.isEmpty()) {
            return null;
        }
        SizeOption bestMatch = null;
        SizeOption fallback = null;
        for (SizeOption size : supportedSizes) {
            if (size.width <= targetWidth && size.height <= targetHeight) {
                // The strict comparison keeps the earlier size when two fitting sizes have equal
                // area.
                if (bestMatch == null || area(size) > area(bestMatch)) {
                    bestMatch = size;
                }
                continue;
            }
            if (fallback == null || area(size) < area(fallback)) {
                fallback = size;
            }
        }
        return bestMatch != null ? bestMatch : fallback;
    }

    static SizeOption fromCameraSize(Camera.Size size) {
        return new SizeOption(size.width, size.height);
    }

    /**
     * Widening to long before multiplying keeps large dimensions from overflowing int.
     */
    private static long area(SizeOption size) {
        return (long) size.width * (long) size.height;
    }

    static final class SizeOption {
        final int width;
        final int height;

        SizeOption(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
