/*
 * Enumerates the cutting modes a print job can use; each constant carries an integer code, from -1
 * to 4, that callers save and match against.
 */
package com.ixvodor.wewinprinterprofessional.activities.preview;

/**
 * 裁切模式
 */
public enum CuttingType {
    //默认裁切选项
    DefaultSetting(-1),
    //作业结束后撕纸
    EventOverToTearPaper(0),
    //作业结束后切纸
    EventOverToCutPaper(1),
    //页后自动切纸
    PageOverAutoCutPaper(2),
    //作业结束后自动切纸
    EventOverAutoCutPaper(3),
    //页后切纸
    PageOverToCutPaper(4);

    private final int value;

    CuttingType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
