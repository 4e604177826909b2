/*
 * Coordinator behaviour that lets a scrolling content view slide up under the app bar as the bar
 * collapses. Measuring adds the maximum overlap to the child's height, so the shifted view still
 * reaches the bottom. Layout and every app bar move then pull the child up by an overlap
 * proportional to how far the bar has collapsed. The maximum overlap is the height of the glass
 * container inside the app bar once it is laid out, else 56dp.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.ixvodor.wewinprinterprofessional.R;

public class HomeIndexContentOverlapBehavior extends AppBarLayout.ScrollingViewBehavior {

    private static final int MAX_OVERLAP_DP = 56;

    public HomeIndexContentOverlapBehavior() {
        super();
    }

    public HomeIndexContentOverlapBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull View child,
                                  int parentWidthMeasureSpec, int widthUsed,
                                  int parentHeightMeasureSpec, int heightUsed) {
        boolean handled = super.onMeasureChild(
                parent,
                child,
                parentWidthMeasureSpec,
                widthUsed,
                parentHeightMeasureSpec,
                heightUsed
        );
        if (handled) {
            AppBarLayout appBarLayout = findAppBarLayout(parent, child);
            // With no app bar dependency the child itself is passed, which always yields the 56dp
            // fallback.
            int maxOverlapPx = getMaxOverlapPx(appBarLayout == null ? child : appBarLayout);
            int adjustedHeight = child.getMeasuredHeight() + maxOverlapPx;
            // Re-measures with an exact height; for example, 800px measured plus 168px overlap
            // gives exactly 968px.
            parent.onMeasureChild(
                    child,
                    parentWidthMeasureSpec,
                    widthUsed,
                    View.MeasureSpec.makeMeasureSpec(adjustedHeight, View.MeasureSpec.EXACTLY),
                    heightUsed
            );
        }
        return handled;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        AppBarLayout appBarLayout = findAppBarLayout(parent, child);
        if (appBarLayout != null) {
            // Applied after super has placed the child, so the shift is taken from the position
            // super gives it below the app bar.
            ViewCompat.offsetTopAndBottom(child, -calculateOverlap(appBarLayout));
        }
        return handled;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child,
                                          @NonNull View dependency) {
        boolean handled = super.onDependentViewChanged(parent, child, dependency);
        if (dependency instanceof AppBarLayout) {
            AppBarLayout appBarLayout = (AppBarLayout) dependency;
            ViewCompat.offsetTopAndBottom(child, -calculateOverlap(appBarLayout));
        }
        return handled;
    }

    private int calculateOverlap(@NonNull AppBarLayout appBarLayout) {
        int collapsedRange = appBarLayout.getTotalScrollRange();
        // A bar that cannot scroll gives no overlap and avoids dividing by zero.
        if (collapsedRange <= 0) {
            return 0;
        }

        // Example: a range of 200px and a top of -100px give progress 0.5; with a 168px maximum
        // the overlap is 84px.
        float progress = Math.min(1f, Math.max(0f, Math.abs(appBarLayout.getTop()) / (float) collapsedRange));
        return Math.round(getMaxOverlapPx(appBarLayout) * progress);
    }

    private int getMaxOverlapPx(@NonNull View referenceView) {
        int fallbackOverlapPx = Math.round(referenceView.getResources().getDisplayMetrics().density * MAX_OVERLAP_DP);
        if (!(referenceView instanceof AppBarLayout)) {
            return fallbackOverlapPx;
        }

        AppBarLayout appBarLayout = (AppBarLayout) referenceView;
        View glassContainer = appBarLayout.findViewById(R.id.homeIndexRecentGlassContainer);
        // Height is 0 before the container is laid out, for example during the first measure, so
        // the density-based fallback is used then.
        if (glassContainer != null && glassContainer.getHeight() > 0) {
            return glassContainer.getHeight();
        }

        return fallbackOverlapPx;
    }

    @Nullable
    private AppBarLayout findAppBarLayout(@NonNull CoordinatorLayout parent, @NonNull View child) {
        for (View dependency : parent.getDependencies(child)) {
            if (dependency instanceof AppBarLayout) {
                return (AppBarLayout) dependency;
            }
        }
        return null;
    }
}
