package com.milavel.listener;

import android.graphics.Bitmap;

/**
 * Turns a bitmap into printer dots, one byte per pixel row by row, 1 for a printed dot. A black
 * and red converter returns the black plane followed by the red plane.
 */
public interface BitmapAlgorithmConverter {
    byte[] convertBitmapToByteArray(Bitmap bitmap);
}
