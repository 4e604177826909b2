/*
 * Decides whether printing goes straight to preview or first shows the incompatible-label dialog.
 * Printer label names go through normalizedPrinterName, which trims valid names and maps invalid
 * ones to null.
 */
package com.ixvodor.wewinprinterprofessional.activities.cable;

public final class CablePrintLabelPolicy {
    public enum IncompatibleDialogSource {
        ENTRY,
        PRINT
    }

    public enum Judgment {
        NONE,
        COMPATIBLE,
        INCOMPATIBLE
    }

    public enum PrintAction {
        PREVIEW,
        SHOW_INCOMPATIBLE
    }

    private CablePrintLabelPolicy() {
    }

    public static String normalizedPrinterName(String candidate) {
        if (!CableEditorEntryPolicy.isValidPrinterLabelName(candidate)) {
            return null;
        }
        return candidate.trim();
    }

    /**
     * SHOW_INCOMPATIBLE is returned only when the judgment is INCOMPATIBLE and was made for the
     * same trimmed printer label name as the current one. A null or NONE judgment, an invalid
     * name, or a judgment for another printer label all give PREVIEW.
     */
    public static PrintAction decidePrint(Judgment judgment,
                                          String judgedPrinterLabelName,
                                          String currentPrinterLabelName) {
        String current = normalizedPrinterName(currentPrinterLabelName);
        String judged = normalizedPrinterName(judgedPrinterLabelName);
        if (judgment == null
                || judgment == Judgment.NONE
                || current == null
                || judged == null) {
            return PrintAction.PREVIEW;
        }
        if (!judged.equals(current)) {
            return PrintAction.PREVIEW;
        }
        return judgment == Judgment.INCOMPATIBLE
                ? PrintAction.SHOW_INCOMPATIBLE
                : PrintAction.PREVIEW;
    }
}
