/*
 * Immutable plan for loading history content into the editor, built only through the two static
 * factories because the constructor is private. The Action value tells the caller which fields to
 * read. LOAD_WITH_LABEL carries the label info plus the tempDdfInMM, ddfWidth and lockLabel
 * settings. LOAD_FALLBACK_CONTENT carries only the bean and the two Excel flags, which both
 * factories store exactly as given.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.model;

import com.base.model.room.entity.JingLabelInfo;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;

/**
 * 主页历史编辑打开计划模型，只描述历史内容进入编辑页的加载动作。
 */
public class MainHistoryEditorPlan {

    public enum Action {
        LOAD_WITH_LABEL,
        LOAD_FALLBACK_CONTENT
    }

    private final Action action;
    private final TemplateDetailBean bean;
    private final JingLabelInfo labelInfo;
    private final boolean fromExcel;
    private final boolean hasExcel;
    private final int tempDdfInMM;
    private final float ddfWidth;
    private final boolean lockLabel;

    private MainHistoryEditorPlan(Action action,
                                  TemplateDetailBean bean,
                                  JingLabelInfo labelInfo,
                                  boolean fromExcel,
                                  boolean hasExcel,
                                  int tempDdfInMM,
                                  float ddfWidth,
                                  boolean lockLabel) {
        this.action = action;
        this.bean = bean;
        this.labelInfo = labelInfo;
        this.fromExcel = fromExcel;
        this.hasExcel = hasExcel;
        this.tempDdfInMM = tempDdfInMM;
        this.ddfWidth = ddfWidth;
        this.lockLabel = lockLabel;
    }

    public Action getAction() {
        return action;
    }

    public TemplateDetailBean getBean() {
        return bean;
    }

    public JingLabelInfo getLabelInfo() {
        return labelInfo;
    }

    public boolean isFromExcel() {
        return fromExcel;
    }

    /**
     * Named hasExcel rather than isHasExcel; it returns whatever value the factory received,
     * separately from fromExcel.
     */
    public boolean hasExcel() {
        return hasExcel;
    }

    public int getTempDdfInMM() {
        return tempDdfInMM;
    }

    public float getDdfWidth() {
        return ddfWidth;
    }

    public boolean isLockLabel() {
        return lockLabel;
    }

    public static MainHistoryEditorPlan loadFallbackContent(TemplateDetailBean bean,
                                                            boolean fromExcel,
                                                            boolean hasExcel) {
        // Label-dependent fields get neutral values: labelInfo null, tempDdfInMM 0, ddfWidth 0f
        // and lockLabel false, so a reader must check getAction() before trusting them.
        return new MainHistoryEditorPlan(Action.LOAD_FALLBACK_CONTENT, bean, null, fromExcel, hasExcel, 0, 0f, false);
    }

    public static MainHistoryEditorPlan loadWithLabel(TemplateDetailBean bean,
                                                      JingLabelInfo labelInfo,
                                                      boolean fromExcel,
                                                      boolean hasExcel,
                                                      int tempDdfInMM,
                                                      float ddfWidth,
                                                      boolean lockLabel) {
        // All seven arguments pass straight through with no check or adjustment, so a null
        // labelInfo would still produce a LOAD_WITH_LABEL plan.
        return new MainHistoryEditorPlan(Action.LOAD_WITH_LABEL, bean, labelInfo, fromExcel, hasExcel, tempDdfInMM, ddfWidth, lockLabel);
    }
}
