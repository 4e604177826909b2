/*
 * Glide bitmap transformation that rounds the corners by a radius fixed in pixels at construction.
 * equals, hashCode and updateDiskCacheKey all depend on that pixel radius, so Glide's memory and
 * disk caches keep results for different radii apart.
 */
package com.base.model.utils.loader;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.base.model.utils.DensityUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of the image by a radius given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    /**
     * Feeds both hashCode and the disk cache key; changing it makes earlier cached results stop
     * matching.
     */
    private static final String ID = "com.base.model.utils.loader.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(Context context, int radiusDp) {
        // Converted once, so the same dp radius on screens of different density gives different
        // pixel radii and cache keys.
        this.radius = DensityUtils.dip2px(context, radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the corners are rounded at the bitmap's own size.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // Adds the radius as 4 big-endian bytes, so transforms with different radii write
        // different disk keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
