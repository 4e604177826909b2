/*
 * Builds and edits the cable template model without touching views. createDefaultTemplate makes a
 * 40 by 20 label with two stacked text layers whose texts come from defaultTextForSide.
 * isDefaultPair uses the same rule to test whether a pair still holds the defaults. The
 * placeholder helpers convert between stored text, where blank becomes the placeholder, and input
 * text, where the placeholder shows as empty. copyLayerEditorResult and applyDefaultEditorStyle
 * change only a layer's text, horizontal alignment and text attribution.
 */
package com.ixvodor.wewinprinterprofessional.activities.cable;

import com.base.model.room.entity.JingLabelInfo;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;

import java.util.ArrayList;
import java.util.Arrays;

/** 线缆模板的纯模型工具方法，private 辅助方法紧邻其调用方排列。 */
public final class CableEditorState {
    private CableEditorState() {
    }

    public static TemplateDetailBean createDefaultTemplate() {
        return createDefaultTemplate("Text 1", "Text 2");
    }

    public static TemplateDetailBean createDefaultTemplate(String text1, String text2) {
        TemplateDetailBean template = new TemplateDetailBean();
        // These sizes match the "40*20mm" label size. CableGenericEditorTemplateMapper.map
        // multiplies them and every layer box by 8.
        template.setWidth(40);
        template.setHeight(20);
        template.setEditorType(1);
        template.setVersion(1000);
        template.setSize(JingLabelInfo.createCustomLabel(2, 3, "40*20mm", 40, 20));
        // Both boxes are 38 wide at x 1 and 8 high, at y 1 and y 11. They cover 1 to 9 and 11 to
        // 19, leaving a gap of 2 between them and a margin of 1 at each edge of the 20-high label.
        TemplateDetailBean.LayersDTO first = text(1, defaultTextForSide("A/A", 0, text1, text2), 1, 1, 38, 8);
        TemplateDetailBean.LayersDTO second = text(2, defaultTextForSide("A/A", 1, text1, text2), 1, 11, 38, 8);
        template.setLayers(new ArrayList<>(Arrays.asList(first, second)));
        return template;
    }

    private static TemplateDetailBean.LayersDTO text(int id, String text, float x, float y, float width, float height) {
        TemplateDetailBean.LayersDTO layer = new TemplateDetailBean.LayersDTO();
        layer.setId(id);
        // Type 4 marks a text layer, the only type whose lines and spacing the mapper rebuilds.
        layer.setType(4);
        layer.setData(text);
        layer.setX(x);
        layer.setY(y);
        layer.setWidth(width);
        layer.setHeight(height);
        layer.setScale(1);
        layer.setDraggable(true);
        layer.setZIndex(id);
        layer.setRotationAngle(0);
        layer.setMirrorSelected(false);
        layer.setFixedWidth(true);
        TemplateDetailBean.LayersDTO.TextAttributionDTO attribution = new TemplateDetailBean.LayersDTO.TextAttributionDTO();
        attribution.setAlignment(1);
        attribution.setLineSpacing(1f);
        // Font size 0 with auto size on leaves the size to be computed later.
        attribution.setInitialFontSize(0);
        attribution.setFontSize(0);
        attribution.setAutoFontSize(true);
        layer.setTextAttribution(attribution);
        return layer;
    }

    /**
     * Side 0 always gets text1. Side 1 gets text2 only for "A/B" and "A/镜像B"; any other layout
     * repeats text1. For example, "A/A" with "Text 1" and "Text 2" puts "Text 1" on both default
     * layers.
     */
    public static String defaultTextForSide(String layout, int side, String text1, String text2) {
        if (side == 0) {
            return text1;
        }
        return "A/B".equals(layout) || "A/镜像B".equals(layout) ? text2 : text1;
    }

    /** 空内容统一归一为可展示的占位文本。 */
    public static String textOrPlaceholder(String value, String placeholder) {
        return value == null || value.trim().isEmpty() ? placeholder : value;
    }

    public static boolean isPlaceholder(String value, String placeholder) {
        return placeholder != null && placeholder.equals(value);
    }

    /** 占位文本或空值在输入框中显示为空白。 */
    public static String inputTextFromStored(String stored, String placeholder) {
        return isPlaceholder(stored, placeholder) || stored == null ? "" : stored;
    }

    /** 值与旧占位文本完全相同时替换为新的默认文本。 */
    public static String defaultAfterPlaceholder(String deserialized, String oldPlaceholder, String newDefault) {
        // oldPlaceholder must not be null. A null deserialized value is returned unchanged.
        return oldPlaceholder.equals(deserialized) ? newDefault : deserialized;
    }

    public static boolean isDefaultPair(String layout, String text1, String text2, String defaultText1, String defaultText2) {
        // Both sides must match exactly under the layout rule. For "A/A", ("Text 1", "Text 1") is
        // the default pair but ("Text 1", "Text 2") is not.
        return defaultTextForSide(layout, 0, defaultText1, defaultText2).equals(text1)
                && defaultTextForSide(layout, 1, defaultText1, defaultText2).equals(text2);
    }

    /** 复制图层编辑返回的文本与排版属性，不复制旋转和镜像状态。 */
    public static void copyLayerEditorResult(TemplateDetailBean.LayersDTO source, TemplateDetailBean.LayersDTO target) {
        // The attribution is rebuilt field by field into a new object, so target never holds the
        // source's attribution instance.
        target.setData(source.getData());
        target.setHorizontalAlign(source.getHorizontalAlign());
        TemplateDetailBean.LayersDTO.TextAttributionDTO sourceAttribution = source.getTextAttribution();
        if (sourceAttribution == null) {
            // A source without attribution clears the target's instead of leaving its old styling.
            target.setTextAttribution(null);
            return;
        }
        TemplateDetailBean.LayersDTO.TextAttributionDTO copy = new TemplateDetailBean.LayersDTO.TextAttributionDTO();
        copy.setAlignment(sourceAttribution.getAlignment());
        copy.setIsBold(sourceAttribution.isIsBold());
        copy.setIsItalic(sourceAttribution.isIsItalic());
        copy.setIsUnderLine(sourceAttribution.isIsUnderLine());
        copy.setFontSize(sourceAttribution.getFontSize());
        copy.setInitialFontSize(sourceAttribution.getInitialFontSize());
        copy.setAutoFontSize(sourceAttribution.isAutoFontSize());
        copy.setLetterSpaces(sourceAttribution.getLetterSpaces());
        copy.setLineSpacing(sourceAttribution.getLineSpacing());
        copy.setDirect(sourceAttribution.getDirect());
        copy.setFontName(sourceAttribution.getFontName());
        copy.setFontUrl(sourceAttribution.getFontUrl());
        copy.setFontId(sourceAttribution.getFontId());
        copy.setHighlight(sourceAttribution.isHighlight());
        target.setTextAttribution(copy);
    }

    /** 将文本图层重置为默认编辑样式。 */
    public static void applyDefaultEditorStyle(TemplateDetailBean.LayersDTO textLayer) {
        if (textLayer == null) {
            return;
        }
        textLayer.setHorizontalAlign(1);
        TemplateDetailBean.LayersDTO.TextAttributionDTO attribution = textLayer.getTextAttribution();
        if (attribution == null) {
            attribution = new TemplateDetailBean.LayersDTO.TextAttributionDTO();
            textLayer.setTextAttribution(attribution);
        }
        attribution.setAlignment(1);
        attribution.setIsBold(false);
        attribution.setIsItalic(false);
        attribution.setIsUnderLine(false);
        attribution.setLineSpacing(1f);
        attribution.setAutoFontSize(true);
        // The size returns to the layer's initial size when that is positive, otherwise to 0, as
        // in a new default layer.
        int defaultFontSize = attribution.getInitialFontSize();
        attribution.setFontSize(defaultFontSize > 0 ? defaultFontSize : 0);
    }
}
