/*
 * Binds template covers and previews into ImageViews through Glide. For covers, bindFilePath
 * resolves a load path from the source, the cover directory and network state, stores it in a view
 * tag, and loads it now or after layout, sizing the request from the view or its ancestors. Each
 * load checks that tag first, so a view rebound to another path meanwhile keeps the newer image.
 * Remote covers are also downloaded as files and copied into the cover directory if not already
 * there. Previews load as bitmaps and resize a RelativeLayout child to fit its parent, centered,
 * keeping the bitmap's aspect ratio.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.index;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.base.model.utils.FileUtils;
import com.base.model.utils.NetWorkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.offline.TemplateCoverPathRule;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 模板封面与预览图的 ImageView 绑定工具。
 *
 * <p>远程封面在联网时会异步拷贝一份到本地封面目录；预览图按父布局可用区域等比缩放并居中。</p>
 */
public final class BindingAdapters {

    private BindingAdapters() { }

    /**
     * 绑定模板封面：在已知 View 像素尺寸时显式 {@link RequestBuilder#override(int, int)}；
     * 尚未布局时 post 到布局完成后再加载。远程地址在联网时同时缓存到封面目录。
     */
    public static void bindFilePath(ImageView iv, String path) {
        // A null or empty path clears the tag, so a load still posted for this view sees a
        // mismatch and returns, then shows the placeholder.
        if (TextUtils.isEmpty(path)) {
            iv.setTag(R.id.tag_bound_cover_path, null);
            iv.setImageResource(R.drawable.ic_sticker_loading_show);
            return;
        }

        File coverDir = FileUtils.createTemplateCoverDir(iv.getContext());
        final boolean online = NetWorkUtils.isNetworkConnected(iv.getContext());
        final String resolved = TemplateCoverPathRule.resolveLoadPath(path, coverDir, online);
        // The tag holds the path this view is currently bound to; rebinding the view changes it,
        // which makes an older deferred load return without loading.
        iv.setTag(R.id.tag_bound_cover_path, resolved);

        int w = resolveCoverWidth(iv);
        // A width of 0 means no size could be found in the view or its ancestors yet, so the image
        // load waits for a post after layout, while the remote copy starts at once because it
        // needs no size.
        if (w <= 0) {
            iv.post(() -> {
                if (!resolved.equals(iv.getTag(R.id.tag_bound_cover_path))) {
                    return;
                }
                loadCover(iv, path, resolved, online, coverDir);
            });
            cacheRemoteCover(iv, path, coverDir);
            return;
        }

        loadCover(iv, path, resolved, online, coverDir);
    }

    /**
     * Rechecks the tag because this can run from a posted callback. The size override applies only
     * when a width was found, since resolveCoverHeight never returns less than 1.
     */
    private static void loadCover(ImageView iv, String source, String resolved, boolean online, File coverDir) {
        if (!resolved.equals(iv.getTag(R.id.tag_bound_cover_path))) {
            return;
        }
        int w = resolveCoverWidth(iv);
        int h = resolveCoverHeight(iv, w);
        RequestBuilder<Drawable> rb = Glide.with(iv)
                .load(resolved)
                .fitCenter()
                .error(R.drawable.ic_sticker_loading_show)
                .dontAnimate();
        if (w > 0 && h > 0) {
            rb = rb.override(w, h);
        }
        // When offline, a remote URL is served only from Glide's cache, so a cache miss falls
        // through to the error drawable.
        if (TemplateCoverPathRule.isRemoteUrl(resolved) && !online) {
            rb = rb.onlyRetrieveFromCache(true);
        }
        rb.into(iv);
        // The local copy is named from the original source, not the resolved path.
        cacheRemoteCover(iv, source, coverDir);
    }

    /**
     * Tries the view's content width, then the parent's content width minus the view's horizontal
     * margins, then the grandparent's content width, else 0. Example: view width 0, parent width
     * 400 with 16 padding per side and 8+8 margins gives 400 - 32 - 16 = 352.
     */
    private static int resolveCoverWidth(ImageView iv) {
        int w = iv.getWidth() - iv.getPaddingLeft() - iv.getPaddingRight();
        if (w > 0) {
            return w;
        }
        View parentView = iv.getParent() instanceof View ? (View) iv.getParent() : null;
        if (parentView != null) {
            int parentWidth = parentView.getWidth() - parentView.getPaddingLeft() - parentView.getPaddingRight();
            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) lp;
                parentWidth -= margin.leftMargin + margin.rightMargin;
            }
            if (parentWidth > 0) {
                return parentWidth;
            }
            if (parentView.getParent() instanceof View) {
                View grandParent = (View) parentView.getParent();
                int grandParentWidth = grandParent.getWidth() - grandParent.getPaddingLeft() - grandParent.getPaddingRight();
                if (grandParentWidth > 0) {
                    return grandParentWidth;
                }
            }
        }
        return 0;
    }

    /**
     * A finite maxHeight wins first (ImageView reports Integer.MAX_VALUE when none is set), then
     * the view's content height, then the parent's minus vertical margins. Otherwise the width is
     * used, giving a square w by w request, and never less than 1.
     */
    private static int resolveCoverHeight(ImageView iv, int fallbackWidth) {
        int maxHeight = iv.getMaxHeight();
        if (maxHeight > 0 && maxHeight < Integer.MAX_VALUE) {
            return maxHeight;
        }
        int h = iv.getHeight() - iv.getPaddingTop() - iv.getPaddingBottom();
        if (h > 0) {
            return h;
        }
        View parentView = iv.getParent() instanceof View ? (View) iv.getParent() : null;
        if (parentView != null) {
            int parentHeight = parentView.getHeight() - parentView.getPaddingTop() - parentView.getPaddingBottom();
            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) lp;
                parentHeight -= margin.topMargin + margin.bottomMargin;
            }
            if (parentHeight > 0) {
                return parentHeight;
            }
        }
        return Math.max(fallbackWidth, 1);
    }

    /**
     * Returns early for non-remote sources, when offline, or when the cover file already exists.
     * The download uses the application context, so it is not cleared along with the view.
     */
    private static void cacheRemoteCover(ImageView iv, String source, File coverDir) {
        if (!TemplateCoverPathRule.isRemoteUrl(source) || !NetWorkUtils.isNetworkConnected(iv.getContext())) {
            return;
        }
        final File dest = new File(coverDir, TemplateCoverPathRule.coverFileName(source));
        if (dest.isFile()) {
            return;
        }
        Glide.with(iv.getContext().getApplicationContext())
                .asFile()
                .load(source)
                .into(new CustomTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        copyCoverFile(resource, dest);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    private static void copyCoverFile(File source, File dest) {
        // 只在目标缺失时把 Glide 下载的文件拷贝一份到封面缓存目录。
        if (dest.isFile() || !source.isFile()) {
            return;
        }
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            File parentDir = dest.getParentFile();
            // If the cover directory cannot be created, the copy is skipped.
            if (parentDir != null && !parentDir.exists() && !parentDir.mkdirs()) {
                return;
            }
            inputStream = new FileInputStream(source);
            outputStream = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at end of stream; the buffer is never empty, so the loop runs until
            // end of stream or an IOException.
            while ((len = inputStream.read(buffer)) >= 0) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.flush();
        } catch (IOException ignored) {
            if (dest.exists()) {
                // 本地缓存拷贝失败时只回收半成品文件，不把异常冒泡到列表刷新主链路。
                dest.delete();
            }
        } finally {
            // Each stream is closed in its own try so a failing close on one still closes the
            // other.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Loads as a bitmap so its pixel size is known and the view can be resized before the image is
     * set. Empty paths and failed loads restore the full-size layout with the default icon.
     */
    public static void bindScaledFilePath(ImageView iv, String path) {
        if (TextUtils.isEmpty(path)) {
            resetPreviewLayout(iv);
            iv.setImageResource(R.drawable.activity_home_index_icon_default);
            return;
        }

        Glide.with(iv)
                .asBitmap()
                .load(path)
                .placeholder(R.drawable.activity_home_index_icon_default)
                .error(R.drawable.activity_home_index_icon_default)
                .into(new CustomViewTarget<ImageView, Bitmap>(iv) {
                    @Override
                    public void onResourceCleared(Drawable placeholder) {
                        view.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        resetPreviewLayout(view);
                        view.setImageDrawable(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        applyScaledPreviewLayout(view, resource.getWidth(), resource.getHeight());
                        view.setImageBitmap(resource);
                    }
                });
    }

    /**
     * Fits the bitmap into the parent's size less the view's margins with one scale factor, then
     * centers it. Example: a 200x100 bitmap in a 300x300 area gives scale min(1.5, 3.0) = 1.5, so
     * the view becomes 300x150.
     */
    private static void applyScaledPreviewLayout(ImageView iv, int bitmapWidth, int bitmapHeight) {
        if (bitmapWidth <= 0 || bitmapHeight <= 0) {
            resetPreviewLayout(iv);
            return;
        }

        ViewGroup parent = (ViewGroup) iv.getParent();
        // Until the parent has a size, the same call is posted again to run after layout.
        if (parent == null || parent.getWidth() <= 0 || parent.getHeight() <= 0) {
            iv.post(() -> applyScaledPreviewLayout(iv, bitmapWidth, bitmapHeight));
            return;
        }

        ViewGroup.LayoutParams rawLayoutParams = iv.getLayoutParams();
        // Only RelativeLayout children are resized, because centering uses CENTER_IN_PARENT.
        if (!(rawLayoutParams instanceof RelativeLayout.LayoutParams)) {
            return;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rawLayoutParams;
        int availableWidth = parent.getWidth() - layoutParams.leftMargin - layoutParams.rightMargin;
        int availableHeight = parent.getHeight() - layoutParams.topMargin - layoutParams.bottomMargin;
        if (availableWidth <= 0 || availableHeight <= 0) {
            resetPreviewLayout(iv);
            return;
        }

        float scale = Math.min(availableWidth * 1.0f / bitmapWidth, availableHeight * 1.0f / bitmapHeight);
        int targetWidth = Math.max(1, Math.round(bitmapWidth * scale));
        int targetHeight = Math.max(1, Math.round(bitmapHeight * scale));
        // setLayoutParams is called only when the size changes; the centering rule is set on the
        // same params object either way.
        boolean changed = layoutParams.width != targetWidth
                || layoutParams.height != targetHeight;
        layoutParams.width = targetWidth;
        layoutParams.height = targetHeight;
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        if (changed) {
            iv.setLayoutParams(layoutParams);
        }
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    /**
     * Undoes applyScaledPreviewLayout by restoring match-parent sizes and clearing the centering
     * rule, since passing 0 removes a RelativeLayout rule.
     */
    private static void resetPreviewLayout(ImageView iv) {
        ViewGroup.LayoutParams rawLayoutParams = iv.getLayoutParams();
        if (!(rawLayoutParams instanceof RelativeLayout.LayoutParams)) {
            return;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rawLayoutParams;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        iv.setLayoutParams(layoutParams);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public static void safeSrc(ImageView iv, Drawable drawable) {
        iv.setImageDrawable(drawable);
    }

}
