/*
 * Callback to a parent: onClose must be implemented, while label handling defaults to unhandled
 * and no-op.
 */
package com.ixvodor.wewinprinterprofessional.activities.customlabel;

import com.base.model.room.entity.JingLabelInfo;

public interface OnParentCallback {
    void onClose();

    default boolean shouldHandleUsedLabel() {
        return false;
    }

    default void onUseLabel(JingLabelInfo labelInfo) {
    }
}
