/*
 * Snapshot of consent flags that PrivacyConsentSession builds from its current fields.
 */
package com.ixvodor.wewinprinterprofessional.privacy

data class PrivacyConsentUiState(
    val consentState: PrivacyConsentState,
    val showDialog: Boolean,
    val interceptContent: Boolean,
    val allowAutoConnect: Boolean,
    val allowAnalytics: Boolean,
)
