package com.milavel.rwbt;

import com.milavel.BTPrinterManager;
import com.milavel.WorkThread;

/**
 * Keeps an idle link checked: every few seconds it asks the printer for its state, and every sixth
 * time for its battery voltage. It stays quiet while a job, an upgrade or a paper check runs; a
 * query that can no longer be written closes the link and so reports the disconnection.
 */
public class BTHeartBeatThread extends Thread {
    public static final long INTERVAL_MS = 5000;
    private static final int POWER_EVERY = 6;

    private volatile boolean running = true;

    public BTHeartBeatThread() {
        super("BTHeartBeatThread");
        setDaemon(true);
    }

    @Override
    public void run() {
        int beats = 0;
        while (running) {
            try {
                Thread.sleep(INTERVAL_MS);
            } catch (InterruptedException e) {
                continue;
            }
            WorkThread workThread = BTPrinterManager.workThread;
            if (!running || workThread == null || !BTRWThread.IsOpened()) {
                continue;
            }
            if (workThread.isPrinting() || workThread.isOtaUpgrading() || workThread.isPaperChecking()) {
                continue;
            }
            beats++;
            workThread.btRWSendMessage(beats % POWER_EVERY == 0 ? BTRWThread.MSG_QUERY_POWER : BTRWThread.MSG_QUERY_STATE);
        }
    }

    public void stopBeat() {
        running = false;
        interrupt();
    }
}
