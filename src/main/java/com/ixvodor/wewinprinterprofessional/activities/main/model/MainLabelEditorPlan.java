/*
 * Immutable plan for preparing label data before the editor opens, built only through three static
 * factories. INITIALIZE fixes the width to the default and the same-gap flag to false. LOAD and
 * ADAPTER pass the caller's width and flag through unchanged, and only the action tells those two
 * apart.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.model;

import com.base.model.room.entity.JingLabelInfo;

/**
 * 主页进入编辑页面计划模型，描述进入编辑前的数据准备动作。
 */
public class MainLabelEditorPlan {

    public enum Action {
        INITIALIZE,
        LOAD,
        ADAPTER
    }

    private final Action action;
    private final JingLabelInfo labelInfo;
    private final int requestedLabelWidth;
    private final boolean sameGapLabelType;

    private MainLabelEditorPlan(Action action, JingLabelInfo labelInfo, int requestedLabelWidth, boolean sameGapLabelType) {
        this.action = action;
        this.labelInfo = labelInfo;
        this.requestedLabelWidth = requestedLabelWidth;
        this.sameGapLabelType = sameGapLabelType;
    }

    public Action getAction() {
        return action;
    }

    public JingLabelInfo getLabelInfo() {
        return labelInfo;
    }

    public int getRequestedLabelWidth() {
        return requestedLabelWidth;
    }

    public boolean hasSameGapLabelType() {
        return sameGapLabelType;
    }

    /**
     * Callers cannot override the width here: every plan from this factory reports
     * getRequestedLabelWidth() as 320 and hasSameGapLabelType() as false.
     */
    public static MainLabelEditorPlan initialize(JingLabelInfo labelInfo) {
        // 初始化时使用默认标签宽度
        return new MainLabelEditorPlan(Action.INITIALIZE, labelInfo, 320, false);
    }

    public static MainLabelEditorPlan load(JingLabelInfo labelInfo,
                                           int requestedLabelWidth,
                                           boolean sameGapLabelType) {
        return new MainLabelEditorPlan(Action.LOAD, labelInfo, requestedLabelWidth, sameGapLabelType);
    }

    /**
     * Same fields as load(); only the ADAPTER action differs, so consumers must branch on
     * getAction() to treat the two differently.
     */
    public static MainLabelEditorPlan adapter(JingLabelInfo labelInfo,
                                              int requestedLabelWidth,
                                              boolean sameGapLabelType) {
        return new MainLabelEditorPlan(Action.ADAPTER, labelInfo, requestedLabelWidth, sameGapLabelType);
    }
}
