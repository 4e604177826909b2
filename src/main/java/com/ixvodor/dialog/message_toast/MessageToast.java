/*
 * Shows toasts through one shared instance, cancelling the previous toast before making the next
 * so only the latest stays on screen. ToastMessage wraps the work in a runnable that runs at once
 * on the main thread or is posted there from any other thread, so mToast is read and replaced only
 * on the main looper. gravity turns the position choice into Gravity flags, and null or unlisted
 * choices fall back to centre.
 */
package com.ixvodor.dialog.message_toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.ixvodor.dialog.DialogUtils;

/**
 * Short or long toasts at a position of the screen, shown on the main thread whatever thread asks.
 * A new toast replaces the one still showing.
 */
public class MessageToast {

    /**
     * Volatile together with the double check below means a thread never sees a half-built
     * instance, and the lock is taken only while the instance is still null.
     */
    private static volatile MessageToast instance;
    /**
     * The last toast made; it is touched only inside the runnable, so always on the main thread.
     */
    private Toast mToast;

    public static MessageToast getInstance() {
        if (instance == null) {
            synchronized (MessageToast.class) {
                if (instance == null) {
                    instance = new MessageToast();
                }
            }
        }
        return instance;
    }

    private MessageToast() {
    }

    public void ToastMessage(CharSequence message, Context context, DialogUtils.TimeType timeType, DialogUtils.PositionType positionType, int xOffset, int yOffset) {
        // A null context or message shows nothing and throws nothing.
        if (context == null || message == null) {
            return;
        }
        Runnable show = () -> {
            if (mToast != null) {
                mToast.cancel();
            }
            int duration = timeType == DialogUtils.TimeType.longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
            // The application context is used when there is one, so the toast does not hold on to
            // the context passed in, such as an activity.
            mToast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context, message, duration);
            mToast.setGravity(gravity(positionType), xOffset, yOffset);
            mToast.show();
        };
        // On the main thread the toast shows before this method returns; from another thread it
        // shows later, when the main looper runs the posted runnable.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /**
     * Example: left gives LEFT | CENTER_VERTICAL, so the toast sits at the left edge, centred
     * vertically, and xOffset and yOffset shift it from there.
     */
    private static int gravity(DialogUtils.PositionType positionType) {
        if (positionType == null) {
            return Gravity.CENTER;
        }
        switch (positionType) {
            case center_horizontal:
                return Gravity.CENTER_HORIZONTAL;
            case center_vertical:
                return Gravity.CENTER_VERTICAL;
            case left:
                return Gravity.LEFT | Gravity.CENTER_VERTICAL;
            case right:
                return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            case top:
                return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            case bottom:
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            case fill:
                return Gravity.FILL;
            case fill_horizontal:
                return Gravity.FILL_HORIZONTAL;
            case fill_vertical:
                return Gravity.FILL_VERTICAL;
            default:
                return Gravity.CENTER;
        }
    }
}
