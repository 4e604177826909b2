/*
 * Records attribute states for a set of CustomView children so an edit can be redone and undone.
 * The constructor takes before and after maps from view to CustomAllAttributeManager; execute and
 * redo apply the after map, and undo applies the before map. Each direction first turns off the
 * show-line flag on every CustomView child of the editor layout, then calls
 * CommandUtils.applyAttributes once per entry with true as the last argument, then calls
 * CommandUtils.changeMultipleViewsAttributes once for the layout.
 */
package com.ixvodor.views_editor_layout.undoRedo.impl;

import android.view.View;

import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewEventChangedListener;
import com.ixvodor.views_editor_layout.undoRedo.Command;
import com.ixvodor.views_editor_layout.undoRedo.CommandUtils;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

import java.util.HashMap;
import java.util.Map;

public class AttributeChangeCommand implements Command {
    public final HashMap<CustomView, CustomAllAttributeManager> oldValue;
    public final HashMap<CustomView, CustomAllAttributeManager> newValue;
    private ICustomViewEventChangedListener listener;

    private ViewsEditorLayout mViewsEditorLayout;

    /**
     * 属性变化
     */
    public AttributeChangeCommand(HashMap<CustomView, CustomAllAttributeManager> oldCustomViewList,
                                  HashMap<CustomView, CustomAllAttributeManager> newCustomViewList, ViewsEditorLayout mViewsEditorLayout, ICustomViewEventChangedListener listener) {
        // new HashMap copies only the map, so adding or removing entries in the caller's maps
        // later does not change what this command replays, while the manager objects themselves
        // are shared.
        this.oldValue = new HashMap<>(oldCustomViewList);
        this.newValue = new HashMap<>(newCustomViewList);
        this.listener = listener;
        this.mViewsEditorLayout = mViewsEditorLayout;
    }

    @Override
    public void execute() {
        // Resets the show-line flag on every CustomView child, including ones not in either map,
        // and posts a redraw for each, so that flag is not left on from before.
        for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
            View childAt = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if (childAt instanceof CustomView) {
                CustomView customView = (CustomView) childAt;
                customView.getCustomViewAttribute().setShowLine(false);
                customView.postInvalidate();
            }
        }
        // HashMap order is unspecified, so views are updated in no fixed order; each gets the
        // result of Clone() on its stored manager instead of the stored manager itself.
        for (Map.Entry<CustomView, CustomAllAttributeManager> entry : newValue.entrySet()) {
            CommandUtils.applyAttributes(entry.getKey(), entry.getValue().Clone(), mViewsEditorLayout, listener, true);
        }
        CommandUtils.changeMultipleViewsAttributes(mViewsEditorLayout);

    }

    @Override
    public void undo() {
        for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
            View childAt = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if (childAt instanceof CustomView) {
                CustomView customView = (CustomView) childAt;
                customView.getCustomViewAttribute().setShowLine(false);
                customView.postInvalidate();
            }
        }
        for (Map.Entry<CustomView, CustomAllAttributeManager> entry : oldValue.entrySet()) {
            CommandUtils.applyAttributes(entry.getKey(), entry.getValue().Clone(), mViewsEditorLayout, listener, true);
        }
        CommandUtils.changeMultipleViewsAttributes(mViewsEditorLayout);
    }

    @Override
    public void redo() {
        execute();
    }

    @Override
    public boolean merge(Command nextCommand) {
        return false;
    }

}
