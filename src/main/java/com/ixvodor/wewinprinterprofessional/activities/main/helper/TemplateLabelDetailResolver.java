/*
 * Merges a template's saved label with a label from the catalog. The catalog fields are copied
 * into a new object. The template's positive width and height then override that copy, along with
 * a size profile string picked by priority. shouldRequestDetail decides whether a catalog lookup
 * is worth making, and replaceSize writes the merged copy back onto the template. The class keeps
 * no state between calls.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.helper;

import android.text.TextUtils;

import com.base.model.room.entity.JingLabelInfo;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;

/**
 * 合并模板详情与目录中的标签信息，保留模板已选中的标签尺寸。
 */
public final class TemplateLabelDetailResolver {

    private TemplateLabelDetailResolver() {
    }

    /**
     * Returns true only when the size is present, is not custom, and carries a non-empty labelId.
     * A null template or a null size gives false.
     */
    public static boolean shouldRequestDetail(TemplateDetailBean template) {
        if (template == null || template.getSize() == null) {
            return false;
        }
        if (template.getSize().isCustom()) {
            return false;
        }
        String labelId = template.getSize().getLabelId();
        return labelId != null && !labelId.isEmpty();
    }

    /**
     * Does nothing when either argument is null. Otherwise it swaps in a freshly built merged
     * object rather than changing the existing size object.
     */
    public static void replaceSize(TemplateDetailBean template, JingLabelInfo catalogLabel) {
        if (template == null || catalogLabel == null) {
            return;
        }
        template.setSize(mergeLabelKeepingTemplateSize(template.getSize(), catalogLabel));
    }

    /**
     * Dimensions that are 0 or negative in the template fall back to the catalog's. For example, a
     * template of 40x0 and a catalog label of 50x30 merge to 40x30. templateSize may be null, but
     * catalogLabel must not be, because copyLabel and resolveCatalogDetailSize both dereference
     * it.
     */
    public static JingLabelInfo mergeLabelKeepingTemplateSize(
            JingLabelInfo templateSize, JingLabelInfo catalogLabel) {
        JingLabelInfo merged = copyLabel(catalogLabel);
        String profile = resolveCatalogDetailSize(templateSize, catalogLabel);

        if (templateSize != null) {
            if (templateSize.getWidth() > 0f) {
                merged.setWidth(templateSize.getWidth());
            }
            if (templateSize.getHeight() > 0f) {
                merged.setHeight(templateSize.getHeight());
            }
        }
        // When no profile can be resolved, the catalog labelSize already copied by copyLabel stays
        // in place.
        if (!TextUtils.isEmpty(profile)) {
            merged.setLabelSize(profile);
        }
        return merged;
    }

    /**
     * Checks sources in order: the catalog labelSize, then the template labelSize, then the value
     * covertLabelSizeByDetail derives from the catalog label.
     */
    private static String resolveCatalogDetailSize(
            JingLabelInfo templateSize, JingLabelInfo catalogLabel) {
        if (!TextUtils.isEmpty(catalogLabel.getLabelSize())) {
            return catalogLabel.getLabelSize();
        }
        if (templateSize != null && !TextUtils.isEmpty(templateSize.getLabelSize())) {
            return templateSize.getLabelSize();
        }
        return JingLabelInfo.covertLabelSizeByDetail(catalogLabel);
    }

    /**
     * Copies field by field, so the later setWidth, setHeight and setLabelSize calls change only
     * the copy and never the catalog object.
     */
    private static JingLabelInfo copyLabel(JingLabelInfo source) {
        JingLabelInfo label = new JingLabelInfo();
        label.setId(source.getId());
        label.setTypeId(source.getTypeId());
        label.setLabelId(source.getLabelId());
        label.setLabelName(source.getLabelName());
        label.setWidth(source.getWidth());
        label.setHeight(source.getHeight());
        label.setLabelSize(source.getLabelSize());
        label.setEditTop(source.getEditTop());
        label.setEditBottom(source.getEditBottom());
        label.setEditLeft(source.getEditLeft());
        label.setEditRight(source.getEditRight());
        label.setDirection(source.getDirection());
        label.setPrintBackground(source.getPrintBackground());
        label.setPreviewUrl(source.getPreviewUrl());
        label.setLabelType(source.getLabelType());
        label.setMachineType(source.getMachineType());
        label.setShowConnectState(source.isShowConnectState());
        label.setCustom(source.isCustom());
        label.setSceneType(source.getSceneType());
        label.setElementSelectColor(source.getElementSelectColor());
        return label;
    }
}
