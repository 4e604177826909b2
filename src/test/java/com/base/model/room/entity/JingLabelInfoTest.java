package com.base.model.room.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Size texts of a label: the detail shows a continuous catalogue label by its tape width only,
 * while gap and custom labels and the editor show width by height.
 */
public class JingLabelInfoTest {

    @Test
    public void continuousCatalogueLabelShowsOnlyItsWidthInTheDetail() {
        JingLabelInfo label = JingLabelInfo.createDefaultLabel();

        assertEquals("18mm", JingLabelInfo.covertLabelSizeByDetail(label));
        assertEquals("40*18mm", JingLabelInfo.covertLabelSizeByEditor(label));
    }

    @Test
    public void gapAndCustomLabelsShowWidthByHeight() {
        JingLabelInfo gap = JingLabelInfo.createDefaultLabel();
        gap.setLabelType(2);
        gap.setWidth(40.5f);
        gap.setHeight(30);
        JingLabelInfo custom = JingLabelInfo.createCustomLabel(1, 3, "", 50, 20);

        assertEquals("40.5*30mm", JingLabelInfo.covertLabelSizeByDetail(gap));
        assertTrue(custom.isCustom());
        assertEquals("50*20mm", JingLabelInfo.covertLabelSizeByDetail(custom));
        assertEquals("50*20mm", custom.getLabelSize());
    }
}
