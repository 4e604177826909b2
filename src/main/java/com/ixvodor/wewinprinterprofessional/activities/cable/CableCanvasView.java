/*
 * Shows a two-field cable label editor. A fixed-resolution inner canvas at 8 logical pixels per
 * document millimetre holds a background image and two text element views. The outer view scales
 * that canvas to its own width through scale and translation instead of re-laying it out.
 * setDocument binds the first two layers to the upper and lower frames, loads the size's preview
 * image with Glide, and posts a rescale and a font-size sync after layout. Clicks select one field
 * and report its side, auto font sizes are forwarded per side, and the capture methods reuse the
 * loaded background to render bitmaps through CableBitmapRenderer.
 */
package com.ixvodor.wewinprinterprofessional.activities.cable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.ixvodor.views_editor_layout.utils.ElementSelectColorManager;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;

import timber.log.Timber;

/** Cable canvas: one logical frame containing two stacked text fields. */
public final class CableCanvasView extends FrameLayout {
    /** Logical canvas pixels per millimetre. */
    private static final float LOGICAL_PIXELS_PER_MM = 8f;
    private static final float PRINT_RECORD_SCALE = 2.5f;
    /**
     * Gap between the canvas edge and each dashed frame, in screen dp; it is divided by the canvas
     * scale, so it looks the same on screen at any zoom.
     */
    private static final float FRAME_GAP_DP = 8f;
    /**
     * The side is 0 for the upper field and 1 for the lower one.
     */
    public interface OnTextSideClickListener {
        void onTextSideClick(int side);
    }

    public interface OnAutoFontSizeResolvedListener {
        void onAutoFontSizeResolved(int side, int fontSize);
    }

    private final LogicalCanvas logicalCanvas;
    private final AppCompatImageView backgroundImage;
    private final CableTextElementView firstElement;
    private final CableTextElementView secondElement;
    /**
     * The document from the last setDocument call, possibly null; onMeasure reads its width and
     * height for the aspect ratio and the logical canvas size.
     */
    private TemplateDetailBean document;
    private OnTextSideClickListener textSideClickListener;
    private OnAutoFontSizeResolvedListener autoFontSizeResolvedListener;

    public CableCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(true);
        // The background is added first, so it is drawn beneath the two text elements.
        logicalCanvas = new LogicalCanvas(context);
        backgroundImage = new AppCompatImageView(context);
        backgroundImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        backgroundImage.setBackgroundColor(Color.WHITE);
        logicalCanvas.addView(backgroundImage, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The click lambdas read firstElement and secondElement only when clicked, after both are
        // assigned, so creating them in this order is fine.
        firstElement = createElement(0);
        secondElement = createElement(1);

        // The 1 by 1 params are placeholders; onMeasure sets the real logical size on every pass.
        addView(logicalCanvas, new LayoutParams(1, 1));
    }

    private CableTextElementView createElement(int side) {
        CableTextElementView element = new CableTextElementView(getContext());
        // Selection changes locally before the listener is told, and each element's lambda
        // captures its own side.
        element.setOnClickListener(view -> {
            firstElement.setSelected(isSideSelected(side, 0));
            secondElement.setSelected(isSideSelected(side, 1));
            if (textSideClickListener != null) {
                textSideClickListener.onTextSideClick(side);
            }
        });
        element.setOnAutoFontSizeResolvedListener(fontSize -> {
            if (autoFontSizeResolvedListener != null) {
                autoFontSizeResolvedListener.onAutoFontSizeResolved(side, fontSize);
            }
        });
        // Placeholder params; LogicalCanvas measures and places each element into its frame bounds
        // itself.
        logicalCanvas.addView(element, new LayoutParams(1, 1));
        return element;
    }

    public void setDocument(TemplateDetailBean document) {
        // applyLayers runs first because it stores the document that the rest of this method and
        // onMeasure read.
        applyLayers(document);
        TemplateDetailBean localDocument = this.document;
        String backgroundUrl = localDocument == null || localDocument.getSize() == null
                ? null : localDocument.getSize().getPreviewUrl();
        Timber.d("CableCanvasView setDocument document=%s size=%s previewUrl=%s",
                localDocument == null ? "null" : "present",
                localDocument == null || localDocument.getSize() == null ? "null" : "present",
                backgroundUrl);
        // With fewer than two layers, the elements are unbound and the background is cleared, so a
        // partial document shows neither.
        if (localDocument == null || localDocument.getLayers() == null
                || localDocument.getLayers().size() < 2) {
            Glide.with(backgroundImage).clear(backgroundImage);
            Timber.d("CableCanvasView background cleared: invalid document layers");
        } else {
            if (backgroundUrl == null || backgroundUrl.trim().isEmpty()) {
                Glide.with(backgroundImage).clear(backgroundImage);
                // The drawable is set to null explicitly, so later preview and record captures
                // render without a background.
                backgroundImage.setImageDrawable(null);
                Timber.w("CableCanvasView background URL is empty");
            } else {
                Timber.d("CableCanvasView loading background URL=%s", backgroundUrl);
                // SIZE_ORIGINAL makes Glide load at full resolution instead of view size, which
                // keeps detail when captures redraw this drawable at higher scales.
                Glide.with(backgroundImage)
                        .load(backgroundUrl)
                        .override(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL)
                        .into(backgroundImage);
                String logUrl = backgroundUrl;
                // Diagnostic only: after 500 ms it logs whether the drawable has arrived and the
                // view's size.
                backgroundImage.postDelayed(() -> Timber.d(
                        "CableCanvasView background drawable=%s viewSize=%dx%d url=%s",
                        backgroundImage.getDrawable() == null ? "null" : "present",
                        backgroundImage.getWidth(), backgroundImage.getHeight(), logUrl), 500L);
            }
        }
        // requestLayout is needed because new document dimensions change the measured height and
        // the logical canvas size; the post runs after that pass, so the scale uses fresh sizes.
        logicalCanvas.invalidate();
        requestLayout();
        post(() -> {
            applyInitialScale();
            scheduleAutoFontSizeSync();
        });
    }

    private void applyLayers(TemplateDetailBean source) {
        document = source;
        // Layer 0 goes to the upper field and layer 1 to the lower field; any further layers are
        // ignored.
        if (source == null || source.getLayers() == null || source.getLayers().size() < 2) {
            firstElement.setLayer(null);
            secondElement.setLayer(null);
            return;
        }
        firstElement.setLayer(source.getLayers().get(0));
        secondElement.setLayer(source.getLayers().get(1));
    }

    public void setOnTextSideClickListener(OnTextSideClickListener listener) {
        this.textSideClickListener = listener;
    }

    public void setOnAutoFontSizeResolvedListener(OnAutoFontSizeResolvedListener listener) {
        this.autoFontSizeResolvedListener = listener;
    }

    /**
     * The scale comes from the on-screen width and the text is smoothed, so the bitmap matches the
     * displayed size. The background is whatever drawable Glide has set so far, possibly none.
     */
    public Bitmap captureMappedPreview(TemplateDetailBean mappedDocument) {
        return CableBitmapRenderer.render(
                mappedDocument,
                getPreviewPixelsPerMillimeter(mappedDocument),
                backgroundImage.getDrawable(),
                true);
    }

    public Bitmap captureMappedPrint(TemplateDetailBean mappedDocument, float pixelsPerMillimeter) {
        // Print output has no background and unsmoothed text at the caller's resolution.
        return CableBitmapRenderer.render(mappedDocument, pixelsPerMillimeter, null);
    }

    public Bitmap captureMappedPrintRecord(TemplateDetailBean mappedDocument) {
        // The scale is fixed at 20 pixels per millimetre, with background and unsmoothed text; a
        // 40 by 20 document gives an 800 by 400 bitmap.
        return CableBitmapRenderer.render(
                mappedDocument,
                20f,
                backgroundImage.getDrawable(),
                false);
    }

    private float getPreviewPixelsPerMillimeter(TemplateDetailBean mappedDocument) {
        // The floor of 1 keeps the calculator from getting zero or negative width before the first
        // layout.
        float availableWidth = Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight());
        return CablePreviewScaleCalculator.pixelsPerMm(
                mappedDocument.getWidth(),
                availableWidth,
                getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = getSuggestedMinimumWidth();
        int finalWidth = resolveSize(parentWidth, widthMeasureSpec);
        // Without a document, or with non-positive dimensions, 40 by 20 is assumed, which is a 2:1
        // ratio.
        float documentWidth = document == null || document.getWidth() <= 0
                ? 40f
                : document.getWidth();
        float documentHeight = document == null || document.getHeight() <= 0
                ? 20f
                : document.getHeight();
        // Height follows the document's aspect ratio: a width of 600 and a 40 by 20 document give
        // 300. An unspecified height mode takes it as is; otherwise resolveSize limits it to the
        // spec.
        int desiredHeight = Math.max(1, Math.round(finalWidth * documentHeight / documentWidth));
        int finalHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? desiredHeight
                : resolveSize(desiredHeight, heightMeasureSpec);
        setMeasuredDimension(finalWidth, finalHeight);

        // The logical canvas is measured exactly at document size times 8, independent of this
        // view's size; 40 by 20 gives 320 by 160.
        int logicalWidth = Math.max(1, Math.round(documentWidth * LOGICAL_PIXELS_PER_MM));
        int logicalHeight = Math.max(1, Math.round(documentHeight * LOGICAL_PIXELS_PER_MM));
        ViewGroup.LayoutParams params = logicalCanvas.getLayoutParams();
        params.width = logicalWidth;
        params.height = logicalHeight;
        logicalCanvas.setLayoutParams(params);
        logicalCanvas.measure(
                MeasureSpec.makeMeasureSpec(logicalWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(logicalHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The logical canvas is always laid out at the origin at its own size; its visible size
        // and position come only from the scale and translation set here.
        applyInitialScale();
        logicalCanvas.layout(0, 0, logicalCanvas.getMeasuredWidth(), logicalCanvas.getMeasuredHeight());
    }

    private void applyInitialScale() {
        // Before the first layout getWidth returns 0, so the measured size stands in; nothing
        // changes until both the logical and outer widths are positive.
        int logicalWidth = sized(logicalCanvas.getWidth(), logicalCanvas.getMeasuredWidth());
        int logicalHeight = sized(logicalCanvas.getHeight(), logicalCanvas.getMeasuredHeight());
        if (logicalWidth <= 0 || getWidth() <= 0) {
            return;
        }
        float availableWidth = Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight());
        // For example, an outer width of 600 and a logical width of 320 give a scale of 1.875, so
        // a 160-high canvas shows as 300.
        float scale = availableWidth / logicalWidth;
        // With the pivot at the top-left, the scaled canvas starts at its translation. The
        // horizontal offset reduces to the left padding because scaled width equals available
        // width, and the vertical offset centres the canvas in the remaining height.
        logicalCanvas.setPivotX(0f);
        logicalCanvas.setPivotY(0f);
        logicalCanvas.setScaleX(scale);
        logicalCanvas.setScaleY(scale);
        float scaledLogicalWidth = logicalWidth * scale;
        float scaledLogicalHeight = logicalHeight * scale;
        logicalCanvas.setTranslationX(getPaddingLeft() + (availableWidth - scaledLogicalWidth) / 2f);
        logicalCanvas.setTranslationY(getPaddingTop()
                + (getHeight() - getPaddingTop() - getPaddingBottom() - scaledLogicalHeight) / 2f);
    }

    /**
     * This is posted so the elements read their sizes after the current layout pass ends; it runs
     * after each logical canvas layout and again after setDocument.
     */
    private void scheduleAutoFontSizeSync() {
        post(() -> {
            firstElement.syncAutoFontSizeFromLayout();
            secondElement.syncAutoFontSizeFromLayout();
        });
    }

    private static int sized(int value, int fallback) {
        return value > 0 ? value : fallback;
    }

    /**
     * A side other than 0 or 1, such as -1, deselects both fields.
     */
    static boolean isSideSelected(int selectedSide, int side) {
        return selectedSide == side;
    }

    /** Mirrors left (0) and right (2) alignment when the text is turned by 180 degrees; centre (1) stays. */
    static int adjustAlignmentForRotation(int alignment, int rotation) {
        // The rotation is normalised first, so -180 also counts; with it, left 0 becomes right 2.
        return (rotation % 360 + 360) % 360 == 180
                && alignment != 1
                ? 2 - alignment
                : alignment;
    }

    /** Returns left, top, right and bottom of one text frame; side 0 is the upper half, side 1 the lower half. */
    static int[] calculateFrameBounds(int width, int height, int gap, int side) {
        // Example: width 320, height 160 and gap 8 give 8,8,312,72 for side 0 and 8,88,312,152 for
        // side 1. The min and max clamps keep right at or past left and bottom at or past top when
        // the gap exceeds the space.
        int halfHeight = height / 2;
        return side == 0
                ? new int[]{Math.min(gap, width), Math.min(gap, halfHeight),
                        Math.max(Math.min(gap, width), width - gap),
                        Math.max(Math.min(gap, halfHeight), halfHeight - gap)}
                : new int[]{Math.min(gap, width), Math.min(halfHeight + gap, height),
                        Math.max(Math.min(gap, width), width - gap),
                        Math.max(Math.min(halfHeight + gap, height), height - gap)};
    }

    /**
     * Same selection update as a click, but no listener is notified.
     */
    public void selectSide(int side) {
        firstElement.setSelected(isSideSelected(side, 0));
        secondElement.setSelected(isSideSelected(side, 1));
    }

    /**
     * Inner canvas in logical pixels: the background fills it, the two elements sit in their
     * frames, and dashed outlines are drawn over them.
     */
    private final class LogicalCanvas extends FrameLayout {
        private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        LogicalCanvas(Context context) {
            super(context);
            setWillNotDraw(false);
            setClipChildren(true);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setStrokeWidth(1f);
            // This is only the initial colour; dispatchDraw replaces it with the shared selection
            // colour on every draw.
            framePaint.setColor(Color.parseColor("#1FABA5"));
            // Dashes are 8 pixels on and 6 off.
            framePaint.setPathEffect(new DashPathEffect(new float[]{8f, 6f}, 0f));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // super measures the background to the full size; the elements are then measured again
            // to their frame sizes, replacing the placeholder params.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            measureElement(firstElement, 0, width, height);
            measureElement(secondElement, 1, width, height);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // The background covers the whole canvas; the frames use the final width and height
            // now set.
            backgroundImage.layout(0, 0, getWidth(), getHeight());
            layoutElement(firstElement, 0);
            layoutElement(secondElement, 1);
            scheduleAutoFontSizeSync();
            Timber.d("CableCanvasView logicalCanvas laid out size=%dx%d background=%dx%d",
                    getWidth(), getHeight(), backgroundImage.getWidth(), backgroundImage.getHeight());
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Frames are drawn after the children, so the outlines sit above the background and
            // the text.
            super.dispatchDraw(canvas);
            framePaint.setColor(ElementSelectColorManager.getInstance().getColor());
            float density = getResources().getDisplayMetrics().density;
            // Dividing by the scale keeps the gap at 8 dp on screen: density 2 and scale 0.5 give
            // 32 logical pixels. The 0.01 floor avoids division by zero.
            int gap = Math.round(FRAME_GAP_DP * density / Math.max(0.01f, getScaleX()));
            for (int side = 0; side < 2; side++) {
                int[] bounds = calculateFrameBounds(getWidth(), getHeight(), gap, side);
                // The 1-pixel inset keeps the 1-pixel stroke inside each frame.
                canvas.drawRect(bounds[0] + 1f, bounds[1] + 1f, bounds[2] - 1f, bounds[3] - 1f, framePaint);
            }
        }

        private void measureElement(View element, int side, int width, int height) {
            // getFrameBounds returns left, top, width and height, so indices 2 and 3 are sizes
            // here, not right and bottom.
            int[] bounds = getFrameBounds(side, width, height);
            element.measure(
                    MeasureSpec.makeMeasureSpec(bounds[2], MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bounds[3], MeasureSpec.EXACTLY));
        }

        private void layoutElement(View element, int side) {
            int[] bounds = getFrameBounds(side, getWidth(), getHeight());
            int left = bounds[0];
            int top = bounds[1];
            element.layout(left, top, left + bounds[2], top + bounds[3]);
        }

        private int[] getFrameBounds(int side, int width, int height) {
            float density = getResources().getDisplayMetrics().density;
            int gap = Math.round(FRAME_GAP_DP * density / Math.max(0.01f, getScaleX()));
            int[] bounds = calculateFrameBounds(width, height, gap, side);
            // Right and bottom become width and height, floored at 1; for example, 8,8,312,72
            // becomes 8,8,304,64.
            return new int[]{
                    bounds[0],
                    bounds[1],
                    Math.max(1, bounds[2] - bounds[0]),
                    Math.max(1, bounds[3] - bounds[1])};
        }
    }
}
