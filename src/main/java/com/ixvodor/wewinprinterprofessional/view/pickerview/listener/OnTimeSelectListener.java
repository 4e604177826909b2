package com.ixvodor.wewinprinterprofessional.view.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Receives the date the time picker returns; v is the view that confirmed it (null when confirmed
 * from code).
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
