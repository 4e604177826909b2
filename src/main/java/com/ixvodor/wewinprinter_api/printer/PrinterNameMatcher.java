package com.ixvodor.wewinprinter_api.printer;

import java.util.Locale;

/**
 * Tells printer names from other devices found in a search, by the model prefix that every
 * printer's name starts with.
 */
public class PrinterNameMatcher {

    /**
     * Lower-case model prefixes of the classic-Bluetooth, Wi-Fi and network printers, then of the
     * BLE printers.
     */
    private static final String[] PRINTER_NAME_PREFIXES = {
            "p1200", "cp50", "p50", "p51", "p70", "p30", "d50", "d70", "i70", "h50",
            "p31", "p32", "p54", "p20", "h51", "tp60", "c18", "vd", "dl"
    };

    public static boolean isPrinterName(String name) {
        if (name == null) return false;
        String lower = name.trim().toLowerCase(Locale.US);
        if (lower.isEmpty()) return false;
        for (String prefix : PRINTER_NAME_PREFIXES) {
            if (lower.startsWith(prefix)) return true;
        }
        return false;
    }
}
