package com.milavel.enumdata;

/**
 * How a page goes to the printer. Mode_One sends each page as one raster image.
 */
public enum PageModeEnum {
    Mode_One
}
