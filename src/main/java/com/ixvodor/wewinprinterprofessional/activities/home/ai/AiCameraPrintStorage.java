package com.ixvodor.wewinprinterprofessional.activities.home.ai;

import java.io.File;

/**
 * File naming and cleanup contract for camera captures created by the AI print shell.
 */
final class AiCameraPrintStorage {

    private static final String CAMERA_FILE_PREFIX = "ai_camera_capture_";
    private static final String CAMERA_FILE_SUFFIX = ".jpg";

    private AiCameraPrintStorage() {
    }

    static File buildCameraOutputFile(File cacheDir, long timestampMillis) {
        return new File(cacheDir, CAMERA_FILE_PREFIX + timestampMillis + CAMERA_FILE_SUFFIX);
    }

    /**
     * Any cache file with this prefix and suffix counts as owned and deletable, and that includes
     * every name built by buildCameraOutputFile.
     */
    static boolean isOwnedTempFile(File file) {
        String name = file.getName();
        return name.startsWith(CAMERA_FILE_PREFIX) && name.endsWith(CAMERA_FILE_SUFFIX);
    }
}
