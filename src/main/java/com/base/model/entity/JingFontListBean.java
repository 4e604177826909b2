package com.base.model.entity;

import com.base.model.room.entity.FontEntity;

import java.util.List;

/**
 * One page of the font list of a font type.
 */
public class JingFontListBean {
    private int total;
    private List<FontEntity> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<FontEntity> getRows() {
        return rows;
    }

    public void setRows(List<FontEntity> rows) {
        this.rows = rows;
    }
}
