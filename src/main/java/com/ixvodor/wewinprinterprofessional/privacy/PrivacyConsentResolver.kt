/*
 * Turns stored consent data into a consent state: a current record decides alone, otherwise a
 * legacy accepted flag counts as accepted and is returned as a record to store.
 */
package com.ixvodor.wewinprinterprofessional.privacy

object PrivacyConsentResolver {
    fun resolve(
        currentRecord: PrivacyConsentRecord?,
        legacyAccepted: Boolean,
        currentPolicyVersion: Int,
    ): PrivacyConsentResolution {
        if (currentRecord != null) {
            val recordVersion = currentRecord.version ?: 1
            // A missing version counts as 1, so an accepted record without a version resolves to
            // NotAccepted once currentPolicyVersion is 2.
            val accepted = currentRecord.accepted && recordVersion >= currentPolicyVersion
            return PrivacyConsentResolution(
                state = if (accepted) PrivacyConsentState.Accepted else PrivacyConsentState.NotAccepted,
            )
        }

        if (legacyAccepted) {
            return PrivacyConsentResolution(
                state = PrivacyConsentState.Accepted,
                migratedRecord = PrivacyConsentRecord(
                    accepted = true,
                    version = currentPolicyVersion,
                ),
            )
        }

        return PrivacyConsentResolution(state = PrivacyConsentState.NotAccepted)
    }
}
