/*
 * Produces an upright image file for recognition input. normalize reads the EXIF orientation and
 * asks RecognitionImageOrientationHelper for a rotation, taking the EXIF value first and the
 * fallback degrees otherwise. When a rotation is needed, it decodes, rotates and rewrites the
 * image as JPEG with the orientation tag reset, returns the new path and attempts to delete the
 * source file. When no rotation applies, the file cannot be decoded, or an IOException or
 * RuntimeException occurs, the source path is returned instead. Bitmaps created along the way are
 * recycled before returning.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.ai;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

final class RecognitionImageInputNormalizer {

    private RecognitionImageInputNormalizer() {
    }

    /**
     * The fallback rotation is applied whenever the EXIF tag gives none.
     */
    static String normalize(File cacheDir, String sourcePath, int fallbackRotationDegrees) {
        return normalize(cacheDir, sourcePath, fallbackRotationDegrees, true);
    }

    // Writes an upright copy of the image and returns its path; returns the source path when no rotation is needed or on failure.
    static String normalize(File cacheDir, String sourcePath, int fallbackRotationDegrees,
                            boolean applyFallbackRotation) {
        Bitmap sourceBitmap = null;
        Bitmap normalizedBitmap = null;
        try {
            ExifInterface exifInterface = new ExifInterface(sourcePath);
            int exifOrientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED
            );
            int rotationDegrees = RecognitionImageOrientationHelper.resolveEffectiveRotationDegrees(
                    exifOrientation,
                    fallbackRotationDegrees,
                    applyFallbackRotation
            );
            // Returning early skips decoding and rewriting when no rotation applies.
            if (rotationDegrees == 0) {
                return sourcePath;
            }

            sourceBitmap = BitmapFactory.decodeFile(sourcePath);
            // BitmapFactory returns null for data it cannot decode, and then the input is passed
            // through unchanged.
            if (sourceBitmap == null) {
                return sourcePath;
            }

            normalizedBitmap = rotateBitmap(sourceBitmap, rotationDegrees);
            File normalizedFile = AiCameraPrintStorage.buildCameraOutputFile(cacheDir, System.currentTimeMillis());
            if (!writeBitmap(normalizedFile, normalizedBitmap)) {
                // The arguments are reversed compared with the success path: here the partly
                // written output is deleted and the source is kept.
                deleteSourceFileIfNeeded(normalizedFile.getAbsolutePath(), sourcePath);
                return sourcePath;
            }

            // The rotated pixels are already upright, so the tag is set to NORMAL to stop readers
            // from rotating them a second time.
            ExifInterface normalizedExif = new ExifInterface(normalizedFile.getAbsolutePath());
            normalizedExif.setAttribute(
                    ExifInterface.TAG_ORIENTATION,
                    String.valueOf(ExifInterface.ORIENTATION_NORMAL)
            );
            normalizedExif.saveAttributes();
            // The caller's source file is removed once the rotated copy exists, so after success
            // only the returned path remains.
            deleteSourceFileIfNeeded(sourcePath, normalizedFile.getAbsolutePath());
            return normalizedFile.getAbsolutePath();
        } catch (IOException | RuntimeException exception) {
            Timber.tag("RecognitionInput").w(exception, "Failed to normalize image input: %s", sourcePath);
            return sourcePath;
        } finally {
            // The rotated bitmap is recycled only if it is a different object from the source, and
            // then the source is recycled. recycleBitmap skips null or already recycled bitmaps,
            // so neither is recycled twice.
            recycleBitmapIfNeeded(normalizedBitmap, sourceBitmap);
            recycleBitmap(sourceBitmap);
        }
    }

    private static Bitmap rotateBitmap(Bitmap sourceBitmap, int rotationDegrees) {
        Matrix matrix = new Matrix();
        // For 90 or 270 degrees the result has width and height swapped, so 4000 x 3000 becomes
        // 3000 x 4000. The last argument turns on filtering.
        matrix.postRotate(rotationDegrees);
        return Bitmap.createBitmap(
                sourceBitmap,
                0,
                0,
                sourceBitmap.getWidth(),
                sourceBitmap.getHeight(),
                matrix,
                true
        );
    }

    private static boolean writeBitmap(File outputFile, Bitmap bitmap) throws IOException {
        try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
            // A false result from compress is reported as failure, and exceptions propagate to the
            // catch in normalize. Try-with-resources closes the stream on both paths.
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputStream);
            if (!compressed) {
                return false;
            }
            outputStream.flush();
            return true;
        }
    }

    /**
     * Deletes the file at sourcePath unless it equals keepPath, so the path about to be returned
     * is never removed. A failed delete is only logged.
     */
    private static void deleteSourceFileIfNeeded(String sourcePath, String keepPath) {
        if (sourcePath.equals(keepPath)) {
            return;
        }
        File sourceFile = new File(sourcePath);
        if (sourceFile.exists() && !sourceFile.delete()) {
            Timber.tag("RecognitionInput").w("Failed to delete source image after normalization: %s", sourcePath);
        }
    }

    private static void recycleBitmapIfNeeded(Bitmap bitmap, Bitmap sourceBitmap) {
        if (bitmap == null || bitmap == sourceBitmap) {
            return;
        }
        recycleBitmap(bitmap);
    }

    private static void recycleBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        bitmap.recycle();
    }
}
