package com.ixvodor.wewinprinterprofessional.entity;

import com.base.model.entity.ExcelListBean;

/**
 * One print history record (api/printHistory/queryInfo): the template json and the Excel file bound to it.
 */
public class HistoryDetailsBean {

    private String json;
    private ExcelListBean excelFile;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public ExcelListBean getExcelFile() {
        return excelFile;
    }

    public void setExcelFile(ExcelListBean excelFile) {
        this.excelFile = excelFile;
    }
}
