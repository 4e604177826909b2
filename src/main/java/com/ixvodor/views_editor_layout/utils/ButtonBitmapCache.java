/*
 * Keeps one scaled bitmap per drawable resource id, built on the first request and handed out
 * until it is recycled or the cache is cleared; getInstance creates a shared instance lazily.
 */
package com.ixvodor.views_editor_layout.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

public class ButtonBitmapCache {
    private static ButtonBitmapCache instance;
    private Map<Integer, Bitmap> bitmapCache;

    public ButtonBitmapCache() {
        bitmapCache = new HashMap<>();
    }

    public static ButtonBitmapCache getInstance() {
        if (instance == null) {
            instance = new ButtonBitmapCache();
        }
        return instance;
    }

    public Bitmap getBitmap(Context context, int resId, int size) {
        // The key is the resource id alone, so the size given on the first call is kept and later
        // sizes are ignored.
        if (!bitmapCache.containsKey(resId)) {
            Drawable drawable = context.getResources().getDrawable(resId, context.getTheme());
            Bitmap bitmap = drawable == null ? null : BitmapHelper.drawableToBitmap(drawable);
            bitmap = BitmapHelper.scalingBitmapByMatrix(bitmap, size, size);
            bitmapCache.put(resId, bitmap);
        }
        Bitmap cachedBitmap = bitmapCache.get(resId);
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            return cachedBitmap;
        } else {
            // A null or recycled entry is dropped and null returned; the next call loads it again.
            bitmapCache.remove(resId);
            return null;
        }
    }

    /**
     * Recycles every cached bitmap, so bitmaps handed out earlier must not be drawn afterwards.
     */
    public void clearCache() {
        for (Bitmap bitmap : bitmapCache.values()) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        bitmapCache.clear();
    }
}
