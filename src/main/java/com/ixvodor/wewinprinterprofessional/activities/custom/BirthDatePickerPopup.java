/*
 * A bottom popup that only forwards its context to the parent constructor and adds no behaviour of
 * its own.
 */
package com.ixvodor.wewinprinterprofessional.activities.custom;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;

public class BirthDatePickerPopup extends BottomPopupView {

    public BirthDatePickerPopup(Context context) {
        super(context);
    }
}
