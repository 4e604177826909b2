/*
 * Reads, migrates and writes startup privacy consent in shared preferences. `resolve` reads the
 * current record and the legacy flag, and passes both to `PrivacyConsentResolver`. When the
 * resolver returns a migrated record, `resolve` writes it back as a current record. `isAccepted`
 * goes through `resolve`, so even a check can write to storage.
 */
package com.ixvodor.wewinprinterprofessional.privacy

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * 启动隐私同意持久化（SharedPreferences）。
 */
object PrivacyConsentRepository {

    /**
     * Stored with every acceptance written by `persistAccepted(context)`.
     */
    const val CURRENT_PRIVACY_POLICY_VERSION = 1

    const val PREF_NAME = "wewinprinterParam"
    const val KEY_PRIVACY_ACCEPTED = "startup_privacy_accepted"
    const val KEY_PRIVACY_VERSION = "startup_privacy_version"
    /**
     * Legacy flag: only the string "1" counts as accepted.
     */
    const val KEY_LEGACY_PRIVACY_ACCEPTED = "firstShowAppIntro"

    fun preferences(context: Context): SharedPreferences {
        return context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    fun readRecord(prefs: SharedPreferences): PrivacyConsentRecord? {
        // A missing accepted key means no current record at all. A missing version key yields a
        // null version, so the `getInt` default is never used.
        if (!prefs.contains(KEY_PRIVACY_ACCEPTED)) return null
        val accepted = prefs.getBoolean(KEY_PRIVACY_ACCEPTED, false)
        val version = if (prefs.contains(KEY_PRIVACY_VERSION)) {
            prefs.getInt(KEY_PRIVACY_VERSION, CURRENT_PRIVACY_POLICY_VERSION)
        } else {
            null
        }
        return PrivacyConsentRecord(accepted, version)
    }

    fun isLegacyAccepted(prefs: SharedPreferences): Boolean {
        // A missing, empty or any other value besides "1" counts as not accepted.
        val legacy = prefs.getString(KEY_LEGACY_PRIVACY_ACCEPTED, "") ?: ""
        return "1" == legacy
    }

    fun resolve(context: Context): PrivacyConsentResolution {
        val prefs = preferences(context)
        val resolution = PrivacyConsentResolver.resolve(
            currentRecord = readRecord(prefs),
            legacyAccepted = isLegacyAccepted(prefs),
            currentPolicyVersion = CURRENT_PRIVACY_POLICY_VERSION
        )
        resolution.migratedRecord?.let { record ->
            persistAccepted(prefs, record.version ?: CURRENT_PRIVACY_POLICY_VERSION)
        }
        return resolution
    }

    fun isAccepted(context: Context): Boolean = resolve(context).state == PrivacyConsentState.Accepted

    fun persistAccepted(context: Context) {
        persistAccepted(preferences(context), CURRENT_PRIVACY_POLICY_VERSION)
        // Clears browse-only so that accepting ends the trial state.
        PrivacyConsentMemory.browseOnly = false
    }

    fun persistAccepted(prefs: SharedPreferences, version: Int) {
        prefs.edit {
            putBoolean(KEY_PRIVACY_ACCEPTED, true)
                .putInt(KEY_PRIVACY_VERSION, version)
                .putString(KEY_LEGACY_PRIVACY_ACCEPTED, "1")
        }
    }

    fun clearAccepted(context: Context) {
        preferences(context).edit {
            remove(KEY_PRIVACY_ACCEPTED)
                .remove(KEY_PRIVACY_VERSION)
                .putString(KEY_LEGACY_PRIVACY_ACCEPTED, "")
        }
        PrivacyConsentMemory.browseOnly = false
    }
}
