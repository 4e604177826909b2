/*
 * Allows automatic showing only when no printer is connected, no connect address is stored (null
 * and empty count alike), and it was not already shown in this foreground session.
 */
package com.ixvodor.wewinprinterprofessional.activities.device;

public final class FirstConnectionEntryRule {

    private FirstConnectionEntryRule() {
    }

    public static boolean shouldShowAutomatically(boolean printerConnected,
                                                  String printerConnectAddress,
                                                  boolean shownInForegroundSession) {
        return !printerConnected
                && (printerConnectAddress == null || printerConnectAddress.isEmpty())
                && !shownInForegroundSession;
    }
}
