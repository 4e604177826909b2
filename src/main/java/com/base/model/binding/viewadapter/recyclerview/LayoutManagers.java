/*
 * Supplies layout-manager factories rather than instances, so that each RecyclerView bound to one
 * gets its own manager, built from its own context when ViewAdapter.setLayoutManager runs. A
 * manager attached to one RecyclerView cannot be attached to another.
 */
package com.base.model.binding.viewadapter.recyclerview;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Layout managers a layout binds to a RecyclerView (see ViewAdapter.setLayoutManager).
 */
public class LayoutManagers {
    /**
     * Only subclasses can call it; every member here is static.
     */
    protected LayoutManagers() {
    }

    public static LayoutManagerFactory linear() {
        return recyclerView -> new LinearLayoutManager(recyclerView.getContext());
    }

    public static LayoutManagerFactory linear(final int orientation, final boolean reverseLayout) {
        return recyclerView -> new LinearLayoutManager(recyclerView.getContext(), orientation, reverseLayout);
    }

    public static LayoutManagerFactory grid(final int spanCount) {
        return recyclerView -> new GridLayoutManager(recyclerView.getContext(), spanCount);
    }

    public static LayoutManagerFactory staggeredGrid(final int spanCount, final int orientation) {
        // The staggered manager takes no context, so the view is not used.
        return recyclerView -> new StaggeredGridLayoutManager(spanCount, orientation);
    }

    public interface LayoutManagerFactory {
        RecyclerView.LayoutManager create(RecyclerView recyclerView);
    }
}
