package com.ixvodor.wewinprinterprofessional.activities.startup

/**
 * Which screen should come up once the startup flow has done its work.
 */
sealed interface StartupDestination {
    /** Proceed to the main UI. */
    data object Home : StartupDestination

    /** The first-run connect guide. */
    data object ConnectGuide : StartupDestination
}
