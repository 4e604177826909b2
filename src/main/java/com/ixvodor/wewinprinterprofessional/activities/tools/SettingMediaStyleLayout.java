/*
 * Provides a settings panel for one editor element. For images it offers a gray or black/white
 * filter, a contrast slider and an aspect-ratio switch; for stickers it offers aspect ratio, fill
 * and stroke width. bind copies the element's attributes into the controls while bindingView is
 * true, so listeners fired by those programmatic changes return early. User edits are forwarded to
 * the Callback and are not applied here. For images it also builds two filter thumbnails from a
 * copy of the source scaled to 180 px per side, and recycles the bitmaps it creates when they are
 * replaced, on rebind or on detach.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.base.model.utils.GlideBitmapHelper;
import com.base.model.view.ShowTipsSeekBar;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.utils.ImageStyleProcessor;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.databinding.SettingMediaStyleLayoutBinding;
import com.ixvodor.wewinprinterprofessional.utils.MediaStyleDefaults;

public class SettingMediaStyleLayout extends RelativeLayout {
    private SettingMediaStyleLayoutBinding binding;
    private CustomView customView;
    private Callback callback;
    private boolean bindingView;
    // 0 = gray, 1 = black/white
    private int selectedFilterType = 1;
    /**
     * Contrast read from the element when a drag starts; it is written back onto the element when
     * the drag ends, just before onImageContrastChanged receives the new progress.
     */
    private int contrastStart;
    private Bitmap grayPreview;
    private Bitmap bwPreview;
    /**
     * Bitmap decoded here from the image or sticker path when the element has no usable original
     * bitmap; recycleFilterBitmaps recycles it.
     */
    private Bitmap decodedOriginal;
    /**
     * Cached downscaled source; it is reused by every later refresh until recyclePreviewSource
     * clears it.
     */
    private Bitmap scaledPreviewSource;
    /**
     * True only when scaling made a new bitmap that is neither the element's source nor
     * decodedOriginal, so only such a bitmap is recycled with the cache.
     */
    private boolean scaledPreviewSourceOwned;

    /**
     * Receives every user edit: the Preview methods fire while a seek bar is dragged, and the
     * Changed methods fire on release or on a discrete tap.
     */
    public interface Callback {
        void onImageContrastPreview(CustomView customView, int contrast);

        void onImageContrastChanged(CustomView customView, int contrast);

        void onImageFilterTypeChanged(CustomView customView, int filterType);

        void onStickerStrokeWidthPreview(CustomView customView, int strokeWidth);

        void onStickerStrokeWidthChangeStarted(CustomView customView);

        void onStickerStrokeWidthChanged(CustomView customView, int strokeWidth);

        void onImageAspectRatioChanged(CustomView customView, boolean aspectRatio);

        void onStickerAspectRatioChanged(CustomView customView, boolean aspectRatio);

        void onStickerFillChanged(CustomView customView, boolean fill);
    }

    public SettingMediaStyleLayout(Context context) {
        this(context, null);
    }

    public SettingMediaStyleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingMediaStyleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private void init() {
        // Inflated without a parent and then added, so the root needs explicit params: full width
        // and wrapped height.
        binding = SettingMediaStyleLayoutBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());
        binding.getRoot().setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        binding.filterGrayRadio.setOnClickListener(v -> selectFilter(0));
        binding.filterBwRadio.setOnClickListener(v -> selectFilter(1));
        // The contrast range is 0 to 255.
        binding.contrastSeekBar.setMinProgress(0);
        binding.contrastSeekBar.setMaxProgress(255);
        binding.contrastSeekBar.setOnSeekBarChangeListener(new ShowTipsSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(ShowTipsSeekBar seekBar, int progress, boolean fromUser) {
                // Skips progress set by bind or by code, so only user drags send previews.
                if (bindingView || !fromUser || customView == null || callback == null) {
                    return;
                }
                callback.onImageContrastPreview(customView, progress);
                refreshFilterPreviews();
            }

            @Override
            public void onStartTrackingTouch(ShowTipsSeekBar seekBar) {
                if (customView == null) {
                    return;
                }
                // Captures the value before any preview callbacks during the drag.
                contrastStart = customView.getCustomImageAttribute().getContrast();
            }

            @Override
            public void onStopTrackingTouch(ShowTipsSeekBar seekBar) {
                if (customView == null || callback == null) {
                    return;
                }

                int currentProgress = seekBar.getProgress();
                // Restores the pre-drag contrast so the final callback starts from the value the
                // element had before the drag.
                customView.getCustomImageAttribute().setContrast(contrastStart);
                callback.onImageContrastChanged(customView, currentProgress);
                refreshFilterPreviews();
            }
        });
        binding.imageAspectRatioSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (bindingView || customView == null || callback == null) {
                return;
            }
            callback.onImageAspectRatioChanged(customView, isChecked);
        });
        binding.stickerAspectRatioSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (bindingView || customView == null || callback == null) {
                return;
            }
            callback.onStickerAspectRatioChanged(customView, isChecked);
        });
        binding.fillSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (bindingView || customView == null || callback == null) {
                return;
            }
            // The stroke row is updated first, because turning fill on for an SVG sticker swaps
            // the stroke-width row for the fill warning.
            updateStickerStrokeRow(isSvgSticker(), isChecked);
            callback.onStickerFillChanged(customView, isChecked);
        });
        // The 1 to 10 range matches the limits used by updateStrokeButtons.
        binding.strokeWidthSeekBar.setMinProgress(1);
        binding.strokeWidthSeekBar.setMaxProgress(10);
        binding.strokeWidthReduce.setOnClickListener(v -> changeStrokeWidth(-1));
        binding.strokeWidthAdd.setOnClickListener(v -> changeStrokeWidth(1));
        binding.strokeWidthSeekBar.setOnSeekBarChangeListener(new ShowTipsSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(ShowTipsSeekBar seekBar, int progress, boolean fromUser) {
                // Runs even during bind, so the plus and minus buttons always match the bar.
                updateStrokeButtons(progress);
                if (bindingView || !fromUser || customView == null || callback == null) {
                    return;
                }
                callback.onStickerStrokeWidthPreview(customView, progress);
            }

            @Override
            public void onStartTrackingTouch(ShowTipsSeekBar seekBar) {
                if (customView == null || callback == null) {
                    return;
                }
                callback.onStickerStrokeWidthChangeStarted(customView);
            }

            @Override
            public void onStopTrackingTouch(ShowTipsSeekBar seekBar) {
                if (customView == null || callback == null) {
                    return;
                }
                callback.onStickerStrokeWidthChanged(customView, seekBar.getProgress());
            }
        });
    }

    /**
     * A null element is ignored, and the previously bound element stays bound.
     */
    public void bind(CustomView customView) {
        if (customView == null) {
            return;
        }
        this.customView = customView;
        bindingView = true;
        EditorEnum.CustomViewType customViewType = customView.getCustomViewAttribute()
                .getCustomViewType();
        boolean isImage = customViewType == EditorEnum.CustomViewType.Image;
        boolean isSticker = customViewType == EditorEnum.CustomViewType.Sticker;
        binding.imageStyleGroup.setVisibility(isImage ? VISIBLE : GONE);
        binding.stickerStyleGroup.setVisibility(isSticker ? VISIBLE : GONE);
        if (isImage) {
            // Any filter type other than 0 is treated as black/white; for example, 2 maps to 1.
            selectedFilterType = customView.getCustomImageAttribute().getFilterType() == 0 ? 0 : 1;
            updateFilterSelectionBackground();
            binding.contrastSeekBar.setProgress(customView.getCustomImageAttribute()
                    .getContrast());
            binding.imageAspectRatioSwitch.setChecked(customView.getCustomImageAttribute()
                    .isAspectRatio());
            // Recycling first matters: ensureScaledPreviewSource returns any cached bitmap, so
            // without this the previous element's image would be shown in the thumbnails.
            recycleFilterBitmaps();
            refreshFilterPreviews();
        } else {
            recycleFilterBitmaps();
            if (isSticker) {
                boolean isSvg = GlideBitmapHelper.isSvgPath(customView.getCustomStickerAttribute()
                        .getStickerUrl());
                boolean isFill = customView.getCustomStickerAttribute().isFill();
                binding.stickerAspectRatioSwitch.setChecked(customView.getCustomStickerAttribute()
                        .isAspectRatio());
                // The fill option is offered only for stickers whose URL is an SVG path.
                binding.fillRow.setVisibility(isSvg ? VISIBLE : GONE);
                binding.fillSwitch.setChecked(isFill);
                binding.strokeWidthSeekBar.setProgress(customView.getCustomStickerAttribute()
                        .getStrokeWidth());
                updateStrokeButtons(binding.strokeWidthSeekBar.getProgress());
                updateStickerStrokeRow(isSvg, isFill);
            }
        }
        // Cleared last, so listener calls triggered by the setters above are all ignored.
        bindingView = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Frees the thumbnails and any scaled or decoded sources before the view leaves the
        // window.
        recycleFilterBitmaps();
        super.onDetachedFromWindow();
    }

    private void selectFilter(int filterType) {
        if (bindingView || customView == null || callback == null) {
            return;
        }
        // A repeat tap on the filter that is already selected sends no callback.
        if (selectedFilterType == filterType) {
            return;
        }
        selectedFilterType = filterType;
        updateFilterSelectionBackground();
        callback.onImageFilterTypeChanged(customView, filterType);
    }

    private void updateFilterSelectionBackground() {
        boolean selectGray = selectedFilterType == 0;
        // The selected button gets the shape drawable, and the other button gets the selector
        // background.
        binding.filterGrayRadio.setBackgroundResource(selectGray
                ? R.drawable.shape_1faba5_r6_stoke_fafafa_bg
                : R.drawable.align_button_background_selector_new);
        binding.filterBwRadio.setBackgroundResource(selectGray
                ? R.drawable.align_button_background_selector_new
                : R.drawable.shape_1faba5_r6_stoke_fafafa_bg);
    }

    /**
     * Resolves a source, downscales it once, then renders gray (mode 0) and black/white (mode 1)
     * thumbnails from it. Any missing source clears both image views.
     */
    private void refreshFilterPreviews() {
        if (customView == null) {
            clearFilterImages();
            return;
        }
        Bitmap source = resolveOriginalBitmap();
        if (!isUsable(source)) {
            // With no source left, the cached scaled copy is stale, so it is dropped.
            recyclePreviewSource();
            clearFilterImages();
            return;
        }
        Bitmap previewSource = ensureScaledPreviewSource(source);
        if (!isUsable(previewSource)) {
            clearFilterImages();
            return;
        }
        Bitmap gray = ImageStyleProcessor.process(previewSource,
                0, 130,
                true, previewContentSizePx(), previewContentSizePx(), false);
        Bitmap bw = ImageStyleProcessor.process(previewSource,
                1, 130,
                true, previewContentSizePx(), previewContentSizePx(), false);
        grayPreview = replacePreview(binding.filterGrayImage, grayPreview, gray);
        bwPreview = replacePreview(binding.filterBwImage, bwPreview, bw);
    }

    /**
     * Tries three sources in order: the element's original bitmap, then a bitmap decoded earlier,
     * then a fresh decode. The fresh decode uses the image URL, or the sticker URL when the image
     * URL is empty on a sticker.
     */
    private Bitmap resolveOriginalBitmap() {
        Bitmap source = customView.getCustomImageAttribute().getOriginalBitmap();
        if (isUsable(source)) {
            return source;
        }
        if (isUsable(decodedOriginal)) {
            return decodedOriginal;
        }
        String path = customView.getCustomImageAttribute().getImageUrl();
        if (TextUtils.isEmpty(path) && customView.getCustomViewAttribute().getCustomViewType()
                == EditorEnum.CustomViewType.Sticker) {
            path = customView.getCustomStickerAttribute().getStickerUrl();
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        int px = previewContentSizePx();
        if (GlideBitmapHelper.isSvgPath(path)) {
            // An SVG path is rendered directly at the 180 px preview size.
            decodedOriginal = GlideBitmapHelper.renderStickerSvgSync(path, px, px, true);
            return decodedOriginal;
        }
        BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
        // This first pass reads only the image size, so inSampleSize can be chosen before any
        // pixels are allocated.
        boundsOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, boundsOptions);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = calculateInSampleSize(boundsOptions, px, px);
        // The result can be null if decoding fails; the caller checks it with isUsable.
        decodedOriginal = BitmapFactory.decodeFile(path, options);
        return decodedOriginal;
    }

    /**
     * Returns the cache whatever source is passed, so callers must clear it when the source
     * changes.
     */
    private Bitmap ensureScaledPreviewSource(Bitmap source) {
        if (isUsable(scaledPreviewSource)) {
            return scaledPreviewSource;
        }
        Bitmap scaled = scaleToPreview(source, previewContentSizePx());
        scaledPreviewSource = scaled;
        scaledPreviewSourceOwned = scaled != null && scaled != source && scaled != decodedOriginal;
        return scaled;
    }

    /**
     * Fits the source inside a maxSidePx square and keeps the aspect ratio. For example, 1000x500
     * at 180 gives scale 0.18 and 180x90. A 90x45 source gives scale 2 and is upscaled to 180x90.
     * Sizes that are unchanged return the same object.
     */
    private Bitmap scaleToPreview(Bitmap source, int maxSidePx) {
        int srcWidth = source.getWidth();
        int srcHeight = source.getHeight();
        if (srcWidth <= 0 || srcHeight <= 0 || maxSidePx <= 0) {
            return source;
        }
        float scale = Math.min((float) maxSidePx / srcWidth, (float) maxSidePx / srcHeight);
        int dstWidth = Math.max(1, Math.round(srcWidth * scale));
        int dstHeight = Math.max(1, Math.round(srcHeight * scale));
        if (srcWidth == dstWidth && srcHeight == dstHeight) {
            return source;
        }
        return Bitmap.createScaledBitmap(source, dstWidth, dstHeight, true);
    }

    /**
     * The view is switched to the new bitmap before the old one is recycled. The shared scaled
     * source and decoded original are never recycled here. A null or recycled new bitmap is stored
     * as null.
     */
    private Bitmap replacePreview(ImageView imageView, Bitmap oldBitmap, Bitmap newBitmap) {
        imageView.setImageBitmap(isUsable(newBitmap) ? newBitmap : null);
        if (oldBitmap != null && oldBitmap != newBitmap
                && oldBitmap != scaledPreviewSource && oldBitmap != decodedOriginal) {
            recycleQuietly(oldBitmap);
        }
        return isUsable(newBitmap) ? newBitmap : null;
    }

    private void clearFilterImages() {
        grayPreview = replacePreview(binding.filterGrayImage, grayPreview, null);
        bwPreview = replacePreview(binding.filterBwImage, bwPreview, null);
    }

    private void recyclePreviewSource() {
        if (scaledPreviewSourceOwned) {
            recycleQuietly(scaledPreviewSource);
        }
        scaledPreviewSource = null;
        scaledPreviewSourceOwned = false;
    }

    private boolean isSvgSticker() {
        return customView != null
                && customView.getCustomViewAttribute().getCustomViewType()
                == EditorEnum.CustomViewType.Sticker
                && GlideBitmapHelper.isSvgPath(customView.getCustomStickerAttribute()
                .getStickerUrl());
    }

    /**
     * An SVG sticker with fill shows only the warning, and an SVG sticker without fill shows only
     * the stroke-width row. Other stickers show neither.
     */
    private void updateStickerStrokeRow(boolean svgSticker, boolean fill) {
        boolean showFillWarning = svgSticker && fill;
        boolean showStrokeWidth = svgSticker && !fill;
        binding.fillWarning.setVisibility(showFillWarning ? VISIBLE : GONE);
        binding.strokeWidthRow.setVisibility(showStrokeWidth ? VISIBLE : GONE);
    }

    /**
     * The step result goes through MediaStyleDefaults.clampStrokeWidth, then is committed with
     * onStickerStrokeWidthChanged directly, with no preview or start callback.
     */
    private void changeStrokeWidth(int delta) {
        if (bindingView || customView == null || callback == null) {
            return;
        }
        int next = MediaStyleDefaults.clampStrokeWidth(binding.strokeWidthSeekBar.getProgress()
                + delta);
        binding.strokeWidthSeekBar.setProgress(next);
        updateStrokeButtons(next);
        callback.onStickerStrokeWidthChanged(customView, next);
    }

    private void updateStrokeButtons(int strokeWidth) {
        binding.strokeWidthReduce.setEnabled(strokeWidth > 1);
        binding.strokeWidthAdd.setEnabled(strokeWidth < 10);
    }

    /**
     * The image views are cleared before their source bitmaps are recycled.
     */
    private void recycleFilterBitmaps() {
        clearFilterImages();
        recyclePreviewSource();
        recycleQuietly(decodedOriginal);
        decodedOriginal = null;
    }

    private static boolean isUsable(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    private static void recycleQuietly(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Keeps doubling the sample size while both halved dimensions, divided by it, still reach the
     * requested size. For example, 2000x1500 with 180x180 tries 2, 4 and 8, then stops because
     * 750/8 is below 180. This returns 8 and decodes about 250x187. A failed bounds read gives
     * size -1, which yields 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                             int reqHeight) {
        int inSampleSize = 1;
        int width = options.outWidth;
        int height = options.outHeight;
        if (height > reqHeight && width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight
                    && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return Math.max(1, inSampleSize);
    }

    /**
     * The fixed 180 px square is used for decoding, scaling and thumbnail rendering.
     */
    private int previewContentSizePx() {
        return 180;
    }

}
