package com.ixvodor.wewinprinterprofessional.helper;

import java.util.concurrent.TimeUnit;

/**
 * Runs shell commands.
 */
public class ProcessUtils {

    /**
     * Runs command and waits at most timeoutMs for it. Returns its exit code, or -1 when it could
     * not start, was interrupted or did not finish in time (it is then killed).
     */
    public static int executeCommand(String command, int timeoutMs) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            if (!process.waitFor(timeoutMs, TimeUnit.MILLISECONDS)) {
                return -1;
            }
            return process.exitValue();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        } catch (Exception e) {
            return -1;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
