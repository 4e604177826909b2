/*
 * Describes where a view's repeating data comes from, as a serializable bean: source file path,
 * the first and last row to print, the column and sheet to read, the currently selected row,
 * whether the table has a header row, and how long values are wrapped. Every setter stores its
 * value as given, with no listener, no range check and no check between related values such as
 * start and end. Row and column numbers are one-based while the sheet number is zero-based.
 */
package com.ixvodor.views_editor_layout.views.child_view;

import com.ixvodor.views_editor_layout.enums.EditorEnum;

import java.io.Serializable;

/**
 * 该类定义自定义控件中循环数据属性
 */
public class CustomViewDataSourceAttribute implements Serializable {
    private String DataSourcePath = "";   //数据源文件路径
    /**
     * Start and end both default to 1, so a fresh instance covers a single row.
     */
    private int DataSourceStartNum = 1; //数据源打印起始索引号(序号从1开始）
    private int DataSourceEndNum = 1;  //数据源打印结束索引号(序号从1开始)
    private int DataSourceColNum = 1; //数据源表格文件中读取列索引号（序号从1开始）
    private int DataSourceSheetNum = 0;  //数据源表格文件中读取Sheet索引号（序号从0开始）
    private int DataSourceSelectedNum = 1; //数据源中目前选中的索引（序号从1开始）
    private boolean DataSourceHasTitle = true; //数据源表格文件是否包含标题
    //数据源换行模式
    private EditorEnum.DataSourceNewlineMode dataSourceNewlineMode = EditorEnum.DataSourceNewlineMode.FixedLengthNewline;

    public CustomViewDataSourceAttribute() {
    }

    public String getDataSourcePath() {
        return DataSourcePath;
    }

    public void setDataSourcePath(String dataSourcePath) {
        DataSourcePath = dataSourcePath;
    }

    public int getDataSourceStartNum() {
        return DataSourceStartNum;
    }

    /**
     * No check against DataSourceEndNum; the two ends are set independently.
     */
    public void setDataSourceStartNum(int dataSourceStartNum) {
        DataSourceStartNum = dataSourceStartNum;
    }

    public int getDataSourceEndNum() {
        return DataSourceEndNum;
    }

    /**
     * May be set below the start number; nothing here rejects that.
     */
    public void setDataSourceEndNum(int dataSourceEndNum) {
        DataSourceEndNum = dataSourceEndNum;
    }

    public int getDataSourceColNum() {
        return DataSourceColNum;
    }

    public void setDataSourceColNum(int dataSourceColNum) {
        DataSourceColNum = dataSourceColNum;
    }

    public int getDataSourceSheetNum() {
        return DataSourceSheetNum;
    }

    public void setDataSourceSheetNum(int dataSourceSheetNum) {
        DataSourceSheetNum = dataSourceSheetNum;
    }

    public int getDataSourceSelectedNum() {
        return DataSourceSelectedNum;
    }

    /**
     * Not clamped to the start and end range.
     */
    public void setDataSourceSelectedNum(int dataSourceSelectedNum) {
        DataSourceSelectedNum = dataSourceSelectedNum;
    }

    public boolean isDataSourceHasTitle() {
        return DataSourceHasTitle;
    }

    public void setDataSourceHasTitle(boolean dataSourceHasTitle) {
        DataSourceHasTitle = dataSourceHasTitle;
    }

    public EditorEnum.DataSourceNewlineMode getDataSourceNewlineMode() {
        return dataSourceNewlineMode;
    }

    /**
     * Stored without a null check or callback.
     */
    public void setDataSourceNewlineMode(EditorEnum.DataSourceNewlineMode mode) {
        dataSourceNewlineMode = mode;
    }
}
