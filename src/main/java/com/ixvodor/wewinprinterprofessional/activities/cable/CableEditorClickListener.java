/*
 * Forwards a click to the activity's handleCableEditorClick with the values array, index, check
 * box and action fixed at construction, plus the clicked view.
 */
package com.ixvodor.wewinprinterprofessional.activities.cable;

import android.view.View;
import android.widget.CheckBox;

public final class CableEditorClickListener implements View.OnClickListener {
    private final CableEditorActivity activity;
    private final int[] values;
    private final int index;
    private final CheckBox checkBox;
    private final Runnable action;

    public CableEditorClickListener(CableEditorActivity activity, int[] values, int index,
                             CheckBox checkBox, Runnable action) {
        this.activity = activity;
        this.values = values;
        this.index = index;
        this.checkBox = checkBox;
        this.action = action;
    }

    @Override
    public void onClick(View clickedView) {
        // The activity decides everything; this listener adds only the clicked view.
        activity.handleCableEditorClick(values, index, checkBox, action, clickedView);
    }
}
