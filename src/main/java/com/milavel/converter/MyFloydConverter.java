/*
 * Implements BitmapAlgorithmConverter by passing the bitmap straight to
 * ImageProcessing.convertGreyImgByAdvancedDithering and returning its bytes.
 */
package com.milavel.converter;

import android.graphics.Bitmap;

import com.milavel.listener.BitmapAlgorithmConverter;
import com.milavel.pos.ImageProcessing;

public class MyFloydConverter implements BitmapAlgorithmConverter {
    @Override
    public byte[] convertBitmapToByteArray(Bitmap bitmap) {
        return ImageProcessing.convertGreyImgByAdvancedDithering(bitmap);
    }
}
