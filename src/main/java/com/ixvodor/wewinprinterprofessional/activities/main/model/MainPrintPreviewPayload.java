/*
 * Immutable bundle of values produced when preparing to print or preview from the main page: two
 * counts, an over-size flag, the label info, a print paper count and a begin index. The class does
 * no validation or derivation. Every value is returned exactly as given to the constructor, so any
 * range rule is up to the caller.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.model;

import com.base.model.room.entity.JingLabelInfo;

/**
 * 主页打印/预览准备结果模型。
 */
public class MainPrintPreviewPayload {

    private final int previewDataSourceTotalCount;
    private final int serialNoCount;
    private final boolean previewHasViewOverLabelSize;
    private final JingLabelInfo labelInfo;
    private final int printPaperNum;
    private final int previewBeginIndex;

    /**
     * Arguments are positional and several are ints, so swapping serialNoCount, printPaperNum or
     * previewBeginIndex would compile without any warning.
     */
    public MainPrintPreviewPayload(int previewDataSourceTotalCount,
                                   int serialNoCount,
                                   boolean previewHasViewOverLabelSize,
                                   JingLabelInfo labelInfo,
                                   int printPaperNum,
                                   int previewBeginIndex) {
        this.previewDataSourceTotalCount = previewDataSourceTotalCount;
        this.serialNoCount = serialNoCount;
        this.previewHasViewOverLabelSize = previewHasViewOverLabelSize;
        this.labelInfo = labelInfo;
        this.printPaperNum = printPaperNum;
        this.previewBeginIndex = previewBeginIndex;
    }

    public int getPreviewDataSourceTotalCount() {
        return previewDataSourceTotalCount;
    }

    public int getSerialNoCount() {
        return serialNoCount;
    }

    public boolean isPreviewHasViewOverLabelSize() {
        return previewHasViewOverLabelSize;
    }

    public JingLabelInfo getLabelInfo() {
        return labelInfo;
    }

    public int getPrintPaperNum() {
        return printPaperNum;
    }

    public int getPreviewBeginIndex() {
        return previewBeginIndex;
    }
}
