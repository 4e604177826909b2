/*
 * Builds SpaceLine item decorations that reserve gaps around RecyclerView items and, when a
 * non-zero colour is given, paint them. The three factories differ only in which gap they keep:
 * both gaps, the right gap alone, or the bottom gap alone. The includeEdge flag stays mutable so
 * ViewAdapter can switch it on an existing decoration; getItemOffsets and onDraw apply the same
 * rule to the last item.
 */
package com.base.model.binding.viewadapter.recyclerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item spacing for a RecyclerView: gaps below items (vertical), right of items (horizontal) or
 * both, painted in a colour when one is given (see ViewAdapter.setLineManager).
 */
public class LineManagers {
    protected LineManagers() {
    }

    public static LineManagerFactory both() {
        return (recyclerView, verticalSpace, horizontalSpace, color) ->
                new SpaceLine(verticalSpace, horizontalSpace, color);
    }

    public static LineManagerFactory horizontal() {
        return (recyclerView, verticalSpace, horizontalSpace, color) ->
                new SpaceLine(0, horizontalSpace, color);
    }

    public static LineManagerFactory vertical() {
        return (recyclerView, verticalSpace, horizontalSpace, color) ->
                new SpaceLine(verticalSpace, 0, color);
    }

    public interface LineManagerFactory {
        /**
         * @param verticalSpace   gap below each item in px
         * @param horizontalSpace gap right of each item in px
         * @param color           colour of the gaps; 0 leaves them transparent
         */
        RecyclerView.ItemDecoration create(RecyclerView recyclerView, int verticalSpace, int horizontalSpace, int color);
    }

    /**
     * Spacing after every item but the last; with includeEdge the first item also gets it above.
     */
    static class SpaceLine extends RecyclerView.ItemDecoration {
        private final int verticalSpace;
        private final int horizontalSpace;
        private final Paint paint;
        /**
         * Not final, because ViewAdapter sets it after construction and may change it on later
         * bindings.
         */
        private boolean includeEdge;

        SpaceLine(int verticalSpace, int horizontalSpace, int color) {
            this.verticalSpace = verticalSpace;
            this.horizontalSpace = horizontalSpace;
            // A colour of 0 means no paint, so onDraw draws nothing and the gaps show the
            // RecyclerView's background.
            if (color != 0) {
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(color);
            } else {
                paint = null;
            }
        }

        void setIncludeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int count = state.getItemCount();
            // Example with 3 items and verticalSpace 10: without includeEdge, positions 0 and 1
            // get bottom 10 and position 2 gets none. With includeEdge, all three get bottom 10
            // and position 0 also gets top 10.
            boolean last = position == count - 1;
            if (!last || includeEdge) {
                outRect.bottom = verticalSpace;
                outRect.right = horizontalSpace;
            }
            if (includeEdge && position == 0) {
                outRect.top = verticalSpace;
            }
        }

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (paint == null) {
                return;
            }
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                // Skips the last item only when getItemOffsets gave it no gap.
                if (!includeEdge && parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                    continue;
                }
                if (verticalSpace > 0) {
                    // Only the bottom and right gaps are painted; the top gap of the first item
                    // stays unpainted.
                    canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + verticalSpace, paint);
                }
                if (horizontalSpace > 0) {
                    canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + horizontalSpace, child.getBottom(), paint);
                }
            }
        }
    }
}
