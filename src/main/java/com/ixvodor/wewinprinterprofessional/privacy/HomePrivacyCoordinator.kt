/*
 * Shows the startup privacy consent on the home screen and keeps it in step with what the user
 * chooses. It holds a `PrivacyConsentSession`, seeded from stored acceptance and the in-process
 * browse-only flag. It passes launch, touch and dialog-button events to that session. Each
 * resulting `PrivacyConsentUiState` goes through `applyState`, which updates the shared flag, the
 * blocking overlay and the consent dialog. `start()` must be called after construction, because
 * the constructor only wires up the overlay.
 */
package com.ixvodor.wewinprinterprofessional.privacy

import android.view.MotionEvent
import android.view.View
import com.ixvodor.wewinprinterprofessional.R
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication
import com.ixvodor.wewinprinterprofessional.activities.home.HomeActivity
import com.ixvodor.wewinprinterprofessional.activities.template.offline.TemplateOfflineSyncManager

class HomePrivacyCoordinator(
    private val activity: HomeActivity,
    private val interceptView: View
) {

    /**
     * Built once from stored consent (reading it may also write back a migrated record) and from
     * the browse-only flag, and replaced only by `resetToNotAccepted`.
     */
    private var session = PrivacyConsentSession(
        persistedAccepted = PrivacyConsentRepository.isAccepted(activity),
        browseOnly = PrivacyConsentMemory.browseOnly
    )

    init {
        interceptView.isClickable = true
        interceptView.isFocusable = true
        interceptView.contentDescription = activity.getString(R.string.privacy_consent_intercept_description)
        // The listener returns true for every event, so content under the visible overlay never
        // receives touches. Only `ACTION_DOWN` reaches the session, so one gesture produces a
        // single state change.
        interceptView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                applyState(session.onContentTouched())
            }
            true
        }
    }

    fun start() {
        applyState(session.onLaunch())
    }

    fun allowAutoConnect(): Boolean {
        // Needs both the session state and a stored acceptance, and rereads preferences on every
        // call.
        return session.uiState.allowAutoConnect && PrivacyConsentRepository.isAccepted(activity)
    }

    /** 复位为未同意状态，并清除试用态。 */
    fun resetToNotAccepted() {
        PrivacyConsentMemory.browseOnly = false
        // Storage is not touched here; only the in-memory session and flag start over, so
        // `clearAccepted` is needed as well to make it survive a restart.
        session = PrivacyConsentSession(
            persistedAccepted = false,
            browseOnly = false
        )
        applyState(session.onLaunch())
    }

    fun onAction(action: PrivacyConsentDialogFragment.Action) {
        when (action) {
            PrivacyConsentDialogFragment.Action.AGREE -> {
                // Consent is stored before the approved SDKs start and the offline sync is tried,
                // so both run only after acceptance is on disk.
                val state = session.onAgree()
                PrivacyConsentRepository.persistAccepted(activity)
                val app = activity.application as BaseApplication
                app.initPrivacyApprovedSdksIfNeeded()
                TemplateOfflineSyncManager.get().trySync(app)
                applyState(state)
                activity.onPrivacyConsentAccepted()
            }
            PrivacyConsentDialogFragment.Action.BROWSE -> {
                PrivacyConsentMemory.browseOnly = true
                // `applyState` rewrites the flag from the returned state, so the session decides
                // its final value.
                applyState(session.onBrowse())
            }
            PrivacyConsentDialogFragment.Action.EXIT -> activity.closeApplication()
        }
    }

    private fun applyState(state: PrivacyConsentUiState) {
        PrivacyConsentMemory.browseOnly = state.consentState == PrivacyConsentState.BrowseOnly
        // `GONE` rather than `INVISIBLE` takes the overlay out of touch dispatch entirely.
        interceptView.visibility = if (state.interceptContent) View.VISIBLE else View.GONE
        if (state.showDialog) {
            // Calling this again is harmless, because `show` returns early while a dialog with its
            // tag exists.
            PrivacyConsentDialogFragment.show(activity.supportFragmentManager)
        } else {
            PrivacyConsentDialogFragment.dismissIfShowing(activity.supportFragmentManager)
        }
    }
}
