/*
 * Maps the layout's header callbacks onto three bound views: an arrow image, a loading image and a
 * line of text. Pulling and releasing show the arrow, turned over once the fraction reaches 1.
 * startAnim swaps to the loading image and rotates it without end. onFinish stops it and shows the
 * finish text, which stays until reset brings the arrow back.
 */
package com.base.model.view.tkrefreshlayout.header;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.base.model.R;
import com.base.model.databinding.ViewSinaheaderBinding;
import com.base.model.view.tkrefreshlayout.IHeaderView;

/**
 * Refresh header of view_sinaheader: an arrow that turns over once the pull is far enough, then a
 * spinning ring while refreshing, with a line of text for each state.
 */
public class SinaRefreshView extends FrameLayout implements IHeaderView {

    private final ViewSinaheaderBinding binding;
    private ObjectAnimator loadingAnimator;

    public SinaRefreshView(Context context) {
        this(context, null);
    }

    public SinaRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SinaRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewSinaheaderBinding.inflate(LayoutInflater.from(context), this, true);
        // Centres the inflated root within the header area.
        binding.getRoot().setGravity(Gravity.CENTER);
        ((LayoutParams) binding.getRoot().getLayoutParams()).gravity = Gravity.CENTER;
        // The drawables built here are used only when the layout supplies no image.
        if (binding.ivArrow.getDrawable() == null) {
            binding.ivArrow.setImageDrawable(createArrow());
        }
        if (binding.ivLoading.getDrawable() == null) {
            binding.ivLoading.setImageDrawable(createRing());
        }
        reset();
    }

    private ShapeDrawable createArrow() {
        Path path = new Path();
        // Drawn in a 24×24 viewport scaled to the drawable: a 3-wide shaft from y 3 to 15 and a
        // triangle head from y 13 to 21, so it points down until rotated.
        path.addRect(10.5f, 3f, 13.5f, 15f, Path.Direction.CW);
        path.moveTo(5f, 13f);
        path.lineTo(19f, 13f);
        path.lineTo(12f, 21f);
        path.close();
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 24f, 24f));
        arrow.getPaint().setColor(Color.GRAY);
        int size = dp(24);
        arrow.setIntrinsicWidth(size);
        arrow.setIntrinsicHeight(size);
        return arrow;
    }

    private GradientDrawable createRing() {
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        // Dashed stroke of 6dp dashes and 3dp gaps, so the rotation is visible on an otherwise
        // round ring.
        ring.setStroke(dp(2), Color.GRAY, dp(6), dp(3));
        ring.setSize(dp(24), dp(24));
        return ring;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // Example: 45dp pulled of a 60dp header gives 0.75 and the pull-down text. 60dp or more
        // gives 1, with the arrow turned 180° and the release text.
        showArrow(fraction >= 1f);
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        showArrow(fraction >= 1f);
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        binding.tv.setText(R.string.tk_header_refreshing);
        binding.ivArrow.setVisibility(GONE);
        binding.ivLoading.setVisibility(VISIBLE);
        // Created once and reused; each start() begins again from 0°.
        if (loadingAnimator == null) {
            loadingAnimator = ObjectAnimator.ofFloat(binding.ivLoading, View.ROTATION, 0f, 360f);
            loadingAnimator.setDuration(1000);
            loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
            loadingAnimator.setInterpolator(new LinearInterpolator());
        }
        loadingAnimator.start();
    }

    @Override
    public void onFinish() {
        stopLoading();
        binding.tv.setText(R.string.tk_header_finish);
    }

    @Override
    public void reset() {
        stopLoading();
        showArrow(false);
    }

    private void showArrow(boolean releaseToRefresh) {
        binding.ivArrow.setVisibility(VISIBLE);
        binding.ivLoading.setVisibility(GONE);
        binding.ivArrow.setRotation(releaseToRefresh ? 180f : 0f);
        binding.tv.setText(releaseToRefresh ? R.string.tk_header_release : R.string.tk_header_pull_down);
    }

    private void stopLoading() {
        if (loadingAnimator != null) {
            // cancel leaves the image at the angle where it stopped; the image is hidden right
            // after.
            loadingAnimator.cancel();
        }
        binding.ivLoading.setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (loadingAnimator != null) {
            // Stops the endless repeat when the header leaves the window.
            loadingAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
