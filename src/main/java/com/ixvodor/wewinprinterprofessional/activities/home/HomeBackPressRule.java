/*
 * Decides what a back press on the home screen does. It returns the next tab, the press count and
 * the timestamp as an immutable State, which the caller stores and passes back on the next press.
 */
package com.ixvodor.wewinprinterprofessional.activities.home;

final class HomeBackPressRule {
    private static final long DOUBLE_BACK_TIMEOUT_MS = 2000;

    private HomeBackPressRule() {
    }

    static State onBackPressed(int currentTab, long lastBackPressedTimeMs, int backCount, long nowMs) {
        // On any tab other than home, back only returns to home and clears the count and the
        // timestamp.
        if (currentTab != HomeTabSpec.TAB_HOME) {
            return new State(false, HomeTabSpec.TAB_HOME, 0, 0);
        }

        // Example: a press at 10000 ms stores count 1 and time 10000. A second press at 11500
        // comes 1500 ms later, within 2000, so it exits. A press at 12500 would instead start a
        // new window.
        boolean inWindow = backCount > 0
                && lastBackPressedTimeMs > 0
                && (nowMs - lastBackPressedTimeMs) <= DOUBLE_BACK_TIMEOUT_MS;
        if (!inWindow) {
            return new State(false, HomeTabSpec.TAB_HOME, 1, nowMs);
        }
        if (backCount < 1) {
            return new State(false, HomeTabSpec.TAB_HOME, 2, lastBackPressedTimeMs);
        }
        return new State(true, HomeTabSpec.TAB_HOME, backCount, lastBackPressedTimeMs);
    }

    static final class State {
        final boolean shouldExit;
        final int nextTab;
        final int backCount;
        final long lastBackPressedTimeMs;

        State(boolean shouldExit, int nextTab, int backCount, long lastBackPressedTimeMs) {
            this.shouldExit = shouldExit;
            this.nextTab = nextTab;
            this.backCount = backCount;
            this.lastBackPressedTimeMs = lastBackPressedTimeMs;
        }
    }
}
