/*
 * Declares the table settings a panel applies to a form view: even column widths and row heights,
 * row and column counts, cell selection, and merge and split. It also covers size changes driven
 * by seek bars, whose begin and end calls bracket a drag. The row and column count setters return
 * a boolean to the panel.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.ixvodor.views_editor_layout.views.child_view.CustomView;

public interface ISettingFormParamsInterface {
    void SetFormParamsAverageColumnWidth(CustomView customView, boolean show);

    boolean SetFormParamsColumn(CustomView customView, int columns);

    void SetFormParamsAverageRowHeight(CustomView customView, boolean show);

    boolean SetFormParamsRow(CustomView customView, int rows);

    void SetFormParamsChoice(CustomView customView, boolean show, boolean no_choice, boolean no_show);

    /**
     * The user chose single (false) or multiple (true) cells.
     */
    default void SetFormParamsChoice(CustomView customView, boolean isMultiple) {
        // Single-flag form: passes false for no_choice and no_show, so only the multiple-cell flag
        // varies.
        SetFormParamsChoice(customView, isMultiple, false, false);
    }

    void SetFormParamsMergeFormItems(CustomView customView);

    void SetFormParamsSplitFormItems(CustomView customView);

    void changeFormColumnWidth(CustomView customView, int progress, boolean is_record);

    void changeFormRowHeight(CustomView customView, int progress, boolean is_record);

    void changeRowSeekBarBegin(CustomView customView, int progress);

    void changeRowSeekBarEnd(CustomView customView, int progress);

    void changeColumnSeekBarBegin(CustomView customView, int progress);

    void changeColumnSeekBarEnd(CustomView customView, int progress);
}
