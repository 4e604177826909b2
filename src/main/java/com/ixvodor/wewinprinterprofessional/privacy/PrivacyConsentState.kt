/*
 * The three consent outcomes used by the resolver and the session.
 */
package com.ixvodor.wewinprinterprofessional.privacy

enum class PrivacyConsentState {
    Accepted,
    BrowseOnly,
    NotAccepted,
}
