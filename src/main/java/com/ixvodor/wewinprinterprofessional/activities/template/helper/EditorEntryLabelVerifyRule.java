/*
 * Pure checks that decide whether a label needs network verification, and whether a local size is
 * still usable when that check fails.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.helper;

import com.base.model.room.entity.JingLabelInfo;

final class EditorEntryLabelVerifyRule {

    private EditorEntryLabelVerifyRule() {
    }

    /**
     * A non-blank preview URL alone is enough to skip.
     */
    static boolean shouldSkipNetworkVerify(JingLabelInfo size) {
        return size == null || size.isCustom() || !isEmpty(size.getPreviewUrl());
    }

    static boolean shouldContinueWithLocalSize(JingLabelInfo size) {
        return size != null && size.getWidth() > 0 && size.getHeight() > 0;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
