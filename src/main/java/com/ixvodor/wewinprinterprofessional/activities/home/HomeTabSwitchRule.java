/*
 * Pure checks that decide whether a home tab switch may commit now, must wait, or can be dropped,
 * using state flags that the caller reads from the activity.
 */
package com.ixvodor.wewinprinterprofessional.activities.home;

final class HomeTabSwitchRule {
    /**
     * Sentinel for no pending switch. It matches none of the tab indices 0 to 2, so it never
     * triggers the pending-tab skip.
     */
    static final int NO_PENDING_TAB = -1;

    private HomeTabSwitchRule() {
    }

    static boolean shouldRetryAfterCurrentTransaction(boolean finishing, boolean destroyed,
                                                      boolean isStateSaved, boolean executingTransactions) {
        return executingTransactions && canCommit(finishing, destroyed, isStateSaved);
    }

    static boolean canCommit(boolean finishing, boolean destroyed, boolean isStateSaved) {
        return !finishing && !destroyed && !isStateSaved;
    }

    static boolean shouldDeferForFirstConnectionDialog(boolean firstConnectionDialogStillAdded,
                                                       boolean alreadyDeferred) {
        return firstConnectionDialogStillAdded && !alreadyDeferred;
    }

    static boolean shouldSkipSwitch(int currentTab, int targetTab, int pendingTab, boolean deferredContinuation) {
        if (currentTab == targetTab) {
            return true;
        }
        // A switch already queued for this target is dropped, unless this call is that queued
        // switch resuming.
        return !deferredContinuation && pendingTab == targetTab;
    }
}
