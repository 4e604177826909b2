/*
 * Declares the RFID actions a panel asks of its host. These are creating a code on a view from a
 * string value, deleting it, and choosing its storage location and data type from the editor's
 * enums. A focus-change hook passes view-to-attribute maps.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

import java.util.HashMap;

public interface ISettingCodeRFIDInterface {
    /*射频编码*/
    void CreateRFIDCode(CustomView customView, String value);

    void DeleteRFIDCode();

    void SetRFIDStorageLocation(CustomView customView, EditorEnum.RFIDStorageLocation rfidStorageLocation);

    void SetRFIDStorageDataType(CustomView customView, EditorEnum.RFIDStorageDataType rfidStorageDataType);

    void onFocusChange(HashMap<CustomView, CustomAllAttributeManager> hashMap, CustomView customView);
}
