package com.base.model.utils.loader;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

/**
 * Gives the image loader the binding adapters and lists use.
 */
public class LoaderFactory {
    private static final ImageLoader loader = new ImageLoader();

    private LoaderFactory() {
    }

    public static ImageLoader getLoader() {
        return loader;
    }

    /**
     * Loads images with Glide.
     */
    public static class ImageLoader {

        /**
         * Loads a file of the app's assets, e.g. "icons/a.png".
         */
        public void loadAssets(ImageView imageView, String assetPath) {
            Glide.with(imageView.getContext())
                    .load("file:///android_asset/" + assetPath)
                    .into(imageView);
        }

        public void loadResource(ImageView imageView, @DrawableRes int resId) {
            Glide.with(imageView.getContext()).load(resId).into(imageView);
        }
    }
}
