package com.milavel.enumdata;

/**
 * Print mode of the ribbon-capable (RT12) printers: thermal paper, or thermal transfer through a ribbon.
 */
public enum RT12PrintModeEnum {
    Thermal_Mode,
    Hot_Transfer_Mode
}
