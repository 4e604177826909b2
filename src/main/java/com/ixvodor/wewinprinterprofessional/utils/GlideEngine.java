/*
 * A single shared instance is created lazily by the holder class when createGlideEngine is first
 * called; class initialisation makes that creation thread-safe. Each loading method first checks
 * the context with assertValidRequest and then builds one Glide request for it. The methods differ
 * only in their decode size, crop, corner rounding and placeholder.
 */
package com.ixvodor.wewinprinterprofessional.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * PictureSelector's image loading done by Glide. Requests for a context that is already gone are
 * dropped.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Both sizes are pixel targets passed to override, not dp.
     */
    private static final int ALBUM_COVER_SIZE = 180;
    private static final int GRID_SIZE = 200;

    /**
     * Private, so createGlideEngine is the only way to get the instance.
     */
    private GlideEngine() {
    }

    private static final class InstanceHolder {
        static final GlideEngine instance = new GlideEngine();
    }

    public static GlideEngine createGlideEngine() {
        return InstanceHolder.instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // override decodes to at most maxWidth by maxHeight, so a large photo is not loaded at
        // full size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // sizeMultiplier 0.5 halves the 180 px override, so covers decode at about 90x90. The
        // transforms run in order: CenterCrop fills the square first, then RoundedCorners rounds
        // it with an 8 px radius. asBitmap makes animated images load as a still frame.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(ALBUM_COVER_SIZE, ALBUM_COVER_SIZE)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // The result is center-cropped to 200x200 px. The picker library's placeholder shows until
        // the image arrives.
        Glide.with(context)
                .load(url)
                .override(GRID_SIZE, GRID_SIZE)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Pauses or resumes every Glide request tied to this context's lifecycle, not just those
        // started through this engine.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }
}
