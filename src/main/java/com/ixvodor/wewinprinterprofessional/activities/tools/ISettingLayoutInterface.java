package com.ixvodor.wewinprinterprofessional.activities.tools;

import java.io.Serializable;

/**
 * It extends Serializable, so any implementer is a Serializable type.
 */
public interface ISettingLayoutInterface extends Serializable {

    void HiddenToolsAndTitleBar(boolean selectedAll);

    void ShowToolsAndTitleBar();
    void onTabChange();
    void onConfirmClick();
    void onHiddenKeyboard();
}
