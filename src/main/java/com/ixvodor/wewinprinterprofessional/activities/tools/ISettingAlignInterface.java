/*
 * Declares the alignment actions an editor host carries out on its selected views, relative to
 * other objects or to the label. A move is opened with ViewMovingPosition, and its list of
 * view-to-attribute maps is the type ViewMovingPositionOver takes to close it.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

import java.util.HashMap;
import java.util.List;

public interface ISettingAlignInterface {

    /*对象对齐*/
    void ViewSetObjectBasedAlign(ViewAlign viewAlign);

    /**
     * 标签对齐
     *
     * @param viewAlign viewAlign
     */
    void ViewSetLabelBasedAlign(ViewAlign viewAlign);

    /**
     * 开始移动
     *
     * @param viewAlign viewAlign
     */
    List<HashMap<CustomView, CustomAllAttributeManager>> ViewMovingPosition(ViewAlign viewAlign);

    /**
     * 移动结束
     *
     * @param weiDuoSettingManagers weiDuoSettingManagers
     */
    void ViewMovingPositionOver(List<HashMap<CustomView, CustomAllAttributeManager>> weiDuoSettingManagers);

    /**
     * Eight modes: four edges, two centre lines and two even-spacing modes.
     */
    enum ViewAlign{
        LEFT,
        RIGHT,
        UP,
        DOWN,
        CENTER_VERTICAL,
        CENTER_HORIZONTAL,
        HORIZONTAL_EQUALIZATION,
        VERTICAL_EQUALIZATION,
    }

}
