package com.ixvodor.wewinprinterprofessional.helper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Bitmap conversions of the app: the hex text that templates and records store images as (the
 * PNG bytes in hex, see ByteHelper), Base64 text, sampled decoding and saving.
 */
public class BitmapHelper {

    /**
     * The bitmap as PNG bytes in hex text; "" for no bitmap.
     */
    public static String Bitmap2HexString(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return ByteHelper.Bytes2HexString(out.toByteArray());
    }

    /**
     * Decodes hex text made by Bitmap2HexString; null when it is empty or no image.
     */
    public static Bitmap HexString2Bitmap(String hex) {
        byte[] bytes = ByteHelper.HexString2Bytes(hex);
        return bytes.length == 0 ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Decodes Base64 image data, with or without a "data:image/...;base64," prefix; null when it
     * is empty or no image.
     */
    public static Bitmap Base64String2Bitmap(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        int comma = base64.startsWith("data:") ? base64.indexOf(',') : -1;
        try {
            byte[] bytes = Base64.decode(base64.substring(comma + 1), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Decodes the file at full size; null when it is missing or no image.
     */
    public static Bitmap decodeInSampledBitmapFromFilePath(String path) {
        return decodeInSampledBitmapFromFilePath(path, 0, 0);
    }

    /**
     * Decodes the file sampled down by powers of two while it stays at least reqWidth x reqHeight,
     * so a 4000 x 3000 photo asked for at 300 x 300 comes back at 500 x 375.
     */
    public static Bitmap decodeInSampledBitmapFromFilePath(String path, int reqWidth, int reqHeight) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Decodes an image of the app's assets; null when there is none.
     */
    public static Bitmap decodeInSampledBitmapFromAssets(Resources resources, String assetPath) {
        try (InputStream in = resources.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes the bitmap to path, as JPEG when the name ends in .jpg or .jpeg and as PNG
     * otherwise, creating the folder. Returns whether the file was written.
     */
    public static boolean savePic(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        String name = file.getName().toLowerCase(Locale.US);
        Bitmap.CompressFormat format = name.endsWith(".jpg") || name.endsWith(".jpeg")
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (Exception e) {
            return false;
        }
    }

    static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sampleSize;
        }
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;
        while (halfHeight / sampleSize >= reqHeight && halfWidth / sampleSize >= reqWidth) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
