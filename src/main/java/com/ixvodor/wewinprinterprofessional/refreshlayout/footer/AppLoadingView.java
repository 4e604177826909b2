package com.ixvodor.wewinprinterprofessional.refreshlayout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ixvodor.wewinprinterprofessional.databinding.LayoutAppLoadingViewBinding;
import com.base.model.view.tkrefreshlayout.IBottomView;

/**
 * Bottom view for a refresh layout: a FrameLayout that inflates one layout binding and adds its
 * root as its only child. Every IBottomView callback is empty, so the shown content does not react
 * to pull fraction, release or finish, and getView hands back this view itself.
 */
public class AppLoadingView extends FrameLayout implements IBottomView {

    public AppLoadingView(Context context) {
        // Each constructor chains to the three-argument one, so init runs exactly once however the
        // view is created.
        this(context, null);
    }

    public AppLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates without a parent and then adds the root, so the inflated layout becomes this
        // frame's child.
        addView(LayoutAppLoadingViewBinding.inflate(LayoutInflater.from(getContext())).getRoot());
    }

    @Override
    public void startAnim(float maxBottomHeight, float bottomHeight) {
    }

    @Override
    public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {
    }

    @Override
    public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void reset() {
    }

    @Override
    public View getView() {
        return this;
    }

}
