/*
 * Lists the consent-revocation steps, and values() returns them in declaration order.
 */
package com.ixvodor.wewinprinterprofessional.privacy

/**
 * 撤回隐私同意时的执行计划：先清除同意、再 logout、再清本地数据、最后回首页并弹窗。
 */
enum class PrivacyRevokeStep {
    CLEAR_CONSENT,
    LOGOUT,
    CLEAR_LOCAL_DATA,
    RETURN_HOME_AND_SHOW_DIALOG,
}
