/*
 * Shows toasts at most once per time window, using a lazily created singleton whose one lastTime
 * stamp is shared by all four methods. Short toasts need more than 2000 ms since the last shown
 * toast and long ones more than 3500 ms, so a short toast at t=0 also blocks a long one at t=3000.
 */
package com.base.model.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    /**
     * Updated only when a toast is actually shown, so dropped calls do not extend the window.
     */
    private long lastTime=0;
    private ToastHelper() {}
    private static class ToastHelperHolder {
        private static final ToastHelper INSTANCE = new ToastHelper();
    }

    public static ToastHelper get() {
        return ToastHelperHolder.INSTANCE;
    }

    public void showToastOnceShort(Context context,int msg ) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTime > (2000)){
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            lastTime= currentTime;
        }
    }
    public void showToastOnceShort(Context context,String msg ) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTime > (2000)){
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            lastTime= currentTime;
        }
    }

    public void showToastOnceLong(Context context,int msg ) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTime > (3500)){
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            lastTime= currentTime;
        }
    }
    public void showToastOnceLong(Context context,String msg ) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTime > (3500)){
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            lastTime= currentTime;
        }
    }
}
