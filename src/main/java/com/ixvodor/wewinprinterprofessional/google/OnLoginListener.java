/*
 * Two-way callback: success delivers a GoogleSignInAccount, error carries no detail.
 */
package com.ixvodor.wewinprinterprofessional.google;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public interface OnLoginListener {
    void onSuccessResult(GoogleSignInAccount account);

    void onErrorResult();
}
