/*
 * Starts a free-form uCrop session for the picture selector. Unlike MyCropFileEngine, the crop
 * frame has no fixed aspect ratio and the bottom controls stay visible. The steps otherwise match:
 * build the request from the URIs and data source, set the options and toolbar colors, install a
 * Glide-backed engine for previews and bitmaps, and launch from the fragment under requestCode.
 */
package com.ixvodor.wewinprinterprofessional.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.CropFileEngine;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.utils.ImageLoaderUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.util.ArrayList;

public class MyGraphicsCropFileEngine implements CropFileEngine {
    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri,
                            ArrayList<String> dataSource, int requestCode) {
        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
        UCrop.Options options = new UCrop.Options();
        // Keeps the bottom controls visible, unlike the square engine, which hides them.
        options.setHideBottomControls(false);
        options.isDarkStatusBarBlack(false);
        // 自由裁剪
        options.setFreeStyleCropEnabled(true);
        // Tints the toolbar title and icons white against the toolbar color that is set on the
        // next line.
        options.setToolbarWidgetColor(Color.WHITE);
        options.setToolbarColor(fragment.getResources().getColor(R.color.preview_label_set_text));
        options.setStatusBarColor(fragment.getResources().getColor(R.color.preview_label_set_text));
        uCrop.withOptions(options);
        uCrop.setImageEngine(new UCropImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                // When ImageLoaderUtils rejects the context, the method returns before Glide runs,
                // leaving the ImageView unchanged.
                if (!ImageLoaderUtils.assertValidRequest(context)) {
                    return;
                }
                Glide.with(context).load(url).centerInside().into(imageView);
            }

            @Override
            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                // Requests the bitmap at maxWidth by maxHeight and passes it to call once ready. A
                // cleared target reports null instead, and both callbacks do nothing when call is
                // null.
                Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (call != null) {
                            call.onCall(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        if (call != null) {
                            call.onCall(null);
                        }
                    }
                });
            }
        });
        // Launches uCrop through the fragment overload, so the result is delivered to that
        // fragment under requestCode. requireActivity throws IllegalStateException if the fragment
        // is no longer attached.
        uCrop.start(fragment.requireActivity(), fragment, requestCode);
    }
}
