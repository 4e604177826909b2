/*
 * Applies RFID settings from the settings panel to an editor view, working through the steps
 * manager and the settings interaction interface that the base class supplies. Changes to storage
 * location and data type are recorded for undo as full attribute snapshots taken before and after
 * the setter. RFID text is written straight to the view's RFID attribute. Deletion removes the
 * RFID view and then closes the panel and the popup.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools.impl;

import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingCodeRFIDInterface;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.util.HashMap;

/**
 * RFID settings handler. Each method acts on the view it is passed, except deletion, which acts on
 * the RFID view that the steps manager holds.
 */
public class SettingCodeRFIDInterfaceImpl extends SettingBaseInterface implements ISettingCodeRFIDInterface {

    public SettingCodeRFIDInterfaceImpl(ViewStepsManager viewStepsManager) {
        super(viewStepsManager);
    }


    /**
     * The text is trimmed before both the comparison and the store, so " A1 " and "A1" count as
     * equal and do nothing. No attribute change is recorded for undo here.
     */
    @Override
    public void CreateRFIDCode(CustomView mCustomView, String rfidString) {
        if (mCustomView == null)
            return;
        if (mCustomView.getCustomRfidAttribute().getRfidString().equals(rfidString.trim())) {
            return;
        }
        mCustomView.getCustomRfidAttribute().setRfidString(rfidString.trim());
    }

    /**
     * The RFID view is removed first. The settings panel is closed next, and then the single popup
     * window.
     */
    @Override
    public void DeleteRFIDCode() {
        getViewStepsManager().removeRFIDView(true);
        getSettingInteractiveInterface().onCloseSettingPanel();
        getSettingInteractiveInterface().onDismissSinglePopupWindow();
    }


    @Override
    public void SetRFIDStorageLocation(CustomView mCustomView, EditorEnum.RFIDStorageLocation rfidStorageLocation) {
        if (mCustomView == null) {
            return;
        }
        // The early return on an unchanged value stops a repeated selection from recording a step
        // whose before and after snapshots match.
        if (mCustomView.getCustomRfidAttribute().getRFIDStorageLocation() == rfidStorageLocation) {
            return;
        }
        // The snapshot taken before the change is passed first, so
        // recordAttributeChange receives (before, after).
        HashMap<CustomView, CustomAllAttributeManager> after, before;
        after = new HashMap<>();
        before = new HashMap<>();
        before.put(mCustomView, mCustomView.doCloneAllAttribute());
        mCustomView.getCustomRfidAttribute().setRFIDStorageLocation(rfidStorageLocation);
        after.put(mCustomView, mCustomView.doCloneAllAttribute());
        getViewStepsManager().recordAttributeChange(before, after);
    }

    /**
     * Follows the same flow as SetRFIDStorageLocation for the data type: skip if unchanged, clone
     * all attributes, set, clone again, record.
     */
    @Override
    public void SetRFIDStorageDataType(CustomView mCustomView, EditorEnum.RFIDStorageDataType rfidStorageDataType) {
        if (mCustomView == null) {
            return;
        }
        if (mCustomView.getCustomRfidAttribute().getRFIDStorageDataType() == rfidStorageDataType) {
            return;
        }
        // The before clone must come ahead of the setter and the after clone just behind it.
        // Swapped, both snapshots would hold the new data type.
        HashMap<CustomView, CustomAllAttributeManager> after, before;
        after = new HashMap<>();
        before = new HashMap<>();
        before.put(mCustomView, mCustomView.doCloneAllAttribute());
        mCustomView.getCustomRfidAttribute().setRFIDStorageDataType(rfidStorageDataType);
        after.put(mCustomView, mCustomView.doCloneAllAttribute());
        getViewStepsManager().recordAttributeChange(before, after);
    }

    /**
     * Forwards the focus change with all four flags false. The Excel handler's recordSeekbar calls
     * the same helper with the first flag true.
     */
    @Override
    public void onFocusChange(HashMap<CustomView, CustomAllAttributeManager> map, CustomView mCustomView) {
        onSizeLineLetterFocusChangeFromView(map, mCustomView, false, false, false, false);

    }
}
