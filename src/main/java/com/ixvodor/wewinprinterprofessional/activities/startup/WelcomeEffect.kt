package com.ixvodor.wewinprinterprofessional.activities.startup

/**
 * One-shot events the ViewModel asks the View to carry out.
 */
sealed interface WelcomeEffect {
    /** Navigate away from the welcome screen towards [destination]. */
    data class Navigate(val destination: StartupDestination) : WelcomeEffect
}
