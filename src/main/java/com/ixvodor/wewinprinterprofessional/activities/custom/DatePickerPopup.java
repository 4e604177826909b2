/*
 * Deprecated bottom popup that only passes its context to the base class and adds nothing else.
 */
package com.ixvodor.wewinprinterprofessional.activities.custom;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;

@Deprecated
public class DatePickerPopup extends BottomPopupView {

    public DatePickerPopup(Context context) {
        super(context);
    }
}
