package com.base.model.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout whose selection indicator can be narrower than the tab: setTabIndicatorWidth(0.5f)
 * draws it over the middle half of the selected tab.
 */
public class GlueTabLayout extends TabLayout {

    private Drawable indicator;
    private float indicatorWidthFraction = 1f;

    public GlueTabLayout(Context context) {
        super(context);
    }

    public GlueTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlueTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelectedTabIndicator(Drawable tabSelectedIndicator) {
        indicator = tabSelectedIndicator;
        applyIndicator();
    }

    /**
     * Fraction of the tab width the indicator covers, centred; values are clamped to 0..1.
     */
    public void setTabIndicatorWidth(float fraction) {
        indicatorWidthFraction = Math.max(0f, Math.min(1f, fraction));
        if (indicator == null) {
            indicator = getTabSelectedIndicator();
        }
        applyIndicator();
    }

    private void applyIndicator() {
        if (indicator == null || indicatorWidthFraction >= 1f) {
            super.setSelectedTabIndicator(indicator);
            return;
        }
        float side = (1f - indicatorWidthFraction) / 2f;
        super.setSelectedTabIndicator(new InsetDrawable(indicator, side, 0f, side, 0f));
    }
}
