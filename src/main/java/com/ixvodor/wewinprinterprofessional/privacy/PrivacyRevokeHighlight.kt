/*
 * Half-open character range [start, endExclusive) to colour in a message.
 */
package com.ixvodor.wewinprinterprofessional.privacy

data class PrivacyRevokeHighlight(
    val start: Int,
    val endExclusive: Int,
)
