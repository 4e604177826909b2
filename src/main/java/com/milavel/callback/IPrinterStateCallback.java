package com.milavel.callback;

import com.milavel.enumdata.PrinterStateEnum;

/**
 * Receives the printer state parsed from each DLE EOT 4 reply.
 */
public interface IPrinterStateCallback {
    void onPrinterState(PrinterStateEnum printerState);
}
