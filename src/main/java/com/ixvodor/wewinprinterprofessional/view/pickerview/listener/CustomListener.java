package com.ixvodor.wewinprinterprofessional.view.pickerview.listener;

import android.view.View;

/**
 * Called with the picker's inflated custom layout so the page can wire its own buttons and texts.
 */
public interface CustomListener {
    void customLayout(View v);
}
