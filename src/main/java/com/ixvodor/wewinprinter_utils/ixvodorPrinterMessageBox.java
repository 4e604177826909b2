/*
 * Shows a toast using the application context where there is one. It runs directly on the main
 * thread and posts there from any other thread; a null context or a null or empty message shows
 * nothing.
 */
package com.ixvodor.wewinprinter_utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short messages of the printer SDK, shown as a toast on the main thread from any thread.
 */
public class ixvodorPrinterMessageBox {

    public enum timeType {
        shortTime,
        longTime
    }

    public static void show(final String message, final Context context, final timeType time) {
        if (context == null || message == null || message.isEmpty()) return;
        final Context appContext = ContextUtil.getAppContext(context);
        Runnable toast = new Runnable() {
            @Override
            public void run() {
                // longTime picks Toast.LENGTH_LONG; any other value, null included, gives
                // LENGTH_SHORT.
                Toast.makeText(appContext, message, time == timeType.longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) toast.run();
        else new Handler(Looper.getMainLooper()).post(toast);
    }
}
