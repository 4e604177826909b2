/*
 * Immutable value describing one image handed to recognition: its source, its normalized path, the
 * original Uri string for gallery picks, and an optional bitmap. The private constructor means
 * instances come only from the factories, which set the source to one of the two constants.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.ai;

import android.graphics.Bitmap;

/**
 * Standardized result returned by the binding-based AI camera shell.
 */
public final class AiCameraPrintResult {

    public static final String SOURCE_CAMERA = "camera";
    public static final String SOURCE_GALLERY = "gallery";

    public final String source;
    public final String path;
    /**
     * Always null for camera results.
     */
    public final String sourceUri;
    public final Bitmap bitmap;

    private AiCameraPrintResult(String source, String path, String sourceUri, Bitmap bitmap) {
        this.source = source;
        this.path = path;
        this.sourceUri = sourceUri;
        this.bitmap = bitmap;
    }

    public static AiCameraPrintResult camera(String path) {
        return new AiCameraPrintResult(SOURCE_CAMERA, path, null, null);
    }

    public static AiCameraPrintResult camera(String path, Bitmap bitmap) {
        return new AiCameraPrintResult(SOURCE_CAMERA, path, null, bitmap);
    }

    public static AiCameraPrintResult gallery(String path, String sourceUri) {
        return new AiCameraPrintResult(SOURCE_GALLERY, path, sourceUri, null);
    }

    public static AiCameraPrintResult gallery(String path, String sourceUri, Bitmap bitmap) {
        return new AiCameraPrintResult(SOURCE_GALLERY, path, sourceUri, bitmap);
    }
}
