/*
 * Uses PrintBitmapDither.toPrintBits as the BitmapAlgorithmConverter, so each bitmap converts to
 * exactly the bytes that method returns.
 */
package com.jx.sdk.java;

import android.graphics.Bitmap;

import com.milavel.listener.BitmapAlgorithmConverter;
import com.ixvodor.wewinprinterprofessional.utils.PrintBitmapDither;

public class NewConverter implements BitmapAlgorithmConverter {

    @Override
    public byte[] convertBitmapToByteArray(Bitmap bitmap) {
        return PrintBitmapDither.toPrintBits(bitmap);
    }
}
