/*
 * Tracks consent in memory and returns a fresh UI state after every event. Browsing without
 * consent hides the dialog but intercepts content, and touching content then reopens it; agreeing
 * clears both and enables auto-connect and analytics.
 */
package com.ixvodor.wewinprinterprofessional.privacy

class PrivacyConsentSession(
    private var persistedAccepted: Boolean,
    private var browseOnly: Boolean = false,
) {
    private var showDialog: Boolean = false

    fun onLaunch(): PrivacyConsentUiState {
        // Launch shows the dialog only when nothing was accepted and browse mode is off.
        showDialog = !persistedAccepted && !browseOnly
        return uiState
    }

    fun onBrowse(): PrivacyConsentUiState {
        if (!persistedAccepted) {
            browseOnly = true
            showDialog = false
        }
        return uiState
    }

    fun onAgree(): PrivacyConsentUiState {
        persistedAccepted = true
        browseOnly = false
        showDialog = false
        return uiState
    }

    fun onContentTouched(): PrivacyConsentUiState {
        // Touches bring the dialog back only in browse mode; before onBrowse they change nothing.
        if (!persistedAccepted && browseOnly) {
            showDialog = true
        }
        return uiState
    }

    val uiState: PrivacyConsentUiState
        get() {
            val state = when {
                persistedAccepted -> PrivacyConsentState.Accepted
                browseOnly -> PrivacyConsentState.BrowseOnly
                else -> PrivacyConsentState.NotAccepted
            }
            return PrivacyConsentUiState(
                consentState = state,
                showDialog = showDialog,
                interceptContent = !persistedAccepted && browseOnly,
                allowAutoConnect = persistedAccepted,
                allowAnalytics = persistedAccepted,
            )
        }
}
