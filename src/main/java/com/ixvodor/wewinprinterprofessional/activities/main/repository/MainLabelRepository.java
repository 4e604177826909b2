/*
 * Label lookups for the main screen: synchronous reads of recent or locally cached labels, and
 * asynchronous verification by name or id whose result arrives through the callback.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.repository;

import com.base.model.room.entity.JingLabelInfo;

public interface MainLabelRepository {
    JingLabelInfo getRecentLabel();

    JingLabelInfo getRecentLabelByName(String labelName);

    JingLabelInfo findLocalCachedLabel(JingLabelInfo templateLabelInfo);

    void verifyLabelByName(String labelName, VerifyLabelCallback callback);

    void verifyLabelById(String labelId, VerifyLabelCallback callback);

    interface VerifyLabelCallback {
        void onResult(boolean onlineSuccess, boolean labelExist, JingLabelInfo labelInfo);
    }
}
