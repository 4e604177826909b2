package com.base.model.entity;

import com.base.model.room.entity.JingLabelInfo;

import java.util.List;

/**
 * One page of the label list of a label type.
 */
public class JingLabelListBean {
    private int total;
    private List<JingLabelInfo> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<JingLabelInfo> getRows() {
        return rows;
    }

    public void setRows(List<JingLabelInfo> rows) {
        this.rows = rows;
    }
}
