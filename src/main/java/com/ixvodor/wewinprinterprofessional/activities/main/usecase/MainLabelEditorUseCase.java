/*
 * Derives editor plans from a label: initial, load and adapter plans, each null for a null label.
 * The load and adapter plans share the same requested-width and gap-type rules.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.usecase;

import com.base.model.room.entity.JingLabelInfo;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainLabelEditorPlan;

/**
 * 以标签信息为起点推导编辑器初始化、加载与适配计划。
 */
public class MainLabelEditorUseCase {

    public MainLabelEditorPlan buildInitialPlan(JingLabelInfo labelInfo) {
        if (labelInfo == null) {
            return null;
        }
        return MainLabelEditorPlan.initialize(labelInfo);
    }

    public MainLabelEditorPlan buildLoadPlan(JingLabelInfo newLabel, JingLabelInfo currentLabel) {
        if (newLabel == null) {
            return null;
        }
        return MainLabelEditorPlan.load(newLabel,
                resolveRequestedWidth(newLabel),
                hasSameGapLabelType(newLabel, currentLabel));
    }

    public MainLabelEditorPlan buildAdapterPlan(JingLabelInfo newLabel, JingLabelInfo currentLabel) {
        if (newLabel == null) {
            return null;
        }
        return MainLabelEditorPlan.adapter(newLabel,
                resolveRequestedWidth(newLabel),
                hasSameGapLabelType(newLabel, currentLabel));
    }

    /**
     * Gap labels use their width times 8, so a width of 50.5 gives 404 after truncation. Every
     * other label gets 320.
     */
    private int resolveRequestedWidth(JingLabelInfo labelInfo) {
        return labelInfo.isGapLabel() ? (int) (labelInfo.getWidth() * 8.0F) : 320;
    }

    /**
     * True only when both labels are gap labels. A null current label gives false.
     */
    private boolean hasSameGapLabelType(JingLabelInfo newLabel, JingLabelInfo currentLabel) {
        return currentLabel != null && newLabel.isGapLabel() && currentLabel.isGapLabel();
    }
}
