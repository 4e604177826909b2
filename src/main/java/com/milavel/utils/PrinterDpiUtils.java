package com.milavel.utils;

import com.milavel.BTPrinterManager;
import com.milavel.config.PrintConfig;

public class PrinterDpiUtils {

    /**
     * True when the accepted model matching btName prints at 300 dpi.
     */
    public static boolean is300Dpi(String btName) {
        PrintConfig.AvailablePrinter printer = BTPrinterManager.getInstance().getPrintConfig().findAvailablePrinter(btName);
        return printer != null && printer.getDpi() == 300;
    }
}
