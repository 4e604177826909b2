/*
 * Applies layout managers and SpaceLine spacing to RecyclerViews from layout bindings, remembering
 * for each view the decoration it added and its edge setting. The two maps let setLineManager and
 * setVerticalSpaceIncludeEdge run in either order: an edge value set first is stored and read when
 * the decoration is built, and one set later is applied to the stored decoration.
 */
package com.base.model.binding.viewadapter.recyclerview;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.base.model.utils.DensityUtils;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Binding adapters of RecyclerView: its layout manager and item spacing.
 */
public class ViewAdapter {
    /**
     * Weak keys: an entry goes away once its RecyclerView is collected, and the map does not keep
     * the view alive.
     */
    private static final Map<RecyclerView, RecyclerView.ItemDecoration> lines = new WeakHashMap<>();
    private static final Map<RecyclerView, Boolean> includeEdges = new WeakHashMap<>();

    public static void setLayoutManager(RecyclerView recyclerView, LayoutManagers.LayoutManagerFactory layoutManagerFactory) {
        recyclerView.setLayoutManager(layoutManagerFactory.create(recyclerView));
    }

    /**
     * Replaces the spacing this adapter set before; the spaces are in dp.
     */
    public static void setLineManager(RecyclerView recyclerView, LineManagers.LineManagerFactory lineManagerFactory, int verticalSpace, int horizontalSpace) {
        setLineManager(recyclerView, lineManagerFactory, verticalSpace, horizontalSpace, 0);
    }

    /**
     * As setLineManager, with the gaps painted in the colour resource colorRes (0 for none).
     */
    public static void setLineManager(RecyclerView recyclerView, LineManagers.LineManagerFactory lineManagerFactory, int verticalSpace, int horizontalSpace, int colorRes) {
        // Removing the earlier decoration keeps repeated bindings from stacking gaps.
        RecyclerView.ItemDecoration previous = lines.remove(recyclerView);
        if (previous != null) {
            recyclerView.removeItemDecoration(previous);
        }
        // A colour resource that resolves to 0 is also treated as no colour.
        int color = colorRes == 0 ? 0 : ContextCompat.getColor(recyclerView.getContext(), colorRes);
        RecyclerView.ItemDecoration decoration = lineManagerFactory.create(recyclerView,
                DensityUtils.dip2px(recyclerView.getContext(), verticalSpace),
                DensityUtils.dip2px(recyclerView.getContext(), horizontalSpace), color);
        // Only SpaceLine knows includeEdge; decorations from other factories ignore the stored
        // value.
        if (decoration instanceof LineManagers.SpaceLine) {
            ((LineManagers.SpaceLine) decoration).setIncludeEdge(Boolean.TRUE.equals(includeEdges.get(recyclerView)));
        }
        recyclerView.addItemDecoration(decoration);
        lines.put(recyclerView, decoration);
    }

    /**
     * Whether the spacing also goes above the first and below the last item.
     */
    public static void setVerticalSpaceIncludeEdge(RecyclerView recyclerView, boolean includeEdge) {
        includeEdges.put(recyclerView, includeEdge);
        RecyclerView.ItemDecoration current = lines.get(recyclerView);
        if (current instanceof LineManagers.SpaceLine) {
            ((LineManagers.SpaceLine) current).setIncludeEdge(includeEdge);
            // Makes the RecyclerView ask getItemOffsets again, so the new edge gaps take effect.
            recyclerView.invalidateItemDecorations();
        }
    }
}
