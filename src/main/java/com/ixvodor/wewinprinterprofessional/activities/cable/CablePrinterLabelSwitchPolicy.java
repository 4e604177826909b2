/*
 * Decides, from a label the printer reports, whether to offer a switch to it or show an
 * incompatibility notice. A label counts as a cable label only when it is non-null, has a cable
 * scene type, a non-empty name and positive width and height. A prompt is raised only when that
 * label's name differs from the current one.
 */
package com.ixvodor.wewinprinterprofessional.activities.cable;

import com.base.model.datafactory.CableLabelDataFactory;
import com.base.model.room.entity.JingLabelInfo;

public final class CablePrinterLabelSwitchPolicy {
    private CablePrinterLabelSwitchPolicy() {
    }

    public static boolean shouldPrompt(JingLabelInfo currentLabel, JingLabelInfo verifiedLabel) {
        return isCableLabel(verifiedLabel) && !isSameLabel(currentLabel, verifiedLabel);
    }

    public static boolean shouldShowIncompatible(JingLabelInfo verifiedLabel) {
        return !isCableLabel(verifiedLabel);
    }

    private static boolean isCableLabel(JingLabelInfo label) {
        return label != null
                && CableLabelDataFactory.hasCableScene(label.getSceneType())
                && hasText(label.getLabelName())
                && label.getWidth() > 0
                && label.getHeight() > 0;
    }

    /**
     * A null or unnamed current label never matches, so a valid cable label from the printer then
     * always triggers the prompt.
     */
    private static boolean isSameLabel(JingLabelInfo current, JingLabelInfo verified) {
        return current != null
                && verified != null
                && hasText(current.getLabelName())
                && current.getLabelName().equals(verified.getLabelName());
    }

    private static boolean hasText(String value) {
        return value != null && !value.isEmpty();
    }
}
