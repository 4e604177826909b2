/*
 * Immutable verdict of the print-button pre-check: PROCEED lets printing continue, and each other
 * action names the prompt to show instead. Instances come only from the seven static factories.
 * showConnectDialog is the only one that attaches a saved printer, and showPrinterStatusDialog is
 * the only one that sets a printer status. All the others leave these as null and 0.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.model;

/**
 * 主页打印按钮前置检查模型，输出是否允许继续打印及需要展示的提示。
 */
public class MainPrintGuardResult {

    public enum Action {
        PROCEED,
        SHOW_CONNECT_DIALOG,
        SHOW_SERIAL_WORKING_TOAST,
        SHOW_PRINTING_TOAST,
        SHOW_RFID_PRINTER_MISMATCH_TOAST,
        SHOW_INVALID_RFID_TOAST,
        SHOW_PRINTER_STATUS_DIALOG
    }

    private final Action action;
    private final MainSavedPrinter savedPrinter;
    /**
     * Defaults to 0 for every action except SHOW_PRINTER_STATUS_DIALOG, so a 0 alone does not show
     * that a status was reported; read it together with getAction().
     */
    private final int printerStatus;

    private MainPrintGuardResult(Action action, MainSavedPrinter savedPrinter, int printerStatus) {
        this.action = action;
        this.savedPrinter = savedPrinter;
        this.printerStatus = printerStatus;
    }

    public Action getAction() {
        return action;
    }

    public MainSavedPrinter getSavedPrinter() {
        return savedPrinter;
    }

    public int getPrinterStatus() {
        return printerStatus;
    }

    public static MainPrintGuardResult proceed() {
        return new MainPrintGuardResult(Action.PROCEED, null, 0);
    }

    public static MainPrintGuardResult showConnectDialog(MainSavedPrinter savedPrinter) {
        // The printer is stored as passed, without a null check.
        return new MainPrintGuardResult(Action.SHOW_CONNECT_DIALOG, savedPrinter, 0);
    }

    public static MainPrintGuardResult showSerialWorkingToast() {
        return new MainPrintGuardResult(Action.SHOW_SERIAL_WORKING_TOAST, null, 0);
    }

    public static MainPrintGuardResult showPrintingToast() {
        return new MainPrintGuardResult(Action.SHOW_PRINTING_TOAST, null, 0);
    }

    public static MainPrintGuardResult showRfidPrinterMismatchToast() {
        return new MainPrintGuardResult(Action.SHOW_RFID_PRINTER_MISMATCH_TOAST, null, 0);
    }

    public static MainPrintGuardResult showInvalidRfidToast() {
        return new MainPrintGuardResult(Action.SHOW_INVALID_RFID_TOAST, null, 0);
    }

    public static MainPrintGuardResult showPrinterStatusDialog(int printerStatus) {
        return new MainPrintGuardResult(Action.SHOW_PRINTER_STATUS_DIALOG, null, printerStatus);
    }
}
