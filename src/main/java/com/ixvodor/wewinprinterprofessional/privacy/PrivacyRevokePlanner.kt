/*
 * Chooses which account's data to clear and which revocation steps run, in order.
 */
package com.ixvodor.wewinprinterprofessional.privacy

object PrivacyRevokePlanner {
    fun resolveAccountId(currentUserId: Int, loginUserId: Int, lastLoginUserId: Int): Int {
        // The first positive id wins, for example (0, 7, 3) gives 7; no positive id gives 0.
        return when {
            currentUserId > 0 -> currentUserId
            loginUserId > 0 -> loginUserId
            lastLoginUserId > 0 -> lastLoginUserId
            else -> 0
        }
    }

    fun plan(loggedIn: Boolean): List<PrivacyRevokeStep> {
        return buildList {
            // Local data and consent are cleared first in either case, and logout is added only
            // for a logged-in user.
            add(PrivacyRevokeStep.CLEAR_LOCAL_DATA)
            add(PrivacyRevokeStep.CLEAR_CONSENT)
            if (loggedIn) {
                add(PrivacyRevokeStep.LOGOUT)
            }
            add(PrivacyRevokeStep.RETURN_HOME_AND_SHOW_DIALOG)
        }
    }
}
