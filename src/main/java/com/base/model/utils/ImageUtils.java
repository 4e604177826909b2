/*
 * Shrinks image files in place. compressWithRx runs compress off the main thread and passes the
 * file on. compress reads the image size, decodes at a power-of-two sample size, turns the pixels
 * upright from the EXIF orientation, scales the longest side down to MAX_SIDE and writes the
 * result through a temporary file.
 */
package com.base.model.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Image compression before upload or import.
 */
public class ImageUtils {
    /**
     * Longest side, in pixels, a compressed image keeps.
     */
    private static final int MAX_SIDE = 1600;
    /**
     * Bitmap.compress ignores this quality for PNG, which is lossless.
     */
    private static final int JPEG_QUALITY = 85;

    private ImageUtils() {
    }

    /**
     * Compresses the image file in place on a background thread, then hands the file to the
     * consumer on the main thread. If it cannot be compressed, the consumer gets it unchanged.
     */
    public static void compressWithRx(String filePath, Consumer<File> consumer) {
        File file = new File(filePath);
        // An Error such as OutOfMemoryError is not a RuntimeException, so it goes to the error
        // handler and the consumer is never called.
        Observable.fromCallable(() -> {
                    try {
                        return compress(file);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        return file;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, Throwable::printStackTrace);
    }

    /**
     * Scales the image down so that its longest side is at most MAX_SIDE and re-encodes it in its
     * format (PNG stays PNG to keep transparency, other images become JPEG).
     */
    static File compress(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // This decode fills in only the size and MIME type; a missing or undecodable file leaves
        // the size at zero or below, so the original is returned.
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return file;
        }
        int sampleSize = 1;
        // Doubles the sample size while halving again would still leave the longest side at
        // MAX_SIDE or more. For a 4000x3000 image, 4000/2 = 2000 passes and 4000/4 = 1000 fails,
        // so it decodes at 2000x1500.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        // Bitmap.compress writes no EXIF, so the orientation tag would be lost; rotating the
        // pixels keeps the image upright.
        int rotation = readRotation(file);
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);
            // createBitmap can return its input unchanged, and recycling it then would destroy the
            // bitmap still in use.
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > MAX_SIDE) {
            // For the 2000x1500 decode the scale is 1600/2000 = 0.8, which gives 1600x1200.
            float scale = (float) MAX_SIDE / longest;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        boolean png = "image/png".equals(bounds.outMimeType);
        // The original is replaced only when the rename succeeds, so a failed write leaves it
        // untouched.
        File tmp = new File(file.getAbsolutePath() + ".tmp");
        boolean written = false;
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            written = bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            written = false;
            e.printStackTrace();
        } finally {
            bitmap.recycle();
        }
        // On failure the temp file is deleted and the same, unchanged File is returned.
        if (!written || !tmp.renameTo(file)) {
            tmp.delete();
        }
        return file;
    }

    /**
     * Turns the EXIF orientation into clockwise degrees. Mirrored orientations and unreadable EXIF
     * give 0.
     */
    private static int readRotation(File file) {
        try {
            int orientation = new ExifInterface(file.getAbsolutePath()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
