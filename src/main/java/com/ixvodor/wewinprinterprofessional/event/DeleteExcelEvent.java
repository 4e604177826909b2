/*
 * Carries a list of ExcelListBean; the constructor and setter store the list reference as given,
 * and the getter returns that same reference.
 */
package com.ixvodor.wewinprinterprofessional.event;

import com.base.model.entity.ExcelListBean;

import java.util.List;

public class DeleteExcelEvent {

    private List<ExcelListBean> excelList;

    public DeleteExcelEvent(List<ExcelListBean> excelList) {
        this.excelList = excelList;
    }

    public List<ExcelListBean> getExcelList() {
        return excelList;
    }

    public void setExcelList(List<ExcelListBean> excelList) {
        this.excelList = excelList;
    }
}
