package com.ixvodor.wewinprinterprofessional.view;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewEventChangedListener;
import com.ixvodor.views_editor_layout.layouts.EditorLayout;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.mainActivity;

/**
 * Aligns the views of the editor layout against each other in multiple-selection mode. Each
 * alignment has three passes: find the edge or centre from the taking-part views, move those
 * views, then re-place mirror followers.
 */
public class ViewStepsManager  implements ICustomViewEventChangedListener {
    private final ViewsEditorLayout mViewsEditorLayout;
    private final Context mContext;
    private mainActivity mMainActivity;

    /**
     * Aligns the left edges of the taking-part views to the leftmost one. It does nothing unless
     * the layout has more than one child, hasViewFocus() is true and multiple selection is on.
     */
    @SuppressWarnings("unused")
    public void setViewObjectBasedLeftAlign()
    {
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        if(editorLayout.getChildCount() > 1 && hasViewFocus() && mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple())
        {
            // One locked view refuses the whole alignment with a message, rather than moving only
            // the unlocked views.
            if(hasViewLocked())
            {
                GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.has_view_locked)).showMessage();
                return;
            }

            int baseLeft = 0;
            boolean isSet = false;

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    // A view takes part only if isShowLine() is true, it is not locked, and it
                    // either has no mirror id or is mirror-selected. The move pass repeats the
                    // same test, so both passes see the same set of views.
                    if (customView.getCustomViewAttribute().isShowLine() &&
                            !customView.getCustomViewAttribute().isLocked() &&
                            (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected())) {
                        // The first matching view seeds baseLeft, so the 0 default never becomes
                        // an edge. With no match nothing moves, because the move pass uses the
                        // same filter.
                        if (!isSet) {
                            baseLeft = customView.getLeft();
                            isSet = true;
                        } else {
                            // This keeps the leftmost edge, e.g. lefts of 40, 25 and 70 give 25.
                            baseLeft = Math.min(customView.getLeft(), baseLeft);
                        }
                    }
                }
            }

            boolean hasProcessViewStep = false;
            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (customView.getCustomViewAttribute().isShowLine() &&
                            !customView.getCustomViewAttribute().isLocked() &&
                            (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected())) {

                        // Views already on the edge are skipped and count as no change.
                        if (baseLeft != customView.getLeft()) {
                            float oldY, newY;

                            oldY = customView.getCustomViewAttribute().getViewCenterPoint()[0];

                            // The centre y stays as it is, and the centre x becomes baseLeft plus
                            // half the width. For example, a view 30 wide gets a centre x of 25 +
                            // 15 = 40. Dividing by 2f keeps odd widths at a half pixel instead of
                            // truncating.
                            customView.moveViewByCenterPoint(new PointF(baseLeft + customView.getWidth() / 2f, customView.getCustomViewAttribute().getViewCenterPoint()[1]));

                            customView.postInvalidate();

                            // Index 0 of the centre point is x. A change is recorded only if the
                            // move actually shifted it.
                            newY = customView.getCustomViewAttribute().getViewCenterPoint()[0];
                            if (oldY != newY) {
                                hasProcessViewStep = true;
                            }
                        }
                    }
                }
            }

            // This pass runs after the move pass, so each follower reflects its partner's final
            // centre. A follower is a view that has a mirror id but is not mirror-selected.
            // Followers were left out of the bounds and the move, so they never set the edge
            // themselves.
            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (!customView.getCustomViewAttribute().getMirrorId().isEmpty() && !customView.getCustomViewAttribute().isMirrorSelected()) {
                        for (int j = 0; j < editorLayout.getChildCount(); j++) {
                            View v = editorLayout.getChildAt(j);
                            if (v instanceof CustomView) {
                                CustomView cv = (CustomView) v;
                                if (cv.getCustomViewAttribute().getMirrorId().equals(customView.getCustomViewAttribute().getMirrorId())) {
                                    if (cv.getCustomViewAttribute().isMirrorSelected()) {
                                        float newViewCenterY, newViewCenterX;
                                        // The follower's centre is its partner's centre reflected
                                        // through the layout centre. For example, in a 400 x 300
                                        // layout a partner at (100, 50) puts the follower at (300,
                                        // 250).
                                        newViewCenterY = editorLayout.getHeight() - cv.getCustomViewAttribute().getViewCenterPoint()[1];
                                        newViewCenterX = editorLayout.getWidth() - cv.getCustomViewAttribute().getViewCenterPoint()[0];
                                        customView.moveViewByCenterPoint(new PointF(newViewCenterX, newViewCenterY));
                                        // This is set without comparing positions, so a save
                                        // follows whenever a follower has a mirror-selected
                                        // partner, even if nothing shifted.
                                        hasProcessViewStep = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The save runs only when some view or follower was marked as moved.
            if (hasProcessViewStep) {
                doOperateSave();
            }
        }
    }

    /**
     * Centres the taking-part views horizontally on the middle of their joint span, from the
     * smallest left to the largest right. It has the same preconditions and lock check as the left
     * alignment.
     */
    @SuppressWarnings("unused")
    public void setViewObjectBasedHorizontalCenterAlign()
    {
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        if(editorLayout.getChildCount() > 1 && hasViewFocus() && mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple())
        {
            if(hasViewLocked())
            {
                GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.has_view_locked)).showMessage();
                return;
            }

            int baseLeft = 0;
            int baseRight = 0;

            boolean isSet = false;

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (customView.getCustomViewAttribute().isShowLine() &&
                            !customView.getCustomViewAttribute().isLocked() &&
                            (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected())) {
                        if (!isSet) {
                            baseLeft = customView.getLeft();
                            baseRight = customView.getRight();
                            isSet = true;
                        } else {
                            baseLeft = Math.min(customView.getLeft(), baseLeft);
                            baseRight = Math.max(customView.getRight(), baseRight);
                        }
                    }
                }
            }

            boolean hasProcessViewStep = false;
            // Float division keeps half pixels. For example, lefts of 10 and 50 with rights of 40
            // and 111 give (10 + 111) / 2 = 60.5.
            float newCenterX = (baseLeft + baseRight) / 2f;

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (customView.getCustomViewAttribute().isShowLine() &&
                            !customView.getCustomViewAttribute().isLocked() &&
                            (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected())) {
                        float oldX, newX;
                        oldX = customView.getCustomViewAttribute().getViewCenterPoint()[0];

                        // Every taking-part view is moved, even one already centred. A change is
                        // counted only if its centre x differs afterwards.
                        customView.moveViewByCenterPoint(new PointF(newCenterX, customView.getCustomViewAttribute().getViewCenterPoint()[1]));

                        customView.postInvalidate();

                        newX = customView.getCustomViewAttribute().getViewCenterPoint()[0];

                        if (oldX != newX) {
                            hasProcessViewStep = true;
                        }
                    }
                }
            }

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (!customView.getCustomViewAttribute().getMirrorId().isEmpty() && !customView.getCustomViewAttribute().isMirrorSelected()) {
                        for (int j = 0; j < editorLayout.getChildCount(); j++) {
                            View v = editorLayout.getChildAt(j);
                            if (v instanceof CustomView) {
                                CustomView cv = (CustomView) v;
                                if (cv.getCustomViewAttribute().getMirrorId().equals(customView.getCustomViewAttribute().getMirrorId())) {
                                    if (cv.getCustomViewAttribute().isMirrorSelected()) {
                                        float newViewCenterY, newViewCenterX;
                                        newViewCenterY = editorLayout.getHeight() - cv.getCustomViewAttribute().getViewCenterPoint()[1];
                                        newViewCenterX = editorLayout.getWidth() - cv.getCustomViewAttribute().getViewCenterPoint()[0];
                                        customView.moveViewByCenterPoint(new PointF(newViewCenterX, newViewCenterY));
                                        hasProcessViewStep = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (hasProcessViewStep) {
                doOperateSave();
            }
        }
    }

    /**
     * Centres the taking-part views vertically on the middle of their joint span, from the
     * smallest top to the largest bottom. It has the same preconditions and lock check as the left
     * alignment.
     */
    @SuppressWarnings("unused")
    public void setViewObjectBasedVerticalCenterAlign()
    {
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        if(editorLayout.getChildCount() > 1 && hasViewFocus() && mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple())
        {
            if(hasViewLocked())
            {
                GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.has_view_locked)).showMessage();
                return;
            }

            int baseTop = 0;
            int baseBottom = 0;

            boolean isSet = false;

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (customView.getCustomViewAttribute().isShowLine() &&
                            !customView.getCustomViewAttribute().isLocked() &&
                            (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected())) {
                        if (!isSet) {
                            baseTop = customView.getTop();
                            baseBottom = customView.getBottom();
                            isSet = true;
                        } else {
                            baseTop = Math.min(customView.getTop(), baseTop);
                            baseBottom = Math.max(customView.getBottom(), baseBottom);
                        }
                    }
                }
            }

            boolean hasProcessViewStep = false;
            // For example, tops of 20 and 60 with bottoms of 50 and 100 give a centre y of 60.
            float newCenterY = (baseTop + baseBottom) / 2f;

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (customView.getCustomViewAttribute().isShowLine() &&
                            !customView.getCustomViewAttribute().isLocked() &&
                            (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected())) {
                        float oldY;
                        oldY = customView.getCustomViewAttribute().getViewCenterPoint()[1];

                        customView.moveViewByCenterPoint(new PointF(customView.getCustomViewAttribute().getViewCenterPoint()[0], newCenterY));

                        customView.postInvalidate();

                        // This compares the target with the old centre rather than rereading the
                        // centre after the move, so a change is counted whenever the two differ.
                        if (newCenterY != oldY) {
                            hasProcessViewStep = true;
                        }
                    }
                }
            }

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (!customView.getCustomViewAttribute().getMirrorId().isEmpty() && !customView.getCustomViewAttribute().isMirrorSelected()) {
                        for (int j = 0; j < editorLayout.getChildCount(); j++) {
                            View v = editorLayout.getChildAt(j);
                            if (v instanceof CustomView) {
                                CustomView cv = (CustomView) v;
                                if (cv.getCustomViewAttribute().getMirrorId().equals(customView.getCustomViewAttribute().getMirrorId())) {
                                    if (cv.getCustomViewAttribute().isMirrorSelected()) {
                                        float newViewCenterY, newViewCenterX;
                                        newViewCenterY = editorLayout.getHeight() - cv.getCustomViewAttribute().getViewCenterPoint()[1];
                                        newViewCenterX = editorLayout.getWidth() - cv.getCustomViewAttribute().getViewCenterPoint()[0];
                                        customView.moveViewByCenterPoint(new PointF(newViewCenterX, newViewCenterY));
                                        hasProcessViewStep = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (hasProcessViewStep) {
                doOperateSave();
            }
        }
    }

    /**
     * Aligns the right edges of the taking-part views to the largest getRight() among them. It has
     * the same preconditions and lock check as the left alignment.
     */
    @SuppressWarnings("unused")
    public void setViewObjectBasedRightAlign()
    {
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        if(editorLayout.getChildCount() > 1 && hasViewFocus() && mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple())
        {
            if(hasViewLocked())
            {
                GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.has_view_locked)).showMessage();
                return;
            }

            int baseRight = 0;
            boolean isSet = false;

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (customView.getCustomViewAttribute().isShowLine() &&
                            !customView.getCustomViewAttribute().isLocked() &&
                            (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected())) {
                        if (!isSet) {
                            baseRight = customView.getRight();
                            isSet = true;
                        } else {
                            baseRight = Math.max(customView.getRight(), baseRight);
                        }
                    }
                }
            }

            boolean hasProcessViewStep = false;

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (customView.getCustomViewAttribute().isShowLine() &&
                            !customView.getCustomViewAttribute().isLocked() &&
                            (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected())) {

                        if (baseRight != customView.getRight()) {
                            float oldY, newY;

                            // Index 0 of the centre point is x, the only axis this alignment
                            // moves.
                            oldY = customView.getCustomViewAttribute().getViewCenterPoint()[0];

                            // This shifts by the gap instead of setting a centre, and the centre y
                            // stays unchanged. For example, rights of 80 and 120 move the first
                            // view by +40.
                            customView.moveViewByCenterOffset(baseRight - customView.getRight(), 0);

                            customView.postInvalidate();

                            newY = customView.getCustomViewAttribute().getViewCenterPoint()[0];
                            if (oldY != newY) {
                                hasProcessViewStep = true;
                            }
                        }
                    }
                }
            }

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (!customView.getCustomViewAttribute().getMirrorId().isEmpty() && !customView.getCustomViewAttribute().isMirrorSelected()) {
                        for (int j = 0; j < editorLayout.getChildCount(); j++) {
                            View v = editorLayout.getChildAt(j);
                            if (v instanceof CustomView) {
                                CustomView cv = (CustomView) v;
                                if (cv.getCustomViewAttribute().getMirrorId().equals(customView.getCustomViewAttribute().getMirrorId())) {
                                    if (cv.getCustomViewAttribute().isMirrorSelected()) {
                                        float newViewCenterY, newViewCenterX;
                                        newViewCenterY = editorLayout.getHeight() - cv.getCustomViewAttribute().getViewCenterPoint()[1];
                                        newViewCenterX = editorLayout.getWidth() - cv.getCustomViewAttribute().getViewCenterPoint()[0];
                                        customView.moveViewByCenterPoint(new PointF(newViewCenterX, newViewCenterY));
                                        hasProcessViewStep = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (hasProcessViewStep) {
                doOperateSave();
            }
        }
    }

    /**
     * Aligns the bottom edges of the taking-part views to the largest getBottom(), which is the
     * lowest edge since Android view y grows downward. It has the same preconditions and lock
     * check as the left alignment.
     */
    @SuppressWarnings("unused")
    public void setViewObjectBasedDownAlign()
    {
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        if(editorLayout.getChildCount() > 1 && hasViewFocus() && mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple()) {
            if(hasViewLocked()) {
                GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.has_view_locked)).showMessage();
                return;
            }

            int baseBottom = 0;
            boolean isSet = false;

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (customView.getCustomViewAttribute().isShowLine() &&
                            !customView.getCustomViewAttribute().isLocked() &&
                            (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected())) {
                        if (!isSet) {
                            baseBottom = customView.getBottom();
                            isSet = true;
                        } else {
                            baseBottom = Math.max(customView.getBottom(), baseBottom);
                        }
                    }
                }
            }

            boolean hasProcessViewStep = false;

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (customView.getCustomViewAttribute().isShowLine() &&
                            !customView.getCustomViewAttribute().isLocked() &&
                            (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected())) {

                        if (baseBottom != customView.getBottom()) {
                            float oldY, newY;
                            oldY = customView.getCustomViewAttribute().getViewCenterPoint()[1];

                            // For example, bottoms of 90 and 150 move the first view down by 60,
                            // with the centre x unchanged.
                            customView.moveViewByCenterOffset(0, baseBottom - customView.getBottom());

                            customView.postInvalidate();

                            newY = customView.getCustomViewAttribute().getViewCenterPoint()[1];
                            if (oldY != newY) {
                                hasProcessViewStep = true;
                            }
                        }
                    }
                }
            }

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (!customView.getCustomViewAttribute().getMirrorId().isEmpty() && !customView.getCustomViewAttribute().isMirrorSelected()) {
                        for (int j = 0; j < editorLayout.getChildCount(); j++) {
                            View v = editorLayout.getChildAt(j);
                            if (v instanceof CustomView) {
                                CustomView cv = (CustomView) v;
                                if (cv.getCustomViewAttribute().getMirrorId().equals(customView.getCustomViewAttribute().getMirrorId())) {
                                    if (cv.getCustomViewAttribute().isMirrorSelected()) {
                                        float newViewCenterY, newViewCenterX;
                                        newViewCenterY = editorLayout.getHeight() - cv.getCustomViewAttribute().getViewCenterPoint()[1];
                                        newViewCenterX = editorLayout.getWidth() - cv.getCustomViewAttribute().getViewCenterPoint()[0];
                                        customView.moveViewByCenterPoint(new PointF(newViewCenterX, newViewCenterY));
                                        hasProcessViewStep = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (hasProcessViewStep) {
                doOperateSave();
            }
        }
    }

    /**
     * Aligns the top edges of the taking-part views to the smallest getTop(), which is the highest
     * edge on screen. It has the same preconditions and lock check as the left alignment.
     */
    @SuppressWarnings("unused")
    public void setViewObjectBasedUpAlign()
    {
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        if(editorLayout.getChildCount() > 1 && hasViewFocus() && mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple()) {
            if(hasViewLocked()) {
                GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.has_view_locked)).showMessage();
                return;
            }

            int baseTop = 0;
            boolean isSet = false;

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (customView.getCustomViewAttribute().isShowLine() &&
                            !customView.getCustomViewAttribute().isLocked() &&
                            (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected())) {
                        if (!isSet) {
                            baseTop = customView.getTop();
                            isSet = true;
                        } else {
                            baseTop = Math.min(customView.getTop(), baseTop);
                        }
                    }
                }
            }

            boolean hasProcessViewStep = false;

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (customView.getCustomViewAttribute().isShowLine() &&
                            !customView.getCustomViewAttribute().isLocked() &&
                            (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected())) {

                        if (baseTop != customView.getTop()) {
                            float oldY, newY;
                            oldY = customView.getCustomViewAttribute().getViewCenterPoint()[1];

                            // The centre x stays as it is, and the centre y becomes baseTop plus
                            // half the height. For example, a top of 15 and a height of 40 give a
                            // centre y of 35.
                            customView.moveViewByCenterPoint(new PointF(customView.getCustomViewAttribute().getViewCenterPoint()[0], baseTop + customView.getHeight() / 2f));

                            customView.postInvalidate();

                            newY = customView.getCustomViewAttribute().getViewCenterPoint()[1];
                            if (oldY != newY) {
                                hasProcessViewStep = true;
                            }
                        }
                    }
                }
            }

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (!customView.getCustomViewAttribute().getMirrorId().isEmpty() && !customView.getCustomViewAttribute().isMirrorSelected()) {
                        for (int j = 0; j < editorLayout.getChildCount(); j++) {
                            View v = editorLayout.getChildAt(j);
                            if (v instanceof CustomView) {
                                CustomView cv = (CustomView) v;
                                if (cv.getCustomViewAttribute().getMirrorId().equals(customView.getCustomViewAttribute().getMirrorId())) {
                                    if (cv.getCustomViewAttribute().isMirrorSelected()) {
                                        float newViewCenterY, newViewCenterX;
                                        newViewCenterY = editorLayout.getHeight() - cv.getCustomViewAttribute().getViewCenterPoint()[1];
                                        newViewCenterX = editorLayout.getWidth() - cv.getCustomViewAttribute().getViewCenterPoint()[0];
                                        customView.moveViewByCenterPoint(new PointF(newViewCenterX, newViewCenterY));
                                        hasProcessViewStep = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (hasProcessViewStep) {
                doOperateSave();
            }
        }
    }

}
