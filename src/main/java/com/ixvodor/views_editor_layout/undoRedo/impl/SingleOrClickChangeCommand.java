/*
 * Switches the layout between two values of its multiple flag as an undoable step: execute and
 * redo set the new value, undo sets the old one, and each then invalidates the editor layout so it
 * redraws.
 */
package com.ixvodor.views_editor_layout.undoRedo.impl;

import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.undoRedo.Command;

public class SingleOrClickChangeCommand implements Command {
    private final boolean oldSingleOrClick;
    private final boolean newSingleOrClick;
    private final ViewsEditorLayout mViewsEditorLayout;

    /**
     * 切换单选/多选模式
     */
    public SingleOrClickChangeCommand(boolean oldSingleOrClick, boolean newSingleOrClick, ViewsEditorLayout mViewsEditorLayout) {
        this.oldSingleOrClick = oldSingleOrClick;
        this.newSingleOrClick = newSingleOrClick;
        this.mViewsEditorLayout = mViewsEditorLayout;
    }

    @Override
    public void execute() {
        mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(newSingleOrClick);
        // This uses invalidate, not postInvalidate, so these methods have to run on the UI thread.
        mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().invalidate();

    }

    @Override
    public void undo() {
        mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(oldSingleOrClick);
        mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().invalidate();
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
