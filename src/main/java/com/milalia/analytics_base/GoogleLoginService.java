package com.milalia.analytics_base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.milalia.analytics_base.listener.OnLoginSuccessListener;

/**
 * A Google sign-in provider that LoginServiceLoader finds through ServiceLoader
 * (META-INF/services/com.milalia.analytics_base.GoogleLoginService). A new instance serves each call,
 * so the sign-in travels in the activity result, not in the provider.
 */
public interface GoogleLoginService {

    /**
     * Starts the sign-in for the backend whose client id is webServiceToken; the answer comes back to
     * the activity's onActivityResult under requestCode.
     */
    void initGoogle(Activity activity, String webServiceToken, int requestCode);

    /**
     * Reads the answer of a sign-in started under signInRequestCode; a signed-in account goes to the
     * listener, any other result is ignored.
     */
    void onActivityResult(int requestCode, Intent data, int signInRequestCode, OnLoginSuccessListener listener);

    /** Signs the account out of this device. */
    void GoogleSingOut(Context context, String token);
}
