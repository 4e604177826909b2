/*
 * Runs a background loop that polls a UsbSerialPort with short reads and hands each non-empty
 * chunk, copied, to the listener on that thread. start and stop are synchronized and pair up. The
 * loop ends when stopped, when the thread field points elsewhere, or after the first read error,
 * which it reports once through onRunError.
 */
package com.ixvodor.wewinprinter_connect.usb.usbserial.util;

import com.ixvodor.wewinprinter_connect.usb.usbserial.driver.UsbSerialPort;

import java.io.IOException;
import java.util.Arrays;

/**
 * Reads a serial port on its own thread and hands every chunk read to the listener.
 */
public class SerialInputOutputManager implements Runnable {

    public interface Listener {
        void onNewData(byte[] data);

        /**
         * The port failed; the manager has stopped.
         */
        void onRunError(Exception e);
    }

    /**
     * Bounds how long a read blocks, so a stopped loop notices within about 200 ms.
     */
    private static final int READ_TIMEOUT = 200;

    private final UsbSerialPort serialPort;
    private volatile Listener listener;
    private volatile boolean running = false;
    private boolean debug = false;
    private volatile Thread thread;

    public SerialInputOutputManager(UsbSerialPort serialPort, Listener listener) {
        this.serialPort = serialPort;
        this.listener = listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setDEBUG(boolean debug) {
        this.debug = debug;
    }

    public synchronized void start() {
        if (running) return;
        running = true;
        thread = new Thread(this, "SerialInputOutputManager");
        thread.start();
    }

    public synchronized void stop() {
        running = false;
        if (thread != null) thread.interrupt();
        thread = null;
    }

    @Override
    public void run() {
        byte[] buffer = new byte[16 * 1024];
        long idleSince = MonotonicClock.millis();
        // Checking the thread lets an old loop exit even when stop and a new start both happen
        // before it wakes.
        while (running && thread == Thread.currentThread()) {
            try {
                int count = serialPort.read(buffer, READ_TIMEOUT);
                if (count > 0) {
                    // The copy lets the listener keep the array while the buffer is refilled.
                    byte[] data = Arrays.copyOf(buffer, count);
                    if (debug) System.out.println("USB读取 " + count + " 字节，间隔 " + (MonotonicClock.millis() - idleSince) + "ms");
                    idleSince = MonotonicClock.millis();
                    Listener l = listener;
                    if (l != null) l.onNewData(data);
                }
            } catch (IOException e) {
                // An error after stop is taken as part of the shutdown and is not reported.
                if (thread != Thread.currentThread()) break;
                running = false;
                Listener l = listener;
                if (l != null) l.onRunError(e);
            }
        }
    }
}
