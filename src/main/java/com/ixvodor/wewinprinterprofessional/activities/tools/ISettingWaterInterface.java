/*
 * Declares the host calls for a water view: creating one from a type, content, text and background
 * colours and a number format, switching it to another panel type, and changing its length. A
 * further call hands over view-to-attribute maps for recording.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

import java.util.HashMap;

public interface ISettingWaterInterface {
    void CreateWaterView(CustomView newSize,String type,String content,String mTextColor,String mBackgroundColor,String NumberFormat);

    void switchWaterCarrier(CustomView mCustomView, PanelManager.PanelType textContentMenu);

    void updateWaterViewLength(CustomView customView,int length,boolean fromUser);

    void recordWaterView(HashMap<CustomView, CustomAllAttributeManager> hashMap, CustomView customView);
}
