/*
 * Holds four integer thresholds, defaulting to 160, 45, 90 and 50, and converts a bitmap by
 * passing it with them to ImageProcessing.bitmapBlackAndRedByteDataPro, returning that call's
 * bytes.
 */
package com.milavel.converter;

import android.graphics.Bitmap;

import com.milavel.listener.BitmapAlgorithmConverter;
import com.milavel.pos.ImageProcessing;

public class BlackRedBitmapConverter implements BitmapAlgorithmConverter {
    private int blackThreshold;
    private int redThreshold;
    private int greenThreshold;
    private int blueThreshold;

    public BlackRedBitmapConverter() {
        this.blackThreshold = 160;
        this.redThreshold = 45;
        this.greenThreshold = 90;
        this.blueThreshold = 50;
    }

    public BlackRedBitmapConverter(int blackThreshold, int redThreshold, int greenThreshold, int blueThreshold) {
        this.blackThreshold = blackThreshold;
        this.redThreshold = redThreshold;
        this.greenThreshold = greenThreshold;
        this.blueThreshold = blueThreshold;
    }

    @Override
    public byte[] convertBitmapToByteArray(Bitmap bitmap) {
        // The thresholds are set only at construction, so every call on one instance uses the same
        // four values.
        return ImageProcessing.bitmapBlackAndRedByteDataPro(bitmap, blackThreshold, redThreshold, greenThreshold, blueThreshold);
    }
}
