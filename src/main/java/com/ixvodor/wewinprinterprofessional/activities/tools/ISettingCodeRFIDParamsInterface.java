/*
 * Declares only the two RFID storage settings, location and data type, with the same signatures as
 * the RFID panel interface, so one host method can serve both.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

public interface ISettingCodeRFIDParamsInterface {
    void SetRFIDStorageLocation(CustomView customView, EditorEnum.RFIDStorageLocation rfidStorageLocation);

    void SetRFIDStorageDataType(CustomView customView, EditorEnum.RFIDStorageDataType rfidStorageDataType);
}
