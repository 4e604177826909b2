/*
 * Removes a set of CustomView objects and switches the layout's ExcelAttributeBegin120 value, and
 * undo brings both back. execute fires the layout's onDelete for each view in list order, installs
 * the new Excel value, calls changeMultipleViewsAttributes and fires onExcelChange. undo clears
 * the show-line flag on every CustomView child, re-adds each view through onAdd and reapplies its
 * snapshot, calls changeMultipleViewsAttributes, restores the old Excel value and fires
 * onExcelChange. Callbacks are skipped when the layout has no change listener.
 */
package com.ixvodor.views_editor_layout.undoRedo.impl;

import android.view.View;

import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewEventChangedListener;
import com.ixvodor.views_editor_layout.undoRedo.Command;
import com.ixvodor.views_editor_layout.undoRedo.CommandUtils;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.ExcelAttributeBegin120;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeleteViewCommand implements Command {
    private final List<CustomView> view;
    private final ViewsEditorLayout parent;
    private final ExcelAttributeBegin120 oldExcelAttributeBegin120;
    private final ExcelAttributeBegin120 newExcelAttributeBegin120;
    ICustomViewEventChangedListener listener;
    private HashMap<CustomView, CustomAllAttributeManager> oldCustomViewList;

    public DeleteViewCommand(ExcelAttributeBegin120 oldExcelAttributeBegin120, ExcelAttributeBegin120 newExcelAttributeBegin120, List<CustomView> view, ViewsEditorLayout parent, ICustomViewEventChangedListener listener) {
        this.view = view;
        this.parent = parent;
        this.oldExcelAttributeBegin120 = oldExcelAttributeBegin120;
        this.newExcelAttributeBegin120 = newExcelAttributeBegin120;
        this.listener = listener;
        oldCustomViewList = new HashMap<>();
        // Snapshots are taken when the command is built, so undo restores each view's attributes
        // as they were at that moment; the command must be built before the views change.
        for (CustomView cv : view) {
            oldCustomViewList.put(cv, cv.doCloneAllAttribute());
        }
    }

    @Override
    public void execute() {
        // Removal itself is left to the onDelete callback; with no listener set, only the Excel
        // value and changeMultipleViewsAttributes take effect.
        for (CustomView cv : view) {
            if (parent.getmOnViewChangeListener() != null) {
                parent.getmOnViewChangeListener().onDelete(cv);
            }
        }
        //更改Excel
        parent.getViewsEditorLayoutAttribute().setExcelAttributeBegin120(newExcelAttributeBegin120);
        CommandUtils.changeMultipleViewsAttributes(parent);
        if (parent.getmOnViewChangeListener() != null) {
            parent.getmOnViewChangeListener().onExcelChange();
        }
    }

    @Override
    public void undo() {
        for (int i = 0; i < parent.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
            View childAt = parent.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if (childAt instanceof CustomView) {
                CustomView customView = (CustomView) childAt;
                customView.getCustomViewAttribute().setShowLine(false);
                customView.postInvalidate();
            }
        }
        // Iteration follows the HashMap, not the original list, so onAdd calls arrive in no fixed
        // order rather than in list order.
        for (Map.Entry<CustomView, CustomAllAttributeManager> entry : oldCustomViewList.entrySet()) {
            if (parent.getmOnViewChangeListener() != null) {
                parent.getmOnViewChangeListener().onAdd(entry.getKey());
            }
            CommandUtils.applyAttributes(entry.getKey(), entry.getValue().Clone(), parent, listener, false);
        }
        CommandUtils.changeMultipleViewsAttributes(parent);
        //更改Excel
        parent.getViewsEditorLayoutAttribute().setExcelAttributeBegin120(oldExcelAttributeBegin120);
        if (parent.getmOnViewChangeListener() != null) {
            parent.getmOnViewChangeListener().onExcelChange();
        }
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
