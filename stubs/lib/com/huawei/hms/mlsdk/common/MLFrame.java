// Stand-in for Huawei ML Kit (com.huawei.hms.mlsdk), which the registry does not serve: only the members this app calls.
package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;

/**
 * One image handed to an analyzer.
 */
public class MLFrame {

    private final Bitmap bitmap;

    private MLFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static MLFrame fromBitmap(Bitmap bitmap) {
        return new MLFrame(bitmap);
    }

    public Bitmap getPreviewBitmap() {
        return bitmap;
    }
}
