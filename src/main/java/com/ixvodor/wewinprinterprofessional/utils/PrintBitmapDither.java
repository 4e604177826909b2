/*
 * Turns a bitmap into one byte per pixel, with 1 meaning ink, by taking each pixel's luminance and
 * applying Floyd-Steinberg error diffusion. toPrintBits returns that mask, while
 * toBlackWhiteBitmap paints the same mask into a new opaque black-and-white ARGB bitmap. Both read
 * pixels with getPixels, pass them to ditherToPrintBits, and stop early on null, recycled or empty
 * input.
 */
package com.ixvodor.wewinprinterprofessional.utils;

import android.graphics.Bitmap;

/**
 * 将 RGB 图经 Floyd-Steinberg 误差扩散二值化，并写入墨为 1、空为 0 的 bitmap。
 */
public final class PrintBitmapDither {

    private PrintBitmapDither() {
    }

    /** 返回墨点填黑、其余填白的 ARGB 位图。 */
    public static Bitmap toBlackWhiteBitmap(Bitmap src) {
        if (src == null || src.isRecycled()) {
            // On bad input the argument itself comes back, not a new bitmap.
            return src;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        if (w <= 0 || h <= 0) {
            return src;
        }
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        byte[] mask = ditherToPrintBits(px, w, h);
        for (int i = 0; i < px.length; i++) {
            // The mask is in the same row-major order as px, so index i maps one pixel to one
            // pixel.
            px[i] = mask[i] == 1 ? 0xFF000000 : 0xFFFFFFFF;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * 将一张 {@link Bitmap} 转为 1 位图。
     *
     * @return 长度为 w*h，值为 1 的表示该点黑墨；原位图对象由调用方释放。
     */
    public static byte[] toPrintBits(Bitmap src) {
        if (src == null || src.isRecycled()) {
            // An empty array marks nothing to print, so callers should check its length.
            return new byte[0];
        }
        int w = src.getWidth();
        int h = src.getHeight();
        if (w <= 0 || h <= 0) {
            return new byte[0];
        }
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        return ditherToPrintBits(px, w, h);
    }

    /** 与 {@link #toPrintBits(Bitmap)} 一致，输入为 ARGB 像素数组；全透明像素按白色处理。 */
    static byte[] ditherToPrintBits(int[] px, int w, int h) {
        float[] buf = new float[w * h];
        for (int i = 0; i < buf.length; i++) {
            int argb = px[i];
            int a = (argb >>> 24) & 0xFF;
            // Only fully transparent pixels become white; partly transparent ones use their RGB
            // and ignore alpha.
            if (a == 0) {
                buf[i] = 255f;
                continue;
            }
            int r = (argb >> 16) & 0xFF;
            int g = (argb >> 8) & 0xFF;
            int b = argb & 0xFF;
            // Standard Rec. 601 luma weights turn RGB into gray from 0 to 255.
            buf[i] = r * 0.299f + g * 0.587f + b * 0.114f;
        }

        byte[] out = new byte[w * h];
        // The scan runs top to bottom and left to right, so error only reaches pixels not yet
        // decided.
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                float old = buf[i];
                // Example: a gray of 100 becomes ink with error 100, which sends 43.75 to the
                // right, 18.75 below-left, 31.25 below and 6.25 below-right.
                float newPixel = old < 127.5f ? 0 : 255;
                out[i] = (byte) (newPixel == 0 ? 1 : 0);
                float error = old - newPixel;
                // At image edges the share for a missing neighbour is dropped rather than passed
                // on elsewhere.
                if (x + 1 < w) {
                    buf[i + 1] += error * 7 / 16f;
                }
                if (y + 1 < h) {
                    if (x > 0) {
                        buf[i + w - 1] += error * 3 / 16f;
                    }
                    buf[i + w] += error * 5 / 16f;
                    if (x + 1 < w) {
                        buf[i + w + 1] += error * 1 / 16f;
                    }
                }
            }
        }
        return out;
    }
}
