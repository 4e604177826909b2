package com.milavel.pos;

import android.graphics.Bitmap;

/**
 * Bitmap to printer dots: one byte per pixel, row by row, 1 for a printed dot. Fully transparent
 * pixels count as white.
 */
public class ImageProcessing {

    /**
     * Splits the bitmap into a black plane followed by a red plane, each width * height bytes. A
     * pixel is red when its red channel exceeds the larger of green and blue by more than
     * redThreshold while green stays below greenThreshold and blue below blueThreshold; otherwise it
     * is black when its grey level is below blackThreshold. Pure red (255,0,0) goes to the red plane,
     * dark grey (60,60,60) to the black plane.
     */
    public static byte[] bitmapBlackAndRedByteDataPro(Bitmap bitmap, int blackThreshold, int redThreshold, int greenThreshold, int blueThreshold) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int size = width * height;
        int[] pixels = new int[size];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] out = new byte[size * 2];
        for (int i = 0; i < size; i++) {
            int argb = pixels[i];
            if ((argb >>> 24) == 0) {
                continue;
            }
            int r = (argb >> 16) & 0xFF;
            int g = (argb >> 8) & 0xFF;
            int b = argb & 0xFF;
            if (r - Math.max(g, b) > redThreshold && g < greenThreshold && b < blueThreshold) {
                out[size + i] = 1;
            } else if (grey(r, g, b) < blackThreshold) {
                out[i] = 1;
            }
        }
        return out;
    }

    /**
     * Floyd-Steinberg dithering of the grey levels against the mid level 128: the error of each
     * pixel goes 7/16 right, 3/16 down-left, 5/16 down and 1/16 down-right.
     */
    public static byte[] convertGreyImgByAdvancedDithering(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] levels = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int argb = pixels[i];
            levels[i] = (argb >>> 24) == 0 ? 255 : grey((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF);
        }
        byte[] out = new byte[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                int target = levels[i] < 128 ? 0 : 255;
                out[i] = (byte) (target == 0 ? 1 : 0);
                int error = levels[i] - target;
                if (x + 1 < width) {
                    levels[i + 1] += error * 7 / 16;
                }
                if (y + 1 < height) {
                    if (x > 0) {
                        levels[i + width - 1] += error * 3 / 16;
                    }
                    levels[i + width] += error * 5 / 16;
                    if (x + 1 < width) {
                        levels[i + width + 1] += error / 16;
                    }
                }
            }
        }
        return out;
    }

    static int grey(int r, int g, int b) {
        return (r * 299 + g * 587 + b * 114) / 1000;
    }
}
