/*
 * Runs the welcome screen's startup sequence when the page starts or on retry. A coroutine
 * resolves privacy consent, waits until the screen has been shown for at least two seconds, then
 * picks a destination and sends a one-shot navigation effect. Loading and error state go out
 * through a StateFlow, while navigation goes through a buffered channel so each event is consumed
 * once. Any exception from consent resolution or the wait stops loading and shows an error, and
 * retry runs the same sequence again. Startup settings live in one private preferences file, which
 * the companion's setter also writes.
 */
package com.ixvodor.wewinprinterprofessional.activities.startup

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import androidx.annotation.VisibleForTesting
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication
import com.ixvodor.wewinprinterprofessional.privacy.PrivacyConsentRecord
import com.ixvodor.wewinprinterprofessional.privacy.PrivacyConsentRepository
import com.ixvodor.wewinprinterprofessional.privacy.PrivacyConsentResolution
import com.ixvodor.wewinprinterprofessional.privacy.PrivacyConsentResolver
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WelcomeViewModel(
    private val application: BaseApplication,
    private val preferences: SharedPreferences
) : ViewModel() {

    /**
     * Captured once at construction, so the minimum display time counts from creation of the view
     * model, not from each retry.
     */
    private val launchStartedAtMillis = SystemClock.elapsedRealtime()
    private val minimumWelcomeDisplayMillis = 2_000L

    private val _uiState = MutableStateFlow(WelcomeUiState())
    val uiState: StateFlow<WelcomeUiState> = _uiState.asStateFlow()

    /**
     * The buffer holds navigation events sent before the screen collects, and receiveAsFlow hands
     * each event to a single collector rather than replaying it.
     */
    private val _effects = Channel<WelcomeEffect>(Channel.BUFFERED)
    val effects: Flow<WelcomeEffect> = _effects.receiveAsFlow()

    fun onPageStarted() {
        handleStartup()
    }

    fun onRetry() {
        handleStartup()
    }

    private fun handleStartup() {
        viewModelScope.launch {
            // Clears any earlier error so a retry shows loading again.
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }

            runCatching {
                PrivacyConsentRepository.resolve(application)
                awaitMinimumWelcomeDisplay()
                navigateToNext()
            }.onFailure { throwable ->
                _uiState.update {
                    it.copy(isLoading = false, errorMessage = throwable.message ?: throwable::class.java.simpleName)
                }
            }
        }
    }

    private suspend fun navigateToNext() {
        val destination = decideDestination()
        _uiState.update { it.copy(isLoading = false, errorMessage = null) }
        _effects.send(WelcomeEffect.Navigate(destination))
    }

    private suspend fun awaitMinimumWelcomeDisplay() {
        // Example: created at 1000 ms and now at 1500 ms gives 500 elapsed and 1500 remaining, so
        // it delays 1.5 s. A retry at 5000 ms gives a negative remainder and no delay.
        val elapsedMillis = SystemClock.elapsedRealtime() - launchStartedAtMillis
        val remainingMillis = minimumWelcomeDisplayMillis - elapsedMillis
        if (remainingMillis > 0L) {
            delay(remainingMillis)
        }
    }

    private suspend fun decideDestination(): StartupDestination {
        val printerName = getPrinterName()
        val showConnectGuide = shouldShowConnectGuide()
        return resolveStartupDestination(printerName, showConnectGuide)
    }

    private suspend fun shouldShowConnectGuide(): Boolean {
        val savedPreference = getShowConnectGuide()
        // A stored flag wins. Otherwise the guide is shown only when no printer name is saved.
        if (savedPreference != null) return savedPreference
        return getPrinterName().isNullOrBlank()
    }

    private suspend fun getPrinterName(): String? {
        // Whitespace-only names count as missing: "  " trims to empty and becomes null.
        return preferences.getString(KEY_LEGACY_PRINTER_NAME, "")?.trim()?.takeIf { it.isNotEmpty() }
    }

    private suspend fun getShowConnectGuide(): Boolean? {
        // The contains check separates a key that was never written (null) from a stored false.
        // The default true is not used when the key exists.
        return if (preferences.contains(KEY_SHOW_CONNECT_GUIDE)) {
            preferences.getBoolean(KEY_SHOW_CONNECT_GUIDE, true)
        } else {
            null
        }
    }

    // Startup always lands on the home screen, whatever the saved printer and guide flag are.
    private fun resolveStartupDestination(printerName: String?, showConnectGuide: Boolean): StartupDestination =
        StartupDestination.Home

    companion object {
        private const val PREF_NAME = "wewinprinterParam"
        private const val KEY_LEGACY_PRINTER_NAME = "printerName"
        private const val KEY_SHOW_CONNECT_GUIDE = "startup_show_connect_guide"

        /**
         * Throws IllegalArgumentException for unrelated ViewModel classes. The cast requires the
         * Application to be a BaseApplication.
         */
        fun factory(application: Application): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                require(modelClass.isAssignableFrom(WelcomeViewModel::class.java)) {
                    "Unknown ViewModel class: ${modelClass.name}"
                }
                val baseApplication = application as BaseApplication
                return WelcomeViewModel(
                    application = baseApplication,
                    preferences = startupPreferences(baseApplication.applicationContext)
                ) as T
            }
        }

        /**
         * Updates the in-memory flag and persists it to the file that getShowConnectGuide reads.
         * The edit is applied asynchronously.
         */
        fun setShowConnectGuide(context: Context, show: Boolean) {
            BaseApplication.showConnectGuide = show
            startupPreferences(context.applicationContext).edit {
                putBoolean(KEY_SHOW_CONNECT_GUIDE, show)
            }
        }

        /**
         * Matches resolveStartupDestination, returning Home for any input.
         */
        @VisibleForTesting
        internal fun resolveStartupDestinationForTest(
            printerName: String?,
            showConnectGuide: Boolean
        ): StartupDestination = StartupDestination.Home

        /**
         * Passes the given inputs straight to the consent resolver so tests can check its decision
         * without the repository.
         */
        @VisibleForTesting
        internal fun resolvePrivacyCompatibilityForTest(
            currentRecord: PrivacyConsentRecord?,
            legacyAccepted: Boolean,
            currentPolicyVersion: Int
        ): PrivacyConsentResolution = PrivacyConsentResolver.resolve(
            currentRecord = currentRecord,
            legacyAccepted = legacyAccepted,
            currentPolicyVersion = currentPolicyVersion
        )

        private fun startupPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }
}
