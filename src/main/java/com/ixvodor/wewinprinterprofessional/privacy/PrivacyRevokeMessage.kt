/*
 * Finds the first occurrence of the emphasis text in the message; for example "ab" in "xabx" gives
 * start 1 and endExclusive 3.
 */
package com.ixvodor.wewinprinterprofessional.privacy

object PrivacyRevokeMessage {
    fun emphasisRange(full: String, emphasis: String): PrivacyRevokeHighlight? {
        if (emphasis.isEmpty()) return null
        val start = full.indexOf(emphasis)
        if (start < 0) return null
        return PrivacyRevokeHighlight(start, start + emphasis.length)
    }
}
