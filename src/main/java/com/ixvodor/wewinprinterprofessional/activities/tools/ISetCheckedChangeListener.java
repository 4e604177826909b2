package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.widget.RadioGroup;

/**
 * Tab changes of a settings panel's radio group.
 */
public interface ISetCheckedChangeListener {
    void onCheckedChanged(RadioGroup group, int checkedId);
}
