package com.milavel.enumdata;

/**
 * Paper sizes in millimetres. The width sets the printable dots per row: width * dpi / 25.4.
 */
public enum PageSizeEnum {
    A4(210, 297);

    private final int widthMm;
    private final int heightMm;

    PageSizeEnum(int widthMm, int heightMm) {
        this.widthMm = widthMm;
        this.heightMm = heightMm;
    }

    /**
     * Printable dots across the page, rounded down to whole bytes: A4 at 300 dpi gives 2480.
     */
    public int getWidthDots(int dpi) {
        return (int) (widthMm * dpi / 25.4) / 8 * 8;
    }
}
