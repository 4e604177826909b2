/*
 * Draws one text layer of a cable label in a custom view and adds a translucent highlight when the
 * layer is selected. Each onDraw reads the layer's text and style and picks a font size. That size
 * is either the fixed size from the attribution or an auto-fitted whole size capped by the view
 * height. The text is then wrapped, the lines that fit are written back to the layer, and the
 * lines are drawn in a padded, clipped and optionally rotated box. When auto sizing settles on a
 * new size, it is stored in the attribution and the listener is told.
 */
package com.ixvodor.wewinprinterprofessional.activities.cable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import com.ixvodor.views_editor_layout.utils.CommonUtils;
import com.ixvodor.views_editor_layout.utils.ElementSelectColorManager;
import com.ixvodor.views_editor_layout.utils.TextAutoFitCalculator;
import com.ixvodor.views_editor_layout.views.child_view.text_view.CustomTextAttribute;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;

import java.util.ArrayList;
import java.util.List;

final class CableTextElementView extends View {
    /**
     * Padding in view pixels on every side; the text box is the view size minus twice this value.
     */
    private static final float TEXT_PADDING = 4F;
    private static final int PLACEHOLDER_COLOR = Color.parseColor("#BCBCBC");
    private static final int TEXT_COLOR = 0xFF444444;
    /**
     * 0x1A is 26 of 255, about 10% opacity.
     */
    private static final int SELECTED_BACKGROUND_ALPHA = 0x1A;

    /**
     * Called from onDraw with the whole font size that auto sizing settled on, only when it
     * differs from the stored size.
     */
    interface OnAutoFontSizeResolvedListener {
        void onAutoFontSizeResolved(int fontSize);
    }

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TemplateDetailBean.LayersDTO layer;
    private OnAutoFontSizeResolvedListener autoFontSizeResolvedListener;
    private boolean selected;
    /**
     * The view height at which the font-size cap was last computed; 0 forces the next refresh to
     * recompute it.
     */
    private int lastSyncedHeight;

    CableTextElementView(Context context) {
        super(context);
        setClickable(true);
        textPaint.setColor(TEXT_COLOR);
        selectedBackgroundPaint.setStyle(Paint.Style.FILL);
    }

    void setLayer(TemplateDetailBean.LayersDTO layer) {
        this.layer = layer;
        // The reset makes the next refresh recompute the cap for the new layer even if the view
        // height is unchanged.
        this.lastSyncedHeight = 0;
        invalidate();
    }

    /**
     * For callers after a layout pass; the view redraws only if the stored cap actually changed.
     */
    void syncAutoFontSizeFromLayout() {
        if (refreshAutoFontSizeCapFromLayout()) {
            invalidate();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // super is not called, so only this view's own flag changes, and a repeat value skips the
        // redraw.
        if (this.selected == selected) return;
        this.selected = selected;
        invalidate();
    }

    void setOnAutoFontSizeResolvedListener(OnAutoFontSizeResolvedListener listener) {
        autoFontSizeResolvedListener = listener;
    }

    // Selection colour with a fixed translucent alpha.
    private static int selectedBackgroundColor() {
        // Keeps the RGB of the manager's colour and replaces its alpha: for example 0xFF2196F3
        // becomes 0x1A2196F3.
        return (ElementSelectColorManager.getInstance().getColor() & 0x00FFFFFF)
                | (SELECTED_BACKGROUND_ALPHA << 24);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selected) {
            selectedBackgroundPaint.setColor(selectedBackgroundColor());
            canvas.drawRect(0F, 0F, getWidth(), getHeight(), selectedBackgroundPaint);
        }
        if (layer == null) return;
        // The cap is refreshed before layout so resolveInitialFontSize sees the value for the
        // current height.
        refreshAutoFontSizeCapFromLayout();
        String content = layer.getData() == null ? "" : layer.getData();
        String hint = getContext().getString(R.string.hint_please_input);
        // Content equal to the input hint is treated as a placeholder and drawn in grey.
        textPaint.setColor(CableEditorState.isPlaceholder(content, hint) ? PLACEHOLDER_COLOR : TEXT_COLOR);
        TemplateDetailBean.LayersDTO.TextAttributionDTO attribution = layer.getTextAttribution();
        boolean bold = attribution != null && attribution.isIsBold();
        boolean italic = attribution != null && attribution.isIsItalic();
        // The typeface is reset to the default, and bold and italic are simulated with fake bold
        // and a -0.25 skew.
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setFakeBoldText(bold);
        textPaint.setTextSkewX(italic ? -0.25F : 0F);
        textPaint.setUnderlineText(attribution != null && attribution.isIsUnderLine());
        // Without an attribution the alignment defaults to centre (1) before it is adjusted for
        // rotation.
        int alignment = CableCanvasView.adjustAlignmentForRotation(
                attribution == null ? 1 : attribution.getAlignment(),
                layer.getRotationAngle()
        );
        // Clamped to at least 1 so an unmeasured or tiny view never yields a zero or negative box.
        float width = Math.max(1F, getWidth() - TEXT_PADDING * 2F);
        float height = Math.max(1F, getHeight() - TEXT_PADDING * 2F);
        CustomTextAttribute attr = new CustomTextAttribute(null);
        attr.setTextBold(bold);
        attr.setTextItalic(italic);
        attr.setTextUnderLine(attribution != null && attribution.isIsUnderLine());
        // A stored initial size is used as the cap only when it is at least 5, the same minimum
        // given to the auto-fit calculator.
        int maxTextSize = resolveInitialFontSize(attribution, height);
        // Auto size: fit first, then lay out again with the resolved whole font size.
        TextAutoFitCalculator.Result layout = attribution != null && !attribution.isAutoFontSize()
                ? fixedFontSizeResult(content, width, attribution.getFontSize(), attr)
                : fixedFontSizeResult(content, width, CableFontSizeState.automaticFontSize(
                        layoutLines(content, width, height, maxTextSize, attr).getTextSize(), maxTextSize), attr);
        // A null attribution still takes the automatic path above, but nothing is written back
        // because there is nowhere to store it.
        if (attribution != null && attribution.isAutoFontSize()) {
            int actualFontSize = CableFontSizeState.automaticFontSize(layout.getTextSize(), maxTextSize);
            // The size is written back only when the text box is usable, so sizes measured before
            // layout do not overwrite the stored size. The listener fires only on a change, not on
            // every draw.
            if (hasUsableLayout() && attribution.getFontSize() != actualFontSize) {
                attribution.setFontSize(actualFontSize);
                if (autoFontSizeResolvedListener != null) {
                    autoFontSizeResolvedListener.onAutoFontSizeResolved(actualFontSize);
                }
            }
        }
        // The layer keeps only the lines whose cumulative height fits the box, while drawing still
        // uses every line and relies on the clip.
        layer.setStringList(visibleLines(layout.getLines(), height, attr));
        canvas.save();
        // The clip to the padded box keeps overflowing or rotated text off the padding.
        canvas.clipRect(TEXT_PADDING, TEXT_PADDING, getWidth() - TEXT_PADDING, getHeight() - TEXT_PADDING);
        if (layer.getRotationAngle() != 0) {
            canvas.rotate(layer.getRotationAngle(), getWidth() / 2F, getHeight() / 2F);
        }
        drawLines(canvas, width, height, alignment, attr, layout);
        canvas.restore();
    }

    /**
     * Returns true only when the stored cap changed. It skips when auto sizing is off or the box
     * is unusable, and when the height equals the last synced height. lastSyncedHeight is updated
     * before the null-attribution check.
     */
    private boolean refreshAutoFontSizeCapFromLayout() {
        if (layer == null) return false;
        TemplateDetailBean.LayersDTO.TextAttributionDTO attribution = layer.getTextAttribution();
        if (!CableFontSizeState.shouldSyncAutoFontSize(attribution == null || attribution.isAutoFontSize(), hasUsableLayout())) {
            return false;
        }
        if (getHeight() == lastSyncedHeight) return false;
        lastSyncedHeight = getHeight();
        if (attribution == null) return false;
        int fontSizeCap = CableFontSizeState.initialFontSize(
                Math.max(1F, getHeight() - TEXT_PADDING * 2F)
        );
        if (attribution.getInitialFontSize() == fontSizeCap) return false;
        attribution.setInitialFontSize(fontSizeCap);
        return true;
    }

    private boolean hasUsableLayout() {
        return CableFontSizeState.hasUsableTextBox(getWidth(), getHeight(), TEXT_PADDING);
    }

    private int resolveInitialFontSize(TemplateDetailBean.LayersDTO.TextAttributionDTO attribution, float availableHeight) {
        if (attribution != null && attribution.getInitialFontSize() >= 5) {
            return attribution.getInitialFontSize();
        }
        return CableFontSizeState.initialFontSize(availableHeight);
    }

    private TextAutoFitCalculator.Result layoutLines(
            String content,
            float width,
            float height,
            int maxTextSize,
            CustomTextAttribute attr
    ) {
        return TextAutoFitCalculator.calculate(
                content,
                textPaint,
                width,
                height,
                5F,
                maxTextSize,
                attr
        );
    }

    private TextAutoFitCalculator.Result fixedFontSizeResult(
            String content,
            float width,
            int fontSize,
            CustomTextAttribute attr
    ) {
        // The requested size passes through manualFontSize, and the result reports the size the
        // paint actually holds.
        textPaint.setTextSize(CableFontSizeState.manualFontSize(fontSize));
        List<String> lines = CommonUtils.autoSplitWithHeightCheck(
                content,
                false,
                textPaint,
                width,
                attr
        );
        return TextAutoFitCalculator.fixed(textPaint.getTextSize(), lines);
    }

    private void drawLines(
            Canvas canvas,
            float width,
            float height,
            int alignment,
            CustomTextAttribute attr,
            TextAutoFitCalculator.Result layout
    ) {
        List<String> lines = layout.getLines();
        if (lines.isEmpty()) {
            return;
        }
        float totalHeight = CommonUtils.calculateTotalHeight(lines, textPaint, attr, false);
        // x is the anchor point: the left padding, the right edge minus padding, or the centre;
        // the line drawer places each line relative to it by alignment.
        float x = alignment == 0 ? TEXT_PADDING : (alignment == 2 ? getWidth() - TEXT_PADDING : getWidth() / 2F);
        float top = CableTextOverflowLayout.resolveTop(height, totalHeight, TEXT_PADDING);
        // The ascent is negative, so subtracting it moves the first baseline down far enough for
        // the glyph tops to start at top.
        float y = top - textPaint.getFontMetrics().ascent;
        // Each following baseline is one font spacing scaled by the attribute's line-space factor.
        float lineStep = textPaint.getFontSpacing() * attr.getLineSpace();
        for (String line : lines) {
            CableEmojiTextDrawer.drawLine(canvas, line, x, y, alignment, textPaint, attr);
            y += lineStep;
        }
    }

    /**
     * Stops at the first line that would push the total past height. For example, if the third of
     * five lines overflows, only two are kept, even if a later line is shorter.
     */
    private List<String> visibleLines(List<String> lines, float height, CustomTextAttribute attr) {
        List<String> visibleLines = new ArrayList<>();
        for (String line : lines) {
            visibleLines.add(line);
            if (CommonUtils.calculateTotalHeight(visibleLines, textPaint, attr, false) > height) {
                visibleLines.remove(visibleLines.size() - 1);
                break;
            }
        }
        return visibleLines;
    }
}
