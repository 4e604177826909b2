/*
 * Stored consent: acceptance plus the policy version, which is null when no version was saved.
 */
package com.ixvodor.wewinprinterprofessional.privacy

data class PrivacyConsentRecord(
    val accepted: Boolean,
    val version: Int?
)
