/*
 * Load-more footer that drives one CircleProgress only through visibility and alpha. The progress
 * is hidden after reset and onFinish, shown while the list is pulled or loading, and fades in with
 * the pull.
 */
package com.base.model.view.tkrefreshlayout.footer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.base.model.view.CircleProgress;
import com.base.model.view.tkrefreshlayout.IBottomView;

/**
 * Default load-more footer: a spinning ring that appears while the list is pulled up and keeps
 * turning until loading finishes.
 */
public class LoadingView extends FrameLayout implements IBottomView {

    private final CircleProgress progress;

    public LoadingView(Context context) {
        super(context);
        progress = new CircleProgress(context);
        // A 28dp square, centred in the footer area.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
        addView(progress, new LayoutParams(size, size, Gravity.CENTER));
        reset();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {
        progress.setVisibility(VISIBLE);
        // Alpha follows the pull: pulling half of bottomHeight gives 0.5; at or past bottomHeight
        // it stays 1.
        progress.setAlpha(Math.min(fraction, 1f));
    }

    @Override
    public void startAnim(float maxBottomHeight, float bottomHeight) {
        progress.setVisibility(VISIBLE);
        progress.setAlpha(1f);
    }

    @Override
    public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {
        // The same alpha rule applies during a snap-back after a short pull; reset then hides the
        // progress.
        progress.setAlpha(Math.min(fraction, 1f));
    }

    @Override
    public void onFinish() {
        progress.setVisibility(INVISIBLE);
    }

    @Override
    public void reset() {
        progress.setVisibility(INVISIBLE);
    }
}
