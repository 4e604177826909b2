/*
 * Holds four Excel data-source settings (file path, header-row flag, sheet index, selected row
 * index) behind getters and setters, with doClone copying them into a new instance field by field.
 */
package com.ixvodor.views_editor_layout.views.child_view;

/**
 * Excel 数据源属性容器。
 * <p>
 * 字段语义：
 * <ul>
 *     <li>{@code excelPath}：数据源 Excel 文件路径。</li>
 *     <li>{@code excelFirstRowAsHeader}：是否将第一行作为列头。</li>
 *     <li>{@code excelSelectedSheet}：选择读取的 sheet 下标。</li>
 *     <li>{@code excelSelectedRowIndex}：当前选中的行下标。</li>
 * </ul>
 * </p>
 */
public class ExcelAttributeBegin120 {

    /**
     * 数据源 Excel 文件路径。
     */
    private String excelPath = "";

    /**
     * 是否将 Excel 首行视为列头。
     */
    private boolean excelFirstRowAsHeader;

    /**
     * 当前选择读取的 sheet 下标。
     */
    private int excelSelectedSheet;

    /**
     * 当前选中的行下标。
     */
    private int excelSelectedRowIndex;

    public String getExcelPath() {
        return excelPath;
    }

    public void setExcelPath(String excelPath) {
        this.excelPath = excelPath;
    }

    public boolean isExcelFirstRowAsHeader() {
        return excelFirstRowAsHeader;
    }

    public void setExcelFirstRowAsHeader(boolean excelFirstRowAsHeader) {
        this.excelFirstRowAsHeader = excelFirstRowAsHeader;
    }

    public int getExcelSelectedSheet() {
        return excelSelectedSheet;
    }

    public void setExcelSelectedSheet(int excelSelectedSheet) {
        this.excelSelectedSheet = excelSelectedSheet;
    }

    public int getExcelSelectedRowIndex() {
        return excelSelectedRowIndex;
    }

    public void setExcelSelectedRowIndex(int excelSelectedRowIndex) {
        this.excelSelectedRowIndex = excelSelectedRowIndex;
    }

    /**
     * Copies each field through the setters; the path reference is shared, which is harmless
     * because String is immutable. Edits to the clone do not affect this instance.
     */
    public ExcelAttributeBegin120 doClone() {
        ExcelAttributeBegin120 excelAttributeBegin120 = new ExcelAttributeBegin120();
        excelAttributeBegin120.setExcelPath(excelPath);
        excelAttributeBegin120.setExcelFirstRowAsHeader(excelFirstRowAsHeader);
        excelAttributeBegin120.setExcelSelectedSheet(excelSelectedSheet);
        excelAttributeBegin120.setExcelSelectedRowIndex(excelSelectedRowIndex);
        return excelAttributeBegin120;
    }
}
