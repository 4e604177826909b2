package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

/**
 * Line parameter callbacks from the border parameter panels to the border panel.
 */
public interface ISettingBorderParamsInterface {
    void SetLineWidth(CustomView customView, float lineWidth);

    void SetLineType(CustomView customView, EditorEnum.ShowLineType showLineType);
}
