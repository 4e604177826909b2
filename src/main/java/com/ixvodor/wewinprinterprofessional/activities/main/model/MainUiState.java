/*
 * Immutable holder for the label info shown on the main page; fromLabel does the same as calling
 * the constructor.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.model;

import com.base.model.room.entity.JingLabelInfo;

public class MainUiState {

    private final JingLabelInfo labelInfo;

    public MainUiState(JingLabelInfo labelInfo) {
        this.labelInfo = labelInfo;
    }

    public JingLabelInfo getLabelInfo() {
        return labelInfo;
    }

    public static MainUiState fromLabel(JingLabelInfo labelInfo) {
        return new MainUiState(labelInfo);
    }
}
