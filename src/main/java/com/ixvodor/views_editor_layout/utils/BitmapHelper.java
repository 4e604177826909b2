package com.ixvodor.views_editor_layout.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Bitmap helpers of the editor. Templates and snapshots store images as hex text of the PNG
 * bytes (upper-case, two digits a byte), the same form the app's own helper writes.
 */
public class BitmapHelper {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Scales the bitmap to exactly width x height with a matrix (filtered). Null, an empty size or a
     * bitmap already of that size comes back as given.
     */
    public static Bitmap scalingBitmapByMatrix(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // Rounding in createBitmap can leave a pixel off, so the size is forced afterwards.
        if (scaled.getWidth() != width || scaled.getHeight() != height) {
            scaled = Bitmap.createScaledBitmap(scaled, width, height, true);
        }
        return scaled;
    }

    /**
     * The bitmap as PNG bytes in hex text; "" for no bitmap.
     */
    public static String Bitmap2HexString(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        byte[] bytes = out.toByteArray();
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
            chars[i * 2 + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(chars);
    }

    /**
     * Decodes hex text made by Bitmap2HexString; null when it is empty, not hex or no image.
     */
    public static Bitmap HexString2Bitmap(String hexString) {
        byte[] bytes = hexToBytes(hexString);
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Width and height of the image in the hex text, read from its header only; {0, 0} when it
     * cannot be read.
     */
    public static int[] getBitmapWidthHeightByHexString(String hexString) {
        byte[] bytes = hexToBytes(hexString);
        if (bytes == null || bytes.length == 0) {
            return new int[]{0, 0};
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /**
     * Draws any drawable into a new ARGB bitmap of its intrinsic size (1 x 1 when it has none).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Width and height of a drawable resource, from the image header when it is a bitmap and from
     * the drawable's intrinsic size otherwise; {0, 0} for an unknown id.
     */
    public static int[] getBitmapWidthHeight(Context context, int resId) {
        if (context == null || resId == 0) {
            return new int[]{0, 0};
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        if (options.outWidth > 0 && options.outHeight > 0) {
            return new int[]{options.outWidth, options.outHeight};
        }
        try {
            Drawable drawable = context.getResources().getDrawable(resId, context.getTheme());
            return new int[]{Math.max(drawable.getIntrinsicWidth(), 0), Math.max(drawable.getIntrinsicHeight(), 0)};
        } catch (Exception e) {
            return new int[]{0, 0};
        }
    }

    /**
     * Decodes an image file at full size; null when the file is missing or no image.
     */
    public static Bitmap decodeInSampledBitmapFromFilePath(String filePath) {
        if (filePath == null || !new File(filePath).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(filePath, options);
    }

    private static byte[] hexToBytes(String hexString) {
        if (hexString == null) {
            return null;
        }
        String hex = hexString.trim();
        if (hex.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                return null;
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
