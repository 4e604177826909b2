/*
 * Crops part of an image file on a background thread and hands the result back as a JPEG temp file
 * through a Callback delivered on the main thread. The crop rectangle is mapped into source pixels
 * and clamped to the image. The decode sample size comes from the current heap budget. Only that
 * region is decoded, then rotated if needed. Every output file is tracked in a list shared between
 * the worker and the main thread, guarded by the list's own monitor. clearTempFiles deletes the
 * tracked files, suppresses pending callbacks and stops the executor, after which this worker
 * cannot run more crops.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.ai;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.model.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

public class RecognitionPageImageWorker {

    /**
     * Passed to FileUtils.writeImage as the quality of the written file.
     */
    private static final int JPEG_QUALITY = 100;

    /**
     * One thread, so crop requests run one at a time in the order they were submitted.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Output files not yet retained or discarded; every access synchronizes on this list because
     * the worker adds to it and the caller's thread removes from it.
     */
    private final List<File> tempFiles = new ArrayList<>();

    /**
     * Set once by clearTempFiles and never reset; volatile so the worker thread and the posted
     * callbacks see the change.
     */
    private volatile boolean cleared;

    /**
     * At most one of these runs per crop request, on the main thread, and neither runs once
     * clearTempFiles has been called.
     */
    public interface Callback {
        void onSuccess(@NonNull File file);

        void onFailure(@NonNull Exception exception);
    }

    public RecognitionPageImageWorker(@NonNull Context context) {
    }

    /**
     * Returns at once and queues the work. The overlay and image rectangles are passed as given to
     * RecognitionCropCalculator, together with the decoded image size and the rotation, to get a
     * rectangle in source pixels.
     */
    public void cropForRecognition(@NonNull String imagePath,
                                   @Nullable Rect overlayBounds,
                                   @Nullable Rect imageBounds,
                                   int rotationDegrees,
                                   @NonNull Callback callback) {
        executorService.execute(() -> {
            BitmapRegionDecoder regionDecoder = null;
            Bitmap crop = null;
            File outputFile = null;
            try {
                // Reads only the header, so no pixels are allocated; outWidth and outHeight stay
                // at or below zero when the file cannot be decoded.
                BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                boundsOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, boundsOptions);
                if (boundsOptions.outWidth <= 0 || boundsOptions.outHeight <= 0) {
                    throw new IllegalStateException("Failed to decode image bounds");
                }
                Rect imageRect = new Rect(0, 0, boundsOptions.outWidth, boundsOptions.outHeight);
                Rect sourceRect = RecognitionCropCalculator.clampOverlayRect(
                        RecognitionCropCalculator.toSourceRect(
                                overlayBounds,
                                imageBounds,
                                boundsOptions.outWidth,
                                boundsOptions.outHeight,
                                rotationDegrees
                        ),
                        imageRect,
                        1
                );
                // An empty rectangle after clamping means the requested area does not overlap the
                // image.
                if (sourceRect.isEmpty()) {
                    throw new IllegalStateException("Crop rect is empty");
                }
                // Heap in use is the total reserved minus the free part; the policy weighs it
                // against maxMemory before any pixel buffer is allocated.
                Runtime runtime = Runtime.getRuntime();
                long usedHeapBytes = runtime.totalMemory() - runtime.freeMemory();
                RecognitionImageQualityPolicy.Decision decision = RecognitionImageQualityPolicy.choose(
                        sourceRect.width(),
                        sourceRect.height(),
                        rotationDegrees,
                        runtime.maxMemory(),
                        usedHeapBytes
                );
                if (!decision.isValid()) {
                    throw new IllegalStateException("Insufficient memory budget for crop region");
                }
                BitmapFactory.Options regionOptions = new BitmapFactory.Options();
                regionOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // A sample size of 2, for example, decodes a 4000x3000 region into a 2000x1500
                // bitmap.
                regionOptions.inSampleSize = decision.getInSampleSize();
                // The region decoder allocates only sourceRect, not the full image.
                regionDecoder = BitmapRegionDecoder.newInstance(imagePath, false);
                crop = regionDecoder.decodeRegion(sourceRect, regionOptions);
                if (crop == null) {
                    throw new IllegalStateException("Failed to decode crop region");
                }
                Bitmap rotatedCrop = rotateBitmapIfNeeded(crop, rotationDegrees);
                // Rotation returns a new bitmap. The unrotated one is freed at once so both are
                // not held while writing, and crop is reassigned so the finally block frees the
                // rotated copy.
                if (rotatedCrop != crop) {
                    crop.recycle();
                    crop = rotatedCrop;
                }
                String outputFilePath = FileUtils.createTempPath();
                outputFile = new File(outputFilePath);
                if (!FileUtils.writeImage(crop, outputFilePath, JPEG_QUALITY)) {
                    throw new IllegalStateException("Failed to write cropped file");
                }
                // A write that reports success but leaves no bytes still counts as a failure.
                if (!outputFile.exists() || outputFile.length() <= 0) {
                    throw new IllegalStateException("Cropped file is empty");
                }
                File finalOutputFile = outputFile;
                // Registered before the callback is posted, so clearTempFiles deletes the file
                // even if the callback is later suppressed.
                addTempFile(finalOutputFile);
                postSuccess(callback, finalOutputFile);
            } catch (Exception exception) {
                // Any failure after the output path was chosen removes the partial file before the
                // failure is reported.
                if (outputFile != null) {
                    discardTempFile(outputFile);
                }
                postFailure(callback, exception);
            } finally {
                // The bitmap is always freed here; callers only ever receive the file.
                if (crop != null) {
                    crop.recycle();
                }
                if (regionDecoder != null) {
                    regionDecoder.recycle();
                }
            }
        });
    }

    /**
     * Sets cleared before taking the lock, so a crop finishing at the same moment deletes its own
     * output in addTempFile instead of adding it to a list that was just emptied. shutdownNow
     * interrupts a running crop and drops queued ones.
     */
    public void clearTempFiles() {
        cleared = true;
        synchronized (tempFiles) {
            for (File file : tempFiles) {
                if (file.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    file.delete();
                }
            }
            tempFiles.clear();
        }
        executorService.shutdownNow();
    }

    /**
     * Stops tracking the file so a later clearTempFiles leaves it on disk; the caller then owns
     * its deletion.
     */
    public void retainTempFile(@NonNull File file) {
        synchronized (tempFiles) {
            tempFiles.remove(file);
        }
    }

    /**
     * Checks cleared under the same lock that clearTempFiles holds while deleting, so a late file
     * is either deleted here or deleted by the clear. The contains check keeps duplicates out.
     */
    private void addTempFile(@NonNull File file) {
        synchronized (tempFiles) {
            if (cleared) {
                if (file.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    file.delete();
                }
                return;
            }
            if (!tempFiles.contains(file)) {
                tempFiles.add(file);
            }
        }
    }

    /**
     * A failed delete is only logged; the file is untracked either way.
     */
    public void discardTempFile(@NonNull File file) {
        synchronized (tempFiles) {
            tempFiles.remove(file);
        }
        if (file.exists() && !file.delete()) {
            Timber.tag("RecognitionPage").w("Failed to delete recognition temp file: %s", file.getAbsolutePath());
        }
    }

    private void postSuccess(@NonNull Callback callback, @NonNull File uploadFile) {
        mainHandler.post(() -> {
            // Checked when the message runs, not when it is posted, so a clear in between drops
            // the callback.
            if (!cleared) {
                callback.onSuccess(uploadFile);
            }
        });
    }

    private void postFailure(@NonNull Callback callback, @NonNull Exception exception) {
        mainHandler.post(() -> {
            if (!cleared) {
                callback.onFailure(exception);
            }
        });
    }

    /**
     * Returns the same instance when the normalized rotation is zero, which the caller detects by
     * identity. Otherwise it returns a new bitmap; at 90 degrees a 300x200 crop becomes 200x300.
     */
    private Bitmap rotateBitmapIfNeeded(@NonNull Bitmap sourceBitmap, int rotationDegrees) {
        int normalizedRotationDegrees = RecognitionImageOrientationHelper.normalizeRotation(rotationDegrees);
        if (normalizedRotationDegrees == 0) {
            return sourceBitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(normalizedRotationDegrees);
        return Bitmap.createBitmap(
                sourceBitmap,
                0,
                0,
                sourceBitmap.getWidth(),
                sourceBitmap.getHeight(),
                matrix,
                false
        );
    }
}
