package com.milavel.enumdata;

/**
 * Printer states parsed from the DLE EOT 4 reply by ReadPrinterDataUtils.
 */
public enum PrinterStateEnum {
    PrinterNormal,
    PrinterWithoutPaper,
    PrinterOverHot,
    PrinterCoverUp,
    PrinterWithoutCarbonFrame,
    PrinterThermalModeHaveCarbonFrame
}
