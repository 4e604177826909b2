package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.ixvodor.views_editor_layout.enums.EditorEnum;

/**
 * The code panel asks the host to add a code element of the chosen type and open its panel.
 */
public interface ISettingCodeInterface {
    void OpenCodeView(EditorEnum.CodeType codeType);
}
