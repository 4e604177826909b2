/*
 * Static helpers that put images into an ImageView, mostly by starting Glide loads for remote
 * urls, drawable resources or asset paths. Most url methods return at once on a null or empty url,
 * so the view keeps whatever it showed before; setFixWidthOrHeightImageUri clears it instead and
 * setImageUri shows the placeholder. Corner radii go through DensityUtils.dip2px with the view's
 * context before Glide's rounding transformations receive them. Methods that load into a
 * SimpleTarget get the decoded bitmap back themselves and post work to the view to size or scale
 * it before setting it.
 */
package com.base.model.binding.viewadapter.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.base.model.utils.DensityUtils;
import com.base.model.utils.loader.GlideRoundTransform;
import com.base.model.utils.loader.LoaderFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.milalia.intl.SvgSoftwareLayerSetter;

import timber.log.Timber;

public final class ViewAdapter {

    /**
     * Uses placeholder as both the loading and the error image, and a zero radius skips rounding.
     * With a radius and isShowPlaceholderRound, a thumbnail request built by loadTransform shows
     * the placeholder with rounded corners while the url loads; otherwise Glide shows the
     * placeholder untransformed.
     */
    public static void setRoundRecImageUriAndPlaceholder(ImageView imageView, String url, int placeholder, int radiusValue, boolean isShowPlaceholderRound) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (radiusValue == 0) {
            RequestOptions options = new RequestOptions();
            options.error(placeholder);
            options.placeholder(placeholder);
            Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
        } else {
            RoundedCorners roundedCorners = new RoundedCorners(DensityUtils.dip2px(imageView.getContext(), radiusValue));
            RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
            options.error(placeholder);
            options.placeholder(placeholder);
            if (isShowPlaceholderRound) {
                Glide.with(imageView.getContext())
                        .load(url)
                        .apply(options)
                        .thumbnail(loadTransform(imageView.getContext(), placeholder, radiusValue))
                        .thumbnail(loadTransform(imageView.getContext(), placeholder, radiusValue))
                        .into(imageView);
            } else {
                Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
            }
        }
    }

    /**
     * 加载裁剪图片
     */
    private static RequestBuilder<Drawable> loadTransform(Context context, int resId, int radius) {
        // Builds, but does not start, a request for the drawable resId that is center-cropped and
        // given a GlideRoundTransform of radius; the caller attaches it as a thumbnail.
        return Glide.with(context)
                .load(resId)
                //设置裁剪格式
                .apply(new RequestOptions().centerCrop()
                        //加载图片效果
                        .transform(new GlideRoundTransform(context, radius)));
    }

    /**
     * Trims the url, then loads it through a PictureDrawable request with SvgSoftwareLayerSetter
     * when it ends with .svg, and through a normal drawable request otherwise.
     */
    public static void setImageUri(ImageView imageView, String url, int placeholderRes, boolean isCircle) {
        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholderRes);
            if (isCircle) {
                // Circle mode replaces the plain options rather than adding to them, so the
                // placeholder has to be set again here.
                options = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(placeholderRes);
            }
            // The suffix test and both loads use the trimmed url.
            if (url.trim().endsWith(".svg")){
                Glide.with(imageView.getContext())
                        .as(PictureDrawable.class)
                        .listener(new SvgSoftwareLayerSetter())
                        .load(url.trim())
                        .apply(options)
                        .into(imageView);
            }else {
                Glide.with(imageView.getContext())
                        .load(url.trim())
                        .apply(options)
                        .into(imageView);
            }
        } else {
            // With no url Glide is never called, and a zero placeholderRes leaves the current
            // image as it is.
            if (placeholderRes != 0) {
                imageView.setImageResource(placeholderRes);
            }
        }
    }

    public static void setImageUri(ImageView imageView, int resID, int placeholderRes) {
        // A zero resID does nothing, so the view keeps its previous image.
        if (resID != 0) {
            Glide.with(imageView.getContext())
                    .load(resID)
                    .apply(new RequestOptions()
                            .placeholder(placeholderRes))
                    .into(imageView);
        }
    }

    public static void setRoundRecAndCenterCropImageUri(ImageView imageView, String url, int placeholder, int radiusValue) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (radiusValue == 0) {
            // Zero means the default, so 10 is used as the radius.
            radiusValue = 10; // 默认圆角
        }
        RoundedCorners roundedCorners = new RoundedCorners(DensityUtils.dip2px(imageView.getContext(), radiusValue));
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image that
        // fills the view's bounds.
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), roundedCorners);
        options.error(placeholder);
        options.placeholder(placeholder);
        // asBitmap decodes a single static bitmap, so an animated source shows only one frame.
        Glide.with(imageView.getContext()).asBitmap().load(url).apply(options).into(imageView);
    }

    /**
     * Rounds only the top corners, then sets the view's height so the image keeps its aspect ratio
     * at the view's current width.
     */
    public static void setTopRoundRecAndCenterCropImageUri(ImageView imageView, String url, int placeholder, int radiusValue) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (radiusValue == 0) {
            radiusValue = 10; // 默认圆角
        }
        int disValue = DensityUtils.dip2px(imageView.getContext(), radiusValue);
        // GranularRoundedCorners takes top-left, top-right, bottom-right, bottom-left, so the two
        // bottom corners stay square.
        GranularRoundedCorners roundedCorners = new GranularRoundedCorners(disValue, disValue, 0, 0);
        RequestOptions options = new RequestOptions().transform(roundedCorners);
        options.error(placeholder);
        options.placeholder(placeholder);
        // The bitmap comes back to this target, not to the view, so the callback below has to set
        // it on the view itself.
        Glide.with(imageView.getContext()).asBitmap().load(url).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Deferred to the view's message queue before reading its width. Example: a
                // 1000x333 bitmap gives scale 0.333, and a 360 px wide view gets height
                // ceil(119.88) = 120.
                imageView.post(() -> {
                    //算出该宽度下等比例缩放的高度
                    float scale = (float) resource.getHeight() / (float) resource.getWidth();
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.height = (int) Math.ceil(imageView.getWidth() * scale);
                    imageView.setImageBitmap(resource);
                });
            }
        });
    }

    /**
     * An empty url clears the image. Otherwise the bitmap is rescaled to the view's measured size,
     * but only when the view is wider than it is tall.
     */
    public static void setFixWidthOrHeightImageUri(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageBitmap(null);
            return;
        }
        Timber.tag("bbd===>").e("url===>" + url);
        String newUrl = url;
        if (!url.startsWith("http") && url.startsWith("ld_18")) {
            newUrl = "file:///android_asset/" + url;
        }
        Glide.with(imageView.getContext()).asBitmap().load(newUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                imageView.post(() -> {
                    // Get the width of the imageView
                    int sourceWidth = imageView.getMeasuredWidth();
                    // Get the height of the imageView
                    int sourceHeight = imageView.getMeasuredHeight();
                    // Get the bitmap width and height
                    int bitmapWidth = resource.getWidth();
                    int bitmapHeight = resource.getHeight();
                    // Only a landscape view gets a refitted bitmap; in a square or portrait view
                    // the bitmap is set unscaled.
                    if (sourceWidth > sourceHeight) {
                        if (bitmapWidth > bitmapHeight) {
                            // A landscape bitmap keeps the view width and derives the height: view
                            // 400x200 and bitmap 800x400 give ratio 2, so the height is 400/2 =
                            // 200.
                            sourceHeight = (int) ((float) sourceWidth / ((float) bitmapWidth / (float) bitmapHeight));
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(resource, sourceWidth, sourceHeight, true);
                            imageView.setImageBitmap(scaledBitmap);
                        } else {
                            // A portrait or square bitmap keeps the view height and derives the
                            // width: view 400x200 and bitmap 300x600 give a width of 200*0.5 =
                            // 100.
                            sourceWidth = (int) ((float) sourceHeight * ((float) bitmapWidth / (float) bitmapHeight));
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(resource, sourceWidth, sourceHeight, true);
                            imageView.setImageBitmap(scaledBitmap);
                        }

                    } else {
                        imageView.setImageBitmap(resource);
                    }
                });
            }
        });
    }

    /**
     * Same as setRoundRecImageUriAndPlaceholder without the rounded thumbnail: a zero radius loads
     * the image unrounded, and any other radius uses RoundedCorners.
     */
    public static void setRoundRecImageUri(ImageView imageView, String url, int placeholder, int radiusValue) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (radiusValue == 0) {
            RequestOptions options = new RequestOptions();
            options.error(placeholder);
            options.placeholder(placeholder);
            Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
        } else {
            RoundedCorners roundedCorners = new RoundedCorners(DensityUtils.dip2px(imageView.getContext(), radiusValue));
            RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
            options.error(placeholder);
            options.placeholder(placeholder);
            Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
        }
    }

    /**
     * Resource counterpart of setRoundRecImageUri; there is no empty check, so every res value is
     * passed to Glide.
     */
    public static void setRoundRecImageRes(ImageView imageView, int res, int placeholder, int radiusValue) {
        if (radiusValue == 0) {
            RequestOptions options = new RequestOptions();
            options.error(placeholder);
            options.placeholder(placeholder);
            Glide.with(imageView.getContext()).load(res).apply(options).into(imageView);
        } else {
            RoundedCorners roundedCorners = new RoundedCorners(DensityUtils.dip2px(imageView.getContext(), radiusValue));
            RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
            options.error(placeholder);
            options.placeholder(placeholder);
            Glide.with(imageView.getContext()).load(res).apply(options).into(imageView);
        }
    }

    /**
     * Uses a fixed radius of 10 on the top corners, and on the bottom corners as well when
     * isAllRound is true.
     */
    public static void setTopOrAllRoundRecImageUri(ImageView imageView, String url, int placeholder, boolean isAllRound) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        int disValue = DensityUtils.dip2px(imageView.getContext(), 10);
        RequestOptions options = RequestOptions.bitmapTransform(new GranularRoundedCorners(disValue, disValue, isAllRound ? disValue : 0, isAllRound ? disValue : 0));
        options.error(placeholder);
        options.placeholder(placeholder);
        Glide.with(imageView.getContext()).asBitmap().load(url).apply(options).into(imageView);
    }

    /**
     * All four corners get the same radius, so a radiusValue of 0 leaves every corner square; the
     * bitmap is set directly when it arrives.
     */
    public static void setTopAndBottomRoundRecImageUri(ImageView imageView, String url, int placeholder, int radiusValue) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        int disValue = DensityUtils.dip2px(imageView.getContext(), radiusValue);
        RequestOptions options = RequestOptions.bitmapTransform(new GranularRoundedCorners(disValue, disValue, disValue, disValue));
        options.error(placeholder);
        options.placeholder(placeholder);
        Glide.with(imageView.getContext()).asBitmap().load(url).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(resource);
            }
        });
    }

    /**
     * Loads the url into the view; a null or empty url clears it.
     */
    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(TextUtils.isEmpty(url) ? null : url).into(imageView);
    }

    /**
     * Hands asset loading to whatever loader LoaderFactory.getLoader returns; empty paths are
     * ignored.
     */
    public static void setImageAssets(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LoaderFactory.getLoader().loadAssets(imageView, url);
    }

    /**
     * A plain Glide load with no placeholder or transformation; an empty url leaves the view
     * unchanged.
     */
    public static void bindImageUrl(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void setImageResId(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * ImageView 图片纯色着色
     *
     * @param imageView 宿主
     * @param resColor  颜色
     */
    public static void setImageLocalTint(ImageView imageView, int resColor) {
        if (imageView.getDrawable() == null) return;
        // mutate gives this view its own drawable state, so the tint does not carry over to other
        // drawables loaded from the same resource.
        Drawable wrappedDrawable = DrawableCompat.wrap(imageView.getDrawable().mutate());
        // resColor is a color resource id, resolved against the view's context, not an ARGB value.
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(imageView.getContext(), resColor));
        imageView.setImageDrawable(wrappedDrawable);
    }

    /**
     * Sets the height to width times proportion after a post; for example, width 300 and
     * proportion 0.5625 give ceil(168.75) = 169 px.
     */
    public static void setImageHeight(ImageView imageView, float proportion) {
        imageView.post(() -> {
            //算出该宽度下等比例缩放的高度
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = (int) Math.ceil(imageView.getWidth() * proportion);
            imageView.setLayoutParams(layoutParams);
        });
    }
}
