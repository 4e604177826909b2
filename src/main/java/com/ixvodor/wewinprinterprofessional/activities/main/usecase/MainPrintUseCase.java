/*
 * Checks whether printing may start and builds the print-preview payload. checkGuard tests, in
 * this order, the connection, serial activity, an ongoing print, RFID printer support and RFID
 * text, returning the result of the first check that fails. After that it skips the status query
 * for an empty printer name or a name starting with "dl". Otherwise a non-zero printer status
 * blocks printing with a dialog.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.usecase;

import android.text.TextUtils;

import com.base.model.room.entity.JingLabelInfo;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainPrintGuardRequest;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainPrintGuardResult;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainPrintPreviewPayload;
import com.ixvodor.wewinprinterprofessional.activities.main.repository.MainPrintRepository;

import java.util.Locale;

public class MainPrintUseCase {
    private final MainPrintRepository repository;

    public MainPrintUseCase(MainPrintRepository repository) {
        this.repository = repository;
    }

    /**
     * Connection is checked first, so a disconnected printer always gets the connect dialog with
     * the saved printer, whatever the request holds.
     */
    public MainPrintGuardResult checkGuard(MainPrintGuardRequest request) {
        if (!repository.isPrinterConnected()) {
            return MainPrintGuardResult.showConnectDialog(repository.getSavedPrinter());
        }
        if (repository.isSerialWorking()) {
            return MainPrintGuardResult.showSerialWorkingToast();
        }
        if (repository.isPrinting()) {
            return MainPrintGuardResult.showPrintingToast();
        }
        // The two RFID checks only apply when the request has RFID content, and printer support is
        // checked before the text is validated.
        if (request.hasRfidPrintContent() && !repository.isRfidPrinter()) {
            return MainPrintGuardResult.showRfidPrinterMismatchToast();
        }
        if (request.hasRfidPrintContent() && request.hasInvalidRfidText()) {
            return MainPrintGuardResult.showInvalidRfidToast();
        }

        String printerName = repository.getPrinterName();
        if (TextUtils.isEmpty(printerName)) {
            return MainPrintGuardResult.proceed();
        }
        // Locale.US keeps lowercasing independent of the device locale, so a name beginning "DL"
        // also matches and proceeds without a status read.
        if (printerName.toLowerCase(Locale.US).startsWith("dl")) {
            return MainPrintGuardResult.proceed();
        }

        int status = repository.getPrinterStatus();
        if (status != 0) {
            return MainPrintGuardResult.showPrinterStatusDialog(status);
        }
        return MainPrintGuardResult.proceed();
    }

    /**
     * The third argument is fixed to false and the last to 1. Apart from the values passed in,
     * only the default copy count comes from the repository.
     */
    public MainPrintPreviewPayload createPreviewPayload(int previewDataSourceTotalCount,
                                                        int serialNoCount,
                                                        JingLabelInfo currentLabelInfo) {
        return new MainPrintPreviewPayload(
                previewDataSourceTotalCount,
                serialNoCount,
                false,
                currentLabelInfo,
                repository.getDefaultPrintCopies(),
                1
        );
    }
}
