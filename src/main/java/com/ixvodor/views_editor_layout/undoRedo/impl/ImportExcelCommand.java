/*
 * Swaps the layout's ExcelAttributeBegin120 value together with the attributes of a set of
 * CustomView children, so an import can be undone and redone. execute and redo install the new
 * Excel value, clear the show-line flag on every CustomView child, apply the after map entry by
 * entry, call changeMultipleViewsAttributes and fire onExcelChange. undo does the same with the
 * old Excel value and the before map. Unlike the create and delete commands, no view is added or
 * removed here, and applyAttributes gets false as its last argument.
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
import java.util.Map;

public class ImportExcelCommand implements Command {
    private final ExcelAttributeBegin120 oldExcelAttributeBegin120;
    private final ExcelAttributeBegin120 newExcelAttributeBegin120;
    private final ViewsEditorLayout viewsEditorLayout;
    private final HashMap<CustomView, CustomAllAttributeManager> oldCustomViewList, newCustomViewList;
    private ICustomViewEventChangedListener listener;

    /**
     * 导入Excel
     */
    public ImportExcelCommand(ExcelAttributeBegin120 oldExcelAttributeBegin120, ExcelAttributeBegin120 newExcelAttributeBegin120, ViewsEditorLayout viewsEditorLayout, HashMap<CustomView, CustomAllAttributeManager> oldCustomViewList, HashMap<CustomView, CustomAllAttributeManager> newCustomViewList, ICustomViewEventChangedListener listener) {
        this.oldExcelAttributeBegin120 = oldExcelAttributeBegin120;
        this.newExcelAttributeBegin120 = newExcelAttributeBegin120;
        this.viewsEditorLayout = viewsEditorLayout;
        // Both maps are kept as passed, not copied, so the entries they hold when execute or undo
        // runs are the ones applied.
        this.oldCustomViewList = oldCustomViewList;
        this.newCustomViewList = newCustomViewList;
        this.listener = listener;
    }

    @Override
    public void execute() {
        // Here the Excel value is installed first, before the show-line reset and the attribute
        // updates.
        viewsEditorLayout.getViewsEditorLayoutAttribute().setExcelAttributeBegin120(newExcelAttributeBegin120);
        for (int i = 0; i < viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
            View childAt = viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if (childAt instanceof CustomView) {
                CustomView customView = (CustomView) childAt;
                customView.getCustomViewAttribute().setShowLine(false);
                customView.postInvalidate();
            }
        }
        // Each view receives Clone() of its stored manager, in HashMap order; views missing from
        // the map keep their current attributes apart from the show-line reset.
        for (Map.Entry<CustomView, CustomAllAttributeManager> entry : newCustomViewList.entrySet()) {
            CommandUtils.applyAttributes(entry.getKey(), entry.getValue().Clone(), viewsEditorLayout, listener, false);
        }
        CommandUtils.changeMultipleViewsAttributes(viewsEditorLayout);
        // onExcelChange fires only if the layout has a change listener, and only after
        // changeMultipleViewsAttributes has run.
        if (viewsEditorLayout.getmOnViewChangeListener() != null) {
            viewsEditorLayout.getmOnViewChangeListener().onExcelChange();
        }

    }

    @Override
    public void undo() {
        // undo mirrors execute step for step, using the old Excel value and the before map.
        viewsEditorLayout.getViewsEditorLayoutAttribute().setExcelAttributeBegin120(oldExcelAttributeBegin120);
        for (int i = 0; i < viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
            View childAt = viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if (childAt instanceof CustomView) {
                CustomView customView = (CustomView) childAt;
                customView.getCustomViewAttribute().setShowLine(false);
                customView.postInvalidate();
            }
        }
        for (Map.Entry<CustomView, CustomAllAttributeManager> entry : oldCustomViewList.entrySet()) {
            CommandUtils.applyAttributes(entry.getKey(), entry.getValue().Clone(), viewsEditorLayout, listener, false);
        }
        CommandUtils.changeMultipleViewsAttributes(viewsEditorLayout);
        if (viewsEditorLayout.getmOnViewChangeListener() != null) {
            viewsEditorLayout.getmOnViewChangeListener().onExcelChange();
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
