package com.ixvodor.wewinprinter_utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Bitmap to printer dot conversion.
 */
public class ixvodorPrinterCommonUtil {

    /**
     * Turns a bitmap into 1-bit dot rows: each row takes (width + 7) / 8 bytes, the leftmost
     * pixel in the high bit of the first byte, 1 for a black dot; a short last byte is padded
     * with white. A pixel is black when its grey level (0.299 R + 0.587 G + 0.114 B) is below
     * convertValue.
     *
     * @param convertValue    grey threshold, 1 to 255
     * @param isAlphaAsWhite  pixels less than half opaque count as white, whatever their colour
     * @param isExchangeHL    swap the bytes of each row pairwise (0 with 1, 2 with 3 ...), for
     *                        printers that take 16-bit words low byte first
     */
    public static byte[] getBitmapPixelsToByteArray(Bitmap bitmap, int convertValue, boolean isAlphaAsWhite, boolean isExchangeHL) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int rowBytes = (width + 7) / 8;
        byte[] out = new byte[rowBytes * height];
        int[] pixels = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
            int rowStart = y * rowBytes;
            for (int x = 0; x < width; x++) {
                int pixel = pixels[x];
                if (isAlphaAsWhite && Color.alpha(pixel) < 128) continue;
                int grey = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                if (grey < convertValue) {
                    out[rowStart + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
            if (isExchangeHL) {
                for (int i = 0; i + 1 < rowBytes; i += 2) {
                    byte b = out[rowStart + i];
                    out[rowStart + i] = out[rowStart + i + 1];
                    out[rowStart + i + 1] = b;
                }
            }
        }
        return out;
    }
}
