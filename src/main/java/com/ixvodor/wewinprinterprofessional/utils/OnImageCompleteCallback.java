/*
 * Declares two no-argument callbacks for showing and hiding a loading state.
 */
package com.ixvodor.wewinprinterprofessional.utils;

public interface OnImageCompleteCallback {
    void onShowLoading();
    void onHideLoading();
}
