/*
 * Converts the JVM's System.nanoTime reading to whole milliseconds, for timing intervals rather
 * than dates.
 */
package com.ixvodor.wewinprinter_connect.usb.usbserial.util;

/**
 * Stopwatch using <code>System#nanoTime()</code>
 */
public final class MonotonicClock {

    public static long millis() {
        return System.nanoTime() / 1000000L;
    }

}
