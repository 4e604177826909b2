/*
 * Holds one table cell as read from or written to the template json. Row, column and size are
 * primitive ints that default to 0, while every text style field is a wrapper type, so null can
 * mean the setting is absent. A cell can also hold its merged cells as a nested list of the same
 * type, so the structure can go deeper than one level. The getters and setters only pass values
 * through.
 */
package com.ixvodor.wewinprinterprofessional.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One cell of a table layer as stored in the template json: position, size, text style and the merged cells it holds.
 */
public class FormAttributionDTO implements Serializable {

    /**
     * rowNum and colNum are plain ints, so a cell never set here reads as row 0, column 0, the
     * same as the first cell.
     */
    private int rowNum;
    private int colNum;
    private int width;
    private int height;
    /**
     * These are boxed Booleans. Code reading them must allow for null, because unboxing a null
     * into a boolean throws a NullPointerException.
     */
    private Boolean isBold;
    private Boolean isItalic;
    private Boolean isUnderLine;
    private Boolean isDeleteLine;
    /**
     * Also boxed, so a missing alignment is null rather than 0.
     */
    private Integer horizontalAlign;
    private Integer verticalAlign;
    private String text;
    private String fontName;
    /**
     * A null fontSize means no size was stored, which is not the same as 0.
     */
    private Integer fontSize;
    private String fontUrl;
    private String fontId;
    private Boolean isSelected;
    /**
     * Doubles, boxed in the same way, so fractional spacing values are kept.
     */
    private Double letterSpaces;
    private Double lineSpacing;
    /**
     * Each merged cell is a full FormAttributionDTO, so it may hold its own formItemMerge list in
     * turn. The list is null until set.
     */
    private List<FormAttributionDTO> formItemMerge;
    private List<String> stringList;

    public int getRowNum() {
        return rowNum;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public int getColNum() {
        return colNum;
    }

    public void setColNum(int colNum) {
        this.colNum = colNum;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Boolean getIsBold() {
        return isBold;
    }

    public void setIsBold(Boolean isBold) {
        this.isBold = isBold;
    }

    public Boolean getIsItalic() {
        return isItalic;
    }

    public void setIsItalic(Boolean isItalic) {
        this.isItalic = isItalic;
    }

    public Boolean getIsUnderLine() {
        return isUnderLine;
    }

    public void setIsUnderLine(Boolean isUnderLine) {
        this.isUnderLine = isUnderLine;
    }

    public Boolean getIsDeleteLine() {
        return isDeleteLine;
    }

    public void setIsDeleteLine(Boolean isDeleteLine) {
        this.isDeleteLine = isDeleteLine;
    }

    public Integer getHorizontalAlign() {
        return horizontalAlign;
    }

    public void setHorizontalAlign(Integer horizontalAlign) {
        this.horizontalAlign = horizontalAlign;
    }

    public Integer getVerticalAlign() {
        return verticalAlign;
    }

    public void setVerticalAlign(Integer verticalAlign) {
        this.verticalAlign = verticalAlign;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public Integer getFontSize() {
        return fontSize;
    }

    public void setFontSize(Integer fontSize) {
        this.fontSize = fontSize;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }

    public String getFontId() {
        return fontId;
    }

    public void setFontId(String fontId) {
        this.fontId = fontId;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public Double getLetterSpaces() {
        return letterSpaces;
    }

    public void setLetterSpaces(Double letterSpaces) {
        this.letterSpaces = letterSpaces;
    }

    public Double getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(Double lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this cell.
     */
    public List<FormAttributionDTO> getFormItemMerge() {
        return formItemMerge;
    }

    public void setFormItemMerge(List<FormAttributionDTO> formItemMerge) {
        this.formItemMerge = formItemMerge;
    }

    public List<String> getStringList() {
        return stringList;
    }

    public void setStringList(List<String> stringList) {
        this.stringList = stringList;
    }
}
