/*
 * Chooses the label the cable editor opens with. decide accepts the printer's cable label only
 * when the printer is connected, its reported name is valid, and that label is usable and its
 * trimmed name equals the reported one. Otherwise it returns the fallback from fallbackLabel: the
 * last valid label if usable, else a default cable label. A usable label needs a valid name,
 * positive width and height, and a cable scene type. The dialog flag is set only when a connected
 * printer reports a valid name that no usable label matches.
 */
package com.ixvodor.wewinprinterprofessional.activities.cable;

import com.base.model.datafactory.CableLabelDataFactory;
import com.base.model.room.entity.JingLabelInfo;

import java.util.Locale;

/** 决定线缆编辑器使用打印机当前的线缆 label，还是回退到最近使用的 label。 */
public final class CableEditorEntryPolicy {
    private CableEditorEntryPolicy() {
    }

    /**
     * A name fails when null, blank after trimming, or containing "unknown" in any case, so "
     * Unknown Label " is rejected.
     */
    public static boolean isValidPrinterLabelName(String labelName) {
        if (labelName == null) {
            return false;
        }
        String value = labelName.trim();
        return !value.isEmpty() && !value.toLowerCase(Locale.US).contains("unknown");
    }

    public static boolean isUsableCableLabel(JingLabelInfo labelInfo) {
        return labelInfo != null
                && isValidPrinterLabelName(labelInfo.getLabelName())
                && labelInfo.getWidth() > 0
                && labelInfo.getHeight() > 0
                && CableLabelDataFactory.hasCableScene(labelInfo.getSceneType());
    }

    public static JingLabelInfo fallbackLabel(JingLabelInfo fallbackLabel, boolean zh) {
        return isUsableCableLabel(fallbackLabel)
                ? fallbackLabel : JingLabelInfo.createCableDefaultLabel(zh);
    }

    public static Decision decide(boolean connected, String printerLabelName,
                           JingLabelInfo printerCableLabel, JingLabelInfo lastValidLabel, boolean zh) {
        JingLabelInfo fallback = fallbackLabel(lastValidLabel, zh);
        if (connected && isValidPrinterLabelName(printerLabelName)) {
            String name = printerLabelName.trim();
            if (isUsableCableLabel(printerCableLabel) && name.equals(printerCableLabel.getLabelName().trim())) {
                return new Decision(printerCableLabel, false);
            }
            return new Decision(fallback, true);
        }
        return new Decision(fallback, false);
    }

    public static boolean isChineseLanguage(int languageType) {
        return languageType == 1 || languageType == 2;
    }

    public static final class Decision {
        public final JingLabelInfo label;
        public final boolean showIncompatibleDialog;

        public Decision(JingLabelInfo label, boolean dialog) {
            this.label = label;
            showIncompatibleDialog = dialog;
        }
    }
}
