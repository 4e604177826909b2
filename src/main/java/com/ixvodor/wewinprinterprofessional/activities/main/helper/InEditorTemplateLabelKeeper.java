/*
 * Copies the editor's current label onto a template before saving. When a label is given, its
 * size, type and height are copied, while the width and lock flag depend on whether it is a gap
 * label.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.helper;

import com.base.model.room.entity.JingLabelInfo;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;

/**
 * Rule for saving a template from the editor using its current occupied label.
 */
public final class InEditorTemplateLabelKeeper {

    private InEditorTemplateLabelKeeper() {
    }

    public static void keepCurrentLabel(
            TemplateDetailBean template,
            JingLabelInfo currentLabel,
            int sourceWidth,
            boolean sourceLockLabel) {
        // With a null label, the template is left untouched.
        if (currentLabel == null) {
            return;
        }
        template.setSize(currentLabel);
        template.setEditorType((int) currentLabel.getLabelType());
        template.setHeight(currentLabel.getHeight());
        // A gap label supplies its own width and is saved unlocked; any other label keeps the
        // width and lock flag passed in from the source, stored as 1 or 0.
        if (currentLabel.isGapLabel()) {
            template.setWidth(currentLabel.getWidth());
            template.setIsLockLabel(0);
            return;
        }

        template.setWidth(sourceWidth);
        template.setIsLockLabel(sourceLockLabel ? 1 : 0);
    }
}
