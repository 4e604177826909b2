package com.ixvodor.wewinprinterprofessional.privacy

/**
 * 隐私同意的解析结果；migratedRecord 非空时需写回为正式记录。
 */
data class PrivacyConsentResolution(
    val state: PrivacyConsentState,
    val migratedRecord: PrivacyConsentRecord? = null
)
