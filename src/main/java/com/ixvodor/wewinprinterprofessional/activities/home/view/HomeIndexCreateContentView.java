/*
 * Frame view that swaps between a vertical and a horizontal variant of its content as its
 * container height changes. The owner supplies the collapsed and expanded heights, then reports
 * each current height. That height is mapped to a progress and eased with a smoothstep, and the
 * result picks which variant is visible and how far each is scaled. syncCollapsedContentState
 * forces the end states when the collapsed flag changes.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvodor.wewinprinterprofessional.databinding.LayoutHomeIndexCreateContentBinding;

public class HomeIndexCreateContentView extends FrameLayout {

    /**
     * Progress below 0.18 counts as fully horizontal and progress above 0.82 as fully vertical,
     * with easing between.
     */
    private static final float TRANSITION_START_FRACTION = 0.18f;
    private static final float TRANSITION_END_FRACTION = 0.82f;
    /**
     * The visible variant flips at this eased value; the two views never blend in alpha.
     */
    private static final float SNAP_TO_VERTICAL_THRESHOLD = 0.5f;
    /**
     * Each variant shrinks to 92% as the other takes over.
     */
    private static final float CONTENT_MIN_SCALE = 0.92f;

    private LayoutHomeIndexCreateContentBinding binding;

    private int collapsedContainerHeight;
    private int expandedContainerHeight;
    /**
     * Last reported height, kept so a new range can be reapplied; 0 means none has been reported
     * yet.
     */
    private int lastContainerHeight;

    public HomeIndexCreateContentView(@NonNull Context context) {
        this(context, null);
    }

    public HomeIndexCreateContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeIndexCreateContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {
        binding = LayoutHomeIndexCreateContentBinding.inflate(LayoutInflater.from(context), this, true);
        // Starts on the full vertical layout before any height is known.
        applyContentTransition(1f);
    }

    public void setContainerHeightRange(int collapsedHeight, int expandedHeight) {
        // The order of the arguments does not matter; equal heights leave the range not ready,
        // which keeps the vertical layout.
        collapsedContainerHeight = Math.min(collapsedHeight, expandedHeight);
        expandedContainerHeight = Math.max(collapsedHeight, expandedHeight);

        if (lastContainerHeight > 0) {
            updateContainerHeight(lastContainerHeight);
        }
    }

    public void updateContainerHeight(int currentHeight) {
        lastContainerHeight = currentHeight;
        updateCollapsedState(currentHeight);
        ensureContentCentered();
        applyContentTransition(calculateVerticalAlpha(currentHeight));
    }

    public void syncCollapsedContentState(boolean collapsed) {
        ensureContentCentered();
        // Collapsed forces the horizontal layout. When not collapsed, vertical is forced only if
        // the range is unset or the last height reached the expanded one; otherwise the current
        // state stays until the next height update.
        if (collapsed) {
            applyContentTransition(0f);
        } else if (!isHeightRangeReady() || lastContainerHeight >= expandedContainerHeight) {
            applyContentTransition(1f);
        }
    }

    private float calculateVerticalAlpha(int currentHeight) {
        if (!isHeightRangeReady()) {
            return 1f;
        }

        // Example: a range of 100 to 300 and a height of 200 give progress 0.5, which smoothStep
        // maps to 0.5; a height of 150 gives 0.25 and only about 0.03.
        float range = Math.max(1, expandedContainerHeight - collapsedContainerHeight);
        float progress = (currentHeight - collapsedContainerHeight) * 1f / range;
        return smoothStep(TRANSITION_START_FRACTION, TRANSITION_END_FRACTION, progress);
    }

    private boolean isHeightRangeReady() {
        return expandedContainerHeight > collapsedContainerHeight;
    }

    private void updateCollapsedState(int currentHeight) {
    }

    private float smoothStep(float start, float end, float value) {
        if (value <= start) {
            return 0f;
        }
        if (value >= end) {
            return 1f;
        }

        // Cubic ease 3t² − 2t³ on the normalized position; the small floor guards against a
        // zero-width window.
        float normalized = (value - start) / Math.max(0.0001f, (end - start));
        return normalized * normalized * (3f - 2f * normalized);
    }

    private void applyContentTransition(float verticalAlpha) {
        float alpha = clamp(verticalAlpha);
        boolean showVertical = alpha >= SNAP_TO_VERTICAL_THRESHOLD;
        // Example: alpha 1 gives a vertical scale of 1 and a horizontal scale of 0.92; alpha 0.5
        // gives 0.96 to both.
        float verticalScale = CONTENT_MIN_SCALE + alpha * (1f - CONTENT_MIN_SCALE);
        float horizontalScale = CONTENT_MIN_SCALE + (1f - alpha) * (1f - CONTENT_MIN_SCALE);

        binding.homeIndexCreateContentVertical.setAlpha(showVertical ? 1f : 0f);
        binding.homeIndexCreateContentVertical.setScaleX(verticalScale);
        binding.homeIndexCreateContentVertical.setScaleY(verticalScale);
        binding.homeIndexCreateContentVertical.setTranslationY(0f);
        binding.homeIndexCreateContentVertical.setVisibility(showVertical ? View.VISIBLE : View.INVISIBLE);

        binding.homeIndexCreateContentHorizontal.setAlpha(showVertical ? 0f : 1f);
        binding.homeIndexCreateContentHorizontal.setScaleX(horizontalScale);
        binding.homeIndexCreateContentHorizontal.setScaleY(horizontalScale);
        binding.homeIndexCreateContentHorizontal.setTranslationY(0f);
        binding.homeIndexCreateContentHorizontal.setVisibility(showVertical ? View.INVISIBLE : View.VISIBLE);
    }

    private void ensureContentCentered() {
        ensureCenteredLayout(binding.homeIndexCreateContentVertical);
        ensureCenteredLayout(binding.homeIndexCreateContentHorizontal);
    }

    private void ensureCenteredLayout(@Nullable View targetView) {
        if (targetView == null) {
            return;
        }

        LayoutParams layoutParams = (LayoutParams) targetView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        // setLayoutParams requests a new layout, so it is called only when the gravity actually
        // differs.
        if (layoutParams.gravity != Gravity.CENTER) {
            layoutParams.gravity = Gravity.CENTER;
            targetView.setLayoutParams(layoutParams);
        }
    }

    private float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
