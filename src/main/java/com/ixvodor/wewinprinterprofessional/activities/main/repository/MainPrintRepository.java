/*
 * Read-only printer state for the main screen: connection and activity flags, status code, name,
 * saved connection details and default copy count.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.repository;

import com.ixvodor.wewinprinterprofessional.activities.main.model.MainSavedPrinter;

public interface MainPrintRepository {
    boolean isPrinterConnected();

    boolean isSerialWorking();

    boolean isPrinting();

    boolean isRfidPrinter();

    int getPrinterStatus();

    String getPrinterName();

    MainSavedPrinter getSavedPrinter();

    int getDefaultPrintCopies();
}
