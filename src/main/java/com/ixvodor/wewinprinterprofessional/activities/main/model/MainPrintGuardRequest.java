/*
 * Immutable input to the print-button pre-check, holding two RFID flags collected by the UI; both
 * are set at construction and have no defaults.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.model;

/**
 * 主页打印按钮前置检查输入模型，表达 UI 侧收集的打印上下文。
 */
public class MainPrintGuardRequest {

    private final boolean hasRfidPrintContent;
    private final boolean hasInvalidRfidText;

    public MainPrintGuardRequest(boolean hasRfidPrintContent, boolean hasInvalidRfidText) {
        this.hasRfidPrintContent = hasRfidPrintContent;
        this.hasInvalidRfidText = hasInvalidRfidText;
    }

    public boolean hasRfidPrintContent() {
        return hasRfidPrintContent;
    }

    public boolean hasInvalidRfidText() {
        return hasInvalidRfidText;
    }
}
