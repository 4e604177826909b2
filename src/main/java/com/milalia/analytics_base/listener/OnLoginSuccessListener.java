package com.milalia.analytics_base.listener;

/**
 * Hears of a finished Google sign-in.
 */
public interface OnLoginSuccessListener {

    /** code is what the backend checks for a third-party login: the account's ID token. */
    void onLoginSuccess(String code);
}
