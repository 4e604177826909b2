/*
 * Stateless boolean gates: showing needs an unsaved, live host that is not already showing, and UI
 * updates need an added, open host that has a view.
 */
package com.ixvodor.wewinprinterprofessional.activities.device;

final class FirstConnectionDismissRule {

    private FirstConnectionDismissRule() {
    }

    /**
     * A single true flag is enough to block showing.
     */
    static boolean canShow(boolean stateSaved,
                           boolean destroyed,
                           boolean alreadyShowing) {
        return !stateSaved && !destroyed && !alreadyShowing;
    }

    static boolean canUpdateUi(boolean added,
                               boolean hasView,
                               boolean closed) {
        return added && hasView && !closed;
    }
}
