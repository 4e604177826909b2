/*
 * Turns a stored TemplateData row into a flat, immutable HomeTemplateCard for the home screen's
 * template list. The one static map call reads the entity once, replaces a null name or cover path
 * with empty text, and formats the label size in the user's unit.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.index;

import android.text.TextUtils;

import com.base.model.application.BaseModelApplication;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.UnitUtils;

final class HomeIndexTemplateMapper {

    private HomeIndexTemplateMapper() {
    }

    /**
     * The custom label size is used whenever it is neither null nor empty; otherwise the standard
     * size is formatted. Only an Excel flag of exactly 1 becomes true, so 0, 2 or -1 all map to
     * false.
     */
    static HomeTemplateCard map(TemplateData entity) {
        return new HomeTemplateCard(
                entity.getId(),
                safeText(entity.getName()),
                safeText(entity.getUrl()),
                UnitUtils.formatLabelSizeForUserUnit(
                        BaseModelApplication.getInstance(),
                        TextUtils.isEmpty(entity.getCustomLabelSize()) ? entity.getSize() : entity.getCustomLabelSize()
                ),
                entity.getExcelFileFlag() == 1,
                entity.isUnsaved()
        );
    }

    private static String safeText(String value) {
        return value == null ? "" : value;
    }

    static final class HomeTemplateCard {
        final String templateId;
        final String templateName;
        final String coverPath;
        final String labelSize;
        final boolean hasExcel;
        final boolean hasUnsaved;

        HomeTemplateCard(String templateId, String templateName, String coverPath, String labelSize,
                         boolean hasExcel, boolean hasUnsaved) {
            this.templateId = templateId;
            this.templateName = templateName;
            this.coverPath = coverPath;
            this.labelSize = labelSize;
            this.hasExcel = hasExcel;
            this.hasUnsaved = hasUnsaved;
        }
    }
}
