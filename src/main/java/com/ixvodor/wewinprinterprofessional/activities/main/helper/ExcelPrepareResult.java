/*
 * Outcomes of Excel preparation before the editor opens; two helpers test for the rebind and
 * login-retry outcomes.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.helper;

public enum ExcelPrepareResult {
    LOAD_OK,
    NEED_LOGIN_THEN_RETRY,
    NEED_REBIND,
    LOOKUP_CLOUD;

    public boolean needExcelRebind() {
        return this == NEED_REBIND;
    }

    public boolean needLoginThenRetry() {
        return this == NEED_LOGIN_THEN_RETRY;
    }
}
