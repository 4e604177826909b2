/*
 * Converts table cell attributes between the editor's CustomFormItemAttribute and
 * FormAttributionDTO in both directions, including the tree of merged child cells. The outbound
 * convert copies scalar fields and divides width and height by the factor. It walks children
 * through the array-based convertMergeList, which repeats the same field copy recursively. The
 * inbound convert rebuilds each cell against a CustomAllAttributeManager, recursing through the
 * list-based convertMergeList back into convert, and registers every rebuilt cell, child cells
 * included, in that manager under its column and row. Alignments travel as enum ordinals and are
 * mapped back with range checks.
 */
package com.ixvodor.wewinprinterprofessional.entity;

import android.text.TextUtils;

import com.base.model.datafactory.FontDataFactory;
import com.base.model.room.MakeidDB;
import com.ixvodor.views_editor_layout.enums.EditorEnum.TextAlign;
import com.ixvodor.views_editor_layout.enums.EditorEnum.VerticalAlign;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormItemAttribute;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 表格属性转换工具类
 * 双向转换：
 * 本地 CustomFormItemAttribute <-> FormAttributionDTO
 */
public class FormDTOConverter {

    /**
     * 本地 CustomFormItemAttribute 转换为 FormAttributionDTO
     *
     * @param source            本地表格属性
     * @param conversionFactors 转换因子（本地尺寸/conversionFactors = DTO 尺寸）
     * @return 新的 DTO
     */
    public static FormAttributionDTO convert(CustomFormItemAttribute source, float conversionFactors) {
        // A null source yields null rather than an empty DTO, so callers must check the result.
        if (source == null) return null;

        FormAttributionDTO target = new FormAttributionDTO();

        target.setRowNum(source.getRowNum());
        target.setColNum(source.getColNum());
        // 尺寸转换：本地尺寸 / conversionFactors = DTO 尺寸
        target.setWidth(ConversionUtils.MathFloat(source.getWidth() / conversionFactors));
        target.setHeight(ConversionUtils.MathFloat(source.getHeight() / conversionFactors));

        target.setIsBold(source.isBold());
        target.setIsItalic(source.isItalic());
        target.setIsUnderLine(source.isUnderLine());
        target.setIsDeleteLine(source.isDeleteLine());
        // Alignments are stored by ordinal, so the DTO value depends on the enum declaration
        // order; mapHorizontalAlign and mapVerticalAlign reverse it.
        target.setHorizontalAlign(source.getHorizontalAlign().ordinal());
        target.setVerticalAlign(source.getVerticalAlign().ordinal());

        target.setText(source.getText());
        target.setFontName(source.getFontName());

        // 字号：本地是 float 类型的 number，新格式是 Integer
        try {
            // Parsing then casting truncates toward zero: a size name of "12.5" becomes 12, while
            // a non-numeric name such as "abc" falls to the catch and gets 22.
            float fontSizeFloat = Float.parseFloat(source.getFontSizeName());
            target.setFontSize((int) fontSizeFloat);
        } catch (NumberFormatException e) {
            target.setFontSize(22); // 默认字号
        }

        target.setFontUrl(source.getTextFontUrl());
        target.setIsSelected(source.isSelected());
        target.setFontId(source.getTextFontId());

        target.setLetterSpaces((double) source.getLetterSpace());
        target.setLineSpacing((double) source.getLineSpace());

        // 递归转换子表格
        target.setFormItemMerge(convertMergeList(source.getFormItemAttributeList(), conversionFactors));

        // 字符串列表
        if (source.getStringList() != null && source.getStringList().length > 0) {
            // A null or empty array leaves the DTO's list unset; otherwise the array is copied
            // into a new mutable list.
            target.setStringList(new ArrayList<>(Arrays.asList(source.getStringList())));
        }

        return target;
    }

    /**
     * 递归转换子表格列表
     *
     * @param source            子表格数组
     * @param conversionFactors 转换因子
     * @return 子表格列表
     */
    private static List<FormAttributionDTO> convertMergeList(CustomFormItemAttribute[] source, float conversionFactors) {
        // Null or empty input returns an empty list, so the DTO's merge list is never null after
        // convert.
        if (source == null || source.length == 0) {
            return new ArrayList<>();
        }

        List<FormAttributionDTO> mergeList = new ArrayList<>();
        for (CustomFormItemAttribute item : source) {
            // Null entries are skipped, so the result can be shorter than the array and positions
            // may shift.
            if (item == null) continue;

            FormAttributionDTO dto = new FormAttributionDTO();
            dto.setRowNum(item.getRowNum());
            dto.setColNum(item.getColNum());
            // Each child is scaled by the same factor as its parent: with a factor of 2, a width
            // of 100 becomes 50 before MathFloat is applied.
            dto.setWidth(ConversionUtils.MathFloat(item.getWidth() / conversionFactors));
            dto.setHeight(ConversionUtils.MathFloat(item.getHeight() / conversionFactors));

            dto.setIsBold(item.isBold());
            dto.setIsItalic(item.isItalic());
            dto.setIsUnderLine(item.isUnderLine());
            dto.setIsDeleteLine(item.isDeleteLine());
            dto.setHorizontalAlign(item.getHorizontalAlign().ordinal());
            dto.setVerticalAlign(item.getVerticalAlign().ordinal());

            dto.setText(item.getText());
            dto.setFontName(item.getFontName());

            try {
                float fontSizeFloat = Float.parseFloat(item.getFontSizeName());
                dto.setFontSize((int) fontSizeFloat);
            } catch (NumberFormatException e) {
                dto.setFontSize(22);
            }

            dto.setFontUrl(item.getTextFontUrl());
            dto.setIsSelected(item.isSelected());
            dto.setFontId(item.getTextFontId());

            dto.setIsSelected(item.isSelected());
            dto.setLetterSpaces((double) item.getLetterSpace());
            dto.setLineSpacing((double) item.getLineSpace());

            // 递归
            dto.setFormItemMerge(convertMergeList(item.getFormItemAttributeList(), conversionFactors));

            if (item.getStringList() != null && item.getStringList().length > 0) {
                dto.setStringList(new ArrayList<>(Arrays.asList(item.getStringList())));
            }

            mergeList.add(dto);
        }

        return mergeList;
    }

    /**
     * FormAttributionDTO 转换为本地 CustomFormItemAttribute
     *
     * @param source        新的 DTO
     * @param dataSourceMap 表格属性管理器
     * @return 本地表格属性
     */
    public static CustomFormItemAttribute convert(FormAttributionDTO source, CustomAllAttributeManager dataSourceMap) {
        // Both arguments are required; if either is null the method returns null, and the
        // list-based convertMergeList stores that null in its array slot.
        if (source == null || dataSourceMap == null) return null;

        CustomFormItemAttribute attribute = new CustomFormItemAttribute(dataSourceMap);

        // 基础属性
        attribute.setRowNum(source.getRowNum(), false);
        attribute.setColNum(source.getColNum(), false);

        // Width and height are copied as stored in the DTO; no conversion factor is applied in
        // this direction.
        attribute.setWidth(source.getWidth(), false);
        attribute.setHeight(source.getHeight(), false);

        // 获取fontId，本地不存在该字体时使用默认字体 "0"
        String fontId = source.getFontId();
        // An empty id, or one the font table does not know, is replaced by "0", so an unknown id
        // never reaches the typeface lookup or the stored attribute.
        if (TextUtils.isEmpty(fontId)) {
            fontId = "0";
        } else {
            if (MakeidDB.instance().getJingFontInfoDao().queryFontByFontId(fontId) == null) {
                fontId = "0";
            }
        }

        // 查询本地字体并设置到单元格
        FontDataFactory.queryLocalFontById(fontId, (typeface, name) -> {
            // The callback only sets the typeface; the id passed to initCustomFormItemAttribute
            // below is the same substituted value.
            attribute.setTextTypeface(typeface);
        });

        // 递归转换子表格列表
        attribute.setFormItemAttributeList(convertMergeList(source.getFormItemMerge(), dataSourceMap));

        // Boxed fields may be null in the DTO; each null becomes false, an empty string, "22" or
        // 0, so the initializer receives no nulls.
        boolean isBold = source.getIsBold() != null && source.getIsBold();
        boolean isItalic = source.getIsItalic() != null && source.getIsItalic();
        boolean isUnderLine = source.getIsUnderLine() != null && source.getIsUnderLine();
        boolean isDeleteLine = source.getIsDeleteLine() != null && source.getIsDeleteLine();
        TextAlign textAlign = mapHorizontalAlign(source.getHorizontalAlign());
        VerticalAlign verticalAlign = mapVerticalAlign(source.getVerticalAlign());
        String text = source.getText() != null ? source.getText() : "";
        String fontName = source.getFontName() != null ? source.getFontName() : "";
        String fontSize = source.getFontSize() != null ? source.getFontSize().toString() : "22";
        String fontUrl = source.getFontUrl() != null ? source.getFontUrl() : "";
        boolean isSelected = source.getIsSelected() != null && source.getIsSelected();
        float letterSpace = source.getLetterSpaces() != null ? (float) source.getLetterSpaces().doubleValue() : 0.0f;
        float lineSpace = source.getLineSpacing() != null ? (float) source.getLineSpacing().doubleValue() : 0.0f;
        attribute.initCustomFormItemAttribute(
                isBold, isItalic, isUnderLine, isDeleteLine,
                textAlign, verticalAlign, text, fontName,
                fontSize, fontId, fontUrl, isSelected,
                letterSpace, lineSpace
        );

        // 字符串列表
        if (source.getStringList() != null && !source.getStringList().isEmpty()) {
            attribute.setStringList(source.getStringList().toArray(new String[0]));
        }

        // 写回管理器
        dataSourceMap.setCustomFormItemAttribute(source.getColNum(), source.getRowNum(), attribute);
        return attribute;
    }

    /**
     * 映射水平对齐方式
     */
    private static TextAlign mapHorizontalAlign(Integer value) {
        // A null or out-of-range ordinal falls back to CENTER: -1, or a value equal to the number
        // of constants, maps to CENTER, while 0 maps to the first declared constant.
        if (value == null) return TextAlign.CENTER;

        TextAlign[] types = TextAlign.values();
        if (value < 0 || value >= types.length) {
            return TextAlign.CENTER;
        }

        return types[value];
    }

    /**
     * 映射垂直对齐方式
     */
    private static VerticalAlign mapVerticalAlign(Integer value) {
        // Same rule as the horizontal mapping, with Middle as the fallback for null or
        // out-of-range values.
        if (value == null) return VerticalAlign.Middle;

        VerticalAlign[] types = VerticalAlign.values();
        if (value < 0 || value >= types.length) {
            return VerticalAlign.Middle;
        }

        return types[value];
    }

    /**
     * 递归转换列表
     *
     * @param dtos          DTO 列表
     * @param dataSourceMap 表格属性管理器
     * @return 本地表格属性数组
     */
    private static CustomFormItemAttribute[] convertMergeList(List<FormAttributionDTO> dtos, CustomAllAttributeManager dataSourceMap) {
        // Null or empty input yields a zero-length array rather than null.
        if (dtos == null || dtos.isEmpty()) {
            return new CustomFormItemAttribute[0];
        }

        CustomFormItemAttribute[] array = new CustomFormItemAttribute[dtos.size()];
        for (int i = 0; i < dtos.size(); i++) {
            FormAttributionDTO dto = dtos.get(i);
            // Each element goes through the full inbound convert, so recursion continues into
            // deeper merge levels and each child is registered in the manager; a null element
            // leaves a null slot at the same index.
            CustomFormItemAttribute attr = convert(dto, dataSourceMap);
            array[i] = attr;
        }

        return array;
    }
}
