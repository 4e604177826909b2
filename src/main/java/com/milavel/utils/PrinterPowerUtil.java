package com.milavel.utils;

public class PrinterPowerUtil {

    /**
     * Battery percentage of the three-cell pack from its voltage in mV, linear between the empty
     * and full levels that ReadPrinterDataUtils uses: 9900 gives 0, 10950 gives 50, 12000 and
     * above give 100.
     */
    public static int calculatePercentageThree(int voltage) {
        if (voltage >= ReadPrinterDataUtils.Max_Power_Const) {
            return 100;
        }
        if (voltage <= ReadPrinterDataUtils.Min_Power_Const) {
            return 0;
        }
        return (voltage - ReadPrinterDataUtils.Min_Power_Const) * 100
                / (ReadPrinterDataUtils.Max_Power_Const - ReadPrinterDataUtils.Min_Power_Const);
    }
}
