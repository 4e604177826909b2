/*
 * Single no-argument callback for reporting a completed sign-out.
 */
package com.ixvodor.wewinprinterprofessional.google;

public interface OnGoogleSignOutListener {
    void onSignOutSuccess();
}
