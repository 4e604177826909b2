package com.milavel.enumdata;

/**
 * Paper roll types by page length.
 */
public enum PageTypeEnum {
    PageType200mm(200);

    private final int lengthMm;

    PageTypeEnum(int lengthMm) {
        this.lengthMm = lengthMm;
    }
}
