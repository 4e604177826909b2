/*
 * Declares the line and border operations a settings panel calls on its host: creating plain or
 * rectangular lines and changing a view's line type, width and style. When a width drag ends, the
 * host receives a map of attribute managers so the change can be recorded.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

import java.util.HashMap;

public interface ISettingBorderInterface {

    /*线*/
    void LineCreate(boolean getExcel);

    void LineRectangleCreate();

    void LineSetType(CustomView customView, EditorEnum.ShowLineType lineType);

    void LineSetWidth(CustomView customView, float lineWidth);

    void onSelect(CustomView customView, int style);

    /**
     * SeekBar记录
     * @param hashMap
     * @param customView
     */
    void onLineWidthChangeEnd(HashMap<CustomView, CustomAllAttributeManager> hashMap, CustomView customView);

    void setLineWidth(CustomView customView, int max, boolean fromUser);

    void setLineStyle(CustomView customView, int style);
}
