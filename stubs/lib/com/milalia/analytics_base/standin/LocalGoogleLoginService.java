// Stand-in for the Google sign-in provider (no sign-in service is rebuilt): signs in one local test account.
package com.milalia.analytics_base.standin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.milalia.analytics_base.GoogleLoginService;
import com.milalia.analytics_base.listener.OnLoginSuccessListener;

/**
 * Google sign-in on this machine: the sign-in screen is LocalSignInActivity, which signs in the one
 * local test account; its ID token is "local-test:" followed by the backend's client id and the
 * account's e-mail, for the backend stand-in to accept.
 */
public class LocalGoogleLoginService implements GoogleLoginService {

    static final String TEST_EMAIL = "test.user@localhost";
    static final String TEST_DISPLAY_NAME = "Local Test User";
    static final String PREFS = "local_google_sign_in";
    static final String KEY_SIGNED_IN = "signedInAccount";

    static String idTokenFor(String clientId) {
        return "local-test:" + (clientId == null ? "" : clientId) + ":" + TEST_EMAIL;
    }

    @Override
    public void initGoogle(Activity activity, String webServiceToken, int requestCode) {
        Intent intent = new Intent(activity, LocalSignInActivity.class);
        intent.putExtra(LocalSignInActivity.EXTRA_CLIENT_ID, webServiceToken);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, Intent data, int signInRequestCode, OnLoginSuccessListener listener) {
        if (requestCode != signInRequestCode || data == null || listener == null) {
            return;
        }
        String idToken = data.getStringExtra(LocalSignInActivity.EXTRA_ID_TOKEN);
        if (!TextUtils.isEmpty(idToken)) {
            listener.onLoginSuccess(idToken);
        }
    }

    @Override
    public void GoogleSingOut(Context context, String token) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_SIGNED_IN).apply();
    }
}
