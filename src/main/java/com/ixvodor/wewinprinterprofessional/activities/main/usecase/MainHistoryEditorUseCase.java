/*
 * Converts a history load result into an editor plan. It either passes the bean through as
 * fallback content or builds a label-backed plan from a new JingLabelInfo and a new
 * TemplateDetailBean filled from the originals. The new bean holds the new label as its size and
 * the resolved editor orientation as its page direction. Its width in millimetres, defaulting to
 * 40, is multiplied by DimenUtils.getDpiPx() to give the requested width.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.usecase;

import com.base.model.room.entity.JingLabelInfo;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainHistoryEditorPlan;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainHistoryLoadResult;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.utils.DimenUtils;

/**
 * 在历史记录结果基础上继续决策编辑器阶段动作。
 */
public class MainHistoryEditorUseCase {

    /**
     * Returns null when there is no result or no bean. A missing label and an explicit fallback
     * action both lead to loadFallbackContent with the original bean, so the copy steps below only
     * run with a non-null label.
     */
    public MainHistoryEditorPlan buildPlan(MainHistoryLoadResult loadResult) {
        if (loadResult == null || loadResult.getBean() == null) {
            return null;
        }
        TemplateDetailBean bean = loadResult.getBean();
        if (loadResult.getAction() == MainHistoryLoadResult.Action.LOAD_FALLBACK_CONTENT
                || loadResult.getLabelInfo() == null) {
            return MainHistoryEditorPlan.loadFallbackContent(bean,
                    loadResult.isFromExcel(),
                    loadResult.hasExcel());
        }

        JingLabelInfo labelInfo = copyLabel(loadResult.getLabelInfo());
        TemplateDetailBean resolvedBean = copyBeanWithResolvedLabel(bean, labelInfo);
        // Example: a width of 50.7 truncates to 50 mm. A width below 1 truncates to 0 and falls
        // back to 40 mm. requestedWidth is then that millimetre count times DimenUtils.getDpiPx().
        int ddfInMM = resolveDdfInMM(resolvedBean);
        float requestedWidth = ddfInMM * DimenUtils.getDpiPx();
        return MainHistoryEditorPlan.loadWithLabel(resolvedBean,
                labelInfo,
                loadResult.isFromExcel(),
                loadResult.hasExcel(),
                ddfInMM,
                requestedWidth,
                resolvedBean.getIsLockLabel() == 1);
    }

    private int resolveDdfInMM(TemplateDetailBean bean) {
        int ddfInMM = (int) bean.getWidth();
        return ddfInMM == 0 ? 40 : ddfInMM;
    }

    /**
     * Builds a new bean from selected fields of source, and any field not set here keeps
     * TemplateDetailBean's default. The size is the label passed in, not source's own size.
     * pageDirect takes source.resolveEditorOrientation() instead of a stored page direction.
     */
    private TemplateDetailBean copyBeanWithResolvedLabel(TemplateDetailBean source, JingLabelInfo labelInfo) {
        TemplateDetailBean bean = new TemplateDetailBean();
        bean.setEditorType(source.getEditorType());
        bean.setDirect(source.getDirect());
        bean.setPageDirect(source.resolveEditorOrientation());
        bean.setHeight(source.getHeight());
        bean.setWidth(source.getWidth());
        bean.setLang(source.getLang());
        bean.setSize(labelInfo);
        bean.setLayers(source.getLayers());
        bean.setExcelPath(source.getExcelPath());
        bean.setIsLockLabel(source.getIsLockLabel());
        bean.setVersion(source.getVersion());
        bean.setExcelFirstRowAsHeader(source.isExcelFirstRowAsHeader());
        bean.setExcelSelectedSheet(source.getExcelSelectedSheet());
        bean.setExcelSelectedRowIndex(source.getExcelSelectedRowIndex());
        return bean;
    }

    /**
     * Copies field by field into a new JingLabelInfo. A field added to JingLabelInfo keeps its
     * default in the copy unless it is also set here.
     */
    private JingLabelInfo copyLabel(JingLabelInfo source) {
        JingLabelInfo target = new JingLabelInfo();
        target.setId(source.getId());
        target.setTypeId(source.getTypeId());
        target.setLabelId(source.getLabelId());
        target.setLabelName(source.getLabelName());
        target.setWidth(source.getWidth());
        target.setHeight(source.getHeight());
        target.setLabelSize(source.getLabelSize());
        target.setEditTop(source.getEditTop());
        target.setEditBottom(source.getEditBottom());
        target.setEditLeft(source.getEditLeft());
        target.setEditRight(source.getEditRight());
        target.setDirection(source.getDirection());
        target.setPrintBackground(source.getPrintBackground());
        target.setPreviewUrl(source.getPreviewUrl());
        target.setLabelType(source.getLabelType());
        target.setMachineType(source.getMachineType());
        target.setShowConnectState(source.isShowConnectState());
        target.setCustom(source.isCustom());
        target.setElementSelectColor(source.getElementSelectColor());
        return target;
    }
}
