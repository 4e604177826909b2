package com.ixvodor.wewinprinterprofessional.activities.home.industry;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Gaps of the industry template waterfall: half the horizontal spacing on each inner side of a
 * column (none on the outer edges, the list padding covers those) and the vertical spacing below
 * every card.
 */
public class IndustryTemplateWaterfallItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public IndustryTemplateWaterfallItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = 1;
        int spanIndex = 0;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager
                && view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            spanIndex = params.isFullSpan() ? 0 : params.getSpanIndex();
        }
        int half = horizontalSpacing / 2;
        outRect.left = spanIndex == 0 ? 0 : half;
        outRect.right = spanIndex == spanCount - 1 ? 0 : half;
        outRect.top = 0;
        outRect.bottom = verticalSpacing;
    }
}
