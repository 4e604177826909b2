/*
 * Holds one page of cloud files. total is an int the backend sends alongside rows, not a value
 * counted from them.
 */
package com.base.model.entity;

import java.util.List;

/**
 * One page of the user's cloud Excel list.
 */
public class ExcelRowBean {
    private int total;
    private List<ExcelListBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ExcelListBean> getRows() {
        return rows;
    }

    public void setRows(List<ExcelListBean> rows) {
        this.rows = rows;
    }
}
