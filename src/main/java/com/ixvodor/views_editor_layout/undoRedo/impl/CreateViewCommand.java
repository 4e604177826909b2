/*
 * Makes a set of CustomView objects appear and switches the layout's ExcelAttributeBegin120 value,
 * and undo takes both back. The constructor snapshots each view with doCloneAllAttribute. execute
 * reports every view through the layout's onAdd callback, applies its snapshot, calls
 * changeMultipleViewsAttributes, then installs the new Excel value and fires onExcelChange. undo
 * fires onDelete for each view, restores the old Excel value, calls changeMultipleViewsAttributes
 * and fires onExcelChange. Every callback is skipped when the layout has no change listener.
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

public class CreateViewCommand implements Command {
    private final List<CustomView> view;
    private final ViewsEditorLayout parent;
    private final ExcelAttributeBegin120 oldExcelAttributeBegin120;
    private final ExcelAttributeBegin120 newExcelAttributeBegin120;
    private ICustomViewEventChangedListener listener;
    private HashMap<CustomView, CustomAllAttributeManager> oldCustomViewList;

    public CreateViewCommand(ExcelAttributeBegin120 oldExcelAttributeBegin120, ExcelAttributeBegin120 newExcelAttributeBegin120, List<CustomView> view, ViewsEditorLayout parent, ICustomViewEventChangedListener listener) {
        this.view = view;
        this.parent = parent;
        this.oldExcelAttributeBegin120 = oldExcelAttributeBegin120;
        this.newExcelAttributeBegin120 = newExcelAttributeBegin120;
        this.listener = listener;
        oldCustomViewList = new HashMap<>();
        // The snapshot is taken at construction, so execute and every redo apply the attributes
        // each view had when the command was built, not later ones.
        for (CustomView cv : view) {
            oldCustomViewList.put(cv, cv.doCloneAllAttribute());
        }
    }

    @Override
    public void execute() {
        for (int i = 0; i < parent.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
            View childAt = parent.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if (childAt instanceof CustomView) {
                CustomView customView = (CustomView) childAt;
                customView.getCustomViewAttribute().setShowLine(false);
                customView.postInvalidate();
            }
        }
        // Walks the snapshot map rather than the view list, so adds happen in HashMap order; onAdd
        // for a view comes before its attributes are applied with false as the last argument.
        for (Map.Entry<CustomView, CustomAllAttributeManager> entry : oldCustomViewList.entrySet()) {
            if (parent.getmOnViewChangeListener() != null) {
                parent.getmOnViewChangeListener().onAdd(entry.getKey());
            }
            CommandUtils.applyAttributes(entry.getKey(), entry.getValue().Clone(), parent, listener, false);
        }
        CommandUtils.changeMultipleViewsAttributes(parent);
        //更改Excel
        parent.getViewsEditorLayoutAttribute().setExcelAttributeBegin120(newExcelAttributeBegin120);
        if (parent.getmOnViewChangeListener() != null) {
            parent.getmOnViewChangeListener().onExcelChange();
        }
    }

    @Override
    public void undo() {
        // undo goes by the view list and only fires onDelete; it does not reapply any snapshot.
        for (CustomView cv : view) {
            if (parent.getmOnViewChangeListener() != null) {
                parent.getmOnViewChangeListener().onDelete(cv);
            }
        }
        //更改Excel
        parent.getViewsEditorLayoutAttribute().setExcelAttributeBegin120(oldExcelAttributeBegin120);
        CommandUtils.changeMultipleViewsAttributes(parent);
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
