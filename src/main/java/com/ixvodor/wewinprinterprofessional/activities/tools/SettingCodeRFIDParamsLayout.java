package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The RFID parameter panel under the name the Excel settings layout (setting_excel) gives it; it is
 * SettingRFIDCodeParamsLayout (storage location and data type of the RFID content).
 */
public class SettingCodeRFIDParamsLayout extends SettingRFIDCodeParamsLayout {

    public SettingCodeRFIDParamsLayout(Context context) {
        super(context);
    }

    public SettingCodeRFIDParamsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingCodeRFIDParamsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
