package com.ixvodor.wewinprinterprofessional.helper;

/**
 * Guards buttons against double taps.
 */
public class ButtonUtils {

    private static long lastClickTime;
    private static int lastButtonId = -1;

    /**
     * True when the same button was already tapped less than diff ms ago, so this tap should be
     * ignored. A tap on another button is never a double tap.
     */
    public static synchronized boolean isFastDoubleClick(int buttonId, long diff) {
        long time = System.currentTimeMillis();
        long sinceLast = time - lastClickTime;
        boolean fast = lastButtonId == buttonId && lastClickTime > 0 && sinceLast >= 0 && sinceLast < diff;
        lastClickTime = time;
        lastButtonId = buttonId;
        return fast;
    }
}
