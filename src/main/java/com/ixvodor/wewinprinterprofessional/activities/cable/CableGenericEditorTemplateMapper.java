/*
 * Converts a cable template measured in millimetres into a generic-editor template in logical
 * pixels, at 8 per millimetre. map works on a copy made by a JSON round trip through
 * CableTemplateSerializer, not on the source object. It scales every layer box and the template
 * size, normalizes each text layer's spacing, lines and data, and clears mirror links that do not
 * form the expected pair. createEmpty builds a template with no layers, at the same scale, from a
 * label's size.
 */
package com.ixvodor.wewinprinterprofessional.activities.cable;

import com.base.model.room.entity.JingLabelInfo;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CableGenericEditorTemplateMapper {
    private static final float LOGICAL_PIXELS_PER_MM = 8f;

    public TemplateDetailBean createEmpty(JingLabelInfo labelInfo) {
        TemplateDetailBean template = new TemplateDetailBean();
        template.setEditorType(1);
        template.setVersion(1000);
        template.setSize(labelInfo);
        // For example, a 40 by 20 label becomes a 320 by 160 template.
        template.setWidth(labelInfo.getWidth() * LOGICAL_PIXELS_PER_MM);
        template.setHeight(labelInfo.getHeight() * LOGICAL_PIXELS_PER_MM);
        template.setLayers(new ArrayList<>());
        return template;
    }

    public TemplateDetailBean map(TemplateDetailBean sourceTemplate) {
        TemplateDetailBean template = CableTemplateSerializer.fromJson(
                CableTemplateSerializer.toJson(sourceTemplate));
        if (template.getLayers() == null) {
            return template;
        }
        for (TemplateDetailBean.LayersDTO layer : template.getLayers()) {
            layer.setX(layer.getX() * LOGICAL_PIXELS_PER_MM);
            layer.setY(layer.getY() * LOGICAL_PIXELS_PER_MM);
            layer.setWidth(layer.getWidth() * LOGICAL_PIXELS_PER_MM);
            layer.setHeight(layer.getHeight() * LOGICAL_PIXELS_PER_MM);
            // Every mapped layer gets a fixed width, whatever its stored setting.
            layer.setFixedWidth(true);
            // Order matters: line spacing is fixed, then missing lines are rebuilt from data, then
            // data is rebuilt from the lines. The rebuilt data joins lines with "\n", so
            // "a\nb" stays "a\nb".
            normalizeTextLineSpacing(layer);
            ensureTextLines(layer);
            synchronizeTextDataWithLines(layer);
        }
        // This runs once after the loop, because the pair test looks at the first two layers
        // together.
        normalizeMirrorRelation(template.getLayers());
        template.setWidth(template.getWidth() * LOGICAL_PIXELS_PER_MM);
        template.setHeight(template.getHeight() * LOGICAL_PIXELS_PER_MM);
        return template;
    }

    private void normalizeMirrorRelation(List<TemplateDetailBean.LayersDTO> layers) {
        // When the first two layers form a valid pair, all mirror data is kept. Otherwise every
        // layer loses its mirror id and selection, so no layer keeps a half-formed link.
        if (isMirrorPair(layers)) {
            return;
        }
        for (TemplateDetailBean.LayersDTO layer : layers) {
            layer.setMirrorId(null);
            layer.setMirrorSelected(false);
        }
    }

    private boolean isMirrorPair(List<TemplateDetailBean.LayersDTO> layers) {
        if (layers.size() < 2) {
            return false;
        }
        TemplateDetailBean.LayersDTO first = layers.get(0);
        TemplateDetailBean.LayersDTO second = layers.get(1);
        String firstId = first.getMirrorId();
        // Layers 0 and 1 must share a non-empty mirror id, only layer 1 may be mirror-selected,
        // and layer 1 must be rotated exactly 180. Later layers are not checked.
        return isPresentMirrorId(firstId)
                && firstId.equals(second.getMirrorId())
                && !first.hasMirrorSelected()
                && second.hasMirrorSelected()
                && second.getRotationAngle() == 180;
    }

    private boolean isPresentMirrorId(String mirrorId) {
        return mirrorId != null && !mirrorId.isEmpty();
    }

    /** 文本图层缺少行列表时，按换行拆分文本恢复行列表，保留空行和行序。 */
    private void ensureTextLines(TemplateDetailBean.LayersDTO layer) {
        // A non-empty line list is kept as is and wins over data. Null data gives an empty list,
        // which synchronizeTextDataWithLines skips, so data stays null.
        if (layer.getType() != 4 || (layer.getStringList() != null && !layer.getStringList().isEmpty())) {
            return;
        }
        String data = layer.getData();
        if (data == null) {
            layer.setStringList(new ArrayList<>());
        } else {
            // The limit -1 keeps trailing empty lines, so "a\n" gives ["a", ""].
            layer.setStringList(new ArrayList<>(Arrays.asList(data.split("\\n", -1))));
        }
    }

    private void normalizeTextLineSpacing(TemplateDetailBean.LayersDTO layer) {
        TemplateDetailBean.LayersDTO.TextAttributionDTO attribution = layer.getTextAttribution();
        if (layer.getType() == 4
                && attribution != null
                && attribution.getLineSpacing() <= 0f) {
            // Zero or negative spacing on a text layer becomes 1; a text layer without attribution
            // is left alone.
            attribution.setLineSpacing(1f);
        }
    }

    private void synchronizeTextDataWithLines(TemplateDetailBean.LayersDTO layer) {
        if (layer.getType() != 4 || layer.getStringList() == null || layer.getStringList().isEmpty()) {
            return;
        }
        StringBuilder text = new StringBuilder();
        boolean firstLine = true;
        for (String line : layer.getStringList()) {
            if (!firstLine) {
                text.append('\n');
            }
            firstLine = false;
            // A null line adds nothing but keeps its separator, so ["a", null, "b"] gives
            // "a\n\nb".
            if (line != null) {
                text.append(line);
            }
        }
        layer.setData(text.toString());
    }
}
