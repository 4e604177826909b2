// Stand-in for the Google sign-in provider (no sign-in service is rebuilt): signs in one local test account.
package com.milalia.analytics_base.standin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Answers a sign-in request at once with the local test account and remembers it as signed in.
 */
public class LocalSignInActivity extends Activity {

    static final String EXTRA_CLIENT_ID = "clientId";
    static final String EXTRA_EMAIL = "email";
    static final String EXTRA_DISPLAY_NAME = "displayName";
    static final String EXTRA_ID_TOKEN = "idToken";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String clientId = getIntent().getStringExtra(EXTRA_CLIENT_ID);
        String idToken = LocalGoogleLoginService.idTokenFor(clientId);
        getSharedPreferences(LocalGoogleLoginService.PREFS, MODE_PRIVATE).edit()
                .putString(LocalGoogleLoginService.KEY_SIGNED_IN, LocalGoogleLoginService.TEST_EMAIL)
                .apply();
        Intent result = new Intent();
        result.putExtra(EXTRA_EMAIL, LocalGoogleLoginService.TEST_EMAIL);
        result.putExtra(EXTRA_DISPLAY_NAME, LocalGoogleLoginService.TEST_DISPLAY_NAME);
        result.putExtra(EXTRA_ID_TOKEN, idToken);
        setResult(RESULT_OK, result);
        finish();
    }
}
