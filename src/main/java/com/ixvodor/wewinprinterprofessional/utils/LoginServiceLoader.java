/*
 * Forwards Google sign-in setup, activity-result handling and sign-out to every GoogleLoginService
 * implementation that java.util.ServiceLoader finds at call time. Each public method builds a
 * fresh loader and hands its arguments unchanged to each implementation, so with none registered
 * the call does nothing. One shared instance is reached through getInstance.
 */
package com.ixvodor.wewinprinterprofessional.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.milalia.analytics_base.GoogleLoginService;
import com.milalia.analytics_base.listener.OnLoginSuccessListener;

import java.util.ServiceLoader;

public class LoginServiceLoader {

    /**
     * The JVM initializes this holder only on the first getInstance call, so the single instance
     * is created lazily and exactly once.
     */
    private static class SingletonHolder {
        private static final LoginServiceLoader INSTANCE = new LoginServiceLoader();
    }

    public static LoginServiceLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private LoginServiceLoader() {
    }

    public void initGoogle(Activity mActivity, String webServiceToken, int requestCode) {
        ServiceLoader<GoogleLoginService> loader = ServiceLoader.load(GoogleLoginService.class);
        if (loader != null) {
            // With no registered implementation this loop runs zero times; with several, each
            // receives the same arguments in loader order.
            for (GoogleLoginService googleLoginService : loader) {
                googleLoginService.initGoogle(mActivity, webServiceToken, requestCode);
            }
        }
    }

    public void onActivityResult(int requestCode, Intent data, int signInRequestCode, OnLoginSuccessListener listener) {
        ServiceLoader<GoogleLoginService> loader = ServiceLoader.load(GoogleLoginService.class);
        if (loader != null) {
            for (GoogleLoginService googleLoginService : loader) {
                googleLoginService.onActivityResult(requestCode, data, signInRequestCode, listener);
            }
        }
    }

    public void GoogleSingOut(Context mContext, String token) {
        ServiceLoader<GoogleLoginService> loader = ServiceLoader.load(GoogleLoginService.class);
        if (loader != null) {
            for (GoogleLoginService googleLoginService : loader) {
                googleLoginService.GoogleSingOut(mContext, token);
            }
        }
    }

}
